/*
 * Shows the bundled news.htm page in a zoomable WebView and requests a banner ad when the screen
 * is created.
 */
package com.melmelor.rrbgk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class News extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.news);
		// Runs after setContentView, because the AdView is found in the inflated layout and would
		// not exist before it.
		loadAds();

		((WebView) findViewById(R.id.webView3))
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		((WebView) findViewById(R.id.webView3)).getSettings()
				.setBuiltInZoomControls(true);
		((WebView) findViewById(R.id.webView3))
				.loadUrl("file:///android_asset/news.htm");
	}

	private void loadAds() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

}
