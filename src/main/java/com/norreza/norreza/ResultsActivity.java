/*
 * Shows lottery results on one of three pages inside a tabbed parent. Page 1 lists the latest
 * result for each lottery, with a jackpot or time-left footer and an optional buy button. Page 2
 * shows the latest results for one lottery, and page 3 shows the prize details of one result.
 * Click handlers set the static CURRENT_PAGE, CURRENT_LOTTO, CURRENT_RESULT and misspage2 and then
 * call initpage, which clears the ScrollView and rebuilds the page those statics describe. Two
 * java.util.Timer tasks post to the UI thread: one cycles the ticker text every 5 seconds and the
 * other flashes the buy buttons every second. The timers start in onCreate and onResume and are
 * cancelled in onPause and onStop.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalranix.advertClasses.BaseAdClass;
import com.jalranix.containers.CasinoContainer;
import com.jalranix.containers.PrizeContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.containers.TicketsContainer;
import com.jalranix.core.Identities;
import com.jalranix.core.Lotteries;
import com.jalranix.core.Settings;
import com.jalranix.core.SettingsHandler;
import com.jalranix.database.DB;
import com.jalranix.lookup.CommonText;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.lookup.Prizes;
import com.jalranix.views.BallRow;
import com.jalranix.views.Buffer;
import com.jalranix.views.ColouredBackground;
import com.jalranix.views.ContainerBuilder;
import com.jalranix.views.LottoResult;
import com.jalranix.views.TransparentBackground;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ResultsActivity extends Activity {

	protected static final int REFRESH = 0;
	private static final int LAST_UPDATE_PADDING_TOP = 20;
	private static final int LAST_UPDATE_PADDING_BOTTOM = 20;
	/**
	 * Passed to setTextSize(float), which Android reads as scaled pixels (sp).
	 */
	private static final float LAST_UPDATE_TEXT_SIZE = 9;
	
	
	/**
	 * Both footer children get width 1 and these weights, so the footer's leftover width is split
	 * about 65 to 35 between the ticker and the buy button.
	 */
	private static final float TICKER_WEIGHT = 0.65f;
	private static final float BUTTON_WEIGHT = 0.35f;
	private static final long ANIMATION_DURATION = 500;
	private static final String ORDINAL_MARK = ">";
	private static final String TAG = ResultsActivity.class.getSimpleName();

	/**
	 * SimpleDateFormat copies non-letter characters as they stand, so the '>' after dd is printed
	 * literally, the same mark as ORDINAL_MARK; four or more E letters give the full day name.
	 */
	private static DateFormat formatter = new SimpleDateFormat("EEEEEEEEE dd> MMMMMMMM ");
	/**
	 * Any code may set this to true; the ticker task checks it on each 5-second run, clears it and
	 * rebuilds the current page on the UI thread, so a refresh can appear up to 5 seconds later.
	 */
	public static boolean refreshPage = false;
	
	private LottoResult singleResultView;
	
	/**
	 * Index into Lotteries.MyLotto, not a lottery ID; pages 2 and 3 and the ticker's single pair
	 * are built from it.
	 */
	private static int CURRENT_LOTTO = 0;
	private ScrollView mainLayout;
	private LinearLayout fiveResultsView;
	private static int paddingheight;
	
	/**
	 * CURRENT_PAGE is static, so the page choice outlives this activity instance within the
	 * process; so are CURRENT_LOTTO, CURRENT_RESULT and misspage2, which the page is built from.
	 */
	private static final int RESULTS_PAGE_1 = 1;
	private static final int RESULTS_PAGE_2 = 2;
	private static final int RESULTS_PAGE_3 = 3;
	
	private static int CURRENT_PAGE = RESULTS_PAGE_1;
	
	/**
	 * Ten units scaled by DisplaySettings.MyScale, for example 15 px when MyScale is 1.5; used as
	 * padding on pages 2 and 3.
	 */
	private int padding;

	/**
	 * True only while page 3 is built; fillWidgets and hideDetails clear it.
	 */
	private boolean detailsOpened;

	/**
	 * Rows of page 1, refetched from DB on every page 1 build.
	 */
	private List<ResultContainer> MainResults; 
	
	Typeface tf;
	
	/**
	 * A cancelled Timer cannot take new tasks, so starttimers builds new Timer objects each time
	 * instead of reusing these.
	 */
	private Timer tickertimer;
	private Timer buttontimer;

	/**
	 * These four arrays are indexed by MyLotto slot, not by row position; initpage recreates the
	 * ticker pair and addInitialResults recreates the button pair on each build.
	 */
	private TextView[] tickerinfo;
	private TextView[] tickerdata;
	private TextView[] buybutton;
	private TextView[] chevron;
	/**
	 * A single label and value pair that the ticker task fills for CURRENT_LOTTO and that
	 * GetDetailsHeader places in its strip.
	 */
	private TextView fivetickerinfo;
	private TextView fivetickerdata;
	/**
	 * Phase counters for the two timer tasks: counterx picks the ticker text and countery picks
	 * the button colour.
	 */
	private int counterx=0;
	private int countery=0;
	private LinearLayout InitialLayout;
	private String Jackpot[];
	private String TimeLeft[];
	/**
	 * Next draw time per slot; the ticker subtracts Date.getTime() from it, so it is read as
	 * milliseconds since the epoch.
	 */
	private long NextDraw[];
	private TimeZone tz = TimeZone.getDefault();
	private Date datenow;
	/**
	 * True when page 3 was opened straight from page 1, so back returns to page 1 instead of page
	 * 2.
	 */
	private static boolean misspage2=false;
	private ImageView UpdateImage;
	private TranslateAnimation progressShowingAnimation;
	private TranslateAnimation progressHidingAnimation;
	/**
	 * Static, like CURRENT_PAGE, so initpage can rebuild page 3 on resume; a new process resets
	 * both together to null and page 1.
	 */
	private static ResultContainer CURRENT_RESULT;
	private ResultContainer currentLotto;
	private LinearLayout UpdateButtons;
	private Button  buttonSettings;
	private ImageButton buttonBack;
	private Button buttoncancel;
	private Button buttondownload;
	private LinearLayout adSpace;



	private Button buttonRefresh;
	/**
	 * Loop scratch for addInitialResults; click listeners copy mylottoindex into their own field
	 * when created because later rows overwrite it.
	 */
	private int mylottoid;
	private boolean timersrunning=false;
	private int mylottoindex;
	private List<BallRow> rowList;
   
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
			
		// The EXIT extra is the same flag closeApp sends to SplashActivity; finish() only asks for
		// the close, so the setup below still runs on this call.
		if(getIntent().getBooleanExtra("EXIT", false)){
			   finish();
			          
			  }
        
        
		// Android requires window features to be requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);
		CheckForLanguage();
		// setupscreen creates mainLayout, InitialLayout and the per-slot arrays that initpage and
		// the timer tasks use, so it must run before them; its timers post through runOnUiThread,
		// which queues their work until onCreate returns, and by then initialisebuybutton and
		// initpage have created the views they update.
		setupscreen();
		CheckForUpdates();
		initBackButton();
		setTabButtonListener();
		initialisebuybutton();
		initpage();
		setupListeners();
		setUpAdverts();
	}

	/**
	 * Pairs with the unregister in onDestroy; a local broadcast with the action "resign full page"
	 * restores the ad strip and the tab bar.
	 */
	private void setupListeners(){
		
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
		        new IntentFilter("resign full page"));
	}


	/**
	 * Puts one ad view across the full width of the adspace layout.
	 */
	private void setUpAdverts() {
		adSpace=(LinearLayout)findViewById(R.id.adspace);
		adSpace.addView(new BaseAdClass(this, this),LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		

	}
	
	private void CheckForLanguage() {
	
	}
	
	/**
	 * Any intent matching the registered filter triggers closeFullPage, whatever its extras.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		  @Override
		  public void onReceive(Context context, Intent intent) {
			  closeFullPage();

		  }
		};
		
		
		/**
		 * Drops the current ad view, shows the parent's tab control again and adds a fresh ad view
		 * in its place.
		 */
		public void closeFullPage() {
			adSpace.removeAllViews();
			MainTabbedActivity.theTabControl.setVisibility(View.VISIBLE);
			adSpace.addView(new BaseAdClass(this, this), android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		}

	/**
	 * Must run after setContentView, because it looks up the ScrollView by ID.
	 */
	private void setupscreen() {
		
		mainLayout = (ScrollView) findViewById(R.id.layout_results_content);

		padding = (int) (DisplaySettings.MyScale*10);
		paddingheight =(int) (DisplaySettings.MyScale*10);
		

		//setting screen fonts
		tf =Typeface.createFromAsset(getAssets(), "fonts/bebasneue.ttf");

		InitialLayout = new LinearLayout(this);
		InitialLayout.setOrientation(LinearLayout.VERTICAL);

		Jackpot = new String[Lotteries.NUMBER_OF_LOTTERIES];
		TimeLeft = new String[Lotteries.NUMBER_OF_LOTTERIES];	
		NextDraw = new long[Lotteries.NUMBER_OF_LOTTERIES];
		// Each slot starts empty and zero, so the ticker has text to show before addInitialResults
		// fills it; a slot with no row on page 1 keeps these values.
		for (int scanlotts=0;scanlotts<Lotteries.NUMBER_OF_LOTTERIES;scanlotts++){
			Jackpot[scanlotts]="";
			TimeLeft[scanlotts]="";
			NextDraw[scanlotts]=0;
		}
		starttimers();	
	}

	

	/**
	 * The guard stops a second pair of timers when onCreate and onResume both call this on first
	 * launch. Both tasks run at once, then every 5000 ms and 1000 ms.
	 */
	private void starttimers() {
		
		if (timersrunning==false){
			tickertimer = new Timer();
			buttontimer = new Timer();
		       tickertimer.scheduleAtFixedRate( getFirstTimerTask(), 0, 5000);
		       buttontimer.scheduleAtFixedRate( getSecondTimerTask(), 0, 1000);
		       
		       timersrunning=true;
				
		}
	}

	/**
	 * Called from both onPause and onStop; a second Timer.cancel has no effect. The flag lets
	 * onResume start new timers.
	 */
	private void killtimers() {
		
		tickertimer.cancel();
		buttontimer.cancel();
		timersrunning=false;
	}

	
	private void CheckForUpdates() {
		
		// The dialog appears only when the published version number is higher than the installed
		// one.
		if (Settings.latestVersion>SettingsHandler.MyAppVersion){
			showUpdateBox();
			
		}
		
	}
	
	/**
	 * The dialog has a single positive button, which opens the download link and then leaves
	 * through closeApp.
	 */
	private void showUpdateBox() {
		
		AlertDialog updateAlert = new AlertDialog.Builder(this).create();
		
    	updateAlert.setTitle(getResources().getString(R.string.box_new_version));
    	updateAlert.setMessage(getResources().getString(R.string.box_new_version_full));
    	updateAlert.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.box_download), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			GetUpdate();
    			closeApp();
    			
    		}
    	});

    	updateAlert.show();

		
	}

	private void GetUpdate() {
		
		// ACTION_VIEW with the link lets Android pick an app that can open the URI, typically a
		// browser.
		Intent intent = new Intent(Intent.ACTION_VIEW,
			    Uri.parse(Settings.downloadLink));
			startActivity(intent);
	}
	
	/**
	 * Page 1 leaves the app, page 2 goes to page 1, and page 3 returns to page 1 or page 2
	 * depending on misspage2; each move other than leaving rebuilds the page through initpage.
	 */
	private void manageBack() {
		
		switch(CURRENT_PAGE){
		
		case RESULTS_PAGE_1:
			closeApp();
			break;
			
		case RESULTS_PAGE_2:
			CURRENT_PAGE=RESULTS_PAGE_1;
			initpage();
			break;

		case RESULTS_PAGE_3:
			detailsOpened=false;
			if (misspage2)
				CURRENT_PAGE=RESULTS_PAGE_1;
			else
				CURRENT_PAGE=RESULTS_PAGE_2;
			initpage();
			break;

		}		
	}
	
	  @Override
	  public void onBackPressed() {
		  
		  manageBack();
		
	  }
	  
	private void closeApp() {
		
	// With FLAG_ACTIVITY_CLEAR_TOP, an existing SplashActivity in the task is brought forward and
	// the activities above it are finished; the EXIT extra goes along with it.
	Intent intent = new Intent(this, SplashActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	intent.putExtra("EXIT", true);
	startActivity(intent);					
	
	
}

	
	/**
	 * buttonBack is a static view owned by the tab host, so onResume sets this listener again so
	 * that the button calls this instance's manageBack.
	 */
	private void initBackButton() {
		
		MainTabbedActivity.buttonBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	manageBack();
            }
        });
	}


	private void setTabButtonListener() {
		
		
			// The listener returns false so the touch is not consumed and the tab still handles
			// it. A tap on the results tab while it is current resets the view to page 1.
			getParent().findViewById(R.id.layout_results_tab).setOnTouchListener(new OnTouchListener(){
			
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction()==MotionEvent.ACTION_DOWN) {						
						// The cast needs this activity to be embedded in MainTabbedActivity;
						// getParent() is null for a standalone activity.
						MainTabbedActivity parent = (MainTabbedActivity) getParent();
						if (parent.getTabHost().getCurrentTabTag().contentEquals(MainTabbedActivity.RESULTS_ACTIVITY_TAG)){	
							hideDetails();
							CURRENT_PAGE=RESULTS_PAGE_1;
							MainTabbedActivity.buttonBack.setVisibility(View.INVISIBLE);
							initpage();					
						}
					}
					return false;
				}
		});
	}
		

	/**
	 * A View may have only one parent, and the old views still belong to the rows removed from
	 * InitialLayout, so each page build needs new TextViews before it adds them again.
	 */
	private void initialiseticker() {
		
		tickerinfo = new TextView[Lotteries.NUMBER_OF_LOTTERIES];
		tickerdata = new TextView[Lotteries.NUMBER_OF_LOTTERIES];

		for (int scanlotts=0;scanlotts<Lotteries.NUMBER_OF_LOTTERIES;scanlotts++){
			
			tickerinfo[scanlotts] = new TextView(this);
			tickerinfo[scanlotts].setTextColor(Color.YELLOW);
			tickerinfo[scanlotts].setTextSize(14);
			tickerinfo[scanlotts].setTypeface(tf,Typeface.BOLD);					   	
			tickerinfo[scanlotts].setGravity(Gravity.CENTER);
			tickerinfo[scanlotts].setPadding(10, 0, 0, 0);

			tickerdata[scanlotts] = new TextView(this);
			tickerdata[scanlotts].setTextColor(Color.WHITE);
			tickerdata[scanlotts].setTextSize(14);
			tickerdata[scanlotts].setTypeface(tf,Typeface.BOLD);					   	
			tickerdata[scanlotts].setGravity(Gravity.CENTER);
		
		}
		fivetickerinfo = new TextView(this);
		fivetickerinfo.setTextColor(Color.YELLOW);
		fivetickerinfo.setTextSize(14);
		fivetickerinfo.setTypeface(tf,Typeface.BOLD);					   	
		fivetickerinfo.setGravity(Gravity.CENTER);

		
		

		fivetickerdata = new TextView(this);
		fivetickerdata.setTextColor(Color.WHITE);
		fivetickerdata.setTextSize(14);
		fivetickerdata.setTypeface(tf,Typeface.BOLD);					   	
		fivetickerdata.setGravity(Gravity.CENTER);
		
	}

	/**
	 * Creates the buy label and its chevron per slot; addInitialResults calls this again on each
	 * build for the same one-parent reason as the ticker views.
	 */
	private void initialisebuybutton() {

		
		buybutton = new TextView[Lotteries.NUMBER_OF_LOTTERIES];
		chevron = new TextView[Lotteries.NUMBER_OF_LOTTERIES];

		for (int scanlotts=0;scanlotts<Lotteries.NUMBER_OF_LOTTERIES;scanlotts++){
			buybutton[scanlotts] = new TextView(this);
			buybutton[scanlotts].setText(getResources().getString(R.string.tck_buy_tickets));
			buybutton[scanlotts].setTextColor(Color.WHITE);
			buybutton[scanlotts].setTextSize(14);
			buybutton[scanlotts].setTypeface(tf,Typeface.BOLD);					   	
			buybutton[scanlotts].setGravity(Gravity.CENTER);
			
			chevron[scanlotts] = new TextView(this);
			chevron[scanlotts].setText(" \u00bb");
			chevron[scanlotts].setTextColor(Color.WHITE);
			chevron[scanlotts].setTextSize(14);
			chevron[scanlotts].setTypeface(tf,Typeface.BOLD);					   	
			chevron[scanlotts].setGravity(Gravity.CENTER);
	
		}
	}

	private TextView addLastUpdatedTextView() {
		
		TextView lastUpdatedTextView = new TextView(this);
		lastUpdatedTextView.setTextColor(Color.WHITE);
		
		//get the date from the container
		String theDateToShow = ContainerBuilder.getDateString(SettingsContainer.lastUpdated,Identities.DATE_FORMAT_FULL_WITH_TIME);
		
		lastUpdatedTextView.setText(getString(R.string.msg_updated) + " " + theDateToShow);
		lastUpdatedTextView.setGravity(Gravity.CENTER);
		lastUpdatedTextView.setTextSize(LAST_UPDATE_TEXT_SIZE);
		return lastUpdatedTextView;
		
	}
	
	/**
	 * Must run on the UI thread; the ticker task calls it through runOnUiThread when refreshPage
	 * is set.
	 */
	public void initpage() {
		
		//clear main layout
		
		mainLayout.removeAllViews();
		InitialLayout.removeAllViews();

		initialiseticker();
		
		// Visible by default; page 1 hides the back button again because back there leaves the
		// app.
		MainTabbedActivity.buttonBack.setVisibility(View.VISIBLE);
		
		switch(CURRENT_PAGE){

		case RESULTS_PAGE_1:
			MainTabbedActivity.buttonBack.setVisibility(View.INVISIBLE);
			
			InitialLayout.setPadding(10, 0, 10, 0);
			InitialLayout.addView(new Buffer(this,10));
			addInitialResults();
			
			InitialLayout.addView(addLastUpdatedTextView());
			InitialLayout.addView(CasinoContainer.addCasino(this));
			
			mainLayout.addView(InitialLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			break;
			
		case RESULTS_PAGE_2:
			fillWidgets(); 
			break;
			
		case RESULTS_PAGE_3:
			doOpenResultDetails(CURRENT_RESULT);
			break;
		}


	}

	
	

	/**
	 * Builds one block per result from DB: a header, the ball row and, when the lottery has
	 * breakdowns or sells tickets, a footer with the ticker and the buy button. It also fills
	 * Jackpot and NextDraw for the slot, which the ticker task reads later.
	 */
	private void addInitialResults() {
		
		
		initialisebuybutton();
		LinearLayout[] MyFooter = new LinearLayout[Lotteries.NUMBER_OF_LOTTERIES];
		LinearLayout[] MyTicker = new LinearLayout[Lotteries.NUMBER_OF_LOTTERIES];
		LinearLayout[] MyButton = new LinearLayout[Lotteries.NUMBER_OF_LOTTERIES];

		MainResults = DB.fetchInitialResults();	
		int size = MainResults.size();

		
		for (int index=0;index<size;index++){
	
			// Ticket data is looked up through the result's lotto slot, while the footer arrays
			// use mylottoindex, which comes from the database ID match below.
			int myLottoID=Lotteries.MyLotto[MainResults.get(index).lotto].LottoID;
			final TicketsContainer theTicketInformation = TicketsContainer.getTicketInfo(myLottoID);

			final ResultContainer resultVo = MainResults.get(index);
			mylottoid = DB.getLottoID(resultVo.ID);
			// The default is the row position. It is replaced by the MyLotto slot whose internal ID
			// matches the result's lotto, and if several slots match, the last one wins.
			mylottoindex=index;
			for (int getmyres=0;getmyres<Lotteries.NUMBER_OF_LOTTERIES;getmyres++){
					if (Lotteries.MyLotto[getmyres].InternalID==mylottoid){
						mylottoindex=getmyres;

					}
					
					
			}
			
			final BallRow row = new BallRow(resultVo, this, mylottoindex,Identities.BALL_ROW_INITIAL);

			LinearLayout Initialrow = new LinearLayout(this);

			Initialrow.setOrientation(LinearLayout.VERTICAL);			
			Initialrow.setGravity(Gravity.RIGHT);
		
			InitialLayout.addView(new Buffer(this,10));

			// The header is 31 units tall scaled by MyScale, the same height GetInitHeader gives
			// the name view.
			Initialrow.addView(GetInitHeader(mylottoindex),LayoutParams.MATCH_PARENT,(int)(31*DisplaySettings.MyScale));
			
			Initialrow.addView(new Buffer(this,1));

			LinearLayout Mainrow = new LinearLayout(this);
			Mainrow.setOrientation(LinearLayout.VERTICAL);
			
			Mainrow.addView(row,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			Initialrow.addView(Mainrow,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			
			InitialLayout.addView(Initialrow,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

			
			// Lotteries with breakdowns open page 3 directly with misspage2 set, so back skips
			// page 2; the others open page 2.
			if (Lotteries.MyLotto[(mylottoindex)].breakdowns()){
				
				Initialrow.setOnClickListener(new OnClickListener() {
					// Copied now because mylottoindex is a field that the next loop pass
					// overwrites before any click happens.
					int thelottoidx=mylottoindex;
					
					public void onClick(View v) {

						CURRENT_RESULT=resultVo;
						CURRENT_LOTTO=thelottoidx;
						misspage2=true;
						CURRENT_PAGE=RESULTS_PAGE_3;
						initpage();						
					}
				});
			} else {

				
				Initialrow.setOnClickListener(new OnClickListener() {
					int thelottoidx=mylottoindex;

					public void onClick(View v) {
						CURRENT_LOTTO=thelottoidx;
						CURRENT_PAGE=RESULTS_PAGE_2;
						misspage2=false;
						initpage();
						
					}
				});
			}
			
			
			//Set the last line of each section
			Jackpot[mylottoindex] = Prizes.ConvertCurrency(theTicketInformation.nextJackpot,mylottoindex);
			NextDraw[mylottoindex] = theTicketInformation.millstodraw;
			
			MyFooter[mylottoindex] = new LinearLayout(this);
			MyFooter[mylottoindex].setOrientation(LinearLayout.HORIZONTAL);	
			MyFooter[mylottoindex].setGravity(Gravity.CENTER_VERTICAL);

			MyTicker[mylottoindex] = new LinearLayout(this);
			MyTicker[mylottoindex].setOrientation(LinearLayout.HORIZONTAL);	
			MyTicker[mylottoindex].setGravity(Gravity.CENTER_VERTICAL);
			MyTicker[mylottoindex].setPadding((int) (2*DisplaySettings.MyScale), 0, 0, 0);

			MyTicker[mylottoindex].addView(tickerinfo[mylottoindex],LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			MyTicker[mylottoindex].addView(tickerdata[mylottoindex],LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			if (theTicketInformation.ticketsAvailable==false)
				{
					MyTicker[mylottoindex].setBackgroundDrawable(new TransparentBackground());				
				}else
				{
					MyTicker[mylottoindex].setBackgroundDrawable(new TransparentBackground(8,0,0,8));					
				}
			
			MyButton[mylottoindex] = new LinearLayout(this);
			MyButton[mylottoindex].setOrientation(LinearLayout.HORIZONTAL);	
			MyButton[mylottoindex].setGravity(Gravity.CENTER);
			MyButton[mylottoindex].setBackgroundDrawable(new ColouredBackground(Color.BLACK,0,8,8,0));
			
			MyButton[mylottoindex].addView(buybutton[mylottoindex],LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			MyButton[mylottoindex].addView(chevron[mylottoindex],LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
			// theTicketInformation is final and captured per row, so each button opens its own
			// lottery's ticketURL through ACTION_VIEW.
			MyButton[mylottoindex].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					Uri uriUrl = Uri.parse(theTicketInformation.ticketURL);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);

					
				}
			});

			// Sets the jackpot text right away so the row has content before the ticker task's
			// next run.
			tickerinfo[mylottoindex].setText(getResources().getString(R.string.tck_next_jackpot) + CommonText.SPACE + CommonText.SPACE);
			tickerdata[mylottoindex].setText(Jackpot[mylottoindex]);

			if (theTicketInformation.ticketsAvailable){
			// Example: on a 300 px footer with MyScale 1.5, the 3 px gap and two 1 px widths leave
			// 295 px, so the ticker gets about 192 px and the button about 104 px.
			MyFooter[mylottoindex].addView(MyTicker[mylottoindex], new LinearLayout.LayoutParams(1,(int) (30*DisplaySettings.MyScale),TICKER_WEIGHT));
			MyFooter[mylottoindex].addView(new Buffer(this,(int) (2*DisplaySettings.MyScale),true));
			MyFooter[mylottoindex].addView(MyButton[mylottoindex], new LinearLayout.LayoutParams(1,(int) (30*DisplaySettings.MyScale),BUTTON_WEIGHT));
			
			} else {
				// With no tickets sold, the ticker alone fills the footer width and is centred.
				MyTicker[mylottoindex].setGravity(Gravity.CENTER);
				MyFooter[mylottoindex].setGravity(Gravity.CENTER);
				MyFooter[mylottoindex].addView(MyTicker[mylottoindex], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (30*DisplaySettings.MyScale)));
				
			}
			
			// Rows for lotteries with no breakdowns and no ticket sales show no footer, but they
			// still get the trailing spacer.
			if (Lotteries.MyLotto[(mylottoindex)].breakdowns() || theTicketInformation.ticketsAvailable){
			
				InitialLayout.addView(new Buffer(this,5));
				InitialLayout.addView(MyFooter[mylottoindex],LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			}
			
			InitialLayout.addView(new Buffer(this,10));

			}
	}
	
		/**
		 * Lays the lottery name at the left, 138 by 31 scaled units, and a more-results image of
		 * 102 by 24 at the bottom right.
		 */
		private RelativeLayout GetInitHeader(int thelotto) {	
		RelativeLayout MyHeader = new RelativeLayout(this);
		
		ImageView Mytoptab = new ImageView(this);
		Mytoptab.setFadingEdgeLength(0);
		Mytoptab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));		
        Mytoptab.setImageDrawable(getResources().getDrawable(R.drawable.button_more_results));             
        // A clickable child takes the tap before the row's listener sees it, so this image always
        // opens page 2, even for a lottery with breakdowns; misspage2 is left as it was.
        Mytoptab.setOnClickListener(new OnClickListener() {

                int thelottoidx=thelotto;
                
                public void onClick(View v) {

                        CURRENT_LOTTO=thelottoidx;
                        CURRENT_PAGE=RESULTS_PAGE_2;
                        initpage();                                
                }
        });
        
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(102*DisplaySettings.MyScale),(int)(24*DisplaySettings.MyScale));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		
		
		//layout the lotto name
		MyHeader.addView(ContainerBuilder.getLottoHeader(getApplicationContext(),Lotteries.MyLotto[thelotto].LottoName),(int)(138*DisplaySettings.MyScale),(int)(31*DisplaySettings.MyScale));
        MyHeader.addView(Mytoptab,params);

		return MyHeader;
		
	}

	
	/**
	 * Builds page 2 for CURRENT_LOTTO: a title, the latest results, then the casino block. The "
	 * Results" suffix is a literal string, not a resource.
	 */
	private void fillWidgets() {
		
		mainLayout = (ScrollView) findViewById(R.id.layout_results_content);
		
		fiveResultsView = new LinearLayout(this);
		fiveResultsView.setOrientation(LinearLayout.VERTICAL);
		fiveResultsView.setPadding(padding, 0, padding, padding);
		fiveResultsView.addView(new Buffer(this,5));
		fiveResultsView.addView(ContainerBuilder.getPageHeader(getApplicationContext(),Lotteries.MyLotto[CURRENT_LOTTO].getName()+" Results"), LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		fiveResultsView.addView(new Buffer(this,5));

		addResults();
		
		fiveResultsView.addView(CasinoContainer.addCasino(this));

		mainLayout.addView(fiveResultsView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		detailsOpened = false;


	}
	
	

	/**
	 * The DB list may hold fewer than five results; each one gets a date header and a BallRow.
	 */
	private void addResults(){
		
		
		List<ResultContainer> list = DB.get5LatestResults(CURRENT_LOTTO);
		int size = list.size();
			
		rowList = new LinkedList<BallRow>();

		for (int index=0;index<size;index++){
			final ResultContainer resultVo = list.get(index);
			BallRow row = new BallRow(resultVo, this, CURRENT_LOTTO,Identities.BALL_ROW_LATEST_5);
			
			final float scale = getResources().getDisplayMetrics().density;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Uses the display density, not MyScale, so the margin is 10 dp; for example, density
			// 2.0 gives 20 px.
			params.bottomMargin = (int) (10 * scale);
				fiveResultsView.addView(GetLatest5Header(resultVo.date), LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				fiveResultsView.addView(row, params);
				
			// Only lotteries with breakdowns react; they open page 3 with misspage2 cleared, so
			// back returns to this page.
			row.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					if (Lotteries.MyLotto[(CURRENT_LOTTO)].breakdowns()){
						
						CURRENT_RESULT=resultVo;
						misspage2=false;
						CURRENT_PAGE=RESULTS_PAGE_3;
						initpage();
					}
				}
			});
		}

	}	
	
	/**
	 * The date view takes half the screen width. The draw-information image appears only for
	 * lotteries with breakdowns and has no click listener; only the BallRow below opens details.
	 */
	private RelativeLayout GetLatest5Header(String theDateToShow) {	
	RelativeLayout MyHeader = new RelativeLayout(this);
	ImageView Mytoptab = new ImageView(this);
	Mytoptab.setFadingEdgeLength(0);
	Mytoptab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));		
    Mytoptab.setImageDrawable(getResources().getDrawable(R.drawable.button_draw_information));             
    
    
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(102*DisplaySettings.MyScale),(int)(24*DisplaySettings.MyScale));
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
	
	//layout the draw date
	MyHeader.addView(ContainerBuilder.getDateView(getApplicationContext(),theDateToShow,Identities.DATE_FORMAT_FULL),DisplaySettings.MyScreenWidth/2,(int)(31*DisplaySettings.MyScale));
    if (Lotteries.MyLotto[(CURRENT_LOTTO)].breakdowns()){
    MyHeader.addView(Mytoptab,params);
    }
	return MyHeader;
	
}
    

	/**
	 * Returns to page 1 from any page, as the tab touch listener does.
	 */
	public void hideDetails() {
		detailsOpened = false;
		CURRENT_PAGE=RESULTS_PAGE_1;
		MainTabbedActivity.buttonBack.setVisibility(View.INVISIBLE);
		initpage();
	}

	/**
	 * Builds a title and a ticker strip only when the lottery has breakdowns or sells tickets;
	 * otherwise it returns an empty layout. The fiveticker views can join only one parent, so this
	 * header can be built once per initpage.
	 */
	private LinearLayout GetDetailsHeader() {
	
		
		LinearLayout TheHeader;
		
		if (Lotteries.MyLotto[(CURRENT_LOTTO)].breakdowns() || (TicketsContainer.getTicketInfo(Lotteries.MyLotto[(CURRENT_LOTTO)].LottoID).ticketsAvailable)){
			

		TheHeader = new LinearLayout(this);
		TheHeader.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout MyHeader = new RelativeLayout(this);


		TextView Mylogo = new TextView(this);

		Mylogo.setText(Lotteries.MyLotto[(CURRENT_LOTTO)].getName() + CommonText.SPACE + getResources().getString(R.string.tab_results));
		Mylogo.setGravity(Gravity.CENTER);
		Mylogo.setTypeface(tf,Typeface.BOLD);					   	
		Mylogo.setTextColor(Color.WHITE);
		Mylogo.setTextSize(26);
		
		

		LinearLayout LHS = new LinearLayout(this);
		LHS.setOrientation(LinearLayout.HORIZONTAL);

		TheHeader.addView(Mylogo,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TheHeader.addView(new Buffer(this,10));
		
		LinearLayout MyFiveTicker = new LinearLayout(this);
		MyFiveTicker.setOrientation(LinearLayout.HORIZONTAL);	
		MyFiveTicker.setGravity(Gravity.CENTER);
		
		// Lotteries with breakdowns show the rotating five-ticker pair; the others show a fixed
		// buy-online label.
		if (Lotteries.MyLotto[(CURRENT_LOTTO)].breakdowns()){
			
			MyFiveTicker.addView(fivetickerinfo,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			MyFiveTicker.addView(fivetickerdata,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		} else {
			TextView Buyfornext = new TextView(this);
			Buyfornext.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_buy_online));
			Buyfornext.setTextColor(Color.YELLOW);
			Buyfornext.setTextSize(14);
			Buyfornext.setTypeface(tf,Typeface.BOLD);					   	
			Buyfornext.setGravity(Gravity.CENTER);
			
			MyFiveTicker.addView(Buyfornext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
		}
	

		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        
        RelativeLayout.LayoutParams centerparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        centerparams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        

		RelativeLayout.LayoutParams paramsx = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		paramsx.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		paramsx.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LHS.addView(MyFiveTicker,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LHS.setPadding(20, 0, 0, 0);
		LHS.setGravity(Gravity.CENTER);

		MyHeader.addView(LHS,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		MyHeader.setBackgroundDrawable(new TransparentBackground());
		TheHeader.addView(MyHeader,LayoutParams.MATCH_PARENT,(int)(30*DisplaySettings.MyScale));

		} else {
			TheHeader = new LinearLayout(this);
			
		}


		return TheHeader;
		
	}
	

	/**
	 * Used both by initpage and when a result is tapped; it stores the result in CURRENT_RESULT so
	 * that a later initpage can rebuild the same page 3.
	 */
	private void doOpenResultDetails(ResultContainer theResult){
		CURRENT_RESULT=theResult;
		singleResultView = new LottoResult(this,theResult,CURRENT_LOTTO);
		singleResultView.setPadding(padding, padding, padding, padding);


		// results may be null so checks that the result has a value
		if (theResult == null) {
			throw new IllegalArgumentException("result can't be null");
		}

		// retrieves prize information from the result object
		List<PrizeContainer> prizeList = theResult.myPrizes;
		for (int ct = 0; ct < prizeList.size(); ct++) {

		}
		detailsOpened = true;

		// The ScrollView's single child is swapped for the detail view, and the earlier page
		// content is dropped.
		mainLayout.removeAllViews();							
		mainLayout.addView(singleResultView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);


		
	}

	@Override
	protected void onStart() {
	    super.onStart();		
	}
		
	/**
	 * Restarts the timers that onPause cancelled, rebinds the shared back button and rebuilds the
	 * page, so changes made while away appear.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    starttimers();
	    
	    initBackButton();
	    initpage();

	}
	
	@Override
	protected void onPause() {
	    // Stops the UI updates while the activity is hidden; onResume starts new timers.
	    killtimers();
    	super.onPause();
	}

	@Override
	protected void onStop() {
	    killtimers();
	    super.onStop();
	}
	
	
	@Override
	public void onDestroy() {
		// Matches the register call in setupListeners.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
	    super.onDestroy();
	}
	 
	
	// ticker rotation: alternates jackpot and time left text every run
	private TimerTask getFirstTimerTask() {
	  // Runs on a Timer thread, so all view work is posted to the UI thread. Each run handles
	  // every slot for the phase given by counterx.
	  return new TimerTask(){
	 
	    
		@Override
	    public void run() {
	    
	    runOnUiThread(new Runnable() {
	      
	       
	  		@Override	
	    	public void run() {

	    		for (int scanlotts=0;scanlotts<Lotteries.NUMBER_OF_LOTTERIES;scanlotts++){
	    			switch (counterx){
	    			case 0:
	    				
	    				// Lotteries with breakdowns show their stored jackpot; the others show
	    				// buy-online text with an empty value. fivetickerinfo is set on every
	    				// pass, so the last slot decides its label, while fivetickerdata follows
	    				// only CURRENT_LOTTO.
	    				if (Lotteries.MyLotto[(scanlotts)].breakdowns()){
	    				
		    				tickerinfo[scanlotts].setText(getResources().getString(R.string.tck_next_jackpot) + CommonText.SPACE + CommonText.SPACE);
		    				tickerdata[scanlotts].setText(Jackpot[scanlotts]);
		    				fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_next_jackpot));
		    				
							if (scanlotts==CURRENT_LOTTO){
								fivetickerdata.setText(CommonText.SPACE + CommonText.SPACE + Jackpot[(CURRENT_LOTTO)]);	              	
							}
	    				} else {
	    					tickerinfo[scanlotts].setText(getResources().getString(R.string.tck_buy_online));
		    				tickerdata[scanlotts].setText("");
		    				fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_buy_online));

							if (scanlotts==CURRENT_LOTTO){
								fivetickerdata.setText("");	              	
							}

	    				}
	    				break;
	    				
	    			case 1:
	    				
	    	
	    				if (Lotteries.MyLotto[(scanlotts)].breakdowns()){
		    				fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_next_draw_date));
		    				tickerinfo[scanlotts].setText(getResources().getString(R.string.tck_time_left)+ CommonText.SPACE + CommonText.SPACE);
		    				datenow=new Date();

							tz.getOffset(datenow.getTime());
	    					// Whole minutes are truncated toward zero; for example, 90,061,000 ms
	    					// gives 1501 minutes, which gettimeleft turns into 1 day, 1 hour and 1
	    					// minute.
	    					long mills = NextDraw[scanlotts] - datenow.getTime();
		    				long minsleft = mills/(60*1000);
		    				
		    				tickerdata[scanlotts].setText(gettimeleft((int) minsleft));
							if (scanlotts==CURRENT_LOTTO){
								fivetickerdata.setText(CommonText.SPACE + CommonText.SPACE + gettimeleft((int) minsleft));
							}
	    				} else {
	    					tickerinfo[scanlotts].setText(getResources().getString(R.string.tck_buy_online));
		    				tickerdata[scanlotts].setText("");
		    				fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_buy_online));

							if (scanlotts==CURRENT_LOTTO){
								fivetickerdata.setText("");	              	
							}

	    				}
	    				break;
	    				
	    			case 2:
	    				// This phase runs only while page 2 is showing, because counterx wraps
	    				// after 2 there and after 1 elsewhere.
	    				if (Lotteries.MyLotto[(CURRENT_LOTTO)].breakdowns()){
		    				fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_next_draw_date));
		    				datenow=new Date();

							int offset = tz.getOffset(datenow.getTime());
	    					long mytimeleft = NextDraw[scanlotts] - datenow.getTime();									
	    					// Adds the zone offset and the lottery's draw offset in milliseconds
	    					// before dividing by 60000; a result below zero shows the tbc text in
	    					// that slot.
	    					long minsleft = (mytimeleft + offset + Lotteries.MyLotto[scanlotts].getdrawoffset())/(60*1000);
							if  (minsleft<0)
								tickerdata[scanlotts].setText(getResources().getString(R.string.tbc));	    
							else {
								Calendar convertDate = Calendar.getInstance();
								convertDate.setTime(new Date(NextDraw[scanlotts]));
								if (scanlotts==CURRENT_LOTTO) {
								}
							}
	    				} else {
	    					fivetickerinfo.setText(CommonText.SPACE + CommonText.SPACE + getResources().getString(R.string.tck_buy_online));
	    					fivetickerdata.setText("");
	    				}
	    				break;
	    			}
	    		}
	    	// At one run every 5 seconds, page 2 cycles through three phases in 15 seconds and
	    	// other pages cycle through two in 10 seconds.
	    	counterx++;
	    	
	    	if (CURRENT_PAGE==RESULTS_PAGE_2) {
		    	if (counterx>2)
		    		counterx=0;
	    	} else {
		    	if (counterx>1)
		    		counterx=0;
	    	}
	    	
	    	// The rebuild happens here on the UI thread, after this run's text updates.
	    	if (refreshPage){
	    		refreshPage=false;
	    		initpage();
	    	}	    		
	    			    						
	    	}
	    });
	    }
	  };
	}
	
	// flashes the buy button text between white and yellow
	private TimerTask getSecondTimerTask() {
	
	  return new TimerTask(){
	 
	    
		@Override
		
	    public void run() {
	    
	    runOnUiThread(new Runnable() {
	      
	       
	  		@Override	
	    	public void run() {

	    		for (int scanlotts=0;scanlotts<Lotteries.NUMBER_OF_LOTTERIES;scanlotts++){
	    			// Phase 0 sets white and phase 1 sets yellow on every slot, so at 1-second
	    			// runs each colour stays for one second.
	    			switch (countery){
	    			case 0:
	    				buybutton[scanlotts].setTextColor(Color.WHITE);
	    				chevron[scanlotts].setTextColor(Color.WHITE);
	    				break;
	    			case 1:
	    				buybutton[scanlotts].setTextColor(Color.YELLOW);
	    				chevron[scanlotts].setTextColor(Color.YELLOW);
	    				break;
	    			}
	    		}
	    	countery++;
	    	
	    	
	    	if (countery>1)
	    		countery=0;
	    	
	    	
	    	}
	    });
	    }
	  };
	}

	/**
	 * Splits a minute count into days, hours and minutes, with unit words from resources. A
	 * negative count gives the tbc text, and zero gives an empty string.
	 */
	private String gettimeleft(int thetimeleft) {

		String theanswer = "";
	
			if (thetimeleft<0)
				theanswer=getResources().getString(R.string.tbc);
			else
			{
		
				// Example for 1501: the minutes are 1501 minus 1500, which is 1; 25 hours remain,
				// giving 1 hour and 1 day.
				int mymins=thetimeleft - ((thetimeleft/60)*60);
				thetimeleft=(thetimeleft - mymins)/60;
				int myhour=thetimeleft - ((thetimeleft/24)*24);
				int mydays=(thetimeleft - myhour)/24;
			
				if (mydays>0) {
					theanswer=theanswer + Integer.toString(mydays);
					if (mydays==1)
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_day) + CommonText.SPACE;
					else 								
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_days) + CommonText.SPACE;
				}
					
				// Hours are printed whenever there are days, even when zero; for example, 1440
				// gives 1 day and 0 hours, using the plural word.
				if (mydays!=0 || myhour!=0) {
					theanswer=theanswer + myhour;
					if (myhour==1)
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_hour) + CommonText.SPACE;
					else 								
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_hours) + CommonText.SPACE;
				}
					
				// Zero minutes are left out, so 60 gives only 1 hour.
				if (mymins>0) {
					theanswer=theanswer + mymins;
					if (mymins==1)
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_minute);
					else 								
						theanswer=theanswer + CommonText.SPACE + getResources().getString(R.string.tck_minutes);
				}

			}
			
			return theanswer;
		}

}
