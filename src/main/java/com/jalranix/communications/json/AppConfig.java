/*
 * Fetches the app configuration from the results feed and copies its fields into static settings
 * held by Settings, CasinoContainer and TicketsContainer. fetchconfig makes a 16-character random
 * token, encrypts it with a key joined from four settingString fields, and sends both in the
 * query. ReadData then parses the reply kept in configjson and fills the global, tab, ticket and
 * advertisement settings in that order. A JSONException stops reading at that point, so settings
 * read before it keep their new values and later ones keep their old values. textToEncrypt stays
 * set after the call, and GetResults sends it as its K parameter.
 */
package com.jalranix.communications.json;

import com.jalranix.Language.MyLanguage;
import com.jalranix.containers.CasinoContainer;
import com.jalranix.containers.TicketsContainer;
import com.jalranix.core.Common;
import com.jalranix.core.Lotteries;
import com.jalranix.core.Settings;
import com.jalranix.core.SettingsHandler;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Raw reply text from the last fetch. After a failed request it holds "failed", which is not
     * JSON, so ReadData throws at once and no setting changes.
     */
    private static String configjson = "";
    private static JSONObject jObject = null;
    private static Random randomGenerator = new Random();
    /**
     * Empty until fetchconfig runs; results requests built before then send an empty K.
     */
    public static String textToEncrypt = "";

    public static String fetchconfig() throws Exception {
        // Changing the order or any part of the four strings changes the H value sent for the same
        // token.
        String theKey128 = Settings.settingString + SettingsHandler.settingString + JSONStatics.settingString + Common.settingString;
        textToEncrypt = GetRandomMessage();
        // H carries the cipher output in upper case, and K carries the plain token, so each
        // request sends both forms.
        String MoreEnc = Ciphers.encryptString(theKey128, textToEncrypt).toUpperCase();
        // IDString is placed as it stands between two ampersands, so it supplies its own
        // name=value text.
        configjson = Communicator.executeHttpGet("app-config.json?appid=" + JSONStatics.appID + "&" + SettingsHandler.IDString + "&language=" + MyLanguage.currentLanguage.archiveStamp + "&OSid=" + JSONStatics.osID + "&H=" + MoreEnc + "&K=" + textToEncrypt);
        Common.Logit("" + configjson);
        ReadData();
        // Always returns an empty string; the results live in the static fields that ReadData
        // sets.
        return "";
    }

    private static String GetRandomMessage() {
        String myMessage = "";

        // Each of the 16 characters is drawn independently from randomCharset's 62 letters and
        // digits.
        for (int i=0; i<16; i++) {
            int index = randomGenerator.nextInt(JSONStatics.randomCharset.length());
            myMessage += JSONStatics.randomCharset.substring(index, index+1);
        }

        return myMessage;
    }

    private static void ReadData() {
        try {
            jObject = new JSONObject(configjson);

            // Global settings
            Settings.latestVersion = JInt(jObject, "version");
            Settings.downloadLink = JString(jObject,"download");
            String dltxt = JString(jObject,"text");
            // downloadText keeps its previous value when "text" is absent, while downloadLink
            // becomes null in that case.
            if(dltxt != null) {
                Settings.downloadText = dltxt;
            }

            // Config sections
            JSONObject tab_config = jObject.getJSONObject("tab");
            // The tab, tickets and advertisement sections are required; a missing one throws and
            // skips every setting after it.
            JSONObject ticket_config = jObject.getJSONObject("tickets");
            JSONObject ad_config = jObject.getJSONObject("advertisement");

            // Tab settings
            CasinoContainer.tabURL = JString(tab_config,"url");
            CasinoContainer.tabName = JString(tab_config,"label");
            CasinoContainer.tabActive = JBool(tab_config,"active");

            // Ticket settings
            JSONArray tickets = ticket_config.getJSONArray("lottery");
            //LOTTERY tickets
            Date thedate = new Date();
            // Reads exactly NUMBER_OF_LOTTERIES entries by index, so a shorter array throws after
            // the earlier tickets were added. myTickets is appended to here and not cleared.
            for(int theTick = 0; theTick < Lotteries.NUMBER_OF_LOTTERIES; theTick++)
            {
                JSONObject cl = tickets.getJSONObject(theTick);
                TicketsContainer theTempTC = new TicketsContainer(JBool(cl,"enabled"),JInt(cl,"id"),JString(cl,"url"));
                // ticketcutoff is seconds from now, so 3600 gives now plus 3,600,000 ms. When it
                // is absent JLong gives -1, and the cutoff becomes one second in the past.
                theTempTC.millstodraw = JLong(cl,"ticketcutoff") * 1000 + thedate.getTime();

                theTempTC.nextJackpot = JInt(cl,"nextjackpot");
                TicketsContainer.myTickets.add(theTempTC);
            }

            // Advertisement settings
            JSONObject firstrun = ad_config.getJSONObject("firstrun");
            Settings.firstrun_url = JString(firstrun, "url");
            Settings.firstrun_source = JString(firstrun, "source");
            Settings.firstrun_time = JInt(firstrun, "time");
            Settings.firstrun_visits = JInt(firstrun, "visits");
            Settings.firstrun_state = JInt(firstrun, "state");

            JSONObject casino = ad_config.getJSONObject("casino");
            // The casino counts as available only when state is the integer 1.
            CasinoContainer.casinoAvailable = JBool(casino, "state");
            CasinoContainer.casinoURL = JString(casino,"url");

            JSONObject adnetwork = ad_config.getJSONObject("adnetwork");
            Settings.adnetwork_state = JBool(adnetwork,"state");

            JSONObject custom = ad_config.getJSONObject("custom");
            Settings.custom_url = JString(custom, "url");
            Settings.custom_source = JString(custom, "source");
            Settings.custom_state = JInt(custom, "state");
        } catch (JSONException e) { Common.Logit("Error reading file - " + e.toString()); }
    }

    /**
     * True only for an integer value of 1; absent, 0, other numbers and non-numeric values all
     * give false.
     */
    private static Boolean JBool(JSONObject theJO, String thefield) {
        if(theJO.has(thefield)) {
            try { if(theJO.getInt(thefield) == 1) {return true;} else {return false; }
            } catch (JSONException e) {  }
        }
        return false;
    }

    /**
     * Returns 0 when the key is absent and -1 when it is present but not readable as an int, so
     * "version": "abc" gives -1.
     */
    private static int JInt(JSONObject theJO, String thefield) {
        int thereturn = 0;
        if(theJO.has(thefield)) {
            thereturn = -1;
            try { thereturn = theJO.getInt(thefield);
            } catch (JSONException e) {  }
        }
        return thereturn;
    }

    /**
     * Null when absent; a read error is thrown on to ReadData's catch.
     */
    private static String JString(JSONObject theJO, String thefield) throws JSONException {
        String thereturn = null;
        if(theJO.has(thefield))
            thereturn = theJO.getString(thefield);
        return thereturn;
    }

    /**
     * -1 when absent, while a present unreadable value throws.
     */
    private static long JLong(JSONObject theJO, String thefield) throws JSONException {
        long thereturn = -1;
        if(theJO.has(thefield))
            thereturn = theJO.getLong(thefield);
        return thereturn;
    }

    /**
     * Groups thousands with the default locale's separator and prefixes a euro sign, e.g. 1234567
     * becomes "€1,234,567" where the separator is a comma.
     */
    private static String formatmyjackpot(long thejackpot)
    {
        String output;
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        output = myFormatter.format(thejackpot);
        return "\u20ac" + output;
    }
}
