/*
 * Requests lottery results newer than a timestamp and turns them into ResultContainer objects. A
 * fetch method builds the get-results query from SettingsContainer.timestamp and AppConfig's K
 * token and parses the reply. One of the two read methods must follow to fill the shared
 * ResultContainer lists. ReadData42Days sends each lottery's first six results, with prizes, to
 * display and the rest to background. ReadData keeps only the background part and then advances
 * and saves the stored timestamp. Most J helpers turn a missing or mistyped field into a sentinel
 * value instead of throwing.
 */
package com.jalranix.communications.json;

import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.core.Common;
import com.jalranix.database.DB;
import com.jalranix.views.ContainerBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the last parsed response in jObject, shared by the fetch and read methods. A read works on
 * whatever the most recent fetch stored.
 */
class GetResults {
    //Variables
    private static String resultsjson = "";
    private static JSONObject jObject = null;
    /**
     * Timestamp from the last ReadData, written back to SettingsContainer at its end.
     */
    private static String timeStamp = "";
    /**
     * Reused for each lottery in turn by both read methods.
     */
    private static JSONArray resultsLoop = null;
    public static int processed = 0;

    /**
     * Timestamp sent with the last request, "1" until a fetch runs.
     */
    private static String theTimestamp = "1";
    /**
     * Only ever set to true in this class.
     */
    private static boolean isover42days = false;

    /**
     * Like fetchresults, but raises the requested timestamp to at least midnight 42 days ago and
     * sets isover42days when it does.
     */
    public static String fetchresults42Days() {

        // The comparison below treats the stored timestamp as a number in yyyyMMddHHmmss form, the
        // form built here.
        theTimestamp = SettingsContainer.timestamp;

        GregorianCalendar calendar = new GregorianCalendar(); //current date
        // Subtracting day-of-year rolls across months and years, so 20 January minus 42 days gives
        // 9 December of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, -42); //go back 42 days

        String fortyTwoDaysAgoString = "" + calendar.get(Calendar.YEAR);

        // MONTH counts from zero, hence the +1. Months and days below 10 get a leading zero, so
        // month 3 and day 7 give "0307".
        int theMonthToUse = calendar.get(Calendar.MONTH) + 1;
        if (theMonthToUse < 10) {
            fortyTwoDaysAgoString += "0";
        }
        fortyTwoDaysAgoString += theMonthToUse;

        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            fortyTwoDaysAgoString += "0";
        }
        fortyTwoDaysAgoString += calendar.get(Calendar.DAY_OF_MONTH);

        // Midnight, so the whole day 42 days back is included.
        fortyTwoDaysAgoString += "000000"; //for hour/min/sec

        // A null or non-numeric stored timestamp throws NumberFormatException here, and it is not
        // caught in this method.
        long theCurrentTimeStamp = Long.parseLong(theTimestamp);
        long fortyTwoDaysAgo = Long.parseLong(fortyTwoDaysAgoString);

        // Only raises the bound; a stored timestamp newer than 42 days ago is sent unchanged.
        if (fortyTwoDaysAgo > theCurrentTimeStamp) {
            theTimestamp = "" + fortyTwoDaysAgo;
            isover42days = true;
        }

        // lottoID sends three comma-separated IDs in a single unencoded parameter.
        String theURL = "get-results.json?LotteryID="+JSONStatics.lottoID+"&timestamp=" + theTimestamp + "&appid=" + JSONStatics.appID + "&OSid=" + JSONStatics.osID + "&K=" + AppConfig.textToEncrypt;

