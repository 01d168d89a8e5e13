package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranix.Language.MyLanguage;
import com.jalranix.core.Identities;
import com.jalranix.lookup.DisplaySettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Some generic helper functions to get views within my custom containers.
 * 
 */

public class ContainerBuilder {
	/**
	 * Typefaces are loaded lazily and cached for the life of the process. The first Context passed
	 * in supplies the assets.
	 */
	public static Typeface headerFont = null;
	public static Typeface mainFont = null;

	/**
	 * Creates a TextView with the font of the
	 * Lottoname sets the size etc
	 * 
	 * @param c
	 * @param theLottoName
	 * @return
	 */
	public static TextView getLottoHeader(Context c, String theLottoName) {
		TextView theReturn = new TextView(c);
		theReturn.setText(theLottoName);
		theReturn.setTypeface(getHeaderFont(c));
		theReturn.setTextColor(Color.WHITE);
		theReturn.setTextSize(30);
		theReturn.setShadowLayer(1, 2 * DisplaySettings.MyScale,
				2 * DisplaySettings.MyScale, Color.BLACK);
		theReturn.setGravity(Gravity.LEFT);
		theReturn.setPadding((int) (5 * DisplaySettings.MyScale), 0, 0, 0);
		return theReturn;
	}

	public static TextView getPageHeader(Context c, String theHeader) {
		TextView theReturn = new TextView(c);
		theReturn.setText(theHeader);
		theReturn.setTypeface(getMainFont(c));
		theReturn.setTextColor(Color.WHITE);
		theReturn.setTextSize(30);
		theReturn.setGravity(Gravity.CENTER);
		theReturn.setPadding((int) (5 * DisplaySettings.MyScale), 0, 0, 0);
		return theReturn;
	}

	public static TextView getDateView(Context c, String theDate,
			int theDateFormat) {
		TextView theReturn = new TextView(c);
		theReturn.setText(getDateString(theDate, theDateFormat));
		theReturn.setTypeface(getMainFont(c));
		theReturn.setTextColor(Color.WHITE);
		theReturn.setTextSize(15);
		theReturn.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		theReturn.setPadding((int) (5 * DisplaySettings.MyScale), 0, 0, 0);
		return theReturn;
	}

	/**
	 * Returns a Typeface used for headers
	 * 
	 * @return
	 */
	public static Typeface getHeaderFont(Context c) {
		// Only the first call reads the asset. Later calls return the cached Typeface whatever
		// Context they get.
		if (headerFont == null) {
			headerFont = Typeface.createFromAsset(c.getAssets(),
					"fonts/worldsatwarbb.ttf");
		}
		return headerFont;
	}

	/**
	 * Returns a Typeface used for main font
	 * 
	 * @return
	 */
	public static Typeface getMainFont(Context c) {
		if (mainFont == null) {
			mainFont = Typeface.createFromAsset(c.getAssets(),
					"fonts/bebasneue.ttf");
		}
		return mainFont;
	}

	/**
	 * Returns a string that shows 1 as the first in some language and numb i
	 * the other.
	 * 
	 * @return
	 */
	public static String getDateString(String theDate, int theDateFormat) {
		SimpleDateFormat myDF = new SimpleDateFormat("yyyy-MM-dd");
		String theOutgoingFormat = "EEEE d'ord' MMMM yyyy";
		// Format 1 gives day and short month, 2 gives short names with year, and 4 expects input
		// in "yyyy-MM-dd-HH-mm" and adds the time. Any other value gives the full form.
		switch (theDateFormat) {
		case Identities.DATE_FORMAT_STANDARD:
			theOutgoingFormat = "EEE d'ord' MMM yyyy";
			break;
		case Identities.DATE_FORMAT_SHORT:
			theOutgoingFormat = "d'ord' MMM";
			break;
		case Identities.DATE_FORMAT_FULL_WITH_TIME:
			theOutgoingFormat = "EEEE d'ord' MMMM yyyy HH:mm";
			myDF = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
			break;
		}
		SimpleDateFormat myNewDF = new SimpleDateFormat(theOutgoingFormat,
				MyLanguage.currentLanguage.myLocale);
		SimpleDateFormat myDayDF = new SimpleDateFormat("d");
		String theDateToReturn = "";
		try {
			// An unparseable theDate is swallowed and yields an empty string.
			Date theDateAsDate = myDF.parse(theDate);
			theDateToReturn = myNewDF.format(theDateAsDate);
			// The day number is read back through the "d" pattern so the suffix matches the day
			// shown. Day 21 in language 1 becomes "21st".
			theDateToReturn = theDateToReturn.replace(
					"ord",
					myOrdinal(Integer.parseInt(myDayDF.format(theDateAsDate))));
		} catch (ParseException e) {

		}
		return theDateToReturn;
	}

