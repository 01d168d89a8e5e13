/*
 * Turns numeric prize-tier codes into display labels, and formats money amounts and plain numbers.
 * GimmieThePrize maps a code to text, mostly the localized match string followed by a fixed tier
 * suffix. The ConvertCurrency overloads pick the currency and the number of fraction digits.
 * FormatThousands only groups digits. Every formatter builds its NumberFormat from
 * MyLanguage.currentLanguage.myLocale, so that language must already be set when they are called.
 */
package com.jalranix.lookup;

import android.content.Context;

import com.norreza.norreza.R;
import com.jalranix.Language.MyLanguage;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

public class Prizes {
	
	
	/**
	 * Plain int codes. They are not final, so other code can reassign them.
	 */
	public static int CURRENCY_GBP = 1;
	public static int CURRENCY_USD = 2;
	public static int CURRENCY_DKK = 3;
	public static int CURRENCY_EUR = 4;
	
	public static String GimmieThePrize(int theValue, Context c) {
		String theAnswer = "";
		
		// There is no default branch, so a code with no case, such as 16 or 39 to 44, returns the
		// empty string.
		switch (theValue)
		{
		case 1: 
		{
		// Most cases join the localized R.string.msg_match text with a fixed English suffix, so
		// only the prefix follows the device language. For example, code 1 gives that text
		// followed by " 1 + 2".
		theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + 2";
		}break;
			
		case 2: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + 1";
		}break;

		case 3: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + 2";
		}break;
		case 4: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 3";
		}break;
		case 5: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + 1";
		}break;
		case 6: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + 2";		
		}break;
		case 7: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4";

		}break;
		case 8: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + 1";

		}break;
		case 9: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + 2";

		}break;
		case 10: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5";

		}break;
		case 11: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 1";

		}break;
		case 12: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 2";

		}break;
		case 13: 
		{
			// Codes 11, 13, 84 and 93 all produce the " 5 + 1" suffix, and 12 and 83 both produce
			// " 5 + 2". A label alone therefore does not identify the code it came from.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 1";

		}break;
		case 14: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6";

		}break;
		case 15: 
		{
			// Codes 15 and 28 to 32 return fixed text with no localized prefix, so these labels
			// never change with the device language.
			theAnswer  = "Next Jackpot";
		}break;
		case 17: 
		{
			// Codes 17 to 25 and 33 to 38 add a named extra ball or marker after the count of
			// matched main numbers.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + Jolly";
		}break;
		case 18: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + Bonus";
		}break;
		case 19: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + Bonus";
		}break;
		case 20: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 0 + TB";
		}break;
		case 21: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + TB";
		}break;
		case 22: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + TB";
		}break;
		case 23: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + TB";
		}break;
		case 24: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + TB";
		}break;
		case 25: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + TB";
			
		}break;
		case 26: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 7";		
		}break;
		case 27: 
		{
		theAnswer = c.getResources().getString(R.string.msg_match) + " 2";		
		}break;
		case 28: 
		{
			theAnswer = "El Gordo Primer Premio";
		}break;
		case 29: 
		{
			theAnswer = "Segundo Premio";
		}break;
		case 30: 
		{
			theAnswer = "Tercer Premio";
		}break;
		case 31: 
		{
			theAnswer = "Cuarto Premio";
		}break;
		case 32: 
		{
			theAnswer = "Quinto Premio";
		}break;
		case 33: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + Mega Ball";
		}break;
		case 34: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + Mega Ball";
		}break;
		case 35: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + Mega Ball";
		}break;
		case 36: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + Mega Ball";
		}break;
		case 37: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + Mega Ball";
		}break;
		case 38: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 0 + Mega Ball";
		}break;
		case 45: 
		{
			// Codes 45 to 50 step the main-number count down from 5 to 0 with the same suffix, in
			// the same pattern as 33 to 38.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + Powerball";
		}break;
		case 46: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + Powerball";
		}break;
		case 47: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + Powerball";
		}break;
		case 48: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + Powerball";
		}break;
		case 49: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + Powerball";
		}break;
		case 50: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 0 + Powerball";
		}break;
		case 51: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + Bonus";
		}break;
		case 52: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1";
		}break;
		case 53: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6 + Bonus";
		}break;
		case 54: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + Supplementary";
		}break;
		case 55: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + Supplementary";
		}break;
		case 56: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + Supplementary";
		}break;
		case 57: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6 + Supplementary";
		}break;
		case 58: 
		{
			// The suffix covers two counts, 1 or 2, in one label.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 or 2 + 2 Supplementary";
		}break;
		case 59: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6 + Super Ball";
		}break;
		case 60: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + Bonus + Powerball";
		}break;
		case 61: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + Bonus + Powerball";
		}break;
		case 62: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6 + Powerball";
		}break;
		case 63: 
		{
		
			// Codes 63 to 81 describe matches that depend on position. Where the suffix says "with
			// ± 1", a neighbouring number also counts.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 in Exact Order";
		}break;
		case 64: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 in Exact Order";
		}break;
		case 65: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 in Exact Order";
		}break;
		case 66: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 in Exact Order";
		}break;
		case 67: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + Bonus + Powerball";
		}break;
		case 68: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 7 in Exact Order";
		}break;
		case 69: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 7 in Exact Order with \u00B1 1";
		}break;
		case 70: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 6 in Exact Order";
		}break;
		case 71: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 6 in Exact Order with \u00B1 1";
		}break;
		case 72: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 5 in Exact Order";
		}break;
		case 73: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 4 in Exact Order";
		}break;
		case 74: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 3 in Exact Order";
		}break;
		case 75: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 2 in Exact Order";
		}break;
		case 76: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 1 in Exact Order";
		}break;
		case 77: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 5 in Exact Order with \u00B1 1";
		}break;
		case 78: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 4 in Exact Order with \u00B1 1";
		}break;
		case 79: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 3 in Exact Order with \u00B1 1";
		}break;
		case 80: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 2 in Exact Order with \u00B1 1";
		}break;
		case 81: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " First/Last 1 in Exact Order with \u00B1 1";
		}break;
		case 82: 
		{
		
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + 2 Supplementary";
		}break;
		case 83: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 2";
		}break;
		case 84: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 1";
		}break;
		case 85: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + 2";
		}break;
		case 86: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 4 + 1";
		}break;
		case 87: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + 2";
		}break;
		case 88: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + 1";
		}break;
		case 89: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + 2";
		}break;
		case 90: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + 1";
		}break;
		case 91: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 1 + 2";
		}break;
		case 92: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 6 + 1";
		}break;
		case 93: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 5 + 1";
		}break;
		case 94: 
		{
			// The suffix holds a non-ASCII letter, so the source must be compiled with a matching
			// file encoding for the label to appear correctly.
			theAnswer = c.getResources().getString(R.string.msg_match) + " 2 + 1 Tillægstal";
		}break;
		case 95: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 7 + T";
		}break;
		case 96: 
		{
			theAnswer = c.getResources().getString(R.string.msg_match) + " 3 + 1 Tillægstal";
		}break;
		}
		return theAnswer;
	}
	
	/**
	 * Formats the value as a currency amount for the current locale.
	 * @param oldvalue the current value
	 * @return newvalue with formatted to local.
	 */
	public static String ConvertCurrency(BigDecimal oldvalue) {
				
		// longValue drops any fraction without rounding, so 999.99 is formatted as 999 and no
		// fractional cents are ever shown.
		long myLong = oldvalue.longValue();
				
		 NumberFormat nF =NumberFormat.getCurrencyInstance(MyLanguage.currentLanguage.myLocale);
		 // The locale decides symbol placement and separators, while the currency itself is fixed
		 // to euro.
		 Currency currency = Currency.getInstance("EUR");
		 {
			 // The comparison is strict: 1000 keeps up to two fraction digits, and 1001 shows
			 // none.
			 if (myLong > 1000){
				 nF.setMaximumFractionDigits(0);
			 }else {
				  nF.setMaximumFractionDigits(2);
			 }
		     nF.setCurrency(currency);

		 }
	        return nF.format(myLong);
	}
	
	/**
	 * Unlike the BigDecimal overload, the value keeps its fraction and has no size threshold.
	 */
	public static String ConvertCurrency(float oldvalue) {
		 NumberFormat nF =NumberFormat.getCurrencyInstance(MyLanguage.currentLanguage.myLocale);
		 Currency currency = Currency.getInstance("EUR");
		 {
		     // Minimum and maximum are both 2, so every amount has exactly two decimals. For
		     // example, 3.5f is shown with .50.
		     nF.setMaximumFractionDigits(2);
		     nF.setMinimumFractionDigits(2);
		     nF.setCurrency(currency);
		 }
	     return nF.format(oldvalue);
	}
	
	public static String ConvertCurrency(float oldvalue,int theLotto) {
		 NumberFormat nF =NumberFormat.getCurrencyInstance(MyLanguage.currentLanguage.myLocale);
		 // Only theLotto equal to 2 switches to euro. Every other value, including unknown ones,
		 // formats in Danish kroner.
		 Currency currency = Currency.getInstance("DKK");
		if (theLotto == 2){
			 currency = Currency.getInstance("EUR");
		}
		 {
			 // Above 1000 no decimals are kept. At or below 1000 exactly two are shown, so 999.5f
			 // keeps .50.
			 if (oldvalue > 1000){
				 nF.setMaximumFractionDigits(0);

			 }else {
				 nF.setMaximumFractionDigits(2);
			     nF.setMinimumFractionDigits(2);
			 }
		     nF.setCurrency(currency);

		 }
	     // Only a literal "DKK" in the output is rewritten to "KR.". If the locale renders a
	     // symbol rather than the ISO code, the text is left unchanged.
	     return nF.format(oldvalue).replace("DKK", "KR.");
		
	}	
	
	public static String FormatThousands(int thevalue){
		 // This is a plain number instance, not a currency one, so only grouping and separators
		 // apply. For example, 1234567 in an English locale gives "1,234,567".
		 NumberFormat nF =NumberFormat.getInstance(MyLanguage.currentLanguage.myLocale);
		  return nF.format(thevalue);
	}
}
