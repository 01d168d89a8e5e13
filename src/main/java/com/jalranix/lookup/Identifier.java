/*
 * Collects device, system, app, network and screen details when an Identifier is constructed, and
 * stores them in public static fields that any code can read. The constructor first copies the
 * default display's density and pixel size into DisplaySettings. It then fills each field through
 * the static helpers and joins the values into a URL query string in SettingsHandler.IDString.
 * GetAppVersion also stores the numeric version code in SettingsHandler. The static fields stay
 * null until the first Identifier is created, and each new instance overwrites them.
 */
package com.jalranix.lookup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.norreza.norreza.R;
import com.jalranix.core.SettingsHandler;

public class Identifier {

	/**
	 * Read from Settings.Secure.ANDROID_ID and sent as the DeviceID parameter.
	 */
	public static String MyDeviceID;
	public static String MyDeviceName;
	public static String MyAndroidVersion;
	public static String MyConnectionType;
	public static String MyAppVersion;
	public static String MyDisplay;
	
	public Identifier(Context c){
		Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metr = new DisplayMetrics(); 
	    display.getMetrics(metr);
	    // These screen sizes are written again by GetDisplay further down, from the resources'
	    // metrics, so those values are the ones that remain.
	    DisplaySettings.MyScale = metr.density;
	    DisplaySettings.MyScreenWidth = metr.widthPixels;
	    DisplaySettings.MyScreenHeight = metr.heightPixels;
	    MyDeviceID = Settings.Secure.getString(c.getContentResolver(),Settings.Secure.ANDROID_ID); 
	    MyAndroidVersion = GetAndroidVersion(c);
	    MyAppVersion = GetAppVersion(c);
	    MyDeviceName = Build.DEVICE; 	    
        MyConnectionType = MyConnection(c);
        MyDisplay =GetDisplay(c);
        // Every field must be assigned before this line, because the query string copies their
        // current values. Values are joined as key=value pairs separated by '&'.
        SettingsHandler.IDString = "DeviceID=" + Identifier.MyDeviceID +"&Device=" +Identifier.MyDeviceName +"&OS=" +Identifier.MyAndroidVersion +"&ConnectionType="+Identifier.MyConnectionType+"&AppVersion="+Identifier.MyAppVersion+"&Resolution="+Identifier.MyDisplay;
        // Only spaces are encoded. The app version, for example, is the app name, a space and the
        // version name, so that space becomes %20 here. Other reserved characters in the values
        // are left as they are.
        SettingsHandler.IDString = SettingsHandler.IDString.replace(" ", "%20");
	}
	public static String GetDisplay(Context c){
		String theanswer ="";
		// Builds width x height, then density and dpi with %20 already inserted in place of
		// spaces. For example, 1080 by 1920 at density 3.0 and 480 dpi gives
		// "1080x1920%20d3.0%20dpi480".
		theanswer = Integer.toString(c.getResources().getDisplayMetrics().widthPixels) + "x" + Integer.toString(c.getResources().getDisplayMetrics().heightPixels) + "%20d" +  Float.toString(c.getResources().getDisplayMetrics().density) + "%20dpi"+Integer.toString(c.getResources().getDisplayMetrics().densityDpi);
		DisplaySettings.MyScreenHeight =  c.getResources().getDisplayMetrics().heightPixels;
		DisplaySettings.MyScreenWidth = c.getResources().getDisplayMetrics().widthPixels;
	return theanswer;}
	public  static String GetAppVersion(Context c){
		String version = "";
		try{
		    PackageManager manager = c.getPackageManager();
		    // Flag 0 requests no extra package data. Only versionName and versionCode are read.
		    PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
		    version = c.getText(R.string.app_name).toString() + " " + info.versionName;
		    // The version code is stored in SettingsHandler as a side effect. If the lookup
		    // throws, it keeps its previous value and this method returns the empty string.
		    SettingsHandler.MyAppVersion = info.versionCode;
		}catch (Exception e) { 
		}
		return version;

	}
	
	// Major and minor part of the release, e.g. "4.4" for "4.4.2"
	public static String GetAndroidVersion(Context c){
			String[] parts = Build.VERSION.RELEASE.split("\\.");
			// A release with no dot is returned whole, so "10" stays "10".
			return parts.length > 1 ? parts[0] +"." + parts[1] : parts[0];
	}
	
	public static boolean isConnected(Context c){
		ConnectivityManager cm =
		        (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE); 
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    // getActiveNetworkInfo returns null when there is no active network. That case counts
		    // as not connected.
		    if (netInfo != null && netInfo.isConnected()) {
		    	return true;
		    }
		    else return false;
	}
	
	public static String MyConnection(Context c) {
		// "-3" is the answer when there is no connected network.
		String theAnswer= "-3";
		if(isConnected(c)){
			ConnectivityManager cm =
			        (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE); 
			    NetworkInfo netInfo = cm.getActiveNetworkInfo();
			    // Asks for the active network again and passes its type and subtype on to be
			    // coded.
			    theAnswer = GetConnectionType(netInfo.getType(),netInfo.getSubtype());
		}
		return theAnswer;
	}
	
	public static String GetConnectionType(int type,int subType){
		// Coding: "-1" for Wi-Fi, the mobile subtype number as text for mobile, and "-2" for any
		// other network type.
		String theAnswer="-2";
		    if(type==ConnectivityManager.TYPE_WIFI){
		    	theAnswer = "-1";
		    }else if(type==ConnectivityManager.TYPE_MOBILE){
		    	theAnswer = Integer.toString(subType);
		    }
		    return theAnswer;
	}
}
