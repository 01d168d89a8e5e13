package com.jalranix.core;

import java.util.Random;

public class InfinitePoolOfRandomness {
	
	// Class for holding my own random generator
	public static Random randomGenerator = new Random(); 
	
	// Returns a random number from 0 up to (not including) 15,000
	public static int getMeARandomInt(){
		int theInt;
		theInt=randomGenerator.nextInt(15000);
		return theInt;
	}
	
	// Returns a random number from 0 up to (not including) theInt
	public static int getMeARandomInt(int theInt){
		int thernd;
		// nextInt throws for a bound of zero or below, so theInt must be positive.
		thernd=randomGenerator.nextInt(theInt);
		return thernd;
	}

	// Returns a true if one in chance of theInt
	public static boolean oneInAChance(int theInt){
		boolean thereturn=false;
		int thernd;
		thernd=randomGenerator.nextInt(theInt);
		// Only a roll of 0 passes, giving exactly 1 in theInt; a theInt of 1 always returns true.
		if (thernd<1){
			thereturn=true;
		}
		return thereturn;
	}
}
