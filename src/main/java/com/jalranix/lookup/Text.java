/*
 * Converts a text of card words into a single numeric total that is returned as a string.
 */
package com.jalranix.lookup;

public class Text 
{
	/* Sums the values of the card words found in the text and returns the total as a string. */
	public static String ParseTrumpf(String thetrumpf)
	{
		int trumpf = 0;
		// Tokens are split on CommonText.SPACE. A null input throws a NullPointerException here.
		String[] splitter = thetrumpf.split(CommonText.SPACE);
		String theanswer = "";
		for (int splitctr=0;splitctr<splitter.length;splitctr++)
		{
			
			// Each token is compared case-insensitively against every word and can match at most
			// one of them. Repeated words add again, and unknown tokens add nothing. For example,
			// the tokens "Dame" and "klor" give 3 + 8 = 11, returned as "11".
			if (splitter[splitctr].equalsIgnoreCase("Knaegt"))
			{
				trumpf = trumpf + 2;
			}
			if (splitter[splitctr].equalsIgnoreCase("Dame"))
			{
				trumpf = trumpf + 3;
			}
			if (splitter[splitctr].equalsIgnoreCase("Konge"))
			{
				trumpf = trumpf + 4;
			}
			if (splitter[splitctr].equalsIgnoreCase("Es"))
			{
				trumpf = trumpf + 1;
			}
			if (splitter[splitctr].equalsIgnoreCase("Ruder"))
			{
				trumpf = trumpf + 12;
			}
			if (splitter[splitctr].equalsIgnoreCase("Hjerter"))
			{
				trumpf = trumpf + 4;
			}
			if (splitter[splitctr].equalsIgnoreCase("Spar"))
			{
				trumpf = trumpf + 0;
			}
			if (splitter[splitctr].equalsIgnoreCase("Klor"))
			{
				trumpf = trumpf + 8;
			}
			
		
		}	
		theanswer = ""+trumpf;
		return theanswer;
	}
}
