/*
 * Builds the vertical card that shows one lottery draw: two centred headers, then an inner
 * prizeview holding the ball row, the jackpot block and, for a real result, the prize table. Both
 * content constructors read screen density, pad the card, create prizeview and fill it through
 * addLottoResultView and then addJackpotView. The result constructor then fills the jackpot text
 * from the first prize and appends one table row per prize. The lottery-only constructor frames
 * prizeview with top and bottom images instead.
 */
package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreza.norreza.R;
import com.jalranix.containers.PrizeContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Identities;
import com.jalranix.core.Lotteries;
import com.jalranix.lookup.Prizes;

public class LottoResult extends LinearLayout {

	private static final String TAG = LottoResult.class.getSimpleName();
	private Typeface tf;
	/**
	 * Screen density used to turn dp padding into pixels; at 2.0 a PADDING_LEFT of 5 becomes 10
	 * pixels.
	 */
	private float dipFactor;
	/**
	 * Holds only the most recent view made by initHeaderView, which replaces it on every call.
	 */
	private TextView header;
	private TextView JPFooter;
	/**
	 * JPRollover and JPBuffer start hidden and are shown only by Getwinnerstext when a draw has no
	 * jackpot winners.
	 */
	private TextView JPRollover;
	private TextView JPJackpot;
	private Buffer JPBuffer;

	private Button getticketbutton;
	private boolean Buttonexists = false;

	private BallRow resultRow;
	private ResultContainer myResult;
	/**
	 * Index into Lotteries.MyLotto; the lottery name and the currency formatting of every amount
	 * are looked up with it, so it must be in range for that array.
	 */
	private int theLottoThatHasBeenChosen;
	private LinearLayout prizeview;
	private PrizeDetailsView prizeDetails;

	// styling options
	private static final float HEADER_TEXT_SIZE = 14;
	private static final int HEADER_PADDING = 3;
	private static final int HEADER_PADDING_TOP = 10;
	private static final int PADDING_TOP = 5;
	private static final int PADDING_RIGHT = 5;
	private static final int PADDING_BOTTOM = 5;
	private static final int PADDING_LEFT = 5;

	public LottoResult(Context context) {

		super(context);

	}