	/**
	 * Returns a string that shows 1 as the first in some language and numb i
	 * the other.
	 * 
	 * @return
	 */
	public static String getDateStringNow() {

		SimpleDateFormat myDF = new SimpleDateFormat("yyyy-MM-dd");
		String theOutgoingFormat = "yyyy-MM-dd-HH-mm";
		SimpleDateFormat myNewDF = new SimpleDateFormat(theOutgoingFormat,
				MyLanguage.currentLanguage.myLocale);
		SimpleDateFormat myDayDF = new SimpleDateFormat("d");
		String theDateToReturn = "";

		Date theDateAsDate = new Date();
		theDateToReturn = myNewDF.format(theDateAsDate);
		theDateToReturn = theDateToReturn.replace(
				"ord",
				myOrdinal(Integer.parseInt(myDayDF.format(theDateAsDate))));

		return theDateToReturn;
	}

	// English ordinal suffixes for language 1, a plain dot for the others
	private static String myOrdinal(int theDay) {
		String theReturn = ".";
		if (MyLanguage.currentLanguage.currentlanguage == 1) {
			// Days 11 to 19 all take "th", which covers 11, 12 and 13 before the last-digit rule.
			// So 12 gives "th" and 22 gives "nd".
			if (theDay > 10 && theDay < 20) {
				theReturn = "th";
			} else {
				switch (theDay % 10) {
				case 1:
					theReturn = "st";
					break;
				case 2:
					theReturn = "nd";
					break;
				case 3:
					theReturn = "rd";
					break;
				default:
					theReturn = "th";
					break;
				}
			}
		}
		return theReturn;
	}

	/**
	 * Creates a standard title that can be used in any container ore LinearlLayout
	 * @param c
	 * @param theTitleText
	 * @return
	 */
	public static LinearLayout createTitle(Context c, String theTitleText) {
		LinearLayout theTitleLayoutToReturn = new LinearLayout(c);
		theTitleLayoutToReturn.setOrientation(LinearLayout.VERTICAL);
		theTitleLayoutToReturn.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView title = new TextView(c);
		title.setTypeface(getMainFont(c), Typeface.BOLD);
		title.setMaxLines(3);
		title.setTextSize(30);
		title.setShadowLayer(1, 6, 6, Color.BLACK);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		title.setText(theTitleText.toUpperCase());

		theTitleLayoutToReturn.addView(new Buffer(c,10));
		theTitleLayoutToReturn.addView(title, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		return theTitleLayoutToReturn;
	}// end public static LinearLayout createTitle(Context c, string
		// theTitleText)

	
	/**
	 * Gets a standard textview for detais text
	 * @param c
	 * @param theTitleText
	 * @return
	 */
	public static TextView createText(Context c, String theTitleText) {
		
		TextView theTextViewToReturn = new TextView(c);
		theTextViewToReturn.setTypeface(getMainFont(c), Typeface.BOLD);
		theTextViewToReturn.setMaxLines(3);
		theTextViewToReturn.setTextSize(15);
		theTextViewToReturn.setTextColor(Color.WHITE);
		theTextViewToReturn.setGravity(Gravity.LEFT);
		theTextViewToReturn.setText(theTitleText);	
		
		return theTextViewToReturn;
	}// end public static TextView createText(Context c, String
		// theTitleText)

	
	/**
	 * 
	 * Any value that you don't want to set then set it to 0
	 * 
	 * @param c
	 * @param theTitleText
	 * @return
	 */
	public static TextView createText(Context c, String theTitleText,float theFontSize,int theGravity, int theTextColour, int theTypeStyle,Typeface theTypefaceToUse) {
		if (theFontSize==0){theFontSize=15;}
		if (theGravity==0){theGravity=Gravity.LEFT;}
		if (theTextColour==0){theTextColour=Color.WHITE;}
		if(theTypeStyle==0){theTypeStyle=Typeface.NORMAL;}
		
		TextView theTextViewToReturn = new TextView(c);
		theTextViewToReturn.setTypeface(theTypefaceToUse, theTypeStyle);
		theTextViewToReturn.setMaxLines(3);
		theTextViewToReturn.setTextSize(theFontSize);
		theTextViewToReturn.setTextColor(theTextColour);
		theTextViewToReturn.setGravity(theGravity);
		theTextViewToReturn.setText(theTitleText);			
		
		return theTextViewToReturn;
	}// end public static TextView createText(Context c, String
		// theTitleText,float theFontSize,int theGravity, int
		// theTextColour, int theTypeStyle,Typeface theTypefaceToUse)

}
