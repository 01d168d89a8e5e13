/*
 * Lays out a prize table as a vertical stack of three-column rows: condition, amount and winners.
 * Callers add a header row with addDetailHeader, then one row per prize with addDetail. Both build
 * their cells through initTextView and share counter, so each added row flips the shading and
 * every second row gets a black background. getPreferedHeight estimates the table height from one
 * sample cell and NUMBER_OF_ROWS.
 */
package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreza.norreza.R;
import com.jalranix.lookup.Prizes;

public class PrizeDetailsView extends LinearLayout {

	/**
	 * Screen density; the cell padding of 8 by 5 dp becomes 16 by 10 pixels at density 2.
	 */
	private float dipFactor;

	/**
	 * The weights add up to 1.0: the condition, amount and winners columns take 35/38/27.
	 */
	private static final float WINNERS_WEIGHT = 0.27f;
	private static final float CONDITION_WEIGHT = 0.35f;
	private static final float AMOUNT_WEIGHT = 0.38f;
	private static final int TEXT_PADDING_X = 8;
	private static final int TEXT_PADDING_Y = 5;
	private static final float TEXT_SIZE = 12;
	/**
	 * Static, so a value set by the two-argument constructor is what getPreferedHeight uses on
	 * every instance afterwards.
	 */
	private static int NUMBER_OF_ROWS = 5;

	/**
	 * Either 0 or 1; a row is shaded black when counter is 1 on entry. With the header added
	 * first, the header is plain, the first prize black, the second plain, and so on.
	 */
	private int counter = 0;
	private Typeface tf;

	public PrizeDetailsView(Context context) {
		super(context);
		tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/bebasneue.ttf");

		this.setOrientation(LinearLayout.VERTICAL);

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metr = new DisplayMetrics();

		display.getMetrics(metr);

		dipFactor = metr.density;

	}

	public PrizeDetailsView(Context context, int TheRows) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		NUMBER_OF_ROWS=TheRows;
		
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metr = new DisplayMetrics();

		display.getMetrics(metr);

		dipFactor = metr.density;

	}

	public void addDetail(int thePrizeId, float thePrize, int Winners,int thelotto) {
		// Prize id 15 adds no row and leaves counter unchanged, so the shading keeps alternating
		// across it.
		if (thePrizeId != 15) {
			Context context = getContext();
			LinearLayout detail = new LinearLayout(context);
			detail.setOrientation(LinearLayout.HORIZONTAL);

			TextView condition = initTextView(context,
					Prizes.GimmieThePrize(thePrizeId, context));
			condition.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			// A width of 1 with a weight lets the weights share out the row; a 300-pixel row gives
			// the three columns roughly 105, 114 and 81 pixels.
			detail.addView(condition, new LayoutParams(
					1, LayoutParams.WRAP_CONTENT,
					CONDITION_WEIGHT));

			// The amount is formatted for the given lottery by Prizes.ConvertCurrency.
			TextView prize = initTextView(context, Prizes.ConvertCurrency(thePrize,thelotto));
			prize.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			detail.addView(prize, new LayoutParams(
					1, LayoutParams.WRAP_CONTENT,
					AMOUNT_WEIGHT));

			TextView wins = initTextView(context, Prizes.FormatThousands(Winners));
			wins.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);

			detail.addView(wins, new LayoutParams(1,
					LayoutParams.WRAP_CONTENT, WINNERS_WEIGHT));

			if (counter == 1) {
				counter = 0;
				detail.setBackgroundColor(Color.BLACK);
			} else {
				counter = 1;
			}

			this.addView(detail,LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}// end if

	}// end public void addDetail(){

	public void addDetailHeader() {
		Context context = getContext();
		LinearLayout detail = new LinearLayout(context);
		detail.setOrientation(LinearLayout.HORIZONTAL);

		TextView condition = initTextView(context,
				getResources().getString(R.string.msg_prizes));
		condition.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		detail.addView(condition, new LayoutParams(1,
				LayoutParams.WRAP_CONTENT, CONDITION_WEIGHT));

		TextView prize = initTextView(context,
				getResources().getString(R.string.msg_amount));
		// The amount heading is centred, while the amounts in the rows below are right-aligned.
		prize.setGravity(Gravity.CENTER); 
		detail.addView(prize, new LayoutParams(1,
				LayoutParams.WRAP_CONTENT, AMOUNT_WEIGHT));

		TextView wins = initTextView(context,
				getResources().getString(R.string.msg_winners));
		wins.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);

		detail.addView(wins, new LayoutParams(1,
				LayoutParams.WRAP_CONTENT, WINNERS_WEIGHT));

		if (counter == 1) {
			counter = 0;
			detail.setBackgroundColor(Color.BLACK);
		} else {
			counter = 1;
		}

		this.addView(detail,LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}// end public void addDetailHeader(){

	public TextView initTextView(Context theContext, String theData) {

		TextView textView = new TextView(theContext);
		textView.setTextSize(TEXT_SIZE);

		int paddingX = (int) (TEXT_PADDING_X * dipFactor);
		int paddingY = (int) (TEXT_PADDING_Y * dipFactor);
		textView.setPadding(paddingX, paddingY, paddingX, paddingY);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(tf, Typeface.NORMAL);
		textView.setText(theData);
		// This later call decides the style, so every cell is drawn bold in tf.
		textView.setTypeface(tf, Typeface.BOLD);

		return textView;
	}
	// Estimates the height by measuring a sample row times the number of rows
	public int getPreferedHeight(){
		Display display = ((WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		int answer = 0;
		TextView testTV= initTextView(getContext(),"Test");
		testTV.measure(display.getWidth(), display.getHeight());
		// For example, a sample cell measured at 30 pixels with NUMBER_OF_ROWS at 5 gives an
		// estimate of 150 pixels.
		answer +=testTV.getMeasuredHeight()*NUMBER_OF_ROWS;
		return answer;
	}

}// end public class PrizeDetailsView extends LinearLayout
