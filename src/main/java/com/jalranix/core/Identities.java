/*
 * Integer codes for the kinds of ball-row boxes and for date format styles; each group counts up
 * from 1, so 0 matches no constant in either group.
 */
package com.jalranix.core;

public class Identities {

	// Box Types
	public static final int BALL_ROW_INITIAL = 1;
	public static final int BALL_ROW_LATEST_5 = 2;
	public static final int BALL_ROW_INDIVIDUAL_LOTTO = 3;
	public static final int BALL_ROW_CHECKER_ROW = 4;
	public static final int BALL_ROW_CHECKER_RESULTS = 5;
	public static final int BALL_ROW_GENERATOR = 6;

	// Date formats
	public static final int DATE_FORMAT_SHORT=1;
	public static final int DATE_FORMAT_STANDARD=2;
	public static final int DATE_FORMAT_FULL=3;
	public static final int DATE_FORMAT_FULL_WITH_TIME=4;
	
}
