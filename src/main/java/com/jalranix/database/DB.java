/*
 * Static entry points that wrap each operation of the shared DatabaseFacade instance between an
 * open and a close, with the close in a finally block so it runs even when the operation throws.
 * Query results are checked for being null, empty or longer than expected, and these cases are
 * logged through Common.Logit. Some methods catch and log exceptions and return a default value,
 * while others let the exception reach the caller once the facade is closed. Settings and checker
 * balls are written by deleting the existing entries and then saving, within one open session.
 */
package com.jalranix.database;

import android.util.Log;

import com.norreza.norreza.CheckerActivity;
import com.jalranix.advertClasses.AdvertContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Common;
import com.jalranix.core.Lotteries;

import java.util.ArrayList;
import java.util.List;

//Top level class - delegates it's actions to DatabaseFacade instance
public class DB {

	public static void open() {
		DatabaseFacade df = DatabaseFacade.instance();
		df.open();
	}

	public static void close() {
		DatabaseFacade df = DatabaseFacade.instance();
		df.close();
	}

	public static long saveResult(ResultContainer theResult) {
		// Stays -1 when saving throws, because the exception is logged and swallowed here.
		long success = -1;
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			success = df.saveResult(theResult);
		} catch (Exception e) {
			Log.e("", "[saveResult] exception", e);
		} finally {
			df.close();
		}

		return success;
	}

	public static int getLottoID(final int theresultID) {
		DatabaseFacade df = DatabaseFacade.instance();

		List<ResultContainer> theRC = null;
		// There is no catch, so an exception from loadResults reaches the caller after close has
		// run.
		try {
			df.open();
			theRC = df.loadResults("resultid=" + theresultID, null, null);
		} finally {
			df.close();
		}

		int lottoID = -1;
		// A null or empty result yields -1; more than one row is logged but the first row is still
		// used.
		if ((theRC == null) || (theRC.size() == 0)) {
			logNullError("getLottoID(int theresultID)");
		} else {
			if (theRC.size() > 1) {
			logOverSizeError("getLottoID(int theresultID)");
			}

			final ResultContainer theRCToReturn = theRC.get(0);
			lottoID = theRCToReturn.lotto;
		}

		return lottoID;
	}


	private static void logOverSizeError(final String theMethod) {
		Common.Logit( "An error Occured - The database returned too many results in " + theMethod)  ;
	}

	private static void logNullError(final String theMethod){
		Common.Logit( "An error Occured - The database returned a NULL in " + theMethod)  ;


	}

	public static List<ResultContainer> fetchInitialResults() {

		List<ResultContainer> allResultsList = new ArrayList<ResultContainer>();
		List<ResultContainer> theRC;
		DatabaseFacade df = DatabaseFacade.instance();

		// The facade is opened and closed once per lottery index, from 0 up to NUMBER_OF_LOTTERIES
		// - 1. A lottery with no rows is skipped, so the list can be shorter: with 3 lotteries and
		// no rows for index 1, it holds two entries.
		for (int theLots = 0; theLots < Lotteries.NUMBER_OF_LOTTERIES; theLots++) {

			try {
				df.open();
				theRC = df.loadResults("mothershipid=" + theLots,"1","drawdate desc");
			} finally {
				df.close();
			}


			if ((theRC == null) || (theRC.size() == 0)) {
				logNullError("getLottoID(int theresultID)");

			} else {
				if (theRC.size() > 1) {
					logOverSizeError("getLottoID(int theresultID) " + theLots);
				}

				allResultsList.add(theRC.get(0));

			}

		}

		return allResultsList;
	}

	public static List<ResultContainer> get5LatestResults(final int current_lotto) {

		// This empty list is replaced by whatever loadResults returns, so the caller may receive
		// null.
		List<ResultContainer> allResultsList = new ArrayList<ResultContainer>();
		DatabaseFacade df = DatabaseFacade.instance();

			try {
				df.open();
				allResultsList = df.loadResults("mothershipid=" + current_lotto, "5", "drawdate desc");
			} finally {
				df.close();
			}

		return allResultsList;
	}

    public static List<ResultContainer> getCheckerResults() {

		List<ResultContainer> allResultsList = new ArrayList<ResultContainer>();
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			// Filters on the static CheckerActivity.CURRENT_LOTTO, so that value must be set
			// before this is called.
			allResultsList = df.loadCheckerResults("mothershipid=" + CheckerActivity.CURRENT_LOTTO, "26", "drawdate desc");
		} finally {
			df.close();
		}

		return allResultsList;
	}


	/**
	 * Only deleteSettings and loadSettings lock on the DB class; the other methods can run
	 * concurrently with them.
	 */
	public static synchronized void deleteSettings() {
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			df.deleteSettings();
		} catch (Exception e) {
			Common.Logit("[deleteSettings] exception : " + e.getMessage() )  ;
		} finally {
			df.close();
		}

		return;
	}

	public static synchronized void loadSettings() {
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			df.loadSettings();
		} catch (Exception e) {
			Common.Logit("[loadSettings] exception : " + e.getMessage() )  ;
		} finally {
			df.close();
		}

		return;
	}


	public static long saveSettings() {
		long success = -1;
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			// Existing settings are deleted before the new ones are saved, and both steps happen
			// in one open session.
			df.deleteSettings();
			df.saveSettings();
		} catch (Exception e) {
			Common.Logit("[saveSettings] exception : " + e.getMessage() )  ;
		} finally {
			df.close();
		}

		return success;
	}

    public static long saveCheckerBalls() {
		long success = -1;
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
			// Same pattern as saveSettings: the existing checker balls are deleted before the
			// current ones are saved.
			df.deleteCheckerBalls();
			df.saveCheckerBalls();
		} catch (Exception e) {
			Common.Logit("[saveSettings] exception : " + e.getMessage() )  ;
		} finally {

			df.close();
		}

		return success;
	}

	public static void loadCheckerBalls() {
		DatabaseFacade df = DatabaseFacade.instance();

		// There is no catch, so a failure while loading propagates to the caller after the close.
		try {
			df.open();
            df.loadCheckerBalls();
		} finally {
			df.close();
		}
	}

    public static AdvertContainer ProcessAds() {

        AdvertContainer theAC;
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			df.open();
            // If ProcessAds throws, nothing is returned and the exception propagates once the
            // facade is closed.
            theAC = df.ProcessAds();

		} finally {

			df.close();
        }

        return theAC;
	}

    public static void writebackAds(final AdvertContainer theAC) {
		DatabaseFacade df = DatabaseFacade.instance();

		try {
			
			df.open();
			// Write back to the database
			df.writebackAds(theAC);
		} catch (Exception e) {
			// Failures are logged and swallowed, so the caller gets no sign that the write-back
			// did not happen.
			Common.Logit("[savePrize] exception : "  + e.getMessage() )  ;
		} finally {
			df.close();
		}
	}
}
