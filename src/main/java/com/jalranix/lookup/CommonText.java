/*
 * Shared text fragments held in public static fields that any caller can reassign.
 */
package com.jalranix.lookup;

public class CommonText {

	public static String EQUALS = "=";
	public static String SPACE = " ";
	public static String CRLF = "\n";
	
}
