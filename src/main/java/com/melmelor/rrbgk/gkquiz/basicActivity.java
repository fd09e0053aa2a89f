/*
 * Runs a general-knowledge quiz over every question that DbHelper returns, showing one question at
 * a time with four option buttons. A left swipe moves to the next question, and a number typed
 * into gotoQuestionET jumps to that question. Picking an option locks all four buttons, marks the
 * pick red or green and turns the correct one green. A question adds to score only the first time
 * it is answered. After the last question, a left swipe hands score and totalQuestions to
 * ResultActivity.
 */
package com.melmelor.rrbgk.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melmelor.rrbgk.MainActivity;
import com.melmelor.rrbgk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class basicActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener {

	Button optiona, optionb, optionc, optiond, buttonHome, gotoQuestion;
	EditText gotoQuestionET;
	List<Basic> quesList;
	int score = 0;
	/**
	 * After each setQuestionView in browse mode this equals currentQues, which is also the 0-based
	 * index of the next question; onSwipe loads quesList.get(qid).
	 */
	int qid = 0;
	Basic currentQ;
	Geography currentGeoQ;
	Object cloneObject = currentQ;
	TextView txtQuestion;
	TextView questionNo;
	Boolean takingTest = false;

	private GoogleApiClient client;

	// questions already picked in a test
	ArrayList<Integer> quesStore = new ArrayList<Integer>();
	// numbers of the questions answered so far; only the first pick of each scores
	ArrayList<Integer> answered = new ArrayList<Integer>();
	int numTestQues = 0;

	// for navigation
	int currentQues = 0;
	/**
	 * currentQues holds the 1-based number of the question on screen, and totalQuestions bounds
	 * both swiping and jumping.
	 */
	int totalQuestions = 0;
	private SimpleGestureFilter detector;

	// select category

	int selectedCategory;
	Object dynamicClass = currentQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		// The banner is built in code and added to adLinLay instead of being declared in the
		// layout.
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout adLinLay = (LinearLayout) findViewById(R.id.adLinLay);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		adLinLay.addView(adView);

		// Start loading the ad in the background.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Detect swipe gestures
		detector = new SimpleGestureFilter(this, this);

		// The list must hold at least one question, because quesList.get(qid) runs straight after
		// it is read.
		DbHelper db = new DbHelper(this);
		quesList = db.getAllQuestions();

		if (takingTest) {
			totalQuestions = 10;
			qid = randInt(0, quesList.size() - 1);
		} else {
			totalQuestions = quesList.size();
			qid = 0;
		}

		currentQ = quesList.get(qid);

		questionNo = (TextView) findViewById(R.id.questionNo);

		txtQuestion = (TextView) findViewById(R.id.textView1);

		gotoQuestionET = (EditText) findViewById(R.id.gotoquestion);

		gotoQuestion = (Button) findViewById(R.id.gotobutton);
		gotoQuestion.setOnClickListener(new View.OnClickListener() {

			// Saved at each click, so a bad entry leaves the question that was showing.
			int temp = currentQues;
			
			@Override
			public void onClick(View v) {
				temp = currentQues;
				try {

					// Turns the typed 1-based number into a 0-based index, and setQuestionView
					// adds one back. Entering "2" loads quesList.get(1), leaves currentQues at 2
					// and shows the label 2/N.
					currentQues = Integer.parseInt(gotoQuestionET.getText()
							.toString()) - 1;

				} catch (NumberFormatException e) {
					// Empty or non-numeric input becomes -1, so the range check below rejects it.
					currentQues = -1;
				}

				// Only indices from 0 to totalQuestions - 1 change the question. Anything else
				// leaves the screen as it is.
				if (currentQues >= 0 && currentQues < totalQuestions) {
					currentQ = quesList.get(currentQues);
					setQuestionView();
					// Clears the red and green marks and unlocks the options that an earlier pick
					// may have locked.
					resetColors();
				} else {
					currentQues = temp;
				}

			}

		});

		// All four option buttons send their clicks to this activity's onClick and start with the
		// default background.
		optiona = (Button) findViewById(R.id.optiona);
		optiona.setOnClickListener(this);
		optiona.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optionb = (Button) findViewById(R.id.optionb);
		optionb.setOnClickListener(this);
		optionb.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optionc = (Button) findViewById(R.id.optionc);
		optionc.setOnClickListener(this);
		optionc.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optiond = (Button) findViewById(R.id.optiond);
		optiond.setOnClickListener(this);
		optiond.setBackground(getResources().getDrawable(
				R.drawable.button_default));

		buttonHome = (Button) findViewById(R.id.home);
		buttonHome.setOnClickListener(this);

		// for highlighting tutorial
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		// The flag is false until the first launch writes it, so the tutorial overlay appears
		// once. commit writes it straight away, and later launches skip the overlay.
		boolean previouslyStarted = prefs.getBoolean(
				getString(R.string.pref_previously_started), false);

		View tutorialView = findViewById(R.id.tutorialView);
		tutorialView.setVisibility(View.GONE);

		if (!previouslyStarted) {

			SharedPreferences.Editor edit = prefs.edit();

			edit.putBoolean(getString(R.string.pref_previously_started),
					Boolean.TRUE);

			edit.commit();

			tutorialView.setVisibility(View.VISIBLE);

			tutorialView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// One tap on the overlay hides it.
					view.setVisibility(View.GONE);
				}
			});

		}

		// Needs the text views and option buttons found above, because it writes straight into
		// them.
		setQuestionView();

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_quiz, menu);
		return true;
	}

	/**
	 * Shows currentQ and does not pick the question itself, so callers set currentQ first. Each
	 * call also raises currentQues by one.
	 */
	private void setQuestionView() {

		if (takingTest) {
			currentQues = currentQues + 1;
			do {
				qid = randInt(0, quesList.size() - 1);
				quesStore.add(qid);
			} while (!quesStore.contains(qid));
			
			numTestQues = numTestQues + 1;

			questionNo.setText(numTestQues + "/10");
			txtQuestion.setText(currentQ.getQUESTION());
			optiona.setText(currentQ.getOPTA());
			optionb.setText(currentQ.getOPTB());
			optionc.setText(currentQ.getOPTC());
			optiond.setText(currentQ.getOPTD());
		} else {
			currentQues = currentQues + 1;

			qid = currentQues;
			// qid now equals the new currentQues, so the first question reads 1/N.
			questionNo.setText(qid + "/" + quesList.size());
			txtQuestion.setText(currentQ.getQUESTION());
			optiona.setText(currentQ.getOPTA());
			optionb.setText(currentQ.getOPTB());
			optionc.setText(currentQ.getOPTC());
			optiond.setText(currentQ.getOPTD());
		}
	}

	// generates random numbers inbetween a particular range
	// returns 1 to 10 if min is 1, max is 10 and they are included
	private int randInt(int min, int max) {
		Random rand = new Random();

		// For min 0 and max 4, nextInt(5) gives 0 to 4 and adding 0 keeps that range.
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == R.id.optiona) {
			// Compares the stored answer string with the button's label text. The score check uses
			// the question number, so jumping back to a question answered before and picking the
			// right option adds nothing.
			if (currentQ.getANSWER().equals(optiona.getText())) {
				optiona.setBackground(getResources().getDrawable(
						R.drawable.button_green));
				if (!answered.contains(currentQues)) {
					score++;
				}
			} else {
				optiona.setBackground(getResources().getDrawable(
						R.drawable.button_red));
			}

			// All options are locked after the first pick, and a question answered before adds
			// nothing, so a question can add to score at most once. resetColors unlocks them on
			// the next swipe or jump.
			setclickstatus();
			correctanswergreen();
		} else if (id == R.id.optionb) {
			if (currentQ.getANSWER().equals(optionb.getText())) {
				optionb.setBackground(getResources().getDrawable(
						R.drawable.button_green));
				if (!answered.contains(currentQues)) {
					score++;
				}
			} else {
				optionb.setBackground(getResources().getDrawable(
						R.drawable.button_red));
			}

			setclickstatus();
			correctanswergreen();
		} else if (id == R.id.optionc) {
			if (currentQ.getANSWER().equals(optionc.getText())) {
				optionc.setBackground(getResources().getDrawable(
						R.drawable.button_green));
				if (!answered.contains(currentQues)) {
					score++;
				}
			} else {
				optionc.setBackground(getResources().getDrawable(
						R.drawable.button_red));
			}

			// Here the green marking runs before the lock; they change different state, so the
			// order has no effect.
			correctanswergreen();
			setclickstatus();
		} else if (id == R.id.optiond) {
			if (currentQ.getANSWER().equals(optiond.getText())) {

				optiond.setBackground(getResources().getDrawable(
						R.drawable.button_green));
				if (!answered.contains(currentQues)) {
					score++;
				}

			} else {
				optiond.setBackground(getResources().getDrawable(
						R.drawable.button_red));
			}

			correctanswergreen();
			setclickstatus();
		} else if (id == R.id.home) {
			// Starts MainActivity without calling finish, so this quiz stays on the back stack.
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Undoes setclickstatus and the colour marks: every option gets the default background and
	 * takes clicks again.
	 */
	private void resetColors() {
		optiona.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optiona.setClickable(true);
		optionb.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optionb.setClickable(true);
		optionc.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optionc.setClickable(true);
		optiond.setBackground(getResources().getDrawable(
				R.drawable.button_default));
		optiond.setClickable(true);
	}

	/**
	 * Checks a, b, c and d in that order and colours only the first button whose label equals the
	 * answer. After a wrong pick the chosen button stays red while the correct one turns green.
	 */
	private void correctanswergreen() {

		// detect the correct option and turn that to green
		if (currentQ.getANSWER().equals(optiona.getText())) {

			optiona.setBackground(getResources().getDrawable(
					R.drawable.button_green));
		} else if (currentQ.getANSWER().equals(optionb.getText())) {
			optionb.setBackground(getResources().getDrawable(
					R.drawable.button_green));
		} else if (currentQ.getANSWER().equals(optionc.getText())) {
			optionc.setBackground(getResources().getDrawable(
					R.drawable.button_green));
		} else if (currentQ.getANSWER().equals(optiond.getText())) {
			optiond.setBackground(getResources().getDrawable(
					R.drawable.button_green));
		}

	}

	private void setclickstatus() {
		// Adds the current question number on each pick, so a number can appear more than once
		// after a jump back.
		answered.add(currentQues);
		optiona.setClickable(false);
		optionb.setClickable(false);
		optionc.setClickable(false);
		optiond.setClickable(false);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onDoubleTap() {

	}

	@Override
	public void onSwipe(int direction) {
		switch (direction) {
		// Only SWIPE_LEFT is handled. Other swipe directions do nothing.
		case SimpleGestureFilter.SWIPE_LEFT:

			// Trace with three questions: the first shows with currentQues at 1. Two swipes load
			// q[1] and q[2] and raise currentQues to 3. At the next swipe 3 < 3 is false, so the
			// results screen opens.
			if (currentQues < totalQuestions) {
				currentQ = quesList.get(qid);
				setQuestionView();
				resetColors();
			} else {
				// The score and the question count travel as extras. finish closes the quiz, so
				// Back does not return to it.
				Intent intent = new Intent(getApplicationContext(),
						ResultActivity.class);
				Bundle b = new Bundle();
				b.putInt("score", score);
				b.putInt("queslistsize", totalQuestions);
				intent.putExtras(b);
				startActivity(intent);
				finish();

			}

			break;
		}

	}

}
