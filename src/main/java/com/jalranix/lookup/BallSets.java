/*
 * Maps a lottery code (first argument) and a ball type value (second) to Android drawable ids,
 * text colours and label text for lottery balls in their different display states. Each image and
 * colour method is a nested switch: first on the lottery code, then on the value, and it returns
 * its starting value when no case matches, so codes other than 0, 1 and 2 get that fallback. Under
 * code 0, value 68 uses the third argument to choose one of four suit images, and theBallValue
 * turns a number into a letter for the same value. The label text also reads the shared static
 * SettingsContainer.language.
 */
package com.jalranix.lookup;

import android.graphics.Color;

import com.norreza.norreza.R;
import com.jalranix.containers.SettingsContainer;

public class BallSets {

	/**
	 * Starts from 0, so any code outside 0..2, or value 68 with thenumber outside 1..16, returns
	 * 0. Under code 0, every value except 1 and 68 gets the bonus image; under code 1, every value
	 * except 1 and 60 gets the supertal image.
	 */
	public static int Returnball(int thelotto, int  thevalue, int thenumber){
		int thedrawable = 0;

		switch(thelotto)
		{
		case 0: //******************************************************************* 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.ball_lotto; break;
				case 68: //anchor
					// Integer division groups the numbers in fours: 1..4 give 0, 5..8 give 1,
					// 9..12 give 2 and 13..16 give 3. For example, 7 gives (7-1)/4 = 1, the heart
					// image, while 17 gives 4, matches no case and leaves thedrawable at 0.
					int colour = (thenumber-1) / 4;
					switch(colour)
					{
					case 0: thedrawable = R.drawable.ball_spade; break;
					case 1: thedrawable = R.drawable.ball_heart; break;
					case 2: thedrawable = R.drawable.ball_club; break;
					case 3: thedrawable = R.drawable.ball_diamond; break;
					}
					break;
				default: thedrawable = R.drawable.ball_lotto_bonus; break;
			}
			break;		
		case 1: //******************************************************************* 1 is Onsdag
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_onsdag; break;
				case 60: thedrawable = R.drawable.ball_onsdag_tillaegstal; break;
				default: thedrawable = R.drawable.ball_onsdag_supertal; break;
			}
			break;	
		case 2: //******************************************************************* 2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_eurojackpot; break;
				default: thedrawable = R.drawable.ball_eurojackpot_euro; break;}
			break;
		}

		return thedrawable;
	}
	


	/**
	 * Starts from ball_grey rather than 0, so unknown codes and values still get an image. Unlike
	 * Returnball, code 0 maps value 2 explicitly and lets other values keep ball_grey, and code 1
	 * uses value 67, not 60, for the lighter grey.
	 */
	public static int ReturnUnmatchedball(int thelotto, int  thevalue, int thenumber){
		int thedrawable = R.drawable.ball_grey;

		switch(thelotto)
		{
		case 0: //______________________________________________________________ 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.ball_grey_darker; break;
				case 2: thedrawable = R.drawable.ball_grey_lighter; break;
				case 68: //anchor
					// Same grouping in fours as in Returnball, but with grey suit images; numbers
					// outside 1..16 keep ball_grey.
					int colour = (thenumber-1) / 4;
					switch(colour)
					{
					case 0: thedrawable = R.drawable.ball_spade_grey; break;
					case 1: thedrawable = R.drawable.ball_heart_grey; break;
					case 2: thedrawable = R.drawable.ball_club_grey; break;
					case 3: thedrawable = R.drawable.ball_diamond_grey; break;
					}
					break;
			}
			break;		
		case 1: //______________________________________________________________ 1 is Onsdag
			switch(thevalue)
			{
			case 1: thedrawable = R.drawable.ball_grey_darker; break;
				case 67: thedrawable = R.drawable.ball_grey_lighter; break;
				default: break;
			}
			break;	
		case 2: //______________________________________________________________ 2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_grey_darker; break;
				default: thedrawable = R.drawable.ball_grey_euro; break;}
			break;
		}

		return thedrawable;
	}
	
	
	
	
	/**
	 * Same ball_grey fallback as ReturnUnmatchedball. Under code 0, only values 1, 2 and 68 get
	 * coloured images. Codes 1 and 2 give exactly the same images as Returnball.
	 */
	public static int ReturnMatchedball(int thelotto, int  thevalue, int thenumber){
		int thedrawable = R.drawable.ball_grey;

		switch(thelotto)
		{
		case 0: //______________________________________________________________ 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.ball_lotto; break;
				case 2: thedrawable = R.drawable.ball_lotto_bonus; break;
				case 68: //anchor
					// Same grouping in fours; a number outside 1..16 keeps ball_grey.
					int colour = (thenumber-1) / 4;
					switch(colour)
					{
					case 0: thedrawable = R.drawable.ball_spade; break;
					case 1: thedrawable = R.drawable.ball_heart; break;
					case 2: thedrawable = R.drawable.ball_club; break;
					case 3: thedrawable = R.drawable.ball_diamond; break;
					}
					break;
				default: break;
			}
			break;		
		case 1: //______________________________________________________________ 1 is Onsdag
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_onsdag; break;
				case 60: thedrawable = R.drawable.ball_onsdag_tillaegstal; break;
				default: thedrawable = R.drawable.ball_onsdag_supertal; break;
			}
			break;	
		case 2: //______________________________________________________________ 2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_eurojackpot; break;
				default: thedrawable = R.drawable.ball_eurojackpot_euro; break;}
			break;
		}

		return thedrawable;
	}
	
	
	
	/**
	 * Starts from 0 like Returnball. Code 0 uses the _on suit images for value 68, and code 1 has
	 * no default case, so code 1 values other than 1 and 67 return 0.
	 */
	public static int ReturnCheckball(int thelotto, int  thevalue, int thenumber){
		int thedrawable = 0;

		switch(thelotto)
		{
		case 0: //______________________________________________________________ 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.ball_lotto; break;
				case 68: //anchor
					// Same grouping in fours; a number outside 1..16 returns 0.
					int colour = (thenumber-1) / 4;
					switch(colour)
					{
					case 0: thedrawable = R.drawable.ball_spade_on; break;
					case 1: thedrawable = R.drawable.ball_heart_on; break;
					case 2: thedrawable = R.drawable.ball_club_on; break;
					case 3: thedrawable = R.drawable.ball_diamond_on; break;
					}
					break;
				default: thedrawable = R.drawable.ball_lotto_bonus; break;
			}
			break;		
		case 1: //______________________________________________________________ 1 is Onsdag
			switch(thevalue)
			{
			case 1: thedrawable = R.drawable.ball_onsdag; break;
				case 67: thedrawable = R.drawable.ball_onsdag_supertal; break;
			}
			break;	
		case 2: //______________________________________________________________ 2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_eurojackpot; break;
				default: thedrawable = R.drawable.ball_eurojackpot_euro; break;}
			break;
		}

		return thedrawable;
	}
	
	
	/**
	 * The starting image, ball_lotto_bonus, is also what code 0 gives for values 1 and 2 and keeps
	 * for values other than 1, 2 and 68. Code 1 gives tillaegstal for values 1, 60 and 67 and
	 * keeps the starting image for others. Code 2 gives ball_lotto for value 1 and the selected
	 * euro image otherwise.
	 */
	public static int ReturnSelectedball(int thelotto, int  thevalue, int thenumber){
		int thedrawable = R.drawable.ball_lotto_bonus;

		switch(thelotto)
		{
		case 0: //******************************************************************* 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.ball_lotto_bonus; break;
				case 2: thedrawable = R.drawable.ball_lotto_bonus; break;
				case 68: //anchor
					// Same grouping in fours; a number outside 1..16 keeps ball_lotto_bonus.
					int colour = (thenumber-1) / 4;
					switch(colour)
					{
					case 0: thedrawable = R.drawable.ball_spade; break;
					case 1: thedrawable = R.drawable.ball_heart; break;
					case 2: thedrawable = R.drawable.ball_club; break;
					case 3: thedrawable = R.drawable.ball_diamond; break;
					}
					break;
				default: break;
			}
			break;		
		case 1: //******************************************************************* 1 is Onsdag
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.ball_onsdag_tillaegstal; break;
				case 60: thedrawable = R.drawable.ball_onsdag_tillaegstal; break;
				case 67: thedrawable = R.drawable.ball_onsdag_tillaegstal; break;
				default: break;
			}
			break;	
		case 2: //******************************************************************* 2 is EuroJackpot
			switch(thevalue)
			{
			case 1: thedrawable = R.drawable.ball_lotto; break;
				default: thedrawable = R.drawable.ball_eurojackpot_euro_selected; break;}
			break;
		}

		return thedrawable;
	}
	
	
	
	
	/**
	 * WHITE is the start and is returned for unknown codes. BLACK is returned only for code 0
	 * values other than 1 and 68, for code 1 value 60, and for code 2 value 1. The third argument
	 * is not read.
	 */
	public static int ReturnColour(int thelotto, int  thevalue, int thenumber){
		int thecolour = Color.WHITE;

		switch(thelotto)
		{
		case 0: //_________________________________________________________________0 is Lotto
			switch(thevalue)
			{			
				case 1: thecolour = Color.WHITE; break;
				case 68: thecolour = Color.WHITE; break;
				default:
					thecolour = Color.BLACK;
					break;
			}
			break;		
		case 1: //_________________________________________________________________1 is Onsdag Lotto
			switch(thevalue)
			{
				case 1: thecolour = Color.WHITE; break;
				case 60: thecolour = Color.BLACK; break;
				default: thecolour = Color.WHITE;  break;
			}
			break;	
		case 2: //_________________________________________________________________2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thecolour = Color.BLACK; break;
				default: thecolour = Color.WHITE;  break;}
			break;
		}

		return thecolour;
	}
	
	
	
	/**
	 * Only code 0 with value 3 leaves BLACK, returning TRANSPARENT; every other code and value
	 * returns BLACK.
	 */
	public static int ReturnCheckerColour(int thelotto,int  thevalue){
		int thecolour = Color.BLACK;

		switch(thelotto)
		{
		case 0: //_________________________________________________________________0 is Lotto
			switch(thevalue)
			{			
				case 3: thecolour = Color.TRANSPARENT; break;
				default:
					break;
			}
			break;		
	
		}

		return thecolour;
	}
	
	
	
	/**
	 * Returns WHITE for code 0 value 68, for code 2 value 1 and for any code outside 0..2; every
	 * other case is BLACK, including every value under code 1.
	 */
	public static int ReturnCheckedColour(int thelotto, int  thevalue){
		int thecolour = Color.WHITE;

		switch(thelotto)
		{
		case 0: //_________________________________________________________________0 is Lotto
			switch(thevalue)
			{			
				case 1: thecolour = Color.BLACK; break;
				case 68: thecolour = Color.WHITE; break;
				default:
					thecolour = Color.BLACK;
					break;
			}
			break;		
		case 1: //_________________________________________________________________1 is Onsdag Lotto
			switch(thevalue)
			{
				case 1: thecolour = Color.BLACK; break;
				case 60: thecolour = Color.BLACK; break;
				default: thecolour = Color.BLACK;  break;
			}
			break;	
		case 2: //_________________________________________________________________2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thecolour = Color.WHITE; break;
				default: thecolour = Color.BLACK;  break;}
			break;
		}

		return thecolour;
	}
	
	
	
	/**
	 * Returns BLACK for code 0 values other than 1 and for code 2 value 1. Everything else is
	 * WHITE, including every value under code 1 and any unknown code.
	 */
	public static int ReturnUncheckedColour(int thelotto, int  thevalue){
		int thecolour = Color.WHITE;

		switch(thelotto)
		{
		case 0: //_________________________________________________________________0 is Lotto
			switch(thevalue)
			{			
				case 1: thecolour = Color.WHITE; break;
				case 68: thecolour = Color.BLACK; break;
				default:
					thecolour = Color.BLACK;
					break;
			}
			break;		
		case 1: //_________________________________________________________________1 is Onsdag Lotto
			switch(thevalue)
			{
				case 1: thecolour = Color.WHITE; break;
				case 60: thecolour = Color.WHITE; break;
				default: thecolour = Color.WHITE;  break;
			}
			break;	
		case 2: //_________________________________________________________________2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thecolour = Color.BLACK; break;
				default: thecolour = Color.WHITE;  break;}
			break;
		}

		return thecolour;
	}
	
	
	
	
	/**
	 * Returns BLACK only for code 1 with a value other than 1. Every value under codes 0 and 2,
	 * and any unknown code, gives WHITE.
	 */
	public static int ReturnLockedColour(int thelotto, int  thevalue){
		int thecolour = Color.WHITE;

		switch(thelotto)
		{
		case 0: //_________________________________________________________________0 is Lotto
			switch(thevalue)
			{			
				case 1: thecolour = Color.WHITE; break;
				case 68: thecolour = Color.WHITE; break;
				default:
					thecolour = Color.WHITE;
					break;
			}
			break;		
		case 1: //_________________________________________________________________1 is Onsdag Lotto
			switch(thevalue)
			{
				case 1: thecolour = Color.WHITE; break;
				case 60: thecolour = Color.BLACK; break;
				default: thecolour = Color.BLACK;  break;
			}
			break;	
		case 2: //_________________________________________________________________2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thecolour = Color.WHITE; break;
				default: thecolour = Color.WHITE;  break;}
			break;
		}

		return thecolour;
	}

	
	


	/**
	 * For theID 68, the remainder by 4 picks a letter, so theValue 1, 2, 3 and 4 give A, J or B, Q
	 * or D, and K, and 5 starts again at A. A negative theValue has a negative remainder, matches
	 * no case and, like any other theID, returns the number as decimal text.
	 */
	public  static String theBallValue(int theValue, int theID){
	
		if(theID == 68){ //it's anchor
			switch(theValue%4){
				case 0: return "K";
				case 1: return "A";
				case 2: 
						// Only a language equal to en, ignoring case, gets J and Q; any other
						// language gets B and D. A null language throws NullPointerException here.
						if (SettingsContainer.language.equalsIgnoreCase("en")){
							return "J";
						}else{
							return "B";
						}
				case 3: 
				if (SettingsContainer.language.equalsIgnoreCase("en")){
					return "Q";
				}else{
					return "D";
				}
			}
		}
	
		return theValue+"";
	}
	
	
	
}
