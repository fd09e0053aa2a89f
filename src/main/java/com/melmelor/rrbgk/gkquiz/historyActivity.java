/*
 * Runs a four-option history quiz that works the same way as the geography quiz but reads the
 * history questions from DbHelper. onCreate wires the views, adds a banner ad and a first-run
 * tutorial, then shows question 1. Left swipes, passed in through dispatchTouchEvent and
 * SimpleGestureFilter, step forward through quesList, and the jump box opens a question by its
 * number; each move sets currentQ, then calls setQuestionView and resetColors. Option taps colour
 * the buttons, lock them and count each correct question at most once. A swipe after the last
 * question opens ResultActivity with the score and the question count.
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
import com.melmelor.rrbgk.MainActivity;
import com.melmelor.rrbgk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class historyActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener {
    List<History> quesList;
    int score = 0;
    /**
     * Index the next left swipe loads; setQuestionView keeps it one ahead of the question on
     * screen in normal mode.
     */
    int qid = 0;
    History currentQ;
    TextView txtQuestion;
    TextView questionNo;
    EditText gotoQuestionET;
    Button gotoQuestion;
    Button optiona, optionb, optionc, optiond, buttonHome;
    int selectedCategory;
    private SimpleGestureFilter detector;
    /**
     * When true, the quiz stops after 10 questions and starts at a random index; its initial value
     * is false.
     */
    Boolean takingTest = false;
    /**
     * Indices drawn at random by setQuestionView in test mode.
     */
    ArrayList<Integer> quesStore = new ArrayList<Integer>();
    // numbers of the questions answered so far; only the first pick of each scores
    ArrayList<Integer> answered = new ArrayList<Integer>();
    /**
     * Number of test questions shown so far, used for the header out of 10.
     */
    int numTestQues = 0;
    /**
     * One-based number of the question on screen after setQuestionView: index 0 shows as 1.
     * answered stores this number.
     */
    int currentQues = 0;
    /**
     * Number of the last question; a swipe made once currentQues reaches it opens the result
     * screen.
     */
    int totalQuestions = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

