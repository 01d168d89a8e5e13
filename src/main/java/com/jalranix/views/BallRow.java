/*
 * Builds a vertical row showing one lottery result: a horizontal strip of square ball views, plus,
 * depending on the distinguisher passed to the constructor, a date line, a date-and-match line, or
 * a footer holding the date and a draw info button. The constructor sizes the balls from the ball
 * count, adds the child views in the order they should appear top to bottom, and then fills the
 * strip through addBallSet or addCheckerBallSet. The date and match setters work on TextViews that
 * only some layouts create, so they depend on which case the constructor took.
 */
package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norreza.norreza.R;
import com.jalranix.containers.BallContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Identities;
import com.jalranix.core.Lotteries;
import com.jalranix.lookup.BallSets;
import com.jalranix.lookup.ControlConstants.BallRowConst;
import com.jalranix.lookup.DisplaySettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** The BallRow is a class that displays the balls of a lottery result in a horizontal orientation,
 *  optionally together with a date line, a match line or a draw info button. */

public class BallRow extends LinearLayout{
	
	private static final String ORDINAL_MARK = ">";
	private static DateFormat formatter = new SimpleDateFormat ("EEEEEEEEE dd" + ORDINAL_MARK + " MMMMMMMM yyyy");
	private static DateFormat formatternoy = new SimpleDateFormat ("EEEEEEEEE dd" + ORDINAL_MARK + " MMMMMMMM");
	
	private float scale = DisplaySettings.MyScale;
	private LinearLayout balls;
	private int ballWidth;
	private int ballHeight;
	private ResultContainer myResult;
	private int theLotto;
	private TextView resultDate;
	private TextView resultMatches;
	private TextView drawInfoButton;	
	private Typeface tf;
	
	
	public BallRow(Context theContext){
		super(theContext);
	}

