/*
 * Static store for settings that rarely change, each with a default value; listit logs all six
 * through Common.Logit.
 */
package com.jalranix.containers;

import com.jalranix.core.Common;

//This stores settings that aren't likely to change very often

public class SettingsContainer {

    public static String language = "en";
    public static String lastUpdated = "Never";
    public static String timestamp = "0";
    public static int casinoBanner = 0;
    public static int lastAdServed = 0;
    public static int lastPromoShown = 0;


    public static void listit () {
        Common.Logit("Settings:");
        Common.Logit("Language - "+ language);
        Common.Logit("Last updated - "+ lastUpdated);
        Common.Logit("JSON Timestamp - "+ timestamp);
        Common.Logit("Casino Banner Status - " + casinoBanner);
        // lastAdServed is logged as a number of boots ago, and lastPromoShown as the point when
        // the promo was served.
        Common.Logit("last Promo Served "+ lastAdServed + " Boots Ago");
        Common.Logit("last Promo Served At " + lastPromoShown);
    }
}
