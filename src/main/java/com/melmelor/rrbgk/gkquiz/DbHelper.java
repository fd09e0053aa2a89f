/*
 * Seeds a one-table SQLite database from the QUESTIONS array and reads it back one category at a
 * time. The first call to getReadableDatabase, made inside getQuestions, opens the file. If the
 * file does not exist yet, that call runs onCreate to build the table and insert every row, and
 * later runs reuse the stored rows. Each public getter passes its category string and a
 * constructor to getQuestions, which turns the matching rows into objects of that category's
 * class. Raising DATABASE_VERSION makes onUpgrade drop the table and reseed it.
 */
package com.melmelor.rrbgk.gkquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The question database. The questions ship in QUESTIONS and are stored when the database is
 * first made; each getter returns one category's questions in the order they were stored.
 */
public class DbHelper extends SQLiteOpenHelper {

	/**
	 * Raise this after changing QUESTIONS or the columns. onCreate runs only when the database
	 * file is new, so installed copies keep their old rows until the version rises and onUpgrade
	 * reseeds them.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "gkquiz";
	private static final String TABLE_QUEST = "quest";
	private static final String KEY_ID = "id";
	/**
	 * Holds one of the seven category strings the getters ask for. A row whose category matches no
	 * getter is stored but never read.
	 */
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_QUES = "question";
	private static final String KEY_ANSWER = "answer";
	private static final String KEY_OPTA = "opta";
	private static final String KEY_OPTB = "optb";
	private static final String KEY_OPTC = "optc";
	private static final String KEY_OPTD = "optd";

