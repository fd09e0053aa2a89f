/*
 * Runs a multiple-choice quiz over the rows DbHelper returns from getImpdaysQuestions, either
 * browsing all of them in order or, when the launching intent sets taketest, a ten-question test
 * picked at random. onCreate loads the list, picks the first question and wires the four option
 * buttons, the home button and the jump box, and setQuestionView then fills the views and moves
 * currentQues and qid forward. An answer click colours the options, locks them through
 * setclickstatus and raises score at most once per question. A left swipe, caught by
 * SimpleGestureFilter in dispatchTouchEvent, loads the next question or, after the last, opens
 * ResultActivity with the score and total.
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
 * Serves both as the click listener for the option and home buttons and as the gesture listener
 * that SimpleGestureFilter reports swipes to.
 */
public class impdaysActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener {

    List<Impdays> quesList;
    int score = 0;
    /**
     * Index into quesList of the question the next left swipe will load; setQuestionView sets it
     * in advance, to currentQues when browsing or to a random index in a test.
     */
    int qid = 0;
    /**
     * Question whose text and options are on screen and against whose answer every option click is
     * checked.
     */
    Impdays currentQ;
    TextView txtQuestion, questionNo;
    Button optiona, optionb, optionc, optiond, buttonHome, gotoQuestion;
    EditText gotoQuestionET;
    int selectedCategory;
    Boolean takingTest = false;
    /**
     * Random indices drawn in test mode, one added per setQuestionView call.
     */
    ArrayList<Integer> quesStore = new ArrayList<Integer>();
    // numbers of the questions answered so far; only the first pick of each scores
    ArrayList<Integer> answered = new ArrayList<Integer>();
    /**
     * numTestQues counts test questions shown for the n/10 label; currentQues is the one-based
     * number of the shown question, 1 after the first setQuestionView call.
     */
    int numTestQues = 0, currentQues = 0;
    /**
     * Set to 10 in a test and to the list size when browsing; a left swipe ends the quiz once
     * currentQues reaches it.
     */
    int totalQuestions = 0;
    private SimpleGestureFilter detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Without the extra the screen browses every question.
        takingTest = getIntent().getBooleanExtra("taketest", false);

        // The banner is built in code, placed in the adLinLay container of the quiz layout, and
        // then sent an ad request.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        LinearLayout adLinLay = (LinearLayout) findViewById(R.id.adLinLay);
        adLinLay.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        detector = new SimpleGestureFilter(this, this);

        // The whole category is loaded once here; every later lookup indexes this list.
        DbHelper db = new DbHelper(this);
        quesList = db.getImpdaysQuestions();


        // In a test the first question is a random index from 0 to size-1, e.g. 0 to 49 for fifty
        // rows; when browsing it is row 0. An empty list makes randInt or the get below throw.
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
                    // The entry is one-based: typing 5 gives currentQues 4, loads index 4, and
                    // setQuestionView then raises currentQues to 5 so the label reads 5/N.
                    currentQues = Integer.parseInt(gotoQuestionET.getText().toString()) - 1;
                } catch (NumberFormatException nfe) {
                    // Empty or non-numeric text becomes -1 so the range check below rejects it.
                    currentQues = -1;
                }
                if ((currentQues >= 0) && (currentQues < totalQuestions)) {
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
        // All four options start on the neutral background that resetColors also restores.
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

        // The pref_previously_started flag in the default SharedPreferences decides whether the
        // tutorial overlay shows; it is written before the overlay appears, so only the first
        // opening shows it, and a tap hides it.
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

        // Shows the first question and takes currentQues from 0 to 1.
        setQuestionView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_quiz, menu);
        return true;
    }


    /**
     * Fills the question and option texts from currentQ, which the caller must set first, and
     * prepares qid for the next swipe. Browsing with currentQues 3 before the call, it becomes 4,
     * qid becomes 4, the index after the shown row, and the label reads 4/N.
     */
    private void setQuestionView() {
        if (takingTest) {
            currentQues++;
            // Draws the index the next swipe will load and records it in quesStore.
            do {
                qid = randInt(0, quesList.size() - 1);
                quesStore.add(qid);
            } while (!quesStore.contains(qid));
            numTestQues++;
            // The test label counts against a fixed 10, matching totalQuestions in test mode.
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
     * Returns a value from min to max inclusive: randInt(0, 9) calls nextInt(10), giving 0 to 9,
     * then adds 0. If max is below min the bound is zero or less and nextInt throws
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

            // A correct pick scores once, because setclickstatus then blocks every option until
            // the next swipe or jump and adds the question to answered.
            if (currentQ.getANSWER().equals(optiona.getText())) {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optiona.setBackground(getResources().getDrawable(R.drawable.button_red));
            }

            // The lock comes before the green marking here; correctanswergreen then also marks the
            // right option when the pick was wrong, so the user sees both red and green.
            setclickstatus();
            //set correct button color
            correctanswergreen();
        } else if (id == R.id.optionb) {
            // if both the answer is same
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
            // if both the answer is same
            if (currentQ.getANSWER().equals(optionc.getText())) {
                // set user option color
                optionc.setBackground(getResources().getDrawable(R.drawable.button_green));
                if (!answered.contains(currentQues)) {
                    score++;
                }
            } else {
                optionc.setBackground(getResources().getDrawable(R.drawable.button_red));
            }
            // These two branches colour before locking; the steps touch separate state, so the
            // result is the same in either order.
            correctanswergreen();
            setclickstatus();

        } else if (id == R.id.optiond) {
            // if both the answer is same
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

            // Starts MainActivity without calling finish, so this quiz stays on the back stack.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

        }
    }


    /**
     * Undoes both the colouring and the lock from an answer; each caller runs it right after a new
     * question is shown.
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
     * Tests the options from a to d and greens only the first whose text equals the answer; if
     * none matches, nothing changes.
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
     * Records currentQues, so a question number that comes back through the jump box is unlocked
     * again but cannot raise score twice.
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

                // currentQues is the number just shown; when it equals totalQuestions, e.g. 10 in
                // a test, the swipe ends the quiz instead of loading another row.
                if ((currentQues < totalQuestions)) {
                    // Uses the qid that the previous setQuestionView call prepared.
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    resetColors();
                } else {
                    // ResultActivity receives the score and totalQuestions under the keys score
                    // and queslistsize, and finish drops the quiz so Back does not return to it.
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
