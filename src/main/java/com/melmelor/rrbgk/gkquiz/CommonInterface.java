/*
 * Getter and setter contract for a quiz question record: a numeric id, the question text, the
 * answer text and four option texts.
 */
package com.melmelor.rrbgk.gkquiz;

public interface CommonInterface {
	
		public int getID();
		public String getQUESTION();
		public String getANSWER();
		public String getOPTA();
		public String getOPTB();
		public String getOPTC();
		public String getOPTD();
		
		public void setID(int id);
		public void setQUESTION(String QUESTION);
		public void setANSWER(String ANSWER);
		public void setOPTA(String OPTA);
		public void setOPTB(String OPTB);
		public void setOPTC(String OPTC);
		public void setOPTD(String OPTD);
}
