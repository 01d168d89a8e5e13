/*
 * Runs the random-ticket tab inside MainTabbedActivity as a two-page screen. Its state is the
 * static CURRENT_PAGE and CURRENT_LOTTO, and initpage clears the content and rebuilds it from them
 * on each call. Page 1 lists one tappable panel per lottery. Page 2 draws a fresh set of distinct
 * random balls for the chosen lottery and shows a generate button, an optional buy-tickets link
 * and the casino view. Shaking the device, pressing generate or resuming on page 2 regenerates the
 * balls. The shared back button and the system back key both move from page 2 to page 1, or leave
 * from page 1. The shake listener runs only while page 2 is shown and is stopped on pause and
 * stop.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranix.containers.BallContainer;
import com.jalranix.containers.CasinoContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.TicketsContainer;
import com.jalranix.core.Identities;
import com.jalranix.core.InfinitePoolOfRandomness;
import com.jalranix.core.Lotteries;
import com.jalranix.core.Lottery;
import com.jalranix.lookup.CommonText;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.lookup.Graphics;
import com.jalranix.media.ShakeListener;
import com.jalranix.media.SoundManager;
import com.jalranix.views.BallRow;
import com.jalranix.views.Buffer;
import com.jalranix.views.ContainerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GeneratorActivity extends Activity  {
	public static final String TAG = GeneratorActivity.class.getSimpleName();
	private static final int GENERATE_BUTTON_MARGIN_X = 0;
	private static final int GENERATE_BUTTON_MARGIN_Y = 25;
	private static final int GENERATE_BUTTON_WIDTH = 150;
	private static final int GENERATE_BUTTON_HEIGHT = 45;
	private static final int ROW_HEADER_TEXT_SIZE = 16;
	private static Random rand = new Random();
	protected float dipFactor;
	protected BallRow balls;
	protected LinearLayout contentLayout;
	private Typeface tf;
	private float scaler;	

	/**
	 * Index into Lotteries.MyLotto for the lottery shown on page 2; a tap on a lottery panel sets
	 * it, and re-tapping the tab resets it to 0.
	 */
	private static int CURRENT_LOTTO = 0;
	/**
	 * Static, like CURRENT_LOTTO, so the page and its lottery outlive the instance. A recreated
	 * activity returns to page 2 of the same lottery.
	 */
	private static int CURRENT_PAGE = 1;
	private SoundManager mSoundManager;

	private boolean TActive;
	private boolean SActive;

	private ImageButton buttonBack;

	private LinearLayout InitialLayout;

	private Button buttonSettings;

	private Button buttonRefresh;

	private int mylottoindex;

	private int mylottoid;
	private ShakeListener MyShake;
	/**
	 * True while MyShake is listening. It guards against starting a second listener or stopping
	 * one that was never started.
	 */
	private boolean shakeron = false;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.generator);
		scaler = DisplaySettings.MyScale;
		contentLayout = (LinearLayout) findViewById(R.id.layout_generator_content);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(12,0,12,0);
		tf = Typeface.createFromAsset(getAssets(), "fonts/bebasneue.ttf");
		initBackButton();
		// onResume calls initpage again right after this, so on page 2 the balls drawn here are
		// replaced at once.
		initpage();
		setTabButtonListener();

	}

	private void setTabButtonListener(){
		// The listener sits on the tab widget in the parent activity. It resets to page 1 only
		// when a touch goes down while the current tab tag is the generator's.
		getParent().findViewById(R.id.layout_generator_tab).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
				if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
					String currentTab = ((MainTabbedActivity)getParent()).getTabHost().getCurrentTabTag();
					if (currentTab.contentEquals(MainTabbedActivity.GENERATOR_ACTIVITY_TAG)){
						CURRENT_LOTTO = 0;
						CURRENT_PAGE = 1;
						initpage();
					}
				}
				// Returning false leaves the touch unconsumed, so the tab host still handles its
				// normal tab selection.
				return false;
			}
		});
	}	

	private void startshaker(){
		MyShake = new ShakeListener((SensorManager) getSystemService(Context.SENSOR_SERVICE));
		// Sets the force threshold that ShakeListener compares shakes against; lower values would
		// fire on gentler movement.
		MyShake.setForceThreshHold(2.5);
		MyShake.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				initpage();
			}
		});
		shakeron = true;
	};	

	/**
	 * Every call throws away all views and rebuilds the page, so on page 2 each call also draws
	 * new numbers.
	 */
	public void initpage(){
		contentLayout.removeAllViews();
		MainTabbedActivity.buttonBack.setVisibility(View.INVISIBLE);
		switch (CURRENT_PAGE){
		case 1:
			contentLayout.setPadding(12,0,12,0);
			contentLayout.addView(ContainerBuilder.createTitle(this, this.getString(R.string.hdr_random_ticket_gen)), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addLottoButtons();
			// Leaving page 2 stops the sensor listener, so shakes do nothing on the lottery list.
			if (shakeron){MyShake.stoplistener();};
			shakeron = false;
			break;
		case 2:
			if (!shakeron){startshaker();};
			contentLayout.addView(ContainerBuilder.createTitle(this, Lotteries.MyLotto[CURRENT_LOTTO].getName() + CommonText.CRLF + this.getResources().getString(R.string.hdr_random_ticket_gen)), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			initLottoPanel();
			MainTabbedActivity.buttonBack.setVisibility(View.VISIBLE);
			// Views stack in the order title, ball panel, optional ticket button, then the casino
			// view.
			addTicket();
			contentLayout.addView(CasinoContainer.addCasino(this));
			break;
		}
	}

	private void addLottoButtons(){
		// Each panel is a third of the screen width tall, e.g. 720 px wide gives 240 px panels.
		int myButtonHeight = DisplaySettings.MyScreenWidth / 3;
		for (int addlotto = 0; addlotto < Lotteries.NUMBER_OF_LOTTERIES; addlotto++ ){
			LinearLayout Checklotto = new LinearLayout(this);
			Checklotto.setOrientation(LinearLayout.HORIZONTAL);
			Checklotto.setPadding(20,10,20,0);
			Checklotto.setBackgroundDrawable(Graphics.ReturnCheckerImage(addlotto, 1, this));
			Checklotto.setGravity(Gravity.RIGHT);
			LinearLayout thetextbox = new LinearLayout(this);
			thetextbox.setGravity(Gravity.RIGHT);
			thetextbox.setOrientation(LinearLayout.VERTICAL);
			TextView thetext = new TextView(this);
			thetext.setTypeface(tf, Typeface.BOLD);
			// Integer division comes first: a width of 720 gives 36, and with a scaler of 2.0 the
			// text size is 18.
			thetext.setTextSize(DisplaySettings.MyScreenWidth/20/scaler);
			thetext.setTextColor(Color.WHITE);
			thetext.setPadding(0,0,(int) (20f*scaler),0);
			thetext.setText(this.getResources().getString(R.string.msg_touch_for_generate));
			thetext.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			thetext.setShadowLayer(1, 6, 6, Color.BLACK);
			thetextbox.addView(thetext, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			thetextbox.addView(new Buffer(this,10));
			Checklotto.addView(thetextbox, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// A final copy of the loop index, so each click listener keeps its own lottery rather
			// than the loop's last value.
			final int thelotto = addlotto;
			Checklotto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CURRENT_LOTTO = thelotto;
					CURRENT_PAGE = 2;
					initpage();
				}});
			contentLayout.addView(new Buffer(this));
			contentLayout.addView(Checklotto, ViewGroup.LayoutParams.FILL_PARENT, myButtonHeight);
		}
	}

	private void initLottoPanel(){

		// Put some balls in.
		contentLayout.addView(new Buffer(this, 10));
		contentLayout.addView(ContainerBuilder.createText(this, this.getResources().getString(R.string.msg_your_random_numbers),0f,0,0,Typeface.BOLD,null), ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
		BallRow myGeneratedBallRow = new BallRow(generateMeASetOfRandomBalls(),this, CURRENT_LOTTO, Identities.BALL_ROW_GENERATOR);
		contentLayout.addView(new Buffer(this, 10));
		contentLayout.addView(myGeneratedBallRow, ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(new Buffer(this, 5));
		contentLayout.addView(ContainerBuilder.createText(this, this.getString(R.string.msg_shake_for_generate) ,0f,Gravity.CENTER,0,Typeface.BOLD,null), ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(new Buffer(this, 5));
		initGeneratorButton();
		contentLayout.addView(new Buffer(this, 5));
	}

	/**
	 * Builds a ResultContainer for CURRENT_LOTTO holding primary, then secondary, then tertiary
	 * balls, each labelled with that group's ID from the Lottery. Each value is a random int plus
	 * one.
	 */
	public ResultContainer generateMeASetOfRandomBalls(){
		Lottery theLottery = Lotteries.MyLotto[CURRENT_LOTTO];
		ResultContainer theResultContainerToReturn = new ResultContainer(-1, "", -1, true, CURRENT_LOTTO);
		List<Integer> myIntList =  new ArrayList<Integer>();
		myIntList.clear();
		//GENERATE THE PRIMARY BALLS
		while (myIntList.size() < theLottery.PrimaryBallsToSelect){
			Integer theBallValue = InfinitePoolOfRandomness.getMeARandomInt(theLottery.PrimaryBallsMax )+1;	    	
			if (!myIntList.contains(theBallValue)){
				myIntList.add(theBallValue);
			}
		}
		// Balls are added in the order they were drawn, not sorted.
		for (Integer theInts : myIntList) {
			theResultContainerToReturn.myBalls.add(new BallContainer(theLottery.getIDofPrimaryBalls(),0,""+theInts,0));
		}
		myIntList.clear();
		//GENERATE THE SECONDARY BALLS
		while (myIntList.size() < theLottery.SecondaryBallsToSelect){
			Integer theBallValue = InfinitePoolOfRandomness.getMeARandomInt(theLottery.SecondaryBallsMax )+1;	    	
			if (!myIntList.contains(theBallValue)){
				myIntList.add(theBallValue);
			}
		}
		for (Integer theInts : myIntList) {
			theResultContainerToReturn.myBalls.add(new BallContainer(theLottery.getIDofSecondaryBalls(),0,""+theInts,0));
		}
		myIntList.clear();        
		//GENERATE THE TERTIARY BALLS
		while (myIntList.size() < theLottery.TertiaryBallsToSelect){
			Integer theBallValue = InfinitePoolOfRandomness.getMeARandomInt(theLottery.TertiaryBallsMax )+1;	    	
			if (!myIntList.contains(theBallValue)){
				myIntList.add(theBallValue);
			}
		}
		for (Integer theInts : myIntList) {
			theResultContainerToReturn.myBalls.add(new BallContainer(theLottery.getIDofTertiaryBalls(),0,""+theInts,0));
		}
		return theResultContainerToReturn;
	}

	private void manageBack(){
		// Page 2 steps back to the lottery list; page 1 leaves through closeApp.
		switch (CURRENT_PAGE){
		case 1: closeApp(); break;
		case 2: CURRENT_PAGE = 1; initpage(); break;
		}
	}

	@Override
	public void onBackPressed() {
		manageBack();
	}

	public void addTicket(){
		// The buy button appears only when ticketsAvailable is set for this lottery's LottoID, and
		// it opens ticketURL in an external app.
		final TicketsContainer theTicketInformation = TicketsContainer.getTicketInfo(Lotteries.MyLotto[CURRENT_LOTTO].LottoID);
		if (theTicketInformation.ticketsAvailable){
			LinearLayout theLL = new LinearLayout(this);
			theLL.setOrientation(LinearLayout.HORIZONTAL);
			theLL.setGravity(Gravity.CENTER);
			ImageView iV = new ImageView(this);
			iV.setImageDrawable(getResources().getDrawable(R.drawable.button_buy_tickets));
			final Activity activity = this;
			iV.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Uri uriUrl = Uri.parse(theTicketInformation.ticketURL);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					activity.startActivity(launchBrowser);
				}});
			theLL.addView(iV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(theLL, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private void closeApp(){
		// Goes to the SplashActivity already in the task with CLEAR_TOP, closing the activities
		// above it and passing the EXIT extra as true.
		Intent intent = new Intent(this, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		this.startActivity(intent);
	}
	
	private void initBackButton(){
		// buttonBack is a static view owned by MainTabbedActivity, so this listener points that
		// shared button at this activity's page logic.
		MainTabbedActivity.buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				manageBack();
			}});

	}

	
	
	private void initGeneratorButton(){
		ImageButton generateButton = new ImageButton(this);
		generateButton.setBackgroundColor(Color.TRANSPARENT);        
		generateButton.setImageResource(R.drawable.button_generate_numbers);
		generateButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		generateButton.setPadding(0, 0, 0, 0);
		generateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Rebuilding page 2 draws a new set of balls.
				initpage();
			}
		});
		contentLayout.addView(generateButton);
	}	
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Rebinds the shared back button on each resume and rebuilds the page for the current
		// static state.
		initBackButton();
		initpage();
		if (CURRENT_PAGE == 2){
			if (!shakeron){
				startshaker();
			}
		}
	}
 
	@Override
	protected void onPause()
	{
		// Stops sensor listening while the activity is not in the foreground. Clearing the flag
		// lets the next resume on page 2 start a new listener.
		if (shakeron){MyShake.stoplistener();};
		shakeron = false;
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		// Repeats the pause cleanup; the flag check makes a second stop a no-op when onPause
		// already ran.
		if (shakeron){MyShake.stoplistener();};
		shakeron = false;
		super.onStop();
	}
}
