// Stand-in for Google's API client: it is built and connects to nothing, as no such service is here.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		/**
		 * Real build throws without addApi.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