        try {
            resultsjson = Communicator.executeHttpGet(theURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failed fetch returns "failed", so this throws and jObject is cleared; the reads
            // then have nothing to read.
            jObject = new JSONObject(resultsjson);
        } catch (JSONException e) {
            jObject = null;
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same request and parse as fetchresults42Days, but sends the stored timestamp with no lower
     * bound.
     */
    public static String fetchresults() {

        theTimestamp = SettingsContainer.timestamp;

        String theURL = "get-results.json?LotteryID="+JSONStatics.lottoID+"&timestamp=" + theTimestamp + "&appid=" + JSONStatics.appID+ "&OSid="+JSONStatics.osID+"&K=" + AppConfig.textToEncrypt;

        try {
            resultsjson = Communicator.executeHttpGet(theURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jObject = new JSONObject(resultsjson);
        } catch (JSONException e) {
            jObject = null;
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits each lottery's results. The first six, with prizes, go to myNewResults and the rest
     * to myBackgroundResults. The stored timestamp is not updated here. After a failed fetch
     * there is nothing to read.
     */
    public static void ReadData42Days() {
        if (jObject == null) return;
        try {
            JSONObject TempResult;
            JSONArray lottoLoop = jObject.getJSONArray("Lottery");

            for (int mylottos = 0; mylottos < lottoLoop.length(); mylottos++) {
                JSONObject theLotto = lottoLoop.getJSONObject(mylottos);

                int lotmatch = 0;
                int theNumberOfTheLotto = JInt(theLotto, "ID");

                // Lottery 379 maps to lotmatch 2, 382 to 1, and any other ID to 0. ReadData uses
                // the same mapping.
                if (theNumberOfTheLotto == 379) {
                    lotmatch = 2;
                }
                if (theNumberOfTheLotto == 382) {
                    lotmatch = 1;
                }


                resultsLoop = theLotto.getJSONArray("Result");

                int resultCount = resultsLoop.length();
                // Counts the results this lottery has put in myNewResults; it starts again at zero
                // for each lottery.
                int looper = 0;
                for (int i = 0; i < resultCount; i++) {

                    TempResult = resultsLoop.getJSONObject(i);
                    ResultContainer RC = new ResultContainer(JInt(TempResult, "ID"), JString(TempResult, "ResultsDate"), JInt(TempResult, "DrawNumber"), JBool(TempResult, "Active"), lotmatch);
                    JSONObject theBalls = TempResult.getJSONObject("BallsInt");
                    JSONArray theIDs = JArray(theBalls, "ID");
                    JSONArray theSort = JArray(theBalls, "Sort");
                    // Sort and Value are read at the same index as ID, so each must be at least as
                    // long as the ID array.
                    JSONArray theValue = JArray(theBalls, "Value");

                    int n = theIDs.length();

                    for (int k = 0; k < n; k++) {
                        RC.addBall(theIDs.getInt(k), theSort.getInt(k), theValue.getInt(k), "");
                    }

                    JSONObject theNonInts = JObject(TempResult, "BallsNonInt");
                    if (theNonInts != null) {
                        JSONArray theNIDs = JArray(theNonInts, "ID");
                        JSONArray theNValue = JArray(theNonInts, "Value");

                        n = theNIDs.length();

                        for (int k = 0; k < n; k++) {
                            // Non-integer balls get sort 1, value -99, and their text in the last
                            // argument.
                            RC.addBall(theNIDs.getInt(k), 1, -99, theNValue.getString(k));
                        }

                    }

                    // The first six results of each lottery also carry their prizes
                    if(looper < 6) {
                        JSONObject thePrizes = null;
                        if(TempResult.has("Prizes")) {
                            thePrizes = TempResult.getJSONObject("Prizes");
                        }
                        JSONArray thepWinners;

                        if(thePrizes != null) {
                            JSONArray thepIDs = JArray(thePrizes, "ID");
                            JSONArray thepSort = JArray(thePrizes, "Sort");
                            JSONArray thepValue = JArray(thePrizes, "Value");
                            JSONArray thepTotal = JArray(thePrizes, "Total");
                            thepWinners = JArray(thePrizes, "Winners");
                            JSONArray thepRoll = JArray(thePrizes, "Rollover");

                            n = thepIDs.length();

                            for (int k = 0; k < n; k++) {
                                // Prize ID 15 is not a prize row: its Value goes into both
                                // nextjackpot and nextdrawdate as a double string, e.g. 2500000
                                // becomes "2500000.0".
                                if(thepIDs.getInt(k) == 15) {
                                    RC.nextjackpot = ""+thepValue.getDouble(k);
                                    RC.nextdrawdate = ""+thepValue.getDouble(k);
                                }else {
                                    // -1 when the Total entry is not a number.
                                    float theTot = JFloat(thepTotal, k);
                                    RC.addPrize(JInt(thepIDs, k), JInt(thepSort, k), JFloat(thepValue, k), 0.0F, JInt(thepWinners, k), theTot);
                                    // Any one prize row with Rollover 1 marks the whole result as
                                    // a rollover.
                                    if (thepRoll.getInt(k) == 1) {
                                        RC.isRollover = true;
                                    }
                                }
                            }
                        }
                        // Incremented only in this branch, so every result after a lottery's sixth
                        // goes to myBackgroundResults.
                        looper++;
                        ResultContainer.myNewResults.add(RC);
                    }else {
                        ResultContainer.myBackgroundResults.add(RC);
                    }

                }
            }

        } catch (JSONException e) {
            Common.Logit("Error reading file - " + e.toString());
        }
    }

    /**
     * Keeps only the results after each lottery's first six and adds them to myBackgroundResults.
     * It then stores the response Timestamp and saves the settings. After a failed fetch there is
     * nothing to read and the stored settings stay as they are.
     */
    public static void ReadData() {
        if (jObject == null) return;

        try {
            timeStamp = JString(jObject, "Timestamp");
            JSONObject TempResult;
            JSONArray lottoLoop = jObject.getJSONArray("Lottery");

            for (int mylottos = 0; mylottos < lottoLoop.length(); mylottos++) {
                JSONObject theLotto = lottoLoop.getJSONObject(mylottos);

                resultsLoop = theLotto.getJSONArray("Result");

                int lotmatch = 0;
                int theNumberOfTheLotto = JInt(theLotto, "ID");

                if (theNumberOfTheLotto == 379) {
                    lotmatch = 2;
                }
                if (theNumberOfTheLotto == 382) {
                    lotmatch = 1;
                }

                int resultCount = resultsLoop.length();
                int looper = 0;
                // Skip the first six results of each lottery
                for (int i = 0; i < resultCount; i++) {

                    // looper climbs to 6 and then stays, so indices 0 to 5 are passed over and
                    // every later one is read; 10 results give indices 6 to 9, four results in
                    // all.
                    if(looper != 6) {
                        looper++;
                    }else {
                        TempResult = resultsLoop.getJSONObject(i);
                        ResultContainer RC = new ResultContainer(JInt(TempResult, "ID"), JString(TempResult, "ResultsDate"), JInt(TempResult, "DrawNumber"), JBool(TempResult, "Active"), lotmatch);
                        JSONObject theBalls = TempResult.getJSONObject("BallsInt");
                        JSONArray theIDs = JArray(theBalls, "ID");
                        JSONArray theSort = JArray(theBalls, "Sort");
                        JSONArray theValue = JArray(theBalls, "Value");

                        int n = theIDs.length();

                        for (int k = 0; k < n; k++) {
                            RC.addBall(theIDs.getInt(k), theSort.getInt(k), theValue.getInt(k), "");
                        }

                        JSONObject theNonInts = JObject(TempResult, "BallsNonInt");
                        if (theNonInts != null) {
                            JSONArray theNIDs = JArray(theNonInts, "ID");
                            JSONArray theNValue = JArray(theNonInts, "Value");

                            n = theNIDs.length();

                            for (int k = 0; k < n; k++) {
                                RC.addBall(theNIDs.getInt(k), 1, -99, theNValue.getString(k));
                            }

                        }

                        // Prizes are not read in this method, so these results carry only balls.
                        ResultContainer.myBackgroundResults.add(RC);

                    }
                }
            }

        } catch (JSONException e) {
            Common.Logit("Error reading file - " + e.toString());
            // The results after the error were not read, so they are asked for again next time.
            timeStamp = SettingsContainer.timestamp;
        }
        // Stores the Timestamp read, or after a JSONException the stored one again. An absent key
        // stores null.
        SettingsContainer.timestamp = timeStamp;

        // Set even when a JSONException cut the read short.
        SettingsContainer.lastUpdated = ContainerBuilder.getDateStringNow();

        // Runs after every read that had a parsed reply, including one that hit an error.
        DB.saveSettings();
    }

    /**
     * -1 when the entry is not a number or the index is out of range.
     */
    private static float JFloat(JSONArray theJO, int thefield) {
        float value = -1;
        try {
            value = (float)theJO.getDouble(thefield);
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * -1 when the key is absent or its value is not a number.
     */
    private static float JFloat(JSONObject theJO, String thefield) {
        float value = -1;
        if(theJO.has(thefield)) {
            try {
                value = (float)theJO.getDouble(thefield);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    /**
     * True only for an integer value of 1; any other case gives false.
     */
    private static Boolean JBool(JSONObject theJO, String thefield) {

        if(theJO.has(thefield)) {
            try { if(theJO.getInt(thefield) == 1) {return true;} else {return false; }
            } catch (JSONException e) {  }
        }
        return false;
    }

    /**
     * Null when the key is absent or its value is not an object; ReadData's callers test for null.
     */
    private static JSONObject JObject(JSONObject theJO, String thefield) {
        if(theJO.has(thefield)) {
            try { return theJO.getJSONObject(thefield); }
            catch (JSONException e) { /* do nothing */ }
        }
        return null;
    }

    /**
     * Null when the key is absent or its value is not an array.
     */
    private static JSONArray JArray(JSONObject theJO, String thefield) {
        if(theJO.has(thefield)){
            try { return theJO.getJSONArray(thefield); }
            catch (JSONException e) { /* do nothing */ }
        }
        return null;
    }

    /**
     * -1 when the entry is not an int or the index is out of range.
     */
    private static int JInt(JSONArray theJO, int thefield) {
        int value = -1;
        try { value = theJO.getInt(thefield); }
        catch (JSONException e) { /* do nothing */ }
        return value;
    }

    /**
     * 0 when the key is absent and -1 when it is present but not an int.
     */
    private static int JInt(JSONObject theJO, String thefield) {
        int thereturn = 0;
        if(theJO.has(thefield)) {
            thereturn = -1;
            try { thereturn = theJO.getInt(thefield); }
            catch (JSONException e) { /* do nothing */ }
        }
        return thereturn;
    }


    /**
     * Null when the key is absent; a read error is thrown on to the caller's catch.
     */
    private static String JString(JSONObject theJO, String thefield) throws JSONException {
        String thereturn = null;
        if(theJO.has(thefield))
            thereturn = theJO.getString(thefield);
        return thereturn;
    }
}
