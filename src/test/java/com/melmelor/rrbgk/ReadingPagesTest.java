/*
 * Opens each of the three reading screens and checks two things: its WebView last loaded the
 * matching asset URL, and that asset exists and contains an h2 heading.
 */
package com.melmelor.rrbgk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ReadingPagesTest {

	@Test
	public void eachReadingPageLoadsItsOwnPageFromTheAssets() throws Exception {
		assertLoads(Robolectric.setupActivity(News.class), "news.htm");
		assertLoads(Robolectric.setupActivity(Websites.class), "websites.htm");
		assertLoads(Robolectric.setupActivity(Books.class), "books.htm");
	}

	/**
	 * All three layouts must use the id webView3. open throws IOException when the asset is
	 * missing, which fails the test.
	 */
	private void assertLoads(Activity activity, String page) throws Exception {
		WebView webView = (WebView) activity.findViewById(R.id.webView3);
		assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
		try (InputStream in = activity.getAssets().open(page)) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h2>"));
		}
	}
}
