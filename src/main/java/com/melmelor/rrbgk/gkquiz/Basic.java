/*
 * Holds one question row as plain fields that are filled one at a time through the setters.
 * Nothing is checked, so a field that is never set stays 0 or null.
 */
package com.melmelor.rrbgk.gkquiz;

/**
 * A basic general-knowledge question, as DbHelper reads it from the database. The question
 * classes of the other categories extend it.
 */
public class Basic implements CommonInterface {

	/**
	 * Row id from the quest table. Within one category it rises in the order the rows were stored.
	 */
	private int ID;
	private String QUESTION;
	/**
	 * Holds the full text of the right option, the same string as one of OPTA to OPTD, not a
	 * letter.
	 */
	private String ANSWER;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;

	public int getID() {
		return ID;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public String getOPTA() {
		return OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setQUESTION(String QUESTION) {
		this.QUESTION = QUESTION;
	}

	public void setANSWER(String ANSWER) {
		this.ANSWER = ANSWER;
	}

	public void setOPTA(String OPTA) {
		this.OPTA = OPTA;
	}

	public void setOPTB(String OPTB) {
		this.OPTB = OPTB;
	}

	public void setOPTC(String OPTC) {
		this.OPTC = OPTC;
	}

	public void setOPTD(String OPTD) {
		this.OPTD = OPTD;
	}
}
