/*
 * Static helpers for the main tab screen that act on a TabHost, Context and background layout kept
 * in static fields. addth must run before mytabstuff, hidetabs or showtabs, since they dereference
 * tabHost and context and throw NullPointerException while those are null. theBG is not assigned
 * in this class, so code elsewhere must set it before changetosplash or changeback.
 */
package com.jalranix.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.norreza.norreza.R;

public class TabUtilities {

	public static LinearLayout theBG;
	public static TabHost tabHost;
	public static Context context;

	// Sets the tab labels from the string resources
	public static void mytabstuff()
	    {
	        TabWidget tabWidget = tabHost.getTabWidget();       

	        // Walks each tab indicator in position order; only indicators that are LinearLayouts
	        // are examined, and within them only TextViews inside a nested LinearLayout get
	        // relabelled, so a TextView sitting directly in the indicator keeps its text.
	        for (int i = 0; i < tabWidget.getChildCount(); i++)
	        {

	        	 if ( tabWidget.getChildAt(i) instanceof android.widget.LinearLayout)
	        	    {
	        	        LinearLayout tabIndicator = (LinearLayout) tabWidget.getChildAt(i);

	        	        for (int k = 0; k < tabIndicator.getChildCount(); k++)
	        	        {
	            	        if ( tabIndicator.getChildAt(k) instanceof LinearLayout)
	            	        {
	            	        	LinearLayout MyLl = (LinearLayout) tabIndicator.getChildAt(k);

	            	        	//now cycle through the ll
	            	        	for (int l = 0; l < MyLl.getChildCount(); l++)
	            	        	{
	                	        	if ( MyLl.getChildAt(l) instanceof TextView )
	                	        	{

		                	            	// The label depends on the tab's position i, not on
		                	            	// the TextView; every TextView found under tab i gets
		                	            	// the same text, and tabs past position 4 keep their
		                	            	// existing text.
		                	            	switch (i) {
		                	            	case 0:
		                                        ((TextView) MyLl.getChildAt(l)).setText(context.getString(R.string.tab_results));
		                	            		break;
		                	            	case 1:
		                                        ((TextView) MyLl.getChildAt(l)).setText(context.getString(R.string.tab_checker));
		                	            		break;
		                	            	case 2:
		                                        ((TextView) MyLl.getChildAt(l)).setText(context.getString(R.string.tab_generator));
		                	            		break;
		                	            	case 3:
		                                        ((TextView) MyLl.getChildAt(l)).setText(context.getString(R.string.tab_archive));
		                	            		break;
		                	            	case 4:
		                                        ((TextView) MyLl.getChildAt(l)).setText(context.getString(R.string.tab_games));
		                	            		break;
		                	            	}
		                	        }
	            	        	}
	            	        }
	        	        }
	        	    }
	        }
	    }
	
	// Keeps the tab host and context for later use
	public static void addth(TabHost theTabHost, Context c){
		tabHost=theTabHost;
		context = c;
	}

	// Hide the tabs
	public static void hidetabs(){
		// GONE removes the tab bar from layout as well as hiding it, so the content can take its
		// space; showtabs brings it back.
		tabHost.getTabWidget().setVisibility(View.GONE);			
	}

	// Show the tabs
	public static void showtabs(){
		tabHost.getTabWidget().setVisibility(View.VISIBLE);			
	}

	// Add the splash-page
	public static void changetosplash(){
		theBG.setBackgroundResource(R.drawable.splash_screen);			
	}

	// UnAdd the splash-page
	public static void changeback(){
		theBG.setBackgroundResource(R.drawable.bg);			
	}
	
}
