/*
 * Drives the quiz and result screens with real taps and synthetic flings, then checks what they
 * show and what they start. fling builds each gesture from a shared clock. swipe dispatches it to
 * a screen, while feedSwipe hands it straight to a SimpleGestureFilter. Question lists read from
 * DbHelper supply the expected text and answers.
 */
package com.melmelor.rrbgk.gkquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melmelor.rrbgk.MainActivity;
import com.melmelor.rrbgk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private static final int[] OPTIONS = { R.id.optiona, R.id.optionb, R.id.optionc, R.id.optiond };
	/**
	 * Event time in milliseconds, shared by every gesture in one test. fling moves it 1000 ms per
	 * gesture and the double-tap loop 150 ms per tap, so separate gestures never overlap in time.
	 */
	private long clock = 1000;

	@Test
	public void practiceScreenIsAnsweredAndSwipedThroughToItsResult() {
		List<Geography> questions = new DbHelper(RuntimeEnvironment.getApplication())
				.getGeographyQuestions();
		Activity quiz = Robolectric.setupActivity(geographyActivity.class);
		assertShows(quiz, "1/10", questions.get(0));
		// A height above 0 for the question and for every option shows the layout was measured, so
		// only the smallest of the five is checked.
		int lowest = quiz.findViewById(R.id.textView1).getHeight();
		for (int id : OPTIONS) {
			lowest = Math.min(lowest, quiz.findViewById(id).getHeight());
		}
		assertTrue("question and options laid out", lowest > 0);

		Button right = option(quiz, questions.get(0).getANSWER());
		right.performClick();
		// The right answer turns green, and then all four options lock so the question can be
		// answered only once.
		assertEquals(R.drawable.button_green, background(right));
		for (int id : OPTIONS) {
			assertFalse(quiz.findViewById(id).isClickable());
		}

		// Arguments are x0, x1, y0, y1: x goes from 400 to 50 with y held at 500, a leftward fling
		// of 350 px over 100 ms.
		swipe(quiz, 400, 50, 500, 500);
		assertShows(quiz, "2/10", questions.get(1));
		Button wrong = wrongOption(quiz, questions.get(1));
		wrong.performClick();
		assertEquals(R.drawable.button_red, background(wrong));
		// A wrong tap turns that option red and also marks the right option green.
		assertEquals(R.drawable.button_green, background(option(quiz, questions.get(1).getANSWER())));

		for (int n = 3; n <= 10; n++) {
			swipe(quiz, 400, 50, 500, 500);
			assertShows(quiz, n + "/10", questions.get(n - 1));
		}
		// Swiping past 10/10 ends the run. The score counts only question 1, answered right, out
		// of ten, and the quiz screen finishes.
		swipe(quiz, 400, 50, 500, 500);
		Intent result = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(1, result.getIntExtra("score", -1));
		assertEquals(10, result.getIntExtra("queslistsize", -1));
		assertTrue(quiz.isFinishing());

		Activity another = Robolectric.setupActivity(historyActivity.class);
		another.findViewById(R.id.home).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(another).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resultScreenShowsScorePercentAndTheStarsOfItsBand() {
		// score, questions, percent shown, stars
		int[][] cases = { { 0, 10, 0, 0 }, { 2, 10, 20, 1 }, { 3, 10, 30, 2 },
				{ 2, 3, 66, 4 }, { 10, 10, 100, 5 } };
		for (int[] c : cases) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
					.putExtra("score", c[0]).putExtra("queslistsize", c[1]);
			// buildActivity with this intent is needed because the score and size arrive as
			// extras.
			Activity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
			assertEquals(c[0] + "/" + c[1], text(result, R.id.correctanswers));
			// The percent is a whole number: 2 of 3 is 66.67 and shows as 66. That earns 4 stars,
			// while 30 earns 2 and 20 earns 1.
			assertEquals(c[2] + "%", text(result, R.id.percent));
			assertEquals(c[3], ((RatingBar) result.findViewById(R.id.ratingBar1)).getRating(), 0);
		}
	}

	@Test
	public void gestureFilterTellsSwipesApartAndReportsDoubleTaps() {
		final List<String> heard = new ArrayList<String>();
		Activity quiz = Robolectric.setupActivity(sportsActivity.class);
		SimpleGestureFilter filter = new SimpleGestureFilter(quiz,
				new SimpleGestureFilter.SimpleGestureListener() {
					public void onSwipe(int direction) {
						heard.add("swipe " + direction);
					}

					public void onDoubleTap() {
						heard.add("double tap");
					}
				});
		// Traced through onFling: 400 to 50 gives dx -350, SWIPE_LEFT (3); 50 to 400 gives
		// SWIPE_RIGHT (4). y from 600 to 100 gives dy -500, SWIPE_UP (1); y from 100 to 600 gives
		// SWIPE_DOWN (2). 300 to 260 moves only 40 px, under SWIPE_MIN_DISTANCE, so it reports
		// nothing.
		feedSwipe(filter, 400, 50, 500, 500);
		feedSwipe(filter, 50, 400, 500, 500);
		feedSwipe(filter, 300, 300, 600, 100);
		feedSwipe(filter, 300, 300, 100, 600);
		feedSwipe(filter, 300, 260, 500, 500);
		// Two down-up taps at the same point, 150 ms apart, close enough for GestureDetector to
		// report one double tap.
		for (int tap = 0; tap < 2; tap++) {
			long down = clock;
			filter.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 200, 0));
			filter.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 200, 200, 0));
			clock += 150;
		}
		assertEquals("[swipe 3, swipe 4, swipe 1, swipe 2, double tap]", heard.toString());

		// on a screen only the right-to-left swipe moves on
		swipe(quiz, 50, 400, 500, 500);
		assertEquals("1/10", text(quiz, R.id.questionNo));
		swipe(quiz, 400, 50, 500, 500);
		assertEquals("2/10", text(quiz, R.id.questionNo));
	}

	@Test
	public void tutorialShowsOnTheFirstQuizScreenOnlyAndHidesOnATap() {
		Activity first = Robolectric.setupActivity(scienceActivity.class);
		View tutorial = first.findViewById(R.id.tutorialView);
		// The tutorial shows on the first quiz screen opened in this test, and a tap hides it. The
		// second screen is expected to start with it gone.
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		tutorial.performClick();
		assertEquals(View.GONE, tutorial.getVisibility());

		Activity second = Robolectric.setupActivity(basicActivity.class);
		assertEquals(View.GONE, second.findViewById(R.id.tutorialView).getVisibility());
	}

	@Test
	public void taketestExtraRunsATestOfTenQuestionsToItsResult() {
		List<Impdays> questions = new DbHelper(RuntimeEnvironment.getApplication())
				.getImpdaysQuestions();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), impdaysActivity.class)
				.putExtra("taketest", true);
		// taketest=true is the extra that MainActivityTest expects tiles 5 to 8 to send.
		Activity quiz = Robolectric.buildActivity(impdaysActivity.class, intent).setup().get();
		List<String> shown = new ArrayList<String>();
		List<String> stored = new ArrayList<String>();
		for (int n = 1; n <= 10; n++) {
			assertEquals(n + "/10", text(quiz, R.id.questionNo));
			shown.add(text(quiz, R.id.textView1));
			stored.add(questions.get(n - 1).getQUESTION());
			// Because the shown order is random, each answer is found by matching the shown
			// question text against the stored list.
			for (Impdays q : questions) {
				if (q.getQUESTION().equals(text(quiz, R.id.textView1))) {
					option(quiz, q.getANSWER()).performClick();
				}
			}
			swipe(quiz, 400, 50, 500, 500);
		}
		// a test draws its questions at random: the stored order comes up once in 10^10 runs
		assertFalse(shown.equals(stored));
		Intent result = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(10, result.getIntExtra("score", -1));
		assertEquals(10, result.getIntExtra("queslistsize", -1));
	}

	@Test
	public void goToBoxJumpsToAGoodNumberAndIgnoresABadEntry() {
		List<Basic> questions = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
		Activity quiz = Robolectric.setupActivity(basicActivity.class);
		swipe(quiz, 400, 50, 500, 500);
		swipe(quiz, 400, 50, 500, 500);
		option(quiz, questions.get(2).getANSWER()).performClick();

		// Jumping back to 1 clears the answer state: every option is clickable again with the
		// default background.
		goTo(quiz, "1");
		assertShows(quiz, "1/10", questions.get(0));
		for (int id : OPTIONS) {
			assertTrue(quiz.findViewById(id).isClickable());
			assertEquals(R.drawable.button_default, background((Button) quiz.findViewById(id)));
		}
		swipe(quiz, 400, 50, 500, 500);
		assertShows(quiz, "2/10", questions.get(1));

		Button wrong = wrongOption(quiz, questions.get(1));
		wrong.performClick();
		// Empty, non-numeric, 0 and 11 (past the ten questions) are each ignored, so question 2
		// keeps its place, its lock and its red option.
		for (String bad : new String[] { "", "x", "0", "11" }) {
			goTo(quiz, bad);
			assertShows(quiz, "2/10", questions.get(1));
			assertFalse(wrong.isClickable());
			assertEquals(R.drawable.button_red, background(wrong));
		}
		swipe(quiz, 400, 50, 500, 500);
		assertShows(quiz, "3/10", questions.get(2));

		// a question answered before the jump back adds to the score once
		option(quiz, questions.get(2).getANSWER()).performClick();
		// Eight swipes: seven reach 10/10 from 3/10 and the eighth opens the result.
		for (int n = 4; n <= 11; n++) {
			swipe(quiz, 400, 50, 500, 500);
		}
		// Question 3 was answered right twice and question 2 wrong, so the score is 1.
		assertEquals(1, shadowOf(quiz).getNextStartedActivity().getIntExtra("score", -1));
	}

	private void goTo(Activity quiz, String number) {
		((EditText) quiz.findViewById(R.id.gotoquestion)).setText(number);
		quiz.findViewById(R.id.gotobutton).performClick();
	}

	private void assertShows(Activity quiz, String number, CommonInterface question) {
		assertEquals(number, text(quiz, R.id.questionNo));
		assertEquals(question.getQUESTION(), text(quiz, R.id.textView1));
		assertEquals(question.getOPTA(), text(quiz, R.id.optiona));
		assertEquals(question.getOPTD(), text(quiz, R.id.optiond));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int background(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	/**
	 * Matches a button's whole text. It throws AssertionError when no option has that text, which
	 * fails the test and names the missing text.
	 */
	private static Button option(Activity quiz, String text) {
		for (int id : OPTIONS) {
			if (text(quiz, id).equals(text)) {
				return (Button) quiz.findViewById(id);
			}
		}
		throw new AssertionError("no option " + text);
	}

	/**
	 * Returns the first option, in OPTIONS order, whose text differs from the answer.
	 */
	private static Button wrongOption(Activity quiz, CommonInterface question) {
		for (int id : OPTIONS) {
			if (!text(quiz, id).equals(question.getANSWER())) {
				return (Button) quiz.findViewById(id);
			}
		}
		throw new AssertionError("no wrong option");
	}

	// a fling from (x0, y0) to (x1, y1), in events 20 ms apart, sent to the screen
	private void swipe(Activity quiz, float x0, float x1, float y0, float y1) {
		for (MotionEvent event : fling(x0, x1, y0, y1)) {
			quiz.dispatchTouchEvent(event);
		}
	}

	private void feedSwipe(SimpleGestureFilter filter, float x0, float x1, float y0, float y1) {
		for (MotionEvent event : fling(x0, x1, y0, y1)) {
			filter.onTouchEvent(event);
		}
	}

	/**
	 * Parameter order is x0, x1, y0, y1, not two points. It makes a DOWN at the current clock,
	 * four MOVEs at each fifth of the way 20 ms apart, and an UP at the end point 100 ms after the
	 * DOWN. For x from 400 to 50, the MOVEs fall at 330, 260, 190 and 120.
	 */
	private List<MotionEvent> fling(float x0, float x1, float y0, float y1) {
		List<MotionEvent> events = new ArrayList<MotionEvent>();
		long down = clock;
		events.add(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int step = 1; step <= 4; step++) {
			events.add(MotionEvent.obtain(down, down + 20 * step, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * step / 5, y0 + (y1 - y0) * step / 5, 0));
		}
		events.add(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		clock += 1000;
		return events;
	}
}
