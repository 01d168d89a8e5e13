/*
 * Keeps a fixed table of two languages and one static current choice. initialise reads the saved
 * code from SettingsContainer.language and falls back to English, then pushes the chosen Locale
 * into the JVM default and into two Resources objects. setLanguage only records the new choice and
 * saves it, so the locale changes when initialise next runs.
 */
package com.jalranix.Language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.jalranix.containers.SettingsContainer;
import com.jalranix.database.DB;

import java.util.Locale;

/**
 * The languages the app speaks. currentLanguage is the one in use; its code is kept in
 * SettingsContainer.language and saved with the settings, so the choice survives a restart.
 */
public class MyLanguage {

	public static MyLanguage currentLanguage;

	/**
	 * Index 0 is English and 1 Danish, the values setLanguage takes.
	 */
	private static final MyLanguage[] languages = {
		new MyLanguage(1, "English", "en", new Locale("en", "GB")),
		new MyLanguage(3, "Danske", "da", new Locale("da", "DK")),
	};

	// 1 English, 3 Danish
	public int currentlanguage;
	public String languageName;
	public Locale myLocale;
	// The language code sent to the feed and the archive
	public String archiveStamp;

	private MyLanguage(int theFlag, String theName, String theCode, Locale theLocale) {
		currentlanguage = theFlag;
		languageName = theName;
		archiveStamp = theCode;
		myLocale = theLocale;
	}

	/**
	 * Picks the language whose code SettingsContainer.language holds, English when none does, and
	 * applies its locale so the screens built afterwards use it.
	 */
	public static void initialise(Context c) {
		// English is set first so that an unknown or empty saved code still leaves a language in
		// place. The loop has no break, so the last match would win.
		currentLanguage = languages[0];
		for (MyLanguage theLanguage : languages) {
			if (theLanguage.archiveStamp.equalsIgnoreCase(SettingsContainer.language)) {
				currentLanguage = theLanguage;
			}
		}
		Locale.setDefault(currentLanguage.myLocale);
		applyLocale(c.getResources());
		// The application context's resources are updated as well, because they can be a separate
		// Resources object from the given context's.
		applyLocale(c.getApplicationContext().getResources());
	}

	/**
	 * Switches to language 0 (English) or 1 (Danish) and saves the choice.
	 */
	public static void setLanguage(int theLanguage) {
		// An index outside 0 to 1 throws ArrayIndexOutOfBoundsException before anything is saved.
		currentLanguage = languages[theLanguage];
		SettingsContainer.language = currentLanguage.archiveStamp;
		DB.saveSettings();
	}

	private static void applyLocale(Resources theResources) {
		Configuration config = new Configuration();
		config.locale = currentLanguage.myLocale;
		theResources.updateConfiguration(config, theResources.getDisplayMetrics());
	}
}