//admob
        AdView adView = new AdView(this);
        // A banner ad is created in code, added to the adLinLay container and given an ad request.
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout adLinLay = (LinearLayout) findViewById(R.id.adLinLay);
        adLinLay.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        detector = new SimpleGestureFilter(this, this);

        DbHelper db = new DbHelper(this);


        quesList = db.getHistoryQuestions();

        if (takingTest) {
            totalQuestions = 10;
            qid = randInt(0, quesList.size() - 1);
        } else {
            totalQuestions = quesList.size();
            qid = 0;
        }

        // With no history rows the list is empty, and get(0) throws IndexOutOfBoundsException.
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
                    // Typed numbers are one-based, so 1 gives index 0; text that is not a number
                    // becomes -1 and is rejected below.
                    currentQues = Integer.parseInt(gotoQuestionET.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    currentQues = -1;
                }
                // Valid entries are 1 to totalQuestions. After setQuestionView adds one, typing 4
                // shows index 3 with currentQues and qid at 4.
                if (currentQues >= 0 && currentQues < totalQuestions) {
                    currentQ = quesList.get(currentQues);
                    setQuestionView();
                    // Makes the options clickable again; a question already in answered can still
                    // be picked but adds nothing.
                    resetColors();
                } else {
                    currentQues = temp;
                }
            }
        });

        optiona = (Button) findViewById(R.id.optiona);
        optiona.setOnClickListener(this);
        // Default look at start; option taps replace it with green or red until resetColors runs.
        optiona.setBackground(getResources().getDrawable(R.drawable.button_default));
        optionb = (Button) findViewById(R.id.optionb);
        optionb.setOnClickListener(this);
        optionb.setBackground(getResources().getDrawable(R.drawable.button_default));
        optionc = (Button) findViewById(R.id.optionc);
        optionc.setOnClickListener(this);
        optionc.setBackground(getResources().getDrawable(R.drawable.button_default));
        optiond = (Button) findViewById(R.id.optiond);
        optiond.setOnClickListener(this);
        optiond.setBackground(getResources().getDrawable(R.drawable.button_default));
        buttonHome = (Button) findViewById(R.id.home);
        buttonHome.setOnClickListener(this);

        // Check if tutorial has been shown or not
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        // Same preference key as geographyActivity, so one first-run overlay covers both quizzes.
        boolean previouslyStarted = prefs.getBoolean(getString(R.string.pref_previously_started), false);


        final View tutorialView = findViewById(R.id.tutorialView);
        // Kept hidden unless this is the first run.
        tutorialView.setVisibility(View.GONE);


        if (!previouslyStarted) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(getString(R.string.pref_previously_started), Boolean.TRUE);
            // The flag is saved before the overlay shows, so it counts as seen even without a tap.
            edit.commit();

            tutorialView.setVisibility(View.VISIBLE);


            tutorialView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the overlay hides it.
                    view.setVisibility(View.GONE);
                }
            });
        }

        // Shows index 0 as 1/size and moves currentQues and qid to 1.
        setQuestionView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_quiz, menu);
        return true;
    }

    /**
     * Displays currentQ and advances the counters; currentQ must be set before the call. In normal
     * mode, showing index k leaves currentQues and qid at k+1, so the next swipe loads index k+1.
     */
    private void setQuestionView() {
        // Test mode numbers the header by shown questions out of 10 and picks a random qid for the
        // next swipe.
        if (takingTest) {
            currentQues++;

            do {
                qid = randInt(0, quesList.size() - 1);
                quesStore.add(qid);
            } while (!quesStore.contains(qid));


            numTestQues++;
            questionNo.setText(numTestQues + "/10");

            txtQuestion.setText(currentQ.getQUESTION());
            optiona.setText(currentQ.getOPTA());
            optionb.setText(currentQ.getOPTB());
            optionc.setText(currentQ.getOPTC());
            optiond.setText(currentQ.getOPTD());

        } else {
            currentQues++;
            qid = currentQues;
            questionNo.setText(qid + "/" + quesList.size());
            txtQuestion.setText(currentQ.getQUESTION());
            optiona.setText(currentQ.getOPTA());
            optionb.setText(currentQ.getOPTB());
            optionc.setText(currentQ.getOPTC());
            optiond.setText(currentQ.getOPTD());
        }
    }


    private int randInt(int min, int max) {

        Random rand = new Random();

        // The result lies in [min, max] inclusive; with an empty list, max is -1
        // and nextInt(0) throws.
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Option taps check the button label against the stored answer text, paint the pick green or
     * red, add one to score for a first correct answer, then green the right option and lock all
     * four. The home button opens MainActivity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.optiona) {
            if (currentQ.getANSWER().equals(optiona.getText())) {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_green));

                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_red));
            }
            // The options are locked so that repeated taps cannot raise the score; a swipe or a
            // jump unlocks them through resetColors, and a question answered before scores nothing.
            setclickstatus();

            // Called after the pick is painted, so a wrong choice stays red beside the green right
            // one.
            correctanswergreen();
        } else if (id == R.id.optionb) {
            if (currentQ.getANSWER().equals(optionb.getText())) {
                optionb.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optionb.setBackground(getResources().getDrawable(R.drawable.button_red));

            }
            setclickstatus();
            correctanswergreen();
        } else if (id == R.id.optionc) {
            if (currentQ.getANSWER().equals(optionc.getText())) {
                optionc.setBackground(getResources().getDrawable(R.drawable.button_green));

                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optionc.setBackground(getResources().getDrawable(R.drawable.button_red));


            }

            // Swapping this call with setclickstatus changes nothing; they touch separate state.
            correctanswergreen();

            setclickstatus();
        } else if (id == R.id.optiond) {
            if (currentQ.getANSWER().equals(optiond.getText())) {
                optiond.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optiond.setBackground(getResources().getDrawable(R.drawable.button_red));

            }

            correctanswergreen();
            setclickstatus();
        } else if (id == R.id.home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // This quiz is not finished, so pressing back returns to it in the same state.
            startActivity(intent);
        }
    }

    /**
     * Gives every option the default drawable and makes it clickable again for the newly shown
     * question.
     */
    private void resetColors() {
        optiona.setBackground(getResources().getDrawable(R.drawable.button_default));
        optiona.setClickable(true);

        optionb.setBackground(getResources().getDrawable(R.drawable.button_default));
        optionb.setClickable(true);

        optionc.setBackground(getResources().getDrawable(R.drawable.button_default));
        optionc.setClickable(true);
        optiond.setBackground(getResources().getDrawable(R.drawable.button_default));
        optiond.setClickable(true);
    }

    /**
     * Paints the first option whose label matches the answer; with no match no button changes.
     */
    private void correctanswergreen() {
        if (currentQ.getANSWER().equals(optiona.getText())) {
            optiona.setBackground(getResources().getDrawable(R.drawable.button_green));
        } else if (currentQ.getANSWER().equals(optionb.getText())) {
            optionb.setBackground(getResources().getDrawable(R.drawable.button_green));
        } else if (currentQ.getANSWER().equals(optionc.getText())) {

            optionc.setBackground(getResources().getDrawable(R.drawable.button_green));
        } else if (currentQ.getANSWER().equals(optiond.getText())) {
            optiond.setBackground(getResources().getDrawable(R.drawable.button_green));
        }
    }

    /**
     * Adds the shown question's number to answered and disables every option until the next
     * resetColors.
     */
    private void setclickstatus() {
        answered.add(currentQues);
        optiona.setClickable(false);
        optionb.setClickable(false);
        optionc.setClickable(false);
        optiond.setClickable(false);
    }


    /**
     * The gesture filter sees each touch before the views do, so swipes work anywhere on screen
     * while taps still reach the buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
        switch (direction) {

            // swipe that moves on to the next question
            case SimpleGestureFilter.SWIPE_LEFT:
                // When currentQues equals totalQuestions the last question is on screen, so this
                // swipe opens the results instead.
                if (currentQues < totalQuestions) {
                    // Loads the index that setQuestionView left in qid: after index 2 is shown,
                    // qid is 3.
                    currentQ = quesList.get(qid);

                    setQuestionView();
                    resetColors();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score); // Your score
                    b.putInt("queslistsize", totalQuestions); //max Score
                    intent.putExtras(b); // Put your score to your next Intent
                    startActivity(intent);
                    // Closing the quiz keeps pressing back on the result screen from reopening it.
                    finish();
                }
                break;

        }
    }

    /**
     * A double tap is ignored; the interface requires the method.
     */
    @Override
    public void onDoubleTap() {
    }
}
