/*
 * Shows the end result of a quiz. It reads the score and question-count extras and shows them as
 * "score/total" and as a whole-number percentage. The percentage is mapped to one to five stars in
 * 20-point bands on a rating bar that does not accept taps.
 */
package com.melmelor.rrbgk.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melmelor.rrbgk.R;

public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		TextView correctAnswers = (TextView) findViewById(R.id.correctanswers);
		TextView percent = (TextView) findViewById(R.id.percent);
		RatingBar bar = (RatingBar) findViewById(R.id.ratingBar1);
		bar.setNumStars(5);
		bar.setStepSize(0.5f);

		Intent intent = getIntent();
		int score = intent.getIntExtra("score", 0);
		int questionsize = intent.getIntExtra("queslistsize", 0);
		// Integer division drops the fraction: a score of 7 out of 9 gives 700 / 9 = 77, which
		// falls in the 61 to 80 band and sets 4 stars.
		int percentage = (score * 100) / questionsize;
		percent.setText(percentage + "%");
		// A percentage of 0 matches no branch, so setRating is not called for it.
		if (percentage > 0 && percentage <= 20) {
			bar.setRating(1);
		} else if (percentage >= 21 && percentage <= 40) {
			bar.setRating(2);
		} else if (percentage >= 41 && percentage <= 60) {
			bar.setRating(3);
		} else if (percentage >= 61 && percentage <= 80) {
			bar.setRating(4);
		} else if (percentage >= 81 && percentage <= 100) {
			bar.setRating(5);
		}

		bar.setClickable(false);
		correctAnswers.setText(score + "/" + questionsize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_result, menu);
		return true;
	}

}
