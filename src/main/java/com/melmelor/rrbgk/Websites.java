/*
 * Shows websites.htm from the app's assets in webView3 of the news layout, with zoom controls and
 * overlay scrollbars, then loads a banner ad.
 */
package com.melmelor.rrbgk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Websites extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.news);

		((WebView) findViewById(R.id.webView3))
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		((WebView) findViewById(R.id.webView3)).getSettings()
				.setBuiltInZoomControls(true);
		((WebView) findViewById(R.id.webView3))
				.loadUrl("file:///android_asset/websites.htm");
		loadAds();
	}
	
	/**
	 * Sends a default ad request to adView. It needs setContentView to have run first, or
	 * findViewById cannot find the view.
	 */
	private void loadAds() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

}
