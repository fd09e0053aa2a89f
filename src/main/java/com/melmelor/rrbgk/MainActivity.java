/*
 * Builds the home screen: a grid of tiles, each pairing a name with the image at the same index,
 * with both arrays handed to GridViewAdapter together with this activity.
 */
package com.melmelor.rrbgk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

public class MainActivity extends Activity {

	// In the order that GridViewAdapter's switch opens them.
	private static final String[] prgmNameList = { "News", "Websites", "Basic GK",
			"Geography", "History", "Important Days", "Politics", "Science",
			"Sports", "Books", "More Apps", "Share" };
	/**
	 * Must stay the same length and order as prgmNameList, because the two arrays go to the
	 * adapter side by side. MainActivityTest expects twelve tiles.
	 */
	private static final int[] prgmImages = { R.drawable.news, R.drawable.websites,
			R.drawable.basic, R.drawable.geography, R.drawable.history,
			R.drawable.impdays, R.drawable.politics, R.drawable.science,
			R.drawable.sports, R.drawable.books, R.drawable.moreapps,
			R.drawable.share };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new GridViewAdapter(this, prgmNameList, prgmImages));
	}

}
