package com.jalranix.core;

/**
 * Static state shared across the app; every member is static and nothing here guards concurrent
 * access.
 */
public class Common {
	
	// Static vars
	public static String myStringLog="";
	private static int LogCounter=0;
	public static boolean inbreakdown=false;

	// Static vars for settings string
	public static String settingString="NNBCR";

	
	// Counts the log call, the text itself is not kept
	public static void Logit(String LogText){
		 LogCounter++;
	 }

	// Appends the text to the log string and counts the log call
	public static void TimedLogit(String LogText){
		 // Every call builds a new string holding the whole log, and nothing here ever trims it.
		 myStringLog+=LogText+"\n";
		 LogCounter++;
	 }

	// enterMethod passes the calling method name to Logit
	// Be aware this is expensive and I would not call this method
	// within anything that had to be fast.
	public static void enterMethod()
	{

	    Throwable stack = new Throwable().fillInStackTrace();  
	    // Frame 0 is enterMethod itself, so frame 1 is its caller.
	    StackTraceElement[] trace = stack.getStackTrace();

		    //java friendly method name of the caller
		 Logit(trace[1].getClassName()+"."+trace[1].getMethodName()+":"+trace[1].getLineNumber());
	}
}
