/*
 * Reads all seven categories through a fresh DbHelper. It checks that each category has ten
 * questions of its own class in rising id order, that no question text repeats across categories,
 * and that every answer is among its options. It also pins the first question of each category to
 * the first QUESTIONS row for it.
 */
package com.melmelor.rrbgk.gkquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	@Test
	public void eachGetterGivesItsOwnCategoryWithAnswersAmongTheOptions() {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		List<List<? extends CommonInterface>> categories = Arrays.asList(
				db.getAllQuestions(), db.getGeographyQuestions(),
				db.getHistoryQuestions(), db.getImpdaysQuestions(),
				db.getPoliticsQuestions(), db.getScienceQuestions(),
				db.getSportsQuestions());
		// Indexed the same way as categories, so each getter and its expected class line up by
		// position.
		Class<?>[] types = { Basic.class, Geography.class, History.class,
				Impdays.class, Politics.class, Science.class, Sports.class };

		Set<String> seen = new HashSet<String>();
		for (int c = 0; c < types.length; c++) {
			List<? extends CommonInterface> questions = categories.get(c);
			assertEquals(10, questions.size());
			// Starting at 0 works because AUTOINCREMENT ids begin at 1.
			int lastId = 0;
			for (CommonInterface q : questions) {
				assertEquals(types[c], q.getClass());
				// stored order, and no question in two categories
				assertTrue(q.getID() > lastId);
				lastId = q.getID();
				assertTrue(seen.add(q.getQUESTION()));
				assertTrue(q.getQUESTION(), Arrays.asList(q.getOPTA(), q.getOPTB(),
						q.getOPTC(), q.getOPTD()).contains(q.getANSWER()));
			}
		}
		// Each entry is the first row of its category in QUESTIONS, so reordering that array
		// changes these.
		String[] firstQuestions = { "Which is the national animal of India?",
				"Which is the longest river of India?",
				"In which year did India become independent?",
				"When is National Youth Day celebrated in India?",
				"On which date did the Constitution of India come into force?",
				"What is the chemical symbol of gold?",
				"How many players of a cricket team are on the field?" };
		for (int c = 0; c < types.length; c++) {
			assertEquals(firstQuestions[c], categories.get(c).get(0).getQUESTION());
		}
	}
}
