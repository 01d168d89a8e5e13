/*
 * Holds SQL table and column names as string constants, one nested class per table, so queries can
 * use them instead of repeated literals. Each class gives the table name in NAME and its columns
 * in the other constants. Settings names its columns without the COLUMN_ prefix that the other
 * classes use. Several column strings recur across tables: resultid in Results, Balls and Prizes;
 * mothershipid in CheckerBallSets and Results; ballid and ballvalue in Balls and CheckerBalls.
 * Changing a value renames that table or column for every reference to the constant.
 */
package com.jalranix.database;

public final class Tables {
	
	public static final class Ads{
		public static final String NAME = "ad_table";
		/**
		 * Every table here uses the same key column name, _id.
		 */
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_ADTRIGGER = "adtrigger";
		
		/**
		 * The same nextdate string is also Results.COLUMN_NEXTDATE, so the two constants must
		 * change together to stay equal.
		 */
		public static final String COLUMN_NEXTDATE = "nextdate";
		public static final String COLUMN_NEXTDATEGAP = "nextdategap";
		
		/**
		 * Pairs with adlessleftgap below, just as nextdate pairs with nextdategap.
		 */
		public static final String COLUMN_ADLESSLEFT = "adlessleft";
		public static final String COLUMN_ADLESSLEFTGAP = "adlessleftgap";
	}
	
	public static final class Settings{
		public static final String NAME = "settings_table";
		public static final String COLUMN_ID = "_id";
		
		public static final String LASTUPDATED = "lastupdateddate";
		public static final String LANGUAGE = "language";
		
		public static final String TIMESTAMP = "timestamp";
		public static final String LASTADVERT = "lastad";	

		public static final String LASTPROMO = "lastpromo";
		public static final String CASINOBANNER = "casinobanner";	
		
	}
	
	
	//App sessions
	public static final class Session{
		/**
		 * Session rows hold only a session value and its init time besides the key.
		 */
		public static final String NAME = "session_table";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_SESSION_ID = "session";
		public static final String COLUMN_INITTIME = "inittime";
	}
	public static final class CheckerBallSets {
		public static final String NAME = "checker_set_table";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_SAVESET_NAME = "linename";
		/**
		 * This COLUMN_SAVE_SET holds lineid, while the constant of the same name in CheckerBalls
		 * holds saveset, so the two cannot stand in for each other.
		 */
		public static final String COLUMN_SAVE_SET = "lineid";
		/**
		 * Holds the same column string as Results.COLUMN_LOTTO.
		 */
		public static final String COLUMN_SAVESET_LOTTO = "mothershipid";		
	}
	
	//Checker Balls
	public static final class CheckerBalls {
		public static final String NAME = "checker_balls_table";
		public static final String COLUMN_ID = "_id";
		/**
		 * Unlike CheckerBallSets, this table's save-set column is named saveset.
		 */
		public static final String COLUMN_SAVE_SET = "saveset";
		public static final String COLUMN_BALL_VALUE = "ballvalue";
		public static final String COLUMN_BALL_ID = "ballid";
		
	}	
	
	//Winning Results
	public static final class Results {
		public static final String NAME = "results_table";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_RESULT_ID = "resultid";
		public static final String COLUMN_RESULT_DATE = "drawdate";
		public static final String COLUMN_DRAW_NUMBER = "drawnumber";
		public static final String COLUMN_NEXTDATE = "nextdate";
		public static final String COLUMN_JACKPOT = "nextjackpot";
		public static final String COLUMN_LOTTO = "mothershipid";	
		public static final String COLUMN_ROLLOVER = "rollover";

	}
	
	//Draw balls
	public static final class Balls {
		public static final String NAME = "balls_table";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_BALL_ID = "ballid";
		public static final String COLUMN_BALL_VALUE = "ballvalue";
		/**
		 * Carries the same resultid string as Results.COLUMN_RESULT_ID and
		 * Prizes.COLUMN_RESULT_ID.
		 */
		public static final String COLUMN_RESULT_ID = "resultid";
		public static final String COLUMN_BALL_DRAW_ORDER = "balldraw";
		public static final String COLUMN_IS_THIS_NON_INT = "ballisnonint";		
		public static final String COLUMN_BALL_SORT_ORDER = "ballsort";
	}
	
	//Prizes
	public static final class Prizes {
		public static final String NAME = "prizes_table";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_PRIZE_ID = "prizeid";
		public static final String COLUMN_PRIZE_VALUE = "prizevalue";
		/**
		 * Shares the resultid column string with Results and Balls.
		 */
		public static final String COLUMN_RESULT_ID = "resultid";
		public static final String COLUMN_WINNERS = "winners";	
		public static final String COLUMN_RESULT_ALT = "altvalue";	
		public static final String COLUMN_TOTAL = "total";
		public static final String COLUMN_SORT = "prizesort";
	}	
	
}
