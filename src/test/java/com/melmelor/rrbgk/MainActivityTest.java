/*
 * Starts the home screen under Robolectric and checks every tile: its label, image and background
 * colour, and what a tap starts. Each tap is matched against the expected screen class and
 * taketest extra, a Play Store view link, or a plain-text share. It is also matched against the
 * InterstitialAd log entry that every third tap writes.
 */
package com.melmelor.rrbgk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmelor.rrbgk.gkquiz.basicActivity;
import com.melmelor.rrbgk.gkquiz.geographyActivity;
import com.melmelor.rrbgk.gkquiz.historyActivity;
import com.melmelor.rrbgk.gkquiz.impdaysActivity;
import com.melmelor.rrbgk.gkquiz.politicsActivity;
import com.melmelor.rrbgk.gkquiz.scienceActivity;
import com.melmelor.rrbgk.gkquiz.sportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Must match MainActivity's prgmNameList, in the same order.
	 */
	private static final String[] NAMES = { "News", "Websites", "Basic GK",
			"Geography", "History", "Important Days", "Politics", "Science",
			"Sports", "Books", "More Apps", "Share" };
	/**
	 * Covers tiles 0 to 9 only. Tile 10 (More Apps) and tile 11 (Share) start intents with no
	 * component, so they are checked by action instead.
	 */
	private static final Class<?>[] SCREENS = { News.class, Websites.class,
			basicActivity.class, geographyActivity.class, historyActivity.class,
			impdaysActivity.class, politicsActivity.class, scienceActivity.class,
			sportsActivity.class, Books.class };
	/**
	 * Tile i is expected to have COLORS[i % 6], so the six colours repeat: tiles 0 and 6 share the
	 * first, and tiles 5 and 11 share the last.
	 */
	private static final String[] COLORS = { "#7B1FA2", "#388E3C", "#FFA000",
			"#5D4037", "#1976D2", "#C2185B" };

	@Test
	public void homeGridShowsTwelveTilesAndTapsOpenTheirScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		// Runs pending main-looper work so the grid lays out its children before getChildCount and
		// getChildAt are used.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(12, grid.getChildCount());

		for (int i = 0; i < 12; i++) {
			View tile = grid.getChildAt(i);
			assertEquals(NAMES[i], ((TextView) tile.findViewById(R.id.textView1)).getText());
			assertTrue(((ImageView) tile.findViewById(R.id.imageView1)).getDrawable() != null);
			assertEquals(android.graphics.Color.parseColor(COLORS[i % 6]),
					((ColorDrawable) tile.getBackground()).getColor());

			// Clearing the log first makes the InterstitialAd count cover this tap alone, for
			// example taps at i = 2, 5, 8 and 11.
			ShadowLog.clear();
			tile.performClick();
			// every third tap also shows the interstitial
			assertEquals(i % 3 == 2, ShadowLog.getLogsForTag("InterstitialAd").size() == 1);

			Intent started = shadowOf(activity).getNextStartedActivity();
			if (i < SCREENS.length) {
				assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
				// Only tiles 5 to 8 (Important Days, Politics, Science, Sports) must carry
				// taketest=true. The other screens must have it false or absent.
				assertEquals(i >= 5 && i <= 8, started.getBooleanExtra("taketest", false));
			} else if (i == 10) {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertTrue(started.getData().toString().startsWith("https://play.google.com/store/"));
			} else {
				assertEquals(Intent.ACTION_SEND, started.getAction());
				assertEquals("text/plain", started.getType());
				assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("com.melmelor.rrbgk"));
			}
			// Each tap must start exactly one activity, so a second queued intent fails here.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
}
