/*
 * Presents a multiple-choice quiz over the rows DbHelper returns from getPoliticsQuestions, in
 * order when browsing or as a random ten-question test when the intent extra taketest is true.
 * Setup in onCreate fetches the list, sets currentQ and connects the option, home and jump
 * controls before setQuestionView shows the first question. Each answer click marks the pick and
 * the right option, disables all options through setclickstatus and counts toward score only the
 * first time that question number is answered. Left swipes, detected by SimpleGestureFilter
 * through dispatchTouchEvent, step to the question held in qid or, after the last one, hand score
 * and total to ResultActivity.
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

/**
 * Receives option and home clicks through onClick and swipe callbacks from the SimpleGestureFilter
 * created in onCreate.
 */
public class politicsActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener {
    Button buttonHome, gotoQuestion;
    Button optiona;
    Button optionb;
    Button optionc;
    Button optiond;
    int score = 0;
    /**
     * Index of the row the next left swipe shows, filled in ahead of time by setQuestionView.
     */
    int qid = 0;
    /**
     * The question being displayed; onClick compares each option's text with its answer.
     */
    Politics currentQ;
    TextView txtQuestion, questionNo;
    List<Politics> quesList;
    int selectedCategory;
    Boolean takingTest = false;
    /**
     * numTestQues feeds the n/10 test label; currentQues holds the one-based number of the
     * question on screen once setQuestionView has run.
     */
    int numTestQues = 0, currentQues = 0;
    EditText gotoQuestionET;
    /**
     * 10 for a test, otherwise the number of rows; the swipe handler compares currentQues with it
     * to know when to finish.
     */
    int totalQuestions = 0;
    /**
     * Each random index drawn in test mode is appended here.
     */
    ArrayList<Integer> quesStore = new ArrayList<Integer>();
    // numbers of the questions answered so far; only the first pick of each scores
    ArrayList<Integer> answered = new ArrayList<Integer>();
    private SimpleGestureFilter detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // A missing extra leaves the screen in browse mode.
        takingTest = getIntent().getBooleanExtra("taketest", false);

        // An ad banner is created in code, added to the adLinLay container and then loaded.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        LinearLayout adLinLay = (LinearLayout) findViewById(R.id.adLinLay);
        adLinLay.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        detector = new SimpleGestureFilter(this, this);


        DbHelper db = new DbHelper(this);
        // The category list is fetched once; all later navigation indexes into it.
        quesList = db.getPoliticsQuestions();

        // A test starts on a random row, e.g. any of 0 to 29 for thirty rows, while browsing
        // starts on row 0; with no rows either path throws.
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
                    // One-based entry: typing 3 sets currentQues to 2, shows index 2, and
                    // setQuestionView lifts currentQues to 3 so the label reads 3/N.
                    currentQues = Integer.parseInt(gotoQuestionET.getText().toString()) - 1;
                } catch (NumberFormatException nfe) {
                    // Unparsable or blank input turns into -1, which the range check rejects.
                    currentQues = -1;
                }
                if ((currentQues >= 0) && (currentQues < totalQuestions)) {
                    // Because currentQ is set before setQuestionView, the jump shows the chosen
                    // row immediately.
                    currentQ = quesList.get(currentQues);
                    setQuestionView();
                    resetColors();
                } else {
                    currentQues = temp;
                }

            }
        });

        optiona = (Button) findViewById(R.id.optiona);
        optiona.setOnClickListener(this);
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

        // The tutorial overlay depends on the pref_previously_started flag in the default
        // SharedPreferences, the same key impdaysActivity reads, so whichever of these screens
        // opens first shows it once and clears the flag for both.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        boolean previouslyStarted = prefs.getBoolean(getString(R.string.pref_previously_started), false);
        final View tutorialView = findViewById(R.id.tutorialView);
        tutorialView.setVisibility(View.GONE);
        if (!previouslyStarted) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(getString(R.string.pref_previously_started), Boolean.TRUE);
            edit.commit();
            tutorialView.setVisibility(View.VISIBLE);
            tutorialView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                }
            });
        }

        // First display; currentQues moves from 0 to 1 here.
        setQuestionView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_quiz, menu);
        return true;
    }


    /**
     * Writes currentQ into the views, so currentQ must already hold the question to show, and sets
     * qid for the next swipe. Browsing from currentQues 6, it becomes 7, qid becomes 7, the next
     * row, and the label reads 7/N.
     */
    private void setQuestionView() {
        if (takingTest) {
            currentQues++;
            // Picks the index the following swipe will display and appends it to quesStore.
            do {
                qid = randInt(0, quesList.size() - 1);
                quesStore.add(qid);
            } while (!quesStore.contains(qid));
            numTestQues++;
            // The test label uses a fixed denominator of 10, the same as totalQuestions in test
            // mode.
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

    /**
     * Gives an inclusive random value: randInt(0, 4) calls nextInt(5) for 0 to 4, then adds 0;
     * when max is below min, nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    private int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.optiona) {
            // Score rises at most once per question, because every option is disabled right after
            // an answer and the question is kept in answered.
            if (currentQ.getANSWER().equals(optiona.getText())) {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_red));
            }

            // correctanswergreen runs after the lock so a wrong pick shows red beside the green
            // right option.
            setclickstatus();
            //set correct button color
            correctanswergreen();
        } else if (id == R.id.optionb) {
            // if both the asnwer is same
            if (currentQ.getANSWER().equals(optionb.getText())) {
                // set user option color
                optionb.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optionb.setBackground(getResources().getDrawable(R.drawable.button_red));
            }
            setclickstatus();
            // set correct button color
            correctanswergreen();

        } else if (id == R.id.optionc) {
            // if both the asnwer is same
            if (currentQ.getANSWER().equals(optionc.getText())) {
                // set user option color
                optionc.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optionc.setBackground(getResources().getDrawable(R.drawable.button_red));
            }
            // The order of colouring and locking differs from the branches above but changes
            // nothing, since the two calls touch different state.
            correctanswergreen();
            setclickstatus();

        } else if (id == R.id.optiond) {
            // if both the asnwer is same
            if (currentQ.getANSWER().equals(optiond.getText())) {
                // set user option color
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

            // Opens MainActivity while leaving this quiz on the back stack, as finish is not
            // called.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);


        }
    }


    /**
     * Restores the neutral look and re-enables every option; both the jump handler and the swipe
     * handler call it after loading a question.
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
     * Checks options a to d in turn and colours only the first one whose text equals the answer;
     * no match leaves the colours as they are.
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
     * Locks the options after an answer and keeps the question in answered; the next swipe or
     * jump unlocks them through resetColors.
     */
    private void setclickstatus() {
        answered.add(currentQues);
        optiona.setClickable(false);
        optionb.setClickable(false);
        optionc.setClickable(false);
        optiond.setClickable(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
        switch (direction) {
            // advance to the next question, or show the result after the last one
            case SimpleGestureFilter.SWIPE_LEFT:

                // When the question just shown is number totalQuestions, e.g. 10 of 10 in a test,
                // the swipe ends the quiz.
                if ((currentQues < totalQuestions)) {
                    // Loads the row whose index setQuestionView stored in qid on its previous
                    // call.
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    resetColors();
                } else {
                    // Passes score and totalQuestions as score and queslistsize, and finish keeps
                    // the quiz out of the back stack.
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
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

    @Override
    public void onDoubleTap() {

    }


}