	/**
	 * A card for the lottery with no draw in it: addLottoResultView reads an empty result.
	 */
	public LottoResult(Context context, int thelotto) {

		super(context);
		myResult = new ResultContainer(0, "", 0, true, thelotto);
		theLottoThatHasBeenChosen = thelotto;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metr = new DisplayMetrics();
		display.getMetrics(metr);

		dipFactor = metr.density;
		this.removeAllViewsInLayout();
		this.setOrientation(LinearLayout.VERTICAL);

		// At density 1.5 each padding of 5 becomes 7.5 and is truncated to 7 pixels by the int
		// cast.
		this.setPadding((int) (dipFactor * PADDING_LEFT),
				(int) (dipFactor * PADDING_TOP),
				(int) (dipFactor * PADDING_RIGHT),
				(int) (dipFactor * PADDING_BOTTOM));

		this.setGravity(Gravity.CENTER_HORIZONTAL);

		tf = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/bebasneue.ttf");

		// prizeview must exist before the add calls below, because they put their views into it
		// rather than into the card.
		prizeview = new LinearLayout(getContext());
		prizeview.setOrientation(LinearLayout.VERTICAL);
		prizeview.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.container_bg_tileable));

		addLottoResultView();
		addJackpotView();
		addPrizeView(Lotteries.MyLotto[thelotto].getNumberofPrizes());

		ImageView topc = new ImageView(getContext());
		ImageView botc = new ImageView(getContext());
		topc.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.container_top));
		botc.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.container_bottom));

		// The top and bottom images are a fixed 9 pixels high, not scaled by dipFactor, and sit
		// directly above and below prizeview.
		this.addView(topc, LinearLayout.LayoutParams.MATCH_PARENT, 9);
		this.addView(prizeview, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.addView(botc, LinearLayout.LayoutParams.MATCH_PARENT, 9);

	}// end public LottoResult(Context context, int thelotto) {

	public LottoResult(Context context, ResultContainer theResult, int thelotto) {
		super(context);

		myResult = theResult;
		theLottoThatHasBeenChosen = thelotto;

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metr = new DisplayMetrics();
		display.getMetrics(metr);

		dipFactor = metr.density;
		this.removeAllViewsInLayout();
		this.setOrientation(LinearLayout.VERTICAL);

		this.setPadding((int) (dipFactor * PADDING_LEFT),
				(int) (dipFactor * PADDING_TOP),
				(int) (dipFactor * PADDING_RIGHT),
				(int) (dipFactor * PADDING_BOTTOM));

		this.setGravity(Gravity.CENTER_HORIZONTAL);

		tf = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/bebasneue.ttf");

		prizeview = new LinearLayout(getContext());
		prizeview.setOrientation(LinearLayout.VERTICAL);
		// Unlike the lottery-only card, prizeview here gets a translucent rounded background and
		// no top or bottom images.
		prizeview.setBackgroundDrawable(new TransparentBackground());

		addLottoResultView();
		addJackpotView();
		// Must follow addJackpotView, which creates JPJackpot, JPFooter, JPRollover and JPBuffer;
		// called earlier, those fields would be null.
		setJackpotdata();

		addPrizeDetails();

		this.addView(prizeview, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}// end public LottoResult(Context context, ResultContainer theResult, int
		// thelotto) {

	public void addLottoResultView() {

		// header
		this.addView(
				initHeaderView(Lotteries.MyLotto[theLottoThatHasBeenChosen].LottoName),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The second header is the fixed draw-info string from resources, placed under the lottery
		// name.
		this.addView(
				initHeaderView(getContext().getString(R.string.msg_draw_info)),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// This spacer goes into the card itself, so it sits between the headers and prizeview
		// rather than inside prizeview.
		this.addView(new Buffer(getContext(), 10));

		// the result
		resultRow = new BallRow(myResult, getContext(),
				theLottoThatHasBeenChosen, Identities.BALL_ROW_INDIVIDUAL_LOTTO);
		// The full date format is passed on to BallRow.
		resultRow.setDateString(myResult.date, Identities.DATE_FORMAT_FULL);

		// The ball row is the first child of prizeview, so it lands above the jackpot block that
		// addJackpotView adds next.
		prizeview.addView(resultRow, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}// end public void addLottoResultView

	/**
	 * Both card headers share this styling; the shadow offset of 6 is in raw pixels, not scaled by
	 * density.
	 */
	public TextView initHeaderView(String theStringToShow) {
		header = new TextView(getContext());

		header.setTypeface(tf, Typeface.BOLD);
		header.setMaxLines(3);
		header.setTextSize(25);
		header.setShadowLayer(1, 6, 6, Color.BLACK);
		header.setTextColor(Color.WHITE);
		header.setGravity(Gravity.CENTER);
		header.setText(theStringToShow);

		return header;
	}

	/**
	 * The jackpot amount with its header, winners text and rollover notice
	 */
	private void addJackpotView() {

		LinearLayout MyJackpotView = new LinearLayout(getContext());
		// These paddings are raw pixels, unlike the card's own padding, which is converted from
		// dp.
		MyJackpotView.setPadding(20, 0, 20, 0);
		MyJackpotView.setOrientation(LinearLayout.VERTICAL);

		TextView JPHeader = new TextView(getContext());
		JPHeader.setTypeface(tf, Typeface.NORMAL);
		JPHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		JPHeader.setTextColor(Color.WHITE);
		JPHeader.setTextSize(14);
		JPHeader.setText(getResources().getString(R.string.msg_this_jackpot));
		MyJackpotView.setGravity(Gravity.CENTER_HORIZONTAL);
		MyJackpotView.addView(JPHeader, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		MyJackpotView.addView(new Buffer(getContext(), 5));
		JPJackpot = new TextView(getContext());
		JPJackpot.setTextColor(Color.WHITE);
		JPJackpot.setTextSize(30);
		JPJackpot.setTypeface(tf, Typeface.NORMAL);
		JPJackpot.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.jackpot_container));

		JPJackpot.setGravity(Gravity.CENTER);

		JPJackpot.setPadding(20, 0, 20, 0);
		MyJackpotView.addView(JPJackpot, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		MyJackpotView.addView(new Buffer(getContext(), 5));
		JPFooter = new TextView(getContext());
		JPFooter.setTypeface(tf, Typeface.NORMAL);
		JPFooter.setTextColor(Color.WHITE);
		JPFooter.setTextSize(14);

		JPRollover = new TextView(getContext());
		JPRollover.setTypeface(tf, Typeface.NORMAL);
		JPRollover.setTextColor(Color.YELLOW);
		JPRollover.setTextSize(14);

		JPRollover.setText(getResources().getString(R.string.msg_rollover));

		JPRollover.setVisibility(View.GONE);

		JPBuffer = new Buffer(getContext(), 20, true);
		JPBuffer.setVisibility(View.GONE);

		LinearLayout FooterLayout = new LinearLayout(getContext());

		FooterLayout.setOrientation(LinearLayout.HORIZONTAL);
		FooterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		FooterLayout.addView(JPFooter, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The spacer is laid out 20 pixels wide in the horizontal footer row, so the winners text,
		// gap and rollover notice read left to right.
		FooterLayout.addView(JPBuffer, 20, LinearLayout.LayoutParams.WRAP_CONTENT);
		FooterLayout.addView(JPRollover, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		MyJackpotView.addView(FooterLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		MyJackpotView.addView(new Buffer(getContext()));

		prizeview.addView(MyJackpotView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}

	private void setJackpotdata() {
		// The first entry of myPrizes is taken as the jackpot; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		PrizeContainer thePC = myResult.myPrizes.get(0);

		JPJackpot.setText(Prizes.ConvertCurrency(thePC.value,
				theLottoThatHasBeenChosen));

		JPFooter.setText(Getwinnerstext(thePC.winners));

	}

	/**
	 * Returns the upper-cased winners text and, for zero winners, also reveals the rollover notice
	 * and its spacer; other counts leave their visibility as it was, so a later call never hides
	 * them again.
	 */
	public String Getwinnerstext(int numbwin) {
		String thewinners;

		switch (numbwin) {
		case 0:
			thewinners = getResources().getString(R.string.msg_no_jackpot);
			JPRollover.setVisibility(View.VISIBLE);
			JPBuffer.setVisibility(View.VISIBLE);
			break;
		case 1:
			thewinners = getResources().getString(R.string.msg_1_jackpot);
			break;

		default:
			thewinners = numbwin + " "
					+ getResources().getString(R.string.msg_jackpot);
			break;
		}
		return thewinners.toUpperCase();

	}// end public String Getwinnerstext(int numbwin)

	public void addPrizeView(int theprizes) {

	}// end public void addPrizeView()

	/**
	 * Adds the header row first, then one row per prize in list order; PrizeDetailsView skips some
	 * prize ids and alternates the row shading.
	 */
	public void addPrizeDetails() {
		prizeDetails = new PrizeDetailsView(getContext());
		prizeDetails.setPadding(15, 0, 15, 0);
		prizeDetails.addDetailHeader();
		
		for (PrizeContainer prize: myResult.myPrizes){
			
			prizeDetails.addDetail(prize.id, prize.value, prize.winners, theLottoThatHasBeenChosen);
		}
		// Added to prizeview after the ball row and jackpot block, so the table is the last part
		// of the card.
		prizeview.addView(prizeDetails,LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}// end public void addPrizeDetails(){

}// end public class LottoResult extends LinearLayout {
