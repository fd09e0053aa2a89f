// Stand-in for Google's app indexing: only the API handle that the app adds to its client.
package com.google.android.gms.appindexing;

public class AppIndex {

	public static final AppIndex API = new AppIndex();
}