	public BallRow(ResultContainer theResults, Context theContext, int thelotto, int thedistinguisher) {

		super(theContext);
		tf = ContainerBuilder.getMainFont(theContext);
		myResult = theResults;
		theLotto = thelotto;
		// Must run before the strip is added, since the strip height and each ball's size come
		// from ballHeight and ballWidth.
		this.setNumberOfBalls(myResult.myBalls.size());
		
		this.setFocusable(true);
		this.setOrientation(VERTICAL);
		
		this.setPadding((int) (3 * scale), (int) (3 * scale), (int) (3 * scale), (int) (3 * scale));
		
		balls = new LinearLayout(theContext);
		balls.setOrientation(HORIZONTAL);

		// Children stack top to bottom in the order they are added, so each case orders its
		// addView calls to place the date or footer above or below the balls.
		switch(thedistinguisher){	
			case Identities.BALL_ROW_INITIAL: 
			//Balls, then a footer with the date and the draw info button
			
				addView(balls,LayoutParams.MATCH_PARENT,ballHeight);
				this.setBackgroundDrawable(new TransparentBackground(4,0,4,4));
				this.addView(this.GetInitFooter(thelotto),LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Runs after GetInitFooter because that method creates the resultDate view this
				// call fills and makes visible.
				this.setDateString(myResult.date, Identities.DATE_FORMAT_FULL);
				addBallSet();
				break;

			case Identities.BALL_ROW_LATEST_5: 
				//Balls only
				
				addView(balls,LayoutParams.MATCH_PARENT,ballHeight);

				if (Lotteries.MyLotto[thelotto].breakdowns()) {
					this.setBackgroundDrawable(new TransparentBackground(4,0,4,4));
				} else {
					this.setBackgroundDrawable(new TransparentBackground());
				}
				addBallSet();
				break;

			case Identities.BALL_ROW_INDIVIDUAL_LOTTO: 
				//Date line above the balls
				
				addDateView();
				addView(balls,LayoutParams.MATCH_PARENT,ballHeight);
				addBallSet();
				break;

			case Identities.BALL_ROW_CHECKER_ROW: 
				//Date line below the balls
				
				this.setBackgroundDrawable(new TransparentBackground());
				addView(balls,LayoutParams.MATCH_PARENT,ballHeight);
				// The date view starts hidden and this case never calls setDateString, so it stays
				// hidden until a caller does.
				addDateView();
				addBallSet();
				break;

			case Identities.BALL_ROW_CHECKER_RESULTS: 
				//Two-line - checker view
				

				addCheckerView();
				balls.setPadding(0, (int) (3 * scale), 0, (int) (3 * scale));
				//The extra height makes room for the vertical padding of the balls
				addView(balls, LayoutParams.MATCH_PARENT, ballHeight + (int) (6 * scale));
				setDateString(myResult.date,Identities.DATE_FORMAT_SHORT);
				this.setMatchString(myResult.matchingString,myResult.theColourOfTheMatchedText);
				balls.setBackgroundDrawable(new TransparentBackground());
				addCheckerBallSet();
				break;
							
			case Identities.BALL_ROW_GENERATOR: 
				//Balls only, plain background

				addView(balls,LayoutParams.MATCH_PARENT,ballHeight);
				this.setBackgroundDrawable(new TransparentBackground());
				addBallSet();
				break;
		}
	}
	
	//Add a ball set
	private void addBallSet(){
		// Each flag lets one spacer go in before the first secondary ball and one before the first
		// tertiary ball, e.g. five main balls then two secondary ones give [5 balls][spacer][2
		// balls], so balls are expected grouped by type.
		boolean adddels = true;
		boolean adddelt = true;
		for (BallContainer ball:myResult.myBalls){
			// ballValue is stored as text; a non-numeric value makes parseInt throw
			// NumberFormatException.
			int ballValue = Integer.parseInt(ball.ballValue);
			int ballid = ball.ballType;
			
			if (adddels && ballid == Lotteries.MyLotto[theLotto].getIDofSecondaryBalls()) {
				addDelay();
				adddels = false;
			}
			if (adddelt && ballid == Lotteries.MyLotto[theLotto].getIDofTertiaryBalls()){
				addDelay();
				adddelt = false;
			}
			
			addBall(this.getResources().getDrawable(BallSets.Returnball(theLotto, ballid,ballValue)),BallSets.theBallValue(ballValue,ballid),BallSets.ReturnColour(theLotto, ballid, ballValue));
		}
		
	}
	
	/**
	 * Same as addBallSet, except that balls whose ballMatches flag is false get the unmatched
	 * drawable; the text colour is the same either way.
	 */
	private void addCheckerBallSet(){
		boolean adddels = true;
		boolean adddelt = true;
		for (BallContainer ball:myResult.myBalls){
			int ballValue = Integer.parseInt(ball.ballValue);
			int ballid = ball.ballType;
			
			if (adddels && ballid == Lotteries.MyLotto[theLotto].getIDofSecondaryBalls()) {
				addDelay();
				adddels = false;
			}
			if (adddelt && ballid == Lotteries.MyLotto[theLotto].getIDofTertiaryBalls()){
				addDelay();
				adddelt = false;
			}
			
			if (ball.ballMatches) {
				addBall(this.getResources().getDrawable(BallSets.Returnball(theLotto, ballid,ballValue)),BallSets.theBallValue(ballValue,ballid),BallSets.ReturnColour(theLotto, ballid, ballValue));
			} else {
				addBall(this.getResources().getDrawable(BallSets.ReturnUnmatchedball(theLotto, ballid,ballValue)),BallSets.theBallValue(ballValue,ballid),BallSets.ReturnColour(theLotto, ballid, ballValue));	
			}
			
		}
		
	}
	

	//Add delay between balltypes
	
	public void addDelay() {
		// The 1x1 spacer has layout weight 1 while balls have fixed widths, so it takes the
		// strip's spare width and pushes the following ball type to the right; with two spacers
		// the spare width is split equally.
		balls.addView(new TextView(this.getContext()),new LinearLayout.LayoutParams(1,1,1));
	}
	
	public void addBall(Drawable theDrawable, String theNumber,int thecolour) {
		
		TextView ballView = new TextView(this.getContext());
		ballView.setText(theNumber);
		
		ballView.setGravity(Gravity.CENTER);
		ballView.setTextSize(BallRowConst.BALL_TEXT_SIZE);
		
		ballView.setBackgroundDrawable(theDrawable);
		
		
		ballView.setTypeface(tf,Typeface.BOLD);

		ballView.setTextColor(thecolour);

		balls.addView(ballView, ballWidth, ballHeight);
	}
	
	
  
	//Add the date output - this uses a TextView to carry the information
	public void addDateView() {
		resultDate = new TextView(this.getContext());
		resultDate.setTextSize(BallRowConst.DATE_TEXT_SIZE);
		resultDate.setGravity(Gravity.CENTER);
		resultDate.setPadding((int)(0*scale), 0, (int)(0*scale),(int)(0*scale));
		// Hidden until setDateString makes it visible, so a row with no date takes no space.
		resultDate.setVisibility(View.GONE);
		resultDate.setTextColor(Color.WHITE);
		resultDate.setTypeface(tf,Typeface.BOLD);
		addView(resultDate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/////////// Dual-view with date and match text ///////////
	
	public void addCheckerView() {

		LinearLayout theCheckerView = new LinearLayout(this.getContext());
		theCheckerView.setOrientation(HORIZONTAL);
		theCheckerView.setPadding(10, 0, 10, 0);
		
		resultDate = new TextView(this.getContext());
		resultDate.setTextSize(BallRowConst.DATE_TEXT_SIZE);
		resultDate.setGravity(Gravity.LEFT);
		resultDate.setTextColor(Color.WHITE);
		resultDate.setTypeface(tf,Typeface.BOLD);
		
		resultDate.setPadding(10, 0, 0, 0);
		
		theCheckerView.addView(resultDate, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		resultMatches = new TextView(this.getContext());
		resultMatches.setTextSize(16);
		// Right gravity within a view that fills the rest of the line puts the match text at the
		// far right, opposite the left-aligned date.
		resultMatches.setGravity(Gravity.RIGHT);
		
		resultMatches.setPadding(0, 0, 10, 0);
		resultMatches.setTextColor(Color.WHITE);
		resultMatches.setTypeface(tf,Typeface.BOLD);
		
		//Just take the rest of the width
		theCheckerView.addView(resultMatches, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		addView(theCheckerView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 

	}
	
	
	/////// Footer with the date and the draw info button //////////
	
	private RelativeLayout GetInitFooter(int thelotto){

		RelativeLayout MyHeader = new RelativeLayout(this.getContext());
		// The button box is 150 by 24 scaled units pinned to the right edge; paramsx centres the
		// date vertically and, when there is no button, horizontally too.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (150 * DisplaySettings.MyScale), (int) (24 * DisplaySettings.MyScale));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		RelativeLayout.LayoutParams paramsx = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsx.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		
		if (Lotteries.MyLotto[thelotto].breakdowns() == false) {
			paramsx.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);	
		}
		
		
		// Reassigns the resultDate field, so setDateString afterwards targets this footer's date.
		resultDate = new TextView(this.getContext());	
		resultDate.setTextSize(BallRowConst.DATE_TEXT_SIZE);
		resultDate.setGravity(Gravity.LEFT);
		resultDate.setPadding((int)(0*DisplaySettings.MyScale), 0, (int)(0*DisplaySettings.MyScale),(int)(0*DisplaySettings.MyScale));
		resultDate.setVisibility(View.GONE);
		resultDate.setTextColor(Color.WHITE);
		resultDate.setTypeface(tf,Typeface.BOLD);
		
		MyHeader.addView(resultDate, paramsx);

		drawInfoButton = new TextView(this.getContext());
		drawInfoButton.setText(this.getResources().getString(R.string.msg_draw_info));

		final float MAXIMUMBUTTONSCALE = (DisplaySettings.MyScreenWidth / 1.5f);

		// Sized so the label spans about two thirds of the screen: a 1080-pixel screen, a
		// 9-character label and scale 3 give 720 / 9 / 3 = 26.7, which setTextSize treats as
		// scaled pixels.
		float theTextSizeToUse = MAXIMUMBUTTONSCALE / drawInfoButton.getText().length() / DisplaySettings.MyScale;

		// setBackground exists only from API 16 (Jelly Bean); older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			drawInfoButton.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_draw_info));
		} else {
			drawInfoButton.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.button_draw_info));
		}

		drawInfoButton.setTextSize(theTextSizeToUse);
		drawInfoButton.setGravity(Gravity.CENTER);
		drawInfoButton.setPadding(0, 0, 0, 5);
		drawInfoButton.setTypeface(tf,Typeface.BOLD);
		drawInfoButton.setTextColor(Color.WHITE);
		MyHeader.setGravity(Gravity.CENTER_VERTICAL);

		// The button is only added for lotteries with breakdowns; otherwise the footer holds just
		// the date, centred.
		if (Lotteries.MyLotto[thelotto].breakdowns() == true) {
			MyHeader.addView(drawInfoButton, params);
		} else {
			//If there is no draw info button, we want to center it
			MyHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		}
        
        return MyHeader;
	}
	
	
	//Method to set a specific writing
	public void setDateString(String theDate,int theDateFormat){
		// Requires a resultDate, which only the initial, individual-lotto, checker-row and
		// checker-results layouts create.
		resultDate.setVisibility(View.VISIBLE);	
		resultDate.setText(ContainerBuilder.getDateString(theDate, theDateFormat));
	}
	
	
	/**
	 * Requires resultMatches, created only by addCheckerView; a space is appended to the text, and
	 * both the match and date texts are set to size 14, replacing their earlier sizes.
	 */
	public void setMatchString(String theString,int myColour){
		resultMatches.setText(theString + " ");
		resultMatches.setTextColor(myColour);
		resultMatches.setTextSize(14);
		resultDate.setTextSize(14);
	}

	
	public void setNumberOfBalls(int numberOfBalls) {
		
		// Screen width is split into one more slot than there are balls, leaving a ball's width
		// for spacers and padding: a 1080-pixel screen and 7 balls give 135-pixel squares.
		this.ballWidth = DisplaySettings.MyScreenWidth / (numberOfBalls + 1);
		this.ballHeight = ballWidth;
		
	}
	
}
