/*
 * Static store for app-wide settings that other code fills in, such as version, tab, casino, ad
 * network, first-run and custom-source values. listit reports them through Common.Logit, and
 * setTabs builds the five tab labels from string resources plus tabName. The settingString here is
 * a separate field from the same-named ones in Common and SettingsHandler, so references need the
 * class name.
 */
package com.jalranix.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norreza.norreza.R;

public class Settings {


	public static int currentVersion;
	public static int latestVersion=-1;

	public static String downloadLink;
	public static String tabURL;
	public static String tabName;
	
	
	public static String custom_url;
	public static int custom_state;
	public static String custom_source;
	public static Drawable custom_drawable;
	public static String[] tabNames=new String[5];
	public static String GUID;
	public static String timestamp="1";
	public static Boolean casino_state=false;
	public static String casino_url;
	public static Boolean adnetwork_state=false;
	public static int firstrun_time;
	public static int firstrun_visits;
	public static String firstrun_url;
	public static String firstrun_source;
	public static int firstrun_state;
	public static boolean dontRefresh = false;
	public static String downloadText = "";
	public static Boolean isCasinoOn = false;
	public static Boolean isTabOn = true;
	public static String settingString ="099M"; 

	/**
	 * Clears Common.myStringLog first, then makes sixteen Logit calls; Logit only increments the
	 * log counter and keeps no text, so the string stays empty and the counter rises by sixteen.
	 */
	public static void listit(){
		Common.myStringLog="";
		Common.Logit("Latest Version = " + Settings.latestVersion);
		Common.Logit("Download Link = " + Settings.downloadLink);
		Common.Logit("Tab URL = " + Settings.tabURL);
		Common.Logit("Tab Name = " + Settings.tabName);
		Common.Logit("Tab Availability = " + Settings.isTabOn);
		Common.Logit("firstrun_state = " + Settings.firstrun_state);
		Common.Logit("firstrun_time = " + Settings.firstrun_time);
		Common.Logit("firstrun_visits = " + Settings.firstrun_visits);
		Common.Logit("firstrun_source = " + Settings.firstrun_source);
		Common.Logit("firstrun_url = " + Settings.firstrun_url);
		Common.Logit("casino_state = " + Settings.casino_state);
		Common.Logit("Casino URL = " + Settings.casino_url);
		Common.Logit("adnetwork_state = " + Settings.adnetwork_state);
		Common.Logit("custom_url = " + Settings.custom_url);
		Common.Logit("custom_source = " + Settings.custom_source);
		Common.Logit("custom_state = " + Settings.custom_state);
	}


    public static void setTabs(Context c){
    	
        //tab names
        tabNames[0] = c.getString(R.string.tab_results);
        tabNames[1] = c.getString(R.string.tab_checker);
        tabNames[2] = c.getString(R.string.tab_generator);
        tabNames[3] = c.getString(R.string.tab_archive);
        // Copies tabName as it is at this moment, so it must be set before this runs or the fifth
        // label is null; later changes to tabName are not reflected here.
        tabNames[4] = Settings.tabName;
        
    }
    	
}