	// category, question, answer, options a to d; the answer is the text of one option
	private static final String[][] QUESTIONS = {
			{ "basic", "Which is the national animal of India?", "Tiger", "Lion", "Tiger", "Elephant", "Peacock" },
			{ "basic", "Who wrote Jana Gana Mana, the national anthem of India?", "Rabindranath Tagore", "Bankim Chandra Chatterjee", "Rabindranath Tagore", "Sarojini Naidu", "Muhammad Iqbal" },
			{ "basic", "What is the currency of Japan?", "Yen", "Yuan", "Won", "Yen", "Ringgit" },
			{ "basic", "Which is the largest planet of the Solar System?", "Jupiter", "Saturn", "Jupiter", "Neptune", "Earth" },
			{ "basic", "In which year did the first passenger train in India run, from Bombay to Thane?", "1853", "1853", "1857", "1869", "1901" },
			{ "basic", "Which is the largest ocean on Earth?", "Pacific Ocean", "Atlantic Ocean", "Indian Ocean", "Pacific Ocean", "Arctic Ocean" },
			{ "basic", "Who is called the Father of the Nation in India?", "Mahatma Gandhi", "Jawaharlal Nehru", "Mahatma Gandhi", "Sardar Vallabhbhai Patel", "B. R. Ambedkar" },
			{ "basic", "Which is the national flower of India?", "Lotus", "Rose", "Lotus", "Jasmine", "Sunflower" },
			{ "basic", "How many states does India have?", "28", "25", "28", "29", "30" },
			{ "basic", "Which is the smallest continent by area?", "Australia", "Europe", "Australia", "Antarctica", "South America" },
			{ "geography", "Which is the longest river of India?", "Ganga", "Yamuna", "Godavari", "Ganga", "Brahmaputra" },
			{ "geography", "Which is the highest mountain peak in the world?", "Mount Everest", "K2", "Kangchenjunga", "Mount Everest", "Lhotse" },
			{ "geography", "Which desert lies in India?", "Thar Desert", "Sahara Desert", "Gobi Desert", "Thar Desert", "Kalahari Desert" },
			{ "geography", "Which Indian state has the longest coastline?", "Gujarat", "Gujarat", "Andhra Pradesh", "Tamil Nadu", "Maharashtra" },
			{ "geography", "What is the capital of Australia?", "Canberra", "Sydney", "Melbourne", "Canberra", "Perth" },
			{ "geography", "Which is the largest country in the world by area?", "Russia", "Canada", "China", "Russia", "United States" },
			{ "geography", "Which strait separates India and Sri Lanka?", "Palk Strait", "Palk Strait", "Strait of Malacca", "Bering Strait", "Strait of Hormuz" },
			{ "geography", "Which is the largest state of India by area?", "Rajasthan", "Madhya Pradesh", "Rajasthan", "Maharashtra", "Uttar Pradesh" },
			{ "geography", "Loktak Lake is in which state?", "Manipur", "Assam", "Manipur", "Mizoram", "Meghalaya" },
			{ "geography", "Which river is called the Sorrow of Bihar?", "Kosi", "Kosi", "Damodar", "Gandak", "Son" },
			{ "history", "In which year did India become independent?", "1947", "1945", "1947", "1950", "1942" },
			{ "history", "Who was the first Prime Minister of India?", "Jawaharlal Nehru", "Jawaharlal Nehru", "Sardar Vallabhbhai Patel", "Lal Bahadur Shastri", "Rajendra Prasad" },
			{ "history", "In which year was the Battle of Plassey fought?", "1757", "1757", "1764", "1857", "1761" },
			{ "history", "Who founded the Maurya Empire?", "Chandragupta Maurya", "Ashoka", "Bindusara", "Chandragupta Maurya", "Chanakya" },
			{ "history", "In which city did the Jallianwala Bagh massacre take place?", "Amritsar", "Lahore", "Amritsar", "Delhi", "Lucknow" },
			{ "history", "Who built the Taj Mahal?", "Shah Jahan", "Akbar", "Jahangir", "Shah Jahan", "Aurangzeb" },
			{ "history", "In which year did the Dandi March begin?", "1930", "1920", "1930", "1942", "1919" },
			{ "history", "Who was the first Governor-General of independent India?", "Lord Mountbatten", "C. Rajagopalachari", "Lord Mountbatten", "Lord Curzon", "Lord Canning" },
			{ "history", "In which year was the Indian National Congress founded?", "1885", "1885", "1905", "1857", "1920" },
			{ "history", "Who gave the slogan Do or Die in the Quit India Movement?", "Mahatma Gandhi", "Subhas Chandra Bose", "Bal Gangadhar Tilak", "Mahatma Gandhi", "Bhagat Singh" },
			{ "impdays", "When is National Youth Day celebrated in India?", "12 January", "12 January", "26 January", "23 January", "30 January" },
			{ "impdays", "When is World Environment Day celebrated?", "5 June", "5 June", "22 April", "21 March", "16 September" },
			{ "impdays", "When is Teachers' Day celebrated in India?", "5 September", "5 September", "14 November", "2 October", "1 July" },
			{ "impdays", "When is International Women's Day celebrated?", "8 March", "8 March", "1 May", "10 December", "15 March" },
			{ "impdays", "When is National Sports Day celebrated in India?", "29 August", "29 August", "15 August", "2 October", "5 September" },
			{ "impdays", "When is World Health Day celebrated?", "7 April", "7 April", "1 December", "31 May", "14 November" },
			{ "impdays", "When is the International Day of Yoga celebrated?", "21 June", "21 June", "21 March", "5 June", "1 July" },
			{ "impdays", "When is Children's Day celebrated in India?", "14 November", "14 November", "1 June", "20 November", "5 September" },
			{ "impdays", "When is National Science Day celebrated in India?", "28 February", "28 February", "11 May", "28 March", "1 March" },
			{ "impdays", "When is Human Rights Day celebrated?", "10 December", "10 December", "24 October", "1 December", "8 September" },
			{ "politics", "On which date did the Constitution of India come into force?", "26 January 1950", "15 August 1947", "26 November 1949", "26 January 1950", "26 January 1930" },
			{ "politics", "Who was the Chairman of the Drafting Committee of the Constitution?", "B. R. Ambedkar", "Rajendra Prasad", "B. R. Ambedkar", "Jawaharlal Nehru", "Sardar Vallabhbhai Patel" },
			{ "politics", "Who was the first President of India?", "Rajendra Prasad", "S. Radhakrishnan", "Rajendra Prasad", "Zakir Husain", "V. V. Giri" },
			{ "politics", "What is the minimum age to become a member of the Lok Sabha?", "25 years", "18 years", "21 years", "25 years", "30 years" },
			{ "politics", "Who is the ex-officio Chairman of the Rajya Sabha?", "The Vice-President", "The President", "The Vice-President", "The Prime Minister", "The Speaker of the Lok Sabha" },
			{ "politics", "Which Part of the Constitution holds the Fundamental Rights?", "Part III", "Part II", "Part III", "Part IV", "Part V" },
			{ "politics", "Which Article of the Constitution abolishes untouchability?", "Article 17", "Article 14", "Article 17", "Article 21", "Article 32" },
			{ "politics", "What is the term of office of the President of India?", "5 years", "4 years", "5 years", "6 years", "7 years" },
			{ "politics", "Who appoints the Chief Justice of India?", "The President", "The Prime Minister", "The President", "The Parliament", "The Law Minister" },
			{ "politics", "How many members can the President nominate to the Rajya Sabha?", "12", "2", "10", "12", "14" },
			{ "science", "What is the chemical symbol of gold?", "Au", "Ag", "Au", "Go", "Gd" },
			{ "science", "What is the SI unit of force?", "Newton", "Joule", "Watt", "Newton", "Pascal" },
			{ "science", "Which gas do plants take in for photosynthesis?", "Carbon dioxide", "Oxygen", "Nitrogen", "Carbon dioxide", "Hydrogen" },
			{ "science", "Which vitamin does the skin make in sunlight?", "Vitamin D", "Vitamin A", "Vitamin B12", "Vitamin C", "Vitamin D" },
			{ "science", "What is the chemical formula of water?", "H2O", "H2O", "CO2", "H2O2", "NaCl" },
			{ "science", "Which is the largest organ of the human body?", "Skin", "Liver", "Skin", "Heart", "Brain" },
			{ "science", "Which planet is called the Red Planet?", "Mars", "Venus", "Mars", "Jupiter", "Mercury" },
			{ "science", "What is the speed of light in vacuum, nearly?", "3 x 10^8 m/s", "3 x 10^6 m/s", "3 x 10^5 m/s", "3 x 10^8 m/s", "3 x 10^10 m/s" },
			{ "science", "Which blood group is the universal donor?", "O negative", "A positive", "AB positive", "O negative", "B negative" },
			{ "science", "Who proposed the theory of relativity?", "Albert Einstein", "Isaac Newton", "Albert Einstein", "Niels Bohr", "Galileo Galilei" },
			{ "sports", "How many players of a cricket team are on the field?", "11", "9", "10", "11", "12" },
			{ "sports", "Major Dhyan Chand is known for which sport?", "Hockey", "Cricket", "Football", "Hockey", "Wrestling" },
			{ "sports", "The Ranji Trophy is played in which sport?", "Cricket", "Football", "Cricket", "Hockey", "Badminton" },
			{ "sports", "Where were the first modern Olympic Games held, in 1896?", "Athens", "Paris", "London", "Athens", "Rome" },
			{ "sports", "Who was the first Indian to win an individual Olympic gold medal?", "Abhinav Bindra", "Abhinav Bindra", "Neeraj Chopra", "Leander Paes", "Rajyavardhan Singh Rathore" },
			{ "sports", "In which event did Neeraj Chopra win Olympic gold at Tokyo?", "Javelin throw", "Javelin throw", "Shot put", "Discus throw", "High jump" },
			{ "sports", "The word checkmate belongs to which game?", "Chess", "Chess", "Carrom", "Bridge", "Polo" },
			{ "sports", "The Durand Cup is played in which sport?", "Football", "Cricket", "Football", "Hockey", "Golf" },
			{ "sports", "In which year did India first win the Cricket World Cup?", "1983", "1975", "1983", "2003", "2011" },
			{ "sports", "How many rings does the Olympic flag have?", "5", "4", "5", "6", "7" } };

