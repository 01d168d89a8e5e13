/*
 * Formats the current date and time as plain strings, and turns stored dates into display text in
 * the locale held by MyLanguage.currentLanguage. The yyyy-MM-dd parsers return a fixed message
 * instead of throwing when their input does not parse.
 */
package com.jalranix.lookup;

import android.content.Context;

import com.jalranix.Language.MyLanguage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFunctions {

	/**
	 * Joins day, month and year with no separators or zero padding. Calendar.MONTH counts from 0,
	 * so the month part is one less than the calendar month.
	 */
	public static String GetDateNow() {
		Calendar c = Calendar.getInstance();
		return Integer.toString(c.get(Calendar.DATE)) + Integer.toString(c.get(Calendar.MONTH)) + Integer.toString(c.get(Calendar.YEAR));
	}

	public static String GetTimeNow()
	{
		Calendar c = Calendar.getInstance();
		// Calendar.HOUR is the 12-hour field, 0..11, so morning and evening times give the same
		// string.
		return Integer.toString(c.get(Calendar.HOUR)) + ":" + Integer.toString(c.get(Calendar.MINUTE)) + ":" + Integer.toString(c.get(Calendar.SECOND)) + ":" + Integer.toString(c.get(Calendar.MILLISECOND));
	}









	/**
	 * Parses yyyy-MM-dd and formats it as a full date; if parsing fails, the catch does nothing
	 * and the fallback message is returned.
	 */
	public static String formatMyDate(String thedate, Context theCtx) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String thereturn = "Can't sort date.";

		try {
			Date theRealDate = format.parse(thedate);
			DateFormat dF = DateFormat.getDateInstance(DateFormat.FULL, MyLanguage.currentLanguage.myLocale);
			thereturn = dF.format(theRealDate);
		} catch (ParseException e) {
		}

		return thereturn;
	}





	/**
	 * Same parsing and fallback as formatMyDate, but the output is only the day and short month
	 * name.
	 */
	public static String formatMyDateShort(String thedate, Context theCtx) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String thereturn = "Can't sort date.";

		try {
			Date theRealDate = format.parse(thedate);
			String myformat = "d MMM";
			SimpleDateFormat dF = new SimpleDateFormat(myformat, MyLanguage.currentLanguage.myLocale);
			thereturn = dF.format(theRealDate);
		} catch (ParseException e) {
		}

		return thereturn;
	}


	/**
	 * Takes milliseconds since the epoch and formats them as day, short month and year, replacing
	 * any slashes with spaces.
	 */
	public static String formatMyDate(long thedate, Context theCtx) {

		Date theRealDate = new Date(thedate);
		String format = "d MMM yyyy";

		SimpleDateFormat dF = new SimpleDateFormat(format, MyLanguage.currentLanguage.myLocale);
		return dF.format(theRealDate).replace("/", " ");
	}	

}
