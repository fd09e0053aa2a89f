/*
 * Runs a four-option sports quiz screen: it loads every Sports question from DbHelper, shows one
 * at a time, marks the picked and the correct options, and sends the score to ResultActivity once
 * the run ends. onCreate picks the first question and calls setQuestionView, which writes currentQ
 * to the views and moves the counters on. A left swipe, detected by SimpleGestureFilter from
 * dispatchTouchEvent, or the go-to button replaces currentQ and then calls setQuestionView and
 * resetColors. Without the "taketest" extra the questions come in list order; with it the run
 * stops after 10 and indexes are drawn at random. score, answered, currentQues and qid are shared
 * across all handlers.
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

public class sportsActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener {

    /**
     * Count of correct answers, raised at most once per question number and passed on as "score".
     */
    int score = 0;
    /**
     * Index into quesList that the next left swipe loads; setQuestionView sets it to the following
     * index in order, or to a random index in test mode.
     */
    int qid = 0;
    /**
     * Question now displayed; option clicks are judged against its answer.
     */
    Sports currentQ;

    List<Sports> quesList;
    TextView txtQuestion;

    Button optiona;
    Button optionb;
    Button optionc;
    Button optiond;
    Button buttonHome;
    Button gotoQuestion;
    EditText gotoQuestionET;
    TextView questionNo;
    /**
     * Assigned once in onCreate, then only read to pick the branch in onCreate and
     * setQuestionView.
     */
    Boolean takingTest = false;
    /**
     * Random indexes drawn in test mode, one added per setQuestionView call.
     */
    ArrayList<Integer> quesStore = new ArrayList<Integer>();
    // numbers of the questions answered so far; only the first pick of each scores
    ArrayList<Integer> answered = new ArrayList<Integer>();
    /**
     * Questions shown so far in test mode, used only for the k/10 label.
     */
    int numTestQues = 0;
    int selectedCategory;
    /**
     * 1-based number of the displayed question after the first setQuestionView, 0 before it;
     * checked against totalQuestions to end the quiz and stored in answered.
     */
    int currentQues = 0;
    /**
     * Run length: 10 in test mode, otherwise the full list size.
     */
    int totalQuestions = 0;

    private SimpleGestureFilter detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        takingTest = getIntent().getBooleanExtra("taketest", false);
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout adLinLay = (LinearLayout) findViewById(R.id.adLinLay);
        adLinLay.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // This activity, a SimpleGestureListener, is handed to the filter, which gets every touch
        // from dispatchTouchEvent.
        detector = new SimpleGestureFilter(this,this);
        DbHelper db = new DbHelper(this);//GETTING ALL THE QUESTIONS IN LIST FROM DBHELPER
        quesList = db.getSportsQuestions();
        // takingTest comes from the "taketest" extra that the home grid sets.
        if (takingTest) {
            totalQuestions = 10;
            // Random first index in 0..size-1; 25 questions gives randInt(0, 24).
            qid = randInt(0, quesList.size() - 1);
        } else {
            totalQuestions = quesList.size();
            qid = 0;
        }
        // An empty list makes this get throw; in test mode randInt(0, -1) throws first.
        currentQ = quesList.get(qid);//GETTING FIRST QUESTION FROM LIST
        questionNo = (TextView) findViewById(R.id.questionNo);
        txtQuestion = (TextView) findViewById(R.id.textView1);
        gotoQuestionET = (EditText) findViewById(R.id.gotoquestion);
        gotoQuestion = (Button) findViewById(R.id.gotobutton);
        //IF USER ENTERS A WRONG QUESTION, FALLBACK TO THE LAST ONE
        gotoQuestion.setOnClickListener(new View.OnClickListener() {
            // Holds currentQues from the start of each click so a bad entry can restore it.
            int temp = currentQues;

            public void onClick(View v) {
                temp = currentQues;
                try {
                    // Input is 1-based: typing 3 gives index 2.
                    currentQues = Integer.parseInt(gotoQuestionET.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    // -1 fails the range test below, so empty or non-numeric text keeps the
                    // current question.
                    currentQues = -1;
                }
                // Checked against totalQuestions, so test mode allows only 1 to 10.
                // setQuestionView adds 1 afterwards, so typing 3 shows list item 2, sets
                // currentQues back to 3 and, in order mode, labels it 3/N with qid left at 3 for
                // the next swipe.
                if (currentQues >= 0 && currentQues < totalQuestions) {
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
        // The drawable resetColors puts back for every later question.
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

        // The key is the same string resource scienceActivity uses, so the first visit to either
        // quiz sets the flag for both.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        boolean previouslyStarted = prefs.getBoolean(getString(R.string.pref_previously_started), false);
        View view = findViewById(R.id.tutorialView);
        // Stays hidden unless the flag has not been set yet.
        view.setVisibility(View.GONE);
        if (!previouslyStarted) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(getString(R.string.pref_previously_started), Boolean.TRUE);
            // commit stores the change before returning, so the flag is saved even if the overlay
            // is never tapped.
            edit.commit();
            view.setVisibility(View.VISIBLE);
            // Tapping the overlay hides it for the rest of this screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                }
            });

        }
        // Displays the first question and raises currentQues from 0 to 1.
        setQuestionView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true allows the inflated menu to be displayed.
        getMenuInflater().inflate(R.menu.activity_quiz, menu);
        return true;
    }

    private void setQuestionView()//SETTING QUESTION
    {
        // currentQues is increased in both branches before currentQ is shown, keeping it equal to
        // the displayed question's number.
        if (takingTest) {
            currentQues++;

            do {
                // This draw is not displayed now; onSwipe uses it for the next question.
                qid = randInt(0, quesList.size() - 1);
                quesStore.add(qid);

            }
            while (!quesStore.contains(qid));
            numTestQues++;
            // A separate counter drives the label, so the fourth question shown reads 4/10 even
            // after a go-to jump.
            questionNo.setText(numTestQues + "/10");
            txtQuestion.setText(currentQ.getQUESTION());
            optiona.setText(currentQ.getOPTA());//SETTING UP OPTION A
            optionb.setText(currentQ.getOPTB());//SETTING UP OPTION B
            optionc.setText(currentQ.getOPTC());//SETTING UP OPTION C
            optiond.setText(currentQ.getOPTD());//SETTING UP OPTION D
        } else {
            currentQues++;
            // qid points one past the shown item: after item 0, currentQues and qid are 1, so a
            // swipe loads item 1.
            qid = currentQues;
            // Measured against the whole list, e.g. 1/30 for the first of 30 questions.
            questionNo.setText(qid + "/" + quesList.size());
            txtQuestion.setText(currentQ.getQUESTION());
            optiona.setText(currentQ.getOPTA());//SETTING UP OPTION A
            optionb.setText(currentQ.getOPTB());//SETTING UP OPTION B
            optionc.setText(currentQ.getOPTC());//SETTING UP OPTION C
            optiond.setText(currentQ.getOPTD());//SETTING UP OPTION D
        }
    }


    /**
     * Returns a value from min to max, both inclusive. If max is below min,
     * nextInt gets a non-positive bound and throws.
     */
    private int randInt(int min, int max) {

        // Fresh Random per call; randInt(0, 24) becomes nextInt(25), giving 0 to 24.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Handles the four answer buttons and Home. Picking an option locks all four and keeps the
     * question in answered, so each question adds at most 1 to score.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.optiona:

                // answered is checked before setclickstatus adds this number, so the first correct
                // pick counts and any later visit to that number does not.
                if (currentQ.getANSWER().equals(optiona.getText())) {
                    optiona.setBackground(getResources().getDrawable(R.drawable.button_green));
                    if (!answered.contains(currentQues)) {
                        score++;
                    }
                } else {
                    // Wrong picks go red; correctanswergreen then shows the right option in green.
                    optiona.setBackground(getResources().getDrawable(R.drawable.button_red));

                }
                setclickstatus();
                correctanswergreen();
                break;

            case R.id.optionb:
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
                break;
            case R.id.optionc:
                if (currentQ.getANSWER().equals(optionc.getText())) {
                    optionc.setBackground(getResources().getDrawable(R.drawable.button_green));
                    if (!answered.contains(currentQues)) {
                        score++;
                    }
                } else {
                    optionc.setBackground(getResources().getDrawable(R.drawable.button_red));

                }
                // Colouring runs before the lock in this case; score was already settled above, so
                // the order has no effect on it.
                correctanswergreen();
                setclickstatus();
                break;
            case R.id.optiond:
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
                break;
            case R.id.home:
                // Opens MainActivity while leaving this screen unfinished.
                Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeIntent);
                break;

        }
    }


    /**
     * Reverses setclickstatus and the colours so the newly shown question can be answered; always
     * called right after setQuestionView.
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
     * Only the first option whose text equals the answer turns green; if none match, nothing
     * changes.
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
     * Stores the displayed number and disables all four options, allowing one pick per showing;
     * the next question shown by swipe or go-to is enabled again by resetColors, while answered
     * keeps it from scoring twice.
     */
    private void setclickstatus() {
        answered.add(currentQues);
        optiona.setClickable(false);
        optionb.setClickable(false);
        optionc.setClickable(false);
        optiond.setClickable(false);
    }

    /**
     * Every touch reaches the gesture filter before normal dispatch, so a swipe starting on a
     * button still counts and the button still receives the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
        // Only SWIPE_LEFT does anything. Every other direction is ignored.
        switch (direction) {
            case SimpleGestureFilter.SWIPE_LEFT: // advances to the next question, or to the results after the last one
                // Once the displayed number equals totalQuestions a swipe ends the quiz; in test
                // mode that is swiping on 10/10.
                if (currentQues < totalQuestions) {
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    resetColors();
                } else {
                    // ResultActivity gets the raw score and the run length; finish drops this
                    // screen so back does not reopen the ended quiz.
                    Intent i = new Intent(getApplicationContext(), ResultActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score); //Your score
                    b.putInt("queslistsize", totalQuestions); //Total number of questions
                    i.putExtras(b);
                    startActivity(i);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by SimpleGestureListener; a double tap has no effect here.
     */
    @Override
    public void onDoubleTap() {
    }
}
