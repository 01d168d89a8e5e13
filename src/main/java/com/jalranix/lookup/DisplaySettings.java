/*
 * Global display metrics that stay zero until some caller assigns them.
 */
package com.jalranix.lookup;

public class DisplaySettings {
	
	public static float MyScale = 0;
	public static int MyScreenWidth = 0;
	public static int MyScreenHeight = 0;
	
	

}
