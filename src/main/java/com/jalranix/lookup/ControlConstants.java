/*
 * Groups fixed layout numbers for ball rows and the ball table, the text used to report matches,
 * and an ordinal suffix helper. ComparatorStrings.getString builds its result from the string
 * constants around it plus CommonText.SPACE, so changing one of those strings changes every
 * message it builds.
 */
package com.jalranix.lookup;

public class ControlConstants {
	private static final String TAG = ControlConstants.class.getSimpleName();

	public static  final class BallRowConst {
		public static final int NUMBER_OF_BALLS = 7;
		
		public static final int BALLS_PADDING_TOP = 3;
		public static final int BALLS_PADDING_BOTTOM = 3;
		public static final int BALLS_PADDING_LEFT = 5;
		public static final int BALLS_PADDING_RIGHT = 5;
		
		public static final int SUBSCRIPTION_TEXT_PADDING = 3;
		public static final int BALLS_PADDING_Y2 = 10;
		public static final int DATE_TEXT_PADDING = 0;
		
		public static final int BALL_WIDTH = 42;
		public static final int BALL_HEIGHT = 42;
		
		
		public static final float BALL_TEXT_SIZE = 16f;
		public static final float SUBSCRIPTION_TEXT_SIZE = 10f;
		public static final float DATE_TEXT_SIZE = 16f;
		public static final String ROW_SUBSCRIPTION = "TOUCH FOR PRIZE DRAW INFORMATION";
	}	
	
	
	public static  final class BallTableConst {
		/**
		 * With 49 balls and 7 per row, the table fills exactly 7 full rows.
		 */
		public static final int NUMBER_OF_BALLS_IN_ROW = 7;
		public static final int MAXIMUM_NUMBER_OF_SELECTED_BALLS = 6;
		public static final int NUMBER_OF_BALLS_IN_LOTTERY = 49;	
		public static final int BALLS_PADDING_RIGHT = 2;
		public static final int BALLS_PADDING_LEFT = 2;
		public static final int BALLS_PADDING_TOP = 3;
		public static final int BALLS_PADDING_BOTTOM = 0;
	}

	
	
	
	public static  final class ComparatorStrings {
		public static final String BALLS = " Balls";
		public static final String ONE_BALL = " Ball";
		public static final String BONUS_BALL = " + Bonus";
		
		public static final String YOU_MATCHED = "You Matched ";
		public static final String NO_MATCHES = "No Matches ";

		public static final String ONLY_BONUS = "You Matched the Bonus Ball";

		/**
		 * For example, (1, false) gives "You Matched 1 Ball ", (3, true) gives "You Matched 3
		 * Balls + Bonus ", (0, true) gives ONLY_BONUS and (0, false) gives NO_MATCHES.
		 */
		public static final String getString(int theNumberOfBalls, boolean theBonus){
			String answer;
			if (theNumberOfBalls>0){
				answer = YOU_MATCHED;
				if(theNumberOfBalls==1){
					answer = answer + theNumberOfBalls + ONE_BALL;
				}else{
					answer = answer + theNumberOfBalls + BALLS;
				}
				if(theBonus){
					answer = answer + BONUS_BALL;
				}
				// Only the branch for a positive count adds this trailing space; the two fixed
				// messages are returned as they stand.
				answer +=  CommonText.SPACE;
			}else{
				if(theBonus){
					answer = ONLY_BONUS;
				}else{
					answer = NO_MATCHES;
				}
			}
			return answer;
		}
	}


	/**
	 * Works on the absolute value, so -1 gives "st", as 1 does.
	 */
	public static final String getOrdinalSuffix(final int value) {
	    final int absolute = Math.abs(value);
	    final int lastDigit = absolute % 10;
	    // The last two digits catch the teens: 12 ends in 2 but 12 % 100 is 12, so it gives "th",
	    // while 22 gives "nd" and 112 gives "th".
	    final int last2Digits = absolute % 100;
	    switch (lastDigit) {
	        case 1:
	            return last2Digits == 11 ? "th" : "st";
	        case 2:
	        	return last2Digits == 12 ? "th" : "nd";
	        case 3:
	        	return last2Digits == 13 ? "th" : "rd";	  
	        default: return "th";
	    }
	}

}
