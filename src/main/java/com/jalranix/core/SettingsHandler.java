/*
 * Static holder for the last activity, page and lotto plus language, currency, version, ticket,
 * casino and tab values that other code reads and writes.
 */
package com.jalranix.core;

public class SettingsHandler {

	public static int MyLastLottoForSettings;
	public static int MyLastPageForSettings;
	public static int MyLastActForSettings;
	public static int MyLanguage=0;
	public static int MyCasino=0;
	public static int MyCurrency=0;
	public static int MyVersion=0;
	public static String MyVersionString="";
	public static String IDString="";
	public static int MyAppVersion=0;
	public static String MyUpdateURL="";
	public static int CanTicket=0;
	public static int CanCasino=0;
	public static String MyTicketURL="";
	public static String UpdateURL="";
	public static String TabURL_en="";
	public static String TabURL_da="";
	public static String UpdateDate="";
	public static String enTab="";
	public static String daTab="";
	public static int tabOn=0;
	public static String theTabURL="";
	public static boolean dontRefresh = false;

	
	public static String settingString="1";

	/**
	 * Parameter order is activity, page, lotto, the reverse of the field order above, so callers
	 * must pass them in that order.
	 */
	public static void Setit(int ac, int pg, int lo){


		MyLastLottoForSettings=lo;
        MyLastPageForSettings=pg;
        MyLastActForSettings=ac;
	}
}