	/**
	 * Only records the name and version. The database is neither opened nor created until
	 * getReadableDatabase is first called.
	 */
	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With AUTOINCREMENT in a fresh database, ids start at 1 and rise with each insert, so
		// they follow the array order. The basic rows get 1 to 10, geography 11 to 20, and so on
		// up to sports at 61 to 70.
		db.execSQL("CREATE TABLE " + TABLE_QUEST + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_CATEGORY + " TEXT, "
				+ KEY_QUES + " TEXT, " + KEY_ANSWER + " TEXT, " + KEY_OPTA + " TEXT, "
				+ KEY_OPTB + " TEXT, " + KEY_OPTC + " TEXT, " + KEY_OPTD + " TEXT)");
		// A row shorter than seven strings throws ArrayIndexOutOfBoundsException at q[6] and fails
		// onCreate. Strings after the seventh are ignored.
		for (String[] q : QUESTIONS) {
			ContentValues values = new ContentValues();
			values.put(KEY_CATEGORY, q[0]);
			values.put(KEY_QUES, q[1]);
			// q[2] must equal one of q[3] to q[6] letter for letter, and DbHelperTest checks this
			// for every stored row.
			values.put(KEY_ANSWER, q[2]);
			values.put(KEY_OPTA, q[3]);
			values.put(KEY_OPTB, q[4]);
			values.put(KEY_OPTC, q[5]);
			values.put(KEY_OPTD, q[6]);
			// Rows go in one at a time in array order. That order fixes each row's id, and so the
			// order in which the getters return the rows.
			db.insert(TABLE_QUEST, null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both version numbers are ignored. Any rise of DATABASE_VERSION drops the whole table and
		// rebuilds it from QUESTIONS, replacing whatever it held.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUEST);
		onCreate(db);
	}

	/**
	 * Returns the basic category only, not every category, as Basic objects.
	 */
	public List<Basic> getAllQuestions() {
		return getQuestions("basic", Basic::new);
	}

	/**
	 * Each getter ties a category string to its class. The string must match the first field of
	 * the QUESTIONS rows exactly, case included, or the list comes back empty.
	 */
	public List<Geography> getGeographyQuestions() {
		return getQuestions("geography", Geography::new);
	}

	public List<History> getHistoryQuestions() {
		return getQuestions("history", History::new);
	}

	public List<Impdays> getImpdaysQuestions() {
		return getQuestions("impdays", Impdays::new);
	}

	public List<Politics> getPoliticsQuestions() {
		return getQuestions("politics", Politics::new);
	}

	public List<Science> getScienceQuestions() {
		return getQuestions("science", Science::new);
	}

	public List<Sports> getSportsQuestions() {
		return getQuestions("sports", Sports::new);
	}

	/**
	 * Calls newQuestion once per matching row, so each caller gets its own category class back.
	 * The CommonInterface bound is what lets the setters be called on T.
	 */
	private <T extends CommonInterface> List<T> getQuestions(String category,
			Supplier<T> newQuestion) {
		List<T> quesList = new ArrayList<T>();
		// The category is bound to the ? placeholder rather than joined into the SQL. The null
		// columns argument selects every column, and ordering by id returns rows in insert order;
		// for example, getHistoryQuestions gets rows 21 to 30 in that order.
		Cursor cursor = getReadableDatabase().query(TABLE_QUEST, null,
				KEY_CATEGORY + " = ?", new String[] { category }, null, null, KEY_ID);
		// moveToNext starts before the first row and returns false past the last, so a category
		// with no rows gives an empty list, not null.
		while (cursor.moveToNext()) {
			T quest = newQuestion.get();
			// Columns are found by name, so the column order in CREATE TABLE does not matter. A
			// missing column throws IllegalArgumentException instead of reading index -1.
			quest.setID(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
			quest.setQUESTION(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUES)));
			quest.setANSWER(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ANSWER)));
			quest.setOPTA(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OPTA)));
			quest.setOPTB(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OPTB)));
			quest.setOPTC(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OPTC)));
			quest.setOPTD(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OPTD)));
			quesList.add(quest);
		}
		// Only the cursor is closed. The database opened by getReadableDatabase stays held by the
		// helper and is reused by the next getter call.
		cursor.close();
		return quesList;
	}
}
