/*
 * Constants for the json package: the feed base and version path, the lottery, app and OS IDs sent
 * in queries, and the alphabet for the random token.
 */
package com.jalranix.communications.json;

public class JSONStatics {
    // Data handling
    public static final String randomCharset = "1234567890QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm";

    public static final String JSONVersion = "v5/JSON/";
    public static final String baseDomain = "https://www.results-feed.example/apps/";

    public static final String lottoName = "lottery";
    public static final String lottoID = "342,379,382";

    public static final String appID = "40";
    public static final String osID = "2";

    // Part of the request signing key
    public static String settingString = "XXXXXX";
}
