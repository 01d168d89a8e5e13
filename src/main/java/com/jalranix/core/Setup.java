package com.jalranix.core;

import com.norreza.norreza.R;
import com.jalranix.lookup.Prizes;

public class Setup {

	// This sets up the Lottos with additional lotto details
	public static void SetupLotto(Lottery thelotto, int ID){
		
		// Used for setting up all the lottos
		switch(ID){

			// Danske Lotto default
			case 0:
				// Need to input how many balls sets there are here
				thelotto.addNumberofBallsets(3);
				// Argument order: count, singular name ref, plural name ref, label, ID, max, per
				// line, to select.
				thelotto.addPrimary(7, R.string.main_ball, R.string.main_balls, "Main Ball", 1, 36, 8, 7);
				// Max 0 keeps this set out of getselectednumber.
				thelotto.addSecondary(1, R.string.tillaegstal, R.string.tillaegstal, "Bonus", 60, 0, 0, 0);
				thelotto.addTertiary(1, R.string.trump, R.string.trump, "Trumf", 68, 16, 8, 1);
				// Through getCompareID, secondary balls now resolve to the primary ID.
				thelotto.SetCompare(2, 1); // Set the bonusball to compare with main ball
				thelotto.SetArchiveURL("http://www.lotteryapp.example/android/v1/lotto-results-archive");
				thelotto.SetCurrency(Prizes.CURRENCY_DKK);	
				// This gives an offset of 58,800,000 ms, counted from 16:00.
				thelotto.SetTimetodraw(17,20);	
				break;

			// Onsdag Lotto
			case 1:
				// Need to input how many balls sets there are here
				thelotto.addNumberofBallsets(3);
				thelotto.addPrimary(6, R.string.main_ball, R.string.main_balls, "Main ball", 1, 48, 8, 6);
				thelotto.addSecondary(2, R.string.bonusball, R.string.bonusball, "Bonus", 60, 0, 0, 0);
				thelotto.addTertiary(1, R.string.supertal, R.string.supertal, "Supertal", 67, 48, 8, 1);
				thelotto.SetCompare(2, 1); // Set the bonusball to compare with main ball
				thelotto.SetArchiveURL("http://www.lotteryapp.example/android/v1/onsdag-results-archive");
				thelotto.SetCurrency(Prizes.CURRENCY_DKK);		
				thelotto.nobreakdown();
				// 00 is an int literal equal to 0.
				thelotto.SetTimetodraw(11,00);	
				
				break;

			// EuroJackpot
			case 2:
				// Need to input how many balls sets there are here
				thelotto.addNumberofBallsets(2);
				thelotto.addPrimary(5, R.string.main_ball, R.string.main_balls, "Main Ball", 1, 50, 8, 5);
				thelotto.addSecondary(2, R.string.euroball, R.string.euroballs, "Euro", 66, 10, 8, 2);
				thelotto.SetArchiveURL("http://www.lotteryapp.example/android/v1/eurojackpot-results-archive");
				thelotto.SetCurrency(Prizes.CURRENCY_EUR);
				thelotto.SetTimetodraw(22,00);	
				break;

		}
		
	}

}
