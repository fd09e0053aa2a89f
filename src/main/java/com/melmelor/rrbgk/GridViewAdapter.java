/*
 * Backs the home grid of category tiles. getView builds each tile with its name, icon and a
 * background colour chosen by position, and gives it a click handler. The handler routes by
 * position to a screen, a store page or a share sheet. Every third click, counted across all
 * tiles, also starts an interstitial ad that shows once it has loaded.
 */
package com.melmelor.rrbgk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melmelor.rrbgk.gkquiz.basicActivity;
import com.melmelor.rrbgk.gkquiz.geographyActivity;
import com.melmelor.rrbgk.gkquiz.historyActivity;
import com.melmelor.rrbgk.gkquiz.impdaysActivity;
import com.melmelor.rrbgk.gkquiz.politicsActivity;
import com.melmelor.rrbgk.gkquiz.scienceActivity;
import com.melmelor.rrbgk.gkquiz.sportsActivity;

public class GridViewAdapter extends BaseAdapter {

	String[] result;
	Context context;
	int[] imageId;
	private static LayoutInflater inflater = null;
	/**
	 * Counts tile clicks for this adapter across every tile and stays between 0 and 2 between
	 * clicks.
	 */
	private int selectedCategoriesTimes = 0;
	/**
	 * Created once in the constructor and reloaded on each third click by showInterstitial.
	 */
	private InterstitialAd mInterstitialAd;

	public GridViewAdapter() {

	}

	/**
	 * The activity serves as context for the inflater and for every Intent the tiles start. Names
	 * and images are read at the same position, so prgmImages needs at least as many entries as
	 * prgmNameList.
	 */
	public GridViewAdapter(MainActivity mainActivity, String[] prgmNameList,
			int[] prgmImages) {
		mInterstitialAd = new InterstitialAd(mainActivity);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		result = prgmNameList;
		context = mainActivity;
		imageId = prgmImages;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Indexed by grid position, so it needs at least as many entries as result has (12 here). The
	 * six colours repeat in the same order.
	 */
	private int[] gridColors = { Color.parseColor("#7B1FA2"),
			Color.parseColor("#388E3C"), Color.parseColor("#FFA000"),
			Color.parseColor("#5D4037"), Color.parseColor("#1976D2"),
			Color.parseColor("#C2185B"), Color.parseColor("#7B1FA2"),
			Color.parseColor("#388E3C"), Color.parseColor("#FFA000"),
			Color.parseColor("#5D4037"), Color.parseColor("#1976D2"),
			Color.parseColor("#C2185B"), Color.parseColor("#7B1FA2"),
			Color.parseColor("#388E3C"), };

	@Override
	public int getCount() {
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the tile's name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A new tile is inflated on every call and convertView is not reused, so each Holder
		// belongs to one fresh view.
		rowView = inflater.inflate(R.layout.grid_element_style, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);

		// The colour comes from the fixed gridColors array by position, so a position past its end
		// cannot be coloured.
		rowView.setBackgroundColor(gridColors[position]);

		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// show an interstitial on every third selection
				selectedCategoriesTimes++;
				// Trace: clicks one and two raise the counter to 1 and 2, and click three reaches
				// 3, resets it to 0 and asks for an ad, so the ad comes on clicks 3, 6, 9 and so
				// on.
				if (selectedCategoriesTimes == 3) {
					selectedCategoriesTimes = 0;
					showInterstitial();
				}
				// The ad request above does not stop the switch, so the chosen destination opens
				// on the same click. Positions 0 to 11 each have a destination, and any higher
				// position falls to default and does nothing.
				switch (position) {
				case 0:
					Intent newsIntent = new Intent(context, News.class);
					v.getContext().startActivity(newsIntent);
					break;
				case 1:
					Intent websitesIntent = new Intent(context, Websites.class);
					v.getContext().startActivity(websitesIntent);
					break;
				case 2:
					Intent basicIntent = new Intent(context, basicActivity.class);
					v.getContext().startActivity(basicIntent);
					break;
				case 3:
					Intent geographyIntent = new Intent(context, geographyActivity.class);
					v.getContext().startActivity(geographyIntent);
					break;
				case 4:
					Intent historyIntent = new Intent(context, historyActivity.class);
					v.getContext().startActivity(historyIntent);
					break;
				case 5:
					Intent impdaysIntent = new Intent(context,
							impdaysActivity.class);
					// Only the quiz tiles at positions 5 to 8 add taketest set to true; positions
					// 2 to 4 start their quiz screens without it.
					impdaysIntent.putExtra("taketest", true);
					v.getContext().startActivity(impdaysIntent);
					break;
				case 6:
					Intent politicsIntent = new Intent(context,
							politicsActivity.class);
					politicsIntent.putExtra("taketest", true);
					v.getContext().startActivity(politicsIntent);
					break;
				case 7:
					Intent scienceIntent = new Intent(context,
							scienceActivity.class);
					scienceIntent.putExtra("taketest", true);
					v.getContext().startActivity(scienceIntent);
					break;
				case 8:
					Intent sportsIntent = new Intent(context, sportsActivity.class);
					sportsIntent.putExtra("taketest", true);
					v.getContext().startActivity(sportsIntent);
					break;
				case 9:
					Intent booksIntent = new Intent(context, Books.class);
					v.getContext().startActivity(booksIntent);
					break;
				case 10:
					// Opens the developer's store page through ACTION_VIEW, so whichever app
					// handles that web link receives it.
					v.getContext()
							.startActivity(
									new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
					break;
				case 11:
					// Shares a plain-text line with the app's store link through ACTION_SEND,
					// leaving the system to pick the receiving app.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"Hey check out : https://play.google.com/store/apps/details?id=com.melmelor.rrbgk");
					sendIntent.setType("text/plain");
					v.getContext().startActivity(sendIntent);
					break;
				default:
					break;
				}
			}
		});

		return rowView;
	}

	/**
	 * Loading is asynchronous, so show is called from onAdLoaded rather than right after loadAd.
	 * The listener is set again on each call, before loadAd.
	 */
	private void showInterstitial() {
		AdRequest adRequestInter = new AdRequest.Builder().build();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
			}
		});
		mInterstitialAd.loadAd(adRequestInter);

	}

	/**
	 * Groups a tile's label and icon views. It is built fresh in every getView call and never
	 * stored as a view tag.
	 */
	public class Holder {
		TextView tv;
		ImageView img;
	}

}
