/*
 * Builds a filled rounded-rectangle drawable for use as a view background. The colour comes either
 * packed in one int or as red, green and blue with alpha forced opaque. The corners are either all
 * normalRadii or one radius per corner, scaled by DisplaySettings.MyScale.
 */
package com.jalranix.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.jalranix.lookup.DisplaySettings;

public class ColouredBackground extends GradientDrawable
{

	/**
	 * Computed once when the class loads, so later changes to MyScale do not alter it; with
	 * MyScale 1.5 it is 12.
	 */
	public static float normalRadii = 8 * DisplaySettings.MyScale;

	public ColouredBackground(int theColour)
	{
		super();

		this.mutate();

		setShape(RECTANGLE);
		setColor(theColour);
		setCornerRadii(new float[]
		{ normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, });
	}

	public ColouredBackground(int red, int green, int blue)
	{
		super();
		this.mutate();

		setShape(RECTANGLE);
		// Alpha is fixed at 255, so a colour built from red, green and blue is always fully
		// opaque.
		setColor(Color.argb(255, red, green, blue));
		setCornerRadii(new float[]
		{ normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, normalRadii, });
	}

	public ColouredBackground(int red, int green, int blue, float topLeftRadius, float topRightRadius, float BottomRight, float BottomLeft)
	{

		super();

		// Radii are given unscaled and multiplied here; with MyScale 2, a radius of 4 becomes 8.
		topLeftRadius = topLeftRadius * DisplaySettings.MyScale;
		topRightRadius = topRightRadius * DisplaySettings.MyScale;
		BottomRight = BottomRight * DisplaySettings.MyScale;
		BottomLeft = BottomLeft * DisplaySettings.MyScale;

		this.mutate();

		setShape(RECTANGLE);
		setColor(Color.argb(255, red, green, blue));
		// GradientDrawable reads the array as x,y pairs for top-left, top-right, bottom-right and
		// bottom-left, so each radius appears twice.
		setCornerRadii(new float[]
		{ topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, BottomRight, BottomRight, BottomLeft, BottomLeft });
	}

	public ColouredBackground(int theColour, float topLeftRadius, float topRightRadius, float BottomRight, float BottomLeft)
	{

		super();

		topLeftRadius = topLeftRadius * DisplaySettings.MyScale;
		topRightRadius = topRightRadius * DisplaySettings.MyScale;
		BottomRight = BottomRight * DisplaySettings.MyScale;
		BottomLeft = BottomLeft * DisplaySettings.MyScale;

		this.mutate();

		setShape(RECTANGLE);
		setColor(theColour);
		setCornerRadii(new float[]
		{ topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, BottomRight, BottomRight, BottomLeft, BottomLeft });
	}

}
