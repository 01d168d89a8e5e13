/*
 * Builds a translucent black rounded-rectangle drawable, either with all corners at normalRadii or
 * with one radius per corner scaled by DisplaySettings.MyScale.
 */
package com.jalranix.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.jalranix.lookup.DisplaySettings;

public class TransparentBackground extends GradientDrawable {

	public static float normalRadii = 8 * DisplaySettings.MyScale;

	public TransparentBackground(){
		super();
		
		this.mutate();	
		
		setShape(RECTANGLE);
		// Alpha 64 out of 255 makes the fill about 25% opaque black, so whatever lies behind shows
		// through.
		setColor(Color.argb(64,0, 0, 0));
		setCornerRadii(new float[]{
				normalRadii, normalRadii, normalRadii, normalRadii, 
				normalRadii, normalRadii, normalRadii, normalRadii,
		});
	}
	
	public TransparentBackground(float topLeftRadius, float topRightRadius, float bottomRight, float bottomLeft){

		super();
		
		// Corner radii are given unscaled; with MyScale 1.5, a radius of 10 becomes 15.
		topLeftRadius = topLeftRadius * DisplaySettings.MyScale;
		topRightRadius = topRightRadius * DisplaySettings.MyScale;
		bottomRight = bottomRight * DisplaySettings.MyScale;
		bottomLeft = bottomLeft * DisplaySettings.MyScale;

        this.mutate();		

		setShape(RECTANGLE);
		setColor(Color.argb(64, 0, 0, 0));
		setCornerRadii(new float[]{
				topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
				bottomRight, bottomRight, bottomLeft, bottomLeft
		});
	}
	
}
