/*
 * Loads the chooser image for a lottery code through the Context's resources. Only value 1 maps to
 * an image, under codes 0, 1 and 2.
 */
package com.jalranix.lookup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norreza.norreza.R;

public class Graphics {

	public static Drawable ReturnCheckerImage(int thelotto, int  thevalue, Context thecontext){
		int thedrawable = 0;
		switch(thelotto)
		{
		case 0: //______________________________________________________________ 0 is Lotto
			switch(thevalue)
			{			
				case 1: thedrawable = R.drawable.chooser_lotto; break;
				default: break;
			}
			break;		
		case 1: //______________________________________________________________ 1 is Onsdag
			switch(thevalue)
			{
			case 1: thedrawable = R.drawable.chooser_onsdag; break;
				default: break;
			}
			break;	
		case 2: //______________________________________________________________ 2 is EuroJackpot
			switch(thevalue)
			{
				case 1: thedrawable = R.drawable.chooser_eurojackpot; break;
				default: break;}
			break;
		}

		// Any other code or value leaves the id at 0 when it reaches this lookup.
		return thecontext.getResources().getDrawable(thedrawable);
	}

}
