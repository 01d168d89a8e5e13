package com.jalranix.core;

public class Lotteries {

	//Number of lotteries
	public static int NUMBER_OF_LOTTERIES=3;

	// The lottery that is current
	public static int Current_Lotto=0;
	
	// Starts off the array of Lotteries
	public static Lottery[] MyLotto = new Lottery[NUMBER_OF_LOTTERIES];

	// SetupLotteries is used to get the Lotto array ready
	public static void setupLotteries(){
	      
	      // Create, Name & Number of Balls
		  MyLotto[0]=new Lottery(0, 342, "Danske Lotto", "norreza", 9, 6);
	      // The first argument matches the array index, and the same index goes to SetupLotto
	      // below; keep them in step.
	      MyLotto[1]=new Lottery(1, 382, "Onsdag Lotto", "onsdaglotto", 9, 5);
	      MyLotto[2]=new Lottery(2, 379, "EuroJackpot", "eurojackpot", 7, 12);
	      
	      // Add the Details
	      Setup.SetupLotto(MyLotto[0], 0);
	      Setup.SetupLotto(MyLotto[1], 1);
	      Setup.SetupLotto(MyLotto[2], 2);
	};

}
