/*
 * Provides TextView spacers for padding out layouts. The first three constructors set transparent
 * placeholder text so the height follows the text size across the full width, with an optional
 * background colour; the boolean forms instead give a fixed scaled size, thebuff times MyScale, as
 * a width for horizontal buffers or a height for vertical ones.
 */
package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalranix.lookup.DisplaySettings;

public class Buffer extends TextView {
	
	public Buffer(Context thecontext){
		super(thecontext);
		// The text is never visible; it exists only so the wrap-content height matches a line at
		// this text size.
		this.setText("BUFFER");
		this.setTextSize(14);
		this.setTextColor(Color.TRANSPARENT);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
	}
	
	public Buffer(Context thecontext,int thebuff){
		super(thecontext);
		this.setText("BUFFER");
		this.setTextSize(thebuff);
		this.setTextColor(Color.TRANSPARENT);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
	}
	
	public Buffer(Context thecontext,int thebuff,int thecolour){
		super(thecontext);
		this.setText("BUFFER");
		this.setTextSize(thebuff);
		this.setTextColor(Color.TRANSPARENT);
		this.setBackgroundColor(thecolour);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
	}
	
	public Buffer(Context thecontext,int thebuff, boolean ishorizontal){
		super(thecontext);
		if (ishorizontal) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (thebuff * DisplaySettings.MyScale),ViewGroup.LayoutParams.MATCH_PARENT);
			this.setLayoutParams(params);
		} else {
			// Vertical buffers here are one pixel wide, unlike the four-argument form, which fills
			// the parent's width; e.g. thebuff 10 at scale 2 gives 20 pixels of height.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, (int) (thebuff * DisplaySettings.MyScale));
			this.setLayoutParams(params);
		}
		
	}
	
	public Buffer(Context thecontext,int thebuff, boolean ishorizontal, int thecolour){
		super(thecontext);
		if (ishorizontal) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (thebuff * DisplaySettings.MyScale),ViewGroup.LayoutParams.MATCH_PARENT);
			this.setLayoutParams(params);
			this.setBackgroundColor(thecolour);
		} else {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (thebuff * DisplaySettings.MyScale));
			this.setLayoutParams(params);
			this.setBackgroundColor(thecolour);
		}
		
	}

}
