/*
 * Stores lottery draw results with their balls and prizes, user checker lines, selected checker
 * balls, app settings and one advert-state row in a single SQLite database, behind a process-wide
 * singleton. Callers create the instance with a Context, then call open() before any query and
 * close() afterwards. A counter lets nested open/close pairs share one connection. Saving a result
 * deletes any rows under its ID, then writes the result row and its ball and prize rows keyed by
 * that same resultid; loading does the reverse with one extra query per child table. Checker
 * loading also compares each ball against selections held statically in CheckerActivity and
 * records the matches on the result.
 */
package com.jalranix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norreza.norreza.CheckerActivity;
import com.jalranix.advertClasses.AdvertContainer;
import com.jalranix.containers.BallContainer;
import com.jalranix.containers.CheckerBallContainer;
import com.jalranix.containers.CheckerSetContainer;
import com.jalranix.containers.PrizeContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.core.Lotteries;
import com.jalranix.views.CheckerBallView;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFacade {

	/**
	 * Set by the first call to instance(Context) and never reset, so the Context given on that
	 * call is kept for the life of the process.
	 */
	private static DatabaseFacade instance;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	private Context context;
	/**
	 * Counts open() calls not yet matched by close(). The helper and connection exist only while
	 * it is above zero.
	 */
	private int openCounter = 0;

	/**
	 * Only the first call uses theContext. Later calls return the existing instance and ignore the
	 * argument.
	 */
	public static DatabaseFacade instance(Context theContext) {
		if (instance == null) {
			instance = new DatabaseFacade(theContext);
		}
		return instance;
	}

	/**
	 * Throws until instance(Context) has run at least once.
	 */
	public static DatabaseFacade instance() {
		if (instance == null) {
			throw new IllegalStateException("Called method on uninitialized database facade");
		}
		return instance;
	}
	
	private DatabaseFacade(Context theContext) {
		this.context = theContext;
	}

	/**
	 * Only the first open creates the helper and the writable database, which may run
	 * DatabaseHelper.onCreate or onUpgrade. Later calls only raise the counter, so open, open,
	 * close leaves the counter at 1 and the connection open.
	 */
	public synchronized DatabaseFacade open() throws SQLException {
		if (this.openCounter == 0) {
			this.dbHelper = new DatabaseHelper(this.context);
			this.db = this.dbHelper.getWritableDatabase();
		}
		this.openCounter++;
		return this;
	}

	/**
	 * Only the close that finds the counter at 1 releases the database and helper. Other calls
	 * just lower the counter.
	 */
	public synchronized void close() {
		if (this.openCounter == 1) {
			this.db.close();
			this.dbHelper.close();
		}
		this.openCounter--;
	}

	/**
	 * Deletes any stored result with the same ID, along with its balls and prizes, so saving again
	 * replaces the rows instead of duplicating them. Returns the new results_table row ID, or -1
	 * when that insert fails.
	 */
	public synchronized long saveResult(ResultContainer theResultContainer) {
		deleteResult(theResultContainer.ID);
		ContentValues initialValues = new ContentValues();
		initialValues.put("resultid", theResultContainer.ID);
		initialValues.put("drawdate", theResultContainer.date);
		initialValues.put("drawnumber", theResultContainer.draw);
		initialValues.put("nextjackpot", theResultContainer.nextjackpot);
		initialValues.put("mothershipid", theResultContainer.lotto);
		initialValues.put("nextdate", theResultContainer.nextdrawdate);
		// insert returns -1 on failure, but the ball and prize rows below are written either way.
		long theRow = this.db.insert("results_table", null, initialValues);
		// Child rows are keyed by the container's ID, not by the row ID returned above.
		saveBallSet(theResultContainer.myBalls, theResultContainer.ID);
		savePrizeSet(theResultContainer.myPrizes, theResultContainer.ID);
		return theRow;
	}

	public synchronized void saveBallSet(List<BallContainer> theBalls, int theResult) {
		for (BallContainer bC : theBalls) {
			saveBall(bC, theResult);
		}
	}

	public synchronized void saveBall(BallContainer theBallContainer, int theResult) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("resultid", theResult);
		initialValues.put("ballvalue", theBallContainer.ballValue);
		initialValues.put("ballid", theBallContainer.ballType);
		initialValues.put("balldraw", theBallContainer.drawnOrder);
		initialValues.put("ballsort", theBallContainer.sortOrder);
		// SQLite has no boolean type, so the flag is stored as 1 or 0; getBool turns it back into
		// a boolean.
		initialValues.put("ballisnonint", theBallContainer.ballIsNonInt ? 1 : 0);

		this.db.insert("balls_table", null, initialValues);
	}

	public synchronized void savePrizeSet(List<PrizeContainer> thePrizes, int theResult) {
		for (PrizeContainer pC : thePrizes) {
			savePrize(pC, theResult);
		}
	}

	public synchronized void savePrize(PrizeContainer thePrizeContainer, int theResult) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("resultid", theResult);
		initialValues.put("prizeid", thePrizeContainer.id);
		initialValues.put("prizevalue", thePrizeContainer.value);
		initialValues.put("total", thePrizeContainer.total);
		initialValues.put("altvalue", thePrizeContainer.altvalue);
		initialValues.put("winners", thePrizeContainer.winners);
		initialValues.put("prizesort", thePrizeContainer.sort);

		this.db.insert("prizes_table", null, initialValues);
	}

	/**
	 * Each call adds a row. Unless deleteSettings runs first, rows accumulate, and loadSettings
	 * reads only the first row the query returns.
	 */
	public synchronized void saveSettings() {

		ContentValues initialValues = new ContentValues();
		initialValues.put("casinobanner", SettingsContainer.casinoBanner);
		initialValues.put("language", SettingsContainer.language);
		initialValues.put("lastad", SettingsContainer.lastAdServed);
		initialValues.put("lastpromo", SettingsContainer.lastPromoShown);
		initialValues.put("lastupdateddate", SettingsContainer.lastUpdated);
		initialValues.put("timestamp", SettingsContainer.timestamp);

		this.db.insert("settings_table", null, initialValues);
	}

	public synchronized void saveCheckerSet(CheckerSetContainer theCheckerSetContainer) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("lineid", theCheckerSetContainer.lineID);
		initialValues.put("mothershipid", theCheckerSetContainer.lotteryID);
		initialValues.put("linename", theCheckerSetContainer.lineName);

		this.db.insert("checker_set_table", null, initialValues);
	}

	/**
	 * theQuery is a raw WHERE clause (null matches all rows), theMaxResults a LIMIT string and
	 * theOrder an ORDER BY clause, all passed to a distinct query. Each matching result then runs
	 * two more queries for its balls and prizes, so N results cost 2N+1 queries.
	 */
	public synchronized List<ResultContainer> loadResults(String theQuery, String theMaxResults, String theOrder) {
		List<ResultContainer> theReturnList = new ArrayList<ResultContainer>();

		Cursor myResultCursor = this.db.query(true, "results_table", null, theQuery, null, null, null, theOrder,
				theMaxResults);

		for (boolean moved = myResultCursor.moveToFirst(); moved; moved = myResultCursor.moveToNext()) {
			int theResultID = getInt(myResultCursor, "resultid");

			ResultContainer theTempRC = new ResultContainer(theResultID,
					getString(myResultCursor, "drawdate"), getInt(myResultCursor, "drawnumber"), true,
					getInt(myResultCursor, "mothershipid"));

			theTempRC.nextdrawdate = getString(myResultCursor, "nextdate");
			theTempRC.nextjackpot = getString(myResultCursor, "nextjackpot");

			theTempRC.isRollover = getBool(myResultCursor, "rollover");

			// The ID is joined into the WHERE text as a number; ID 42 gives "resultid=42".
			theTempRC.myBalls = loadBalls("resultid=" + theResultID, null, null);
			theTempRC.myPrizes = loadPrizes("resultid=" + theResultID, null, null);

			theReturnList.add(theTempRC);
		}
		myResultCursor.close();
		return theReturnList;
	}

	/**
	 * Works like loadResults, but the balls come from loadCheckerResultBalls, which tallies
	 * matches onto theTempRC. makeMatchingString runs only after both the balls and the prizes are
	 * set.
	 */
	public synchronized List<ResultContainer> loadCheckerResults(String theQuery, String theMaxResults, String theOrder) {
		List<ResultContainer> theReturnList = new ArrayList<ResultContainer>();

		Cursor myResultCursor = this.db.query(true, "results_table", null, theQuery, null, null, null, theOrder,
				theMaxResults);

		for (boolean moved = myResultCursor.moveToFirst(); moved; moved = myResultCursor.moveToNext()) {
			int theResultID = getInt(myResultCursor, "resultid");

			ResultContainer theTempRC = new ResultContainer(theResultID,
					getString(myResultCursor, "drawdate"), getInt(myResultCursor, "drawnumber"), true,
					getInt(myResultCursor, "mothershipid"));

			theTempRC.nextdrawdate = getString(myResultCursor, "nextdate");
			theTempRC.nextjackpot = getString(myResultCursor, "nextjackpot");

			theTempRC.isRollover = getBool(myResultCursor, "rollover");
			theTempRC.myBalls = loadCheckerResultBalls("resultid=" + theResultID, null, null, theTempRC);
			theTempRC.myPrizes = loadPrizes("resultid=" + theResultID, null, null);
			theTempRC.makeMatchingString(this.context);

			theReturnList.add(theTempRC);
		}
		myResultCursor.close();
		return theReturnList;
	}

	/**
	 * Picks secondary and tertiary ball IDs and compare flags from the lottery at
	 * CheckerActivity.CURRENT_LOTTO, not from the lottery stored on theRC. Each hit sets
	 * ballMatches, adds one to matches[0], [1] or [2] and sets isMatching on theRC. Values are
	 * compared as strings with contains, so a drawn "05" does not match a selected "5". For
	 * example, with drawn primaries "5" and "12" and a primary list of "5" and "7", matches[0]
	 * rises by one.
	 */
	public synchronized List<BallContainer> loadCheckerResultBalls(String theQuery, String theMaxResults, String theOrder, ResultContainer theRC) {
		List<BallContainer> theReturnList = new ArrayList<BallContainer>();

		int secondary = Lotteries.MyLotto[CheckerActivity.CURRENT_LOTTO].getIDofSecondaryBalls();
		int tertiary = Lotteries.MyLotto[CheckerActivity.CURRENT_LOTTO].getIDofTertiaryBalls();

		List<String> myPList = CheckerActivity.getPriList();
		List<String> mySList = CheckerActivity.getSecList();
		List<String> myTList = CheckerActivity.getTerList();

		Cursor myBallCursor = this.db.query(true, "balls_table", null, theQuery, null, null, null, theOrder,
				theMaxResults);

		for (boolean moved = myBallCursor.moveToFirst(); moved; moved = myBallCursor.moveToNext()) {
			BallContainer theBC = new BallContainer(getInt(myBallCursor, "ballid"), getInt(myBallCursor,
					"ballsort"), getString(myBallCursor, "ballvalue"), getInt(myBallCursor,
					"balldraw"), getBool(myBallCursor, "ballisnonint"));

			// The type 1 check comes first, so a ball of type 1 is always treated as primary, even
			// if the secondary or tertiary ID is also 1.
			if (theBC.ballType == 1) {
				if (myPList.contains(theBC.ballValue)) {
					theBC.ballMatches = true;
					theRC.matches[0] = theRC.matches[0] + 1;
					theRC.isMatching=true;
				}
			} else if (theBC.ballType == secondary) {
				// When compareSwith is 1, secondary balls are matched against the primary
				// selection instead of the secondary list.
				if (Lotteries.MyLotto[CheckerActivity.CURRENT_LOTTO].compareSwith == 1) {
					if (myPList.contains(theBC.ballValue)) {
						theBC.ballMatches = true;
						theRC.matches[1] = theRC.matches[1] + 1;
						theRC.isMatching=true;
					}
				} else {
					if (mySList.contains(theBC.ballValue)) {
						theBC.ballMatches = true;
						theRC.matches[1] = theRC.matches[1] + 1;
						theRC.isMatching=true;
					}
				}
			} else if (theBC.ballType == tertiary) {
				// When compareTwith is 1, tertiary balls are likewise matched against the primary
				// selection.
				if (Lotteries.MyLotto[CheckerActivity.CURRENT_LOTTO].compareTwith == 1) {
					if (myPList.contains(theBC.ballValue)) {
						theBC.ballMatches = true;
						theRC.matches[2] = theRC.matches[2] + 1;
						theRC.isMatching=true;
					}
				} else {
					if (myTList.contains(theBC.ballValue)) {
						theBC.ballMatches = true;
						theRC.matches[2] = theRC.matches[2] + 1;
						theRC.isMatching=true;
					}
				}
			}

			// Every ball is returned, matched or not; only its ballMatches flag differs.
			theReturnList.add(theBC);
		}
		myBallCursor.close();

		return theReturnList;
	}

	public synchronized List<BallContainer> loadBalls(String theQuery, String theMaxResults, String theOrder) {

		List<BallContainer> theReturnList = new ArrayList<BallContainer>();

		Cursor myBallCursor = this.db.query(true, "balls_table", null, theQuery, null, null, null, theOrder,
				theMaxResults);

		for (boolean moved = myBallCursor.moveToFirst(); moved; moved = myBallCursor.moveToNext()) {
			theReturnList.add(new BallContainer(getInt(myBallCursor, "ballid"), getInt(myBallCursor, "ballsort"),
					getString(myBallCursor, "ballvalue"), getInt(myBallCursor, "balldraw"), getBool(myBallCursor,
							"ballisnonint")));
		}
		myBallCursor.close();
		return theReturnList;
	}

	public synchronized List<PrizeContainer> loadPrizes(String theQuery, String theMaxResults, String theOrder) {
		List<PrizeContainer> theReturnList = new ArrayList<PrizeContainer>();

		Cursor myPrizeCursor = this.db.query(true, "prizes_table", null, theQuery, null, null, null, theOrder,
				theMaxResults);

		// The prize amounts go through getFloat, which reads each column as text and parses it.
		for (boolean moved = myPrizeCursor.moveToFirst(); moved; moved = myPrizeCursor.moveToNext()) {
			theReturnList.add(new PrizeContainer(getInt(myPrizeCursor, "prizeid"), getInt(myPrizeCursor,
					"prizesort"), getFloat(myPrizeCursor, "prizevalue"), getFloat(myPrizeCursor,
					"altvalue"), getInt(myPrizeCursor, "winners"), getFloat(myPrizeCursor, "total")));
		}
		myPrizeCursor.close();
		return theReturnList;
	}

	/**
	 * Expects settings_table to hold a row. On an empty table the cursor sits on no row and the
	 * first column read throws.
	 */
	public synchronized void loadSettings() {
		Cursor mySettingsCursor = this.db
				.query(true, "settings_table", null, null, null, null, null, null, null);
		mySettingsCursor.moveToFirst();

		SettingsContainer.casinoBanner = getInt(mySettingsCursor, "casinobanner");
		SettingsContainer.language = getString(mySettingsCursor, "language");
		SettingsContainer.lastAdServed = getInt(mySettingsCursor, "lastad");
		SettingsContainer.lastPromoShown = getInt(mySettingsCursor, "lastpromo");
		SettingsContainer.lastUpdated = getString(mySettingsCursor, "lastupdateddate");
		SettingsContainer.timestamp = getString(mySettingsCursor, "timestamp");
		mySettingsCursor.close();
	}

	/**
	 * Each line's balls are read from balls_table using the line ID as resultid, so line IDs and
	 * draw result IDs share one key space there.
	 */
	public synchronized List<CheckerSetContainer> loadChecker() {

		List<CheckerSetContainer> theReturnList = new ArrayList<CheckerSetContainer>();

		Cursor myCheckerSetCursor = this.db.query(true, "checker_set_table", null, null, null, null, null, null,
				null);

		for (boolean moved = myCheckerSetCursor.moveToFirst(); moved; moved = myCheckerSetCursor.moveToNext()) {
			int theLineID = getInt(myCheckerSetCursor, "lineid");

			CheckerSetContainer theCheckerSet = new CheckerSetContainer(getInt(myCheckerSetCursor, "mothershipid"),
					theLineID, getString(myCheckerSetCursor, "linename"));

			// The line's prize rows, also keyed by line ID, are not loaded here; only its balls
			// are.
			theCheckerSet.myBalls = loadBalls("resultid=" + theLineID, null, null);

			theReturnList.add(theCheckerSet);
		}
		myCheckerSetCursor.close();
		return theReturnList;

	}

	/**
	 * Child rows go first. An ID of -1 selects the delete-by-result branch in deleteBall and
	 * deletePrize.
	 */
	public synchronized void deleteResult(int theResultID) {
		deleteBall(-1, theResultID);
		deletePrize(-1, theResultID);
		this.db.delete("results_table", "resultid=" + theResultID, null);
	}

	/**
	 * Any ID of zero or below deletes every ball under theResultID. A positive ID deletes a single
	 * row by _id and ignores theResultID.
	 */
	public synchronized void deleteBall(int theBallID, int theResultID) {
		if (theBallID <= 0) {
			this.db.delete("balls_table", "resultid=" + theResultID, null);
		} else {
			this.db.delete("balls_table", "_id" + "=" + theBallID, null);
		}
	}

	public synchronized void deletePrize(int thePrizeID, int theResultID) {
		// Follows the same rule as deleteBall: zero or below deletes by result, a positive value
		// deletes by _id.
		if (thePrizeID <= 0) {
			this.db.delete("prizes_table", "resultid=" + theResultID, null);
		} else {
			this.db.delete("prizes_table", "_id" + "=" + thePrizeID, null);
		}
	}

	public synchronized void deleteSettings() {
		this.db.delete("settings_table", null, null);
	}

	/**
	 * Removes the line's row in checker_set_table and the ball and prize rows stored under this
	 * line ID.
	 */
	public synchronized void deleteCheckerSet(int theLineID) {
		deleteBall(-1, theLineID);
		this.db.delete("prizes_table", "resultid=" + theLineID, null);
		this.db.delete("checker_set_table", "lineid=?", new String[] { "" + theLineID });
	}

	/**
	 * Removes only the rows for the lottery currently selected in CheckerActivity.
	 */
	public void deleteCheckerBalls() {
		this.db.delete("checker_balls_table", "saveset=" + CheckerActivity.CURRENT_LOTTO, null);
	}

	/**
	 * Adds a row for every ball in the three static selection lists, taking saveset from each
	 * ball's own lottery. Rows are only added, so running this twice without deleteCheckerBalls
	 * stores each ball twice.
	 */
	public void saveCheckerBalls() {

		for (CheckerBallView theCheckerBallToSave : CheckerActivity.theSelectedPrimaryBallList) {

			ContentValues initialValues = new ContentValues();
			initialValues.put("saveset", theCheckerBallToSave.theAssociatedLottery);
			initialValues.put("ballid", theCheckerBallToSave.theBallSet);
			initialValues.put("ballvalue", theCheckerBallToSave.theBallValue);
			this.db.insert("checker_balls_table", null, initialValues);
		}
		for (CheckerBallView theCheckerBallToSave : CheckerActivity.theSelectedSecondaryBallList) {

			ContentValues initialValues = new ContentValues();
			initialValues.put("saveset", theCheckerBallToSave.theAssociatedLottery);
			initialValues.put("ballid", theCheckerBallToSave.theBallSet);
			initialValues.put("ballvalue", theCheckerBallToSave.theBallValue);
			this.db.insert("checker_balls_table", null, initialValues);
		}
		for (CheckerBallView theCheckerBallToSave : CheckerActivity.theSelectedTertiaryBallList) {

			ContentValues initialValues = new ContentValues();
			initialValues.put("saveset", theCheckerBallToSave.theAssociatedLottery);
			initialValues.put("ballid", theCheckerBallToSave.theBallSet);
			initialValues.put("ballvalue", theCheckerBallToSave.theBallValue);
			this.db.insert("checker_balls_table", null, initialValues);
		}

	}

	/**
	 * Uses only nextdate and adlessleft from the first ad_table row. Returns null when the table
	 * has no rows.
	 */
	public synchronized AdvertContainer ProcessAds() throws SQLException {
		AdvertContainer theResult = null;
		Cursor cur = db.query(true, "ad_table", new String[] { "nextdate", "adlessleft",
				"nextdategap", "adlessleftgap", "adtrigger" }, null, null, null, null, null, null);
		if (cur.moveToFirst()) {
			int nd = cur.getColumnIndex("nextdate");
			int al = cur.getColumnIndex("adlessleft");

			theResult = new AdvertContainer(cur.getString(nd), cur.getInt(al));

		}
		cur.close();
		return theResult;
	}

	public synchronized void writebackAds(AdvertContainer theAC) {
		// Clearing the table before the insert keeps ad_table at one row, which is the row
		// ProcessAds reads.
		db.delete("ad_table", null, null);

		ContentValues initialValues = new ContentValues();
		initialValues.put("nextdate", theAC.nextDate);
		initialValues.put("adlessleft", theAC.adlessleft);
		initialValues.put("adtrigger", theAC.adtrigger);
		initialValues.put("nextdategap", theAC.nextDateGap);
		initialValues.put("adlessleftgap", theAC.adlessleftgap);
		if (db.insert("ad_table", null, initialValues) > 0) {
		}
	}

	/**
	 * The column index is looked up by name on every call, so callers need no fixed column
	 * positions.
	 */
	public int getInt(Cursor theCursor, String theColumn) {
		return theCursor.getInt(theCursor.getColumnIndex(theColumn));
	}

	public String getString(Cursor theCursor, String theColumn) {
		return theCursor.getString(theCursor.getColumnIndex(theColumn));
	}

	/**
	 * Reads the value as text and parses it, so "12.5" gives 12.5f. A null value makes
	 * Float.parseFloat throw.
	 */
	public float getFloat(Cursor theCursor, String theColumn) {
		String theString = theCursor.getString(theCursor.getColumnIndex(theColumn));
		return Float.parseFloat(theString);
	}

	/**
	 * Any nonzero value counts as true, which matches the 1/0 that saveBall writes.
	 */
	public boolean getBool(Cursor theCursor, String theColumn) {
		int theInt = theCursor.getInt(theCursor.getColumnIndex(theColumn));
		return (theInt == 0) ? false : true;
	}

	/**
	 * Clears and refills the static list CheckerBallContainer.theCurrentCheckerBallsForReturn from
	 * the rows saved for CURRENT_LOTTO, reading ballvalue as an int. Returns 1 on every call, not
	 * a row count.
	 */
	public long loadCheckerBalls() {

		CheckerBallContainer.theCurrentCheckerBallsForReturn.clear();

		Cursor myCheckerCursor = this.db.query(true, "checker_balls_table", null, "saveset=" + CheckerActivity.CURRENT_LOTTO, null, null,
				null, null, null);

		for (boolean moved = myCheckerCursor.moveToFirst(); moved; moved = myCheckerCursor.moveToNext()) {
			CheckerBallContainer theTempCBC = new CheckerBallContainer(getInt(myCheckerCursor, "ballid"),
					getInt(myCheckerCursor, "ballvalue"), 0, CheckerActivity.CURRENT_LOTTO);
			CheckerBallContainer.theCurrentCheckerBallsForReturn.add(theTempCBC);
		}
		myCheckerCursor.close();
		return 1;
	}
}
