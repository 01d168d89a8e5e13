/*
 * Runs the ticket-checker tab as a three-page flow kept in the static CURRENT_PAGE. Page 1 shows
 * one button per lottery, page 2 a grid of numbered balls for the lottery at CURRENT_LOTTO in
 * primary, secondary and tertiary groups, and page 3 the entered ticket above a list of results
 * from DB. initpage clears the content and rebuilds whichever page CURRENT_PAGE names, so every
 * transition sets the page first and then calls it. Ball views and the chosen subsets sit in
 * public static lists, which verifySelectorText reads to show how many balls are still needed, to
 * reveal the check button and to save the selection through DB. The back key and the shared back
 * button step one page back, while a repeat tap on the checker tab jumps to page 1.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalranix.containers.CheckerBallContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.CheckingAdapter;
import com.jalranix.core.Identities;
import com.jalranix.core.Lotteries;
import com.jalranix.core.Lottery;
import com.jalranix.database.DB;
import com.jalranix.lookup.CommonText;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.lookup.Graphics;
import com.jalranix.views.BallRow;
import com.jalranix.views.Buffer;
import com.jalranix.views.CheckerBallView;
import com.jalranix.views.ContainerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckerActivity extends Activity {

	private static final int SCROLL_PADDING = 10;
	private static final int SELECT_PADDING_TOP = 0;
	private static final int SELECT_TEXT_SIZE = 14;
	private static final long ANIMATION_DURATION = 500;

	// debug
	private static final String TAG = CheckerActivity.class.getSimpleName();

	/**
	 * Loaded once in onCreate from the app's assets and applied only to the lottery button text on
	 * page 1.
	 */
	private Typeface tf;
	private LinearLayout layoutContent;
	private ImageButton backButton;
	private LinearLayout checkerBallLayout;
	/**
	 * Copied from DisplaySettings.MyScale at creation; page 1 divides pixel text sizes by it and
	 * multiplies padding by it.
	 */
	private float scaler;
	
	private LinearLayout checkerHeaderLayout;
	private ListView comparatorLayout;
	private CheckingAdapter checkingAdapter;
	private boolean resultsOpened;
	private ToggleButton theSwitch;
	private LinearLayout theSelectTextLayout;
	private Button buttonRefresh;
	private ImageButton buttonBack;
	private ScrollView selectorScroll;
	
	private int mylottoid;
	private int mylottoindex;
	private boolean TActive;
	private boolean SActive;

	/**
	 * Rebuilt on every check from the sorted selection, with each ball tagged by group number 1, 2
	 * or 3.
	 */
	private ResultContainer resultContainerToCheck;

	/**
	 * Every ball view of the current grid, cleared and refilled by buildThePage each time page 2
	 * is drawn. The Selected lists hold the chosen views; being static, they outlive this activity
	 * instance and are read by the static getters and verifySelectorText.
	 */
	public static List<CheckerBallView> thePrimaryBallList = new ArrayList<CheckerBallView>();
	public static List<CheckerBallView> theSelectedPrimaryBallList = new ArrayList<CheckerBallView>();

	public static List<CheckerBallView> theSecondaryBallList = new ArrayList<CheckerBallView>();
	public static List<CheckerBallView> theSelectedSecondaryBallList = new ArrayList<CheckerBallView>();

	public static List<CheckerBallView> theTertiaryBallList = new ArrayList<CheckerBallView>();
	public static List<CheckerBallView> theSelectedTertiaryBallList = new ArrayList<CheckerBallView>();

	/**
	 * Static so that the static verifySelectorText can reach them; they point at views of the
	 * latest instance, and buildThePage must have run before verifySelectorText, or selectTextView
	 * and buttonCheckTicket are still null.
	 */
	private static ScrollView mainScrollView;
	/**
	 * Pages are 1 to 3; any other value matches no case in initpage or manageBack, so nothing is
	 * drawn. CURRENT_LOTTO indexes Lotteries.MyLotto.
	 */
	private static int CURRENT_PAGE = 1;
	public static int CURRENT_LOTTO = 0;
	private static TextView selectTextView;
	private static Button buttonReset, buttonCheckTicket;
	private static final int NUMBER_OF_ITEMS_TO_ADD_TO_LIST = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.checker);
		layoutContent = (LinearLayout) findViewById(R.id.layout_checker_content);

		tf = Typeface.createFromAsset(getAssets(), "fonts/bebasneue.ttf");
		scaler = DisplaySettings.MyScale;

		checkerBallLayout = (LinearLayout) findViewById(R.id.layout_checker_ball_view);

		checkerHeaderLayout = (LinearLayout) findViewById(R.id.layout_checker_header);

		mainScrollView = (ScrollView) findViewById(R.id.layout_checker_scrollview);
		theSwitch = (ToggleButton) findViewById(R.id.layout_checker_switch);

		// Any toggle redraws the current page; on page 3 it decides whether only results with
		// isMatching are listed.
		theSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				initpage();
			}
		});

		setTabButtonListener();
	}

	/**
	 * Returns to the first page when the checker tab is touched while already showing.
	 */
	private void setTabButtonListener() {

		// The tab view belongs to the hosting tab activity's layout, not to this one, so it is
		// looked up through getParent().
		View tabButton = getParent().findViewById(R.id.layout_checker_tab);

		tabButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The checker tab is already showing, so this touch is a repeat tap; it resets
					// to the lottery list.
					if (((MainTabbedActivity) getParent()).getTabHost().getCurrentTabTag().contentEquals(MainTabbedActivity.CHECKER_ACTIVITY_TAG)) {

						// A repeat tap also resets the lottery index to 0; the selected ball lists
						// are left as they are.
						CURRENT_LOTTO = 0;
						CURRENT_PAGE = 1;
						initpage();
					}
				}
				// Returning false leaves the touch unconsumed, so the tab host still handles it as
				// a normal tab press.
				return false;
			}
		});

	}

	/**
	 * Page 2 to 1 empties the in-memory selections without saving; on returning to page 2
	 * loadCheckerBalls restores whatever DB last stored. Page 3 to 2 only redraws the grid.
	 */
	private void manageBack() {
		switch (CURRENT_PAGE) {
		case 1:
			closeApp();
			break;
		case 2:
			CURRENT_PAGE = 1;
			theSelectedPrimaryBallList.clear();
			theSelectedSecondaryBallList.clear();
			theSelectedTertiaryBallList.clear();

			initpage();
			break;
		case 3:
			CURRENT_PAGE = 2;
			initpage();
			break;

		}
	}

	@Override
	public void onBackPressed() {
		manageBack();
	}

	private void closeApp() {
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing SplashActivity in the
		// task; the EXIT extra is passed along for it to read.
		Intent intent = new Intent(this, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);
	}

	private void initBackButton() {
		// Rebound on each onResume so that the one shared back button routes to this instance's
		// manageBack whenever this tab comes to the front.
		MainTabbedActivity.buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageBack();
			}
		});
	}

	public void initpage() {
		// Every page starts from an empty content layout with the results header hidden and the
		// back button shown; page 1 then hides the button again.
		layoutContent.removeAllViews();
		checkerHeaderLayout.setVisibility(View.GONE);
		MainTabbedActivity.buttonBack.setVisibility(ImageButton.VISIBLE);
		// The 12-pixel side padding matches the 24 pixels subtracted from the screen width when
		// buildThePage sizes the balls.
		layoutContent.setPadding(12, 0, 12, 0);

		switch (CURRENT_PAGE) {
		case 1:

			layoutContent.addView(ContainerBuilder.createTitle(this, this.getResources().getString(R.string.hdr_check_ticket)),
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addLottoButtons();
			// INVISIBLE rather than GONE keeps the button's space in the header layout.
			MainTabbedActivity.buttonBack.setVisibility(ImageButton.INVISIBLE);

			break;
		case 2:
			layoutContent.addView(ContainerBuilder.createTitle(this,
					Lotteries.MyLotto[CURRENT_LOTTO].getName() + CommonText.SPACE + this.getResources().getString(R.string.tab_checker)),
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Order matters: buildThePage creates the ball lists, the select text and the buttons
			// that loadCheckerBalls and verifySelectorText then use.
			buildThePage();

			loadCheckerBalls();

			verifySelectorText();

			// If the restored selection is already complete, the grid scrolls to the bottom so the
			// check button is in view.
			if (buttonCheckTicket.getVisibility() == View.VISIBLE) {
				mainScrollView.setFocusable(true);
				mainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}

			break;
		case 3:
			// Page 3 keeps the ticket row that checkTheTicket put into checkerBallLayout and only
			// adds the result rows below it.
			mainScrollView.fullScroll(ScrollView.FOCUS_UP);
			checkerHeaderLayout.setVisibility(View.VISIBLE);
			constructCheckerList();
			break;
		}
	}

	/**
	 * Each result becomes a BallRow for the current lottery in results style; with the switch on,
	 * results whose isMatching is false are skipped.
	 */
	private void constructCheckerList() {
		// populate the list with the number of Ball Rows to show up

		List<ResultContainer> theListOfAllResults = DB.getCheckerResults();

		if (theSwitch.isChecked())
			for (ResultContainer theRC : theListOfAllResults) {
				if (theRC.isMatching)
					layoutContent.addView(new BallRow(theRC, this, CURRENT_LOTTO, Identities.BALL_ROW_CHECKER_RESULTS));
			}
		else
			for (ResultContainer theRC : theListOfAllResults) {
				layoutContent.addView(new BallRow(theRC, this, CURRENT_LOTTO, Identities.BALL_ROW_CHECKER_RESULTS));
			}
	}

	/**
	 * Returns the chosen primary values as decimal strings in list order, which is ascending only
	 * after checkTheTicket has sorted the list; an empty selection yields an empty list. The
	 * secondary and tertiary getters below work the same way.
	 */
	public static List<String> getPriList() {
		List<String> myList = new ArrayList<String>();

		for (CheckerBallView theCBV : theSelectedPrimaryBallList) {
			myList.add(theCBV.theBallValue + "");
		}

		return myList;
	}

	public static List<String> getSecList() {
		List<String> myList = new ArrayList<String>();

		for (CheckerBallView theCBV : theSelectedSecondaryBallList) {
			myList.add(theCBV.theBallValue + "");
		}

		return myList;
	}

	public static List<String> getTerList() {
		List<String> myList = new ArrayList<String>();

		for (CheckerBallView theCBV : theSelectedTertiaryBallList) {
			myList.add(theCBV.theBallValue + "");
		}

		return myList;
	}

	private void loadCheckerBalls() {

		// Cleared before stored balls are replayed, so the page does not start with selections
		// left over from another lottery.
		theSelectedPrimaryBallList.clear();
		theSelectedSecondaryBallList.clear();
		theSelectedTertiaryBallList.clear();

		DB.loadCheckerBalls();

		// Each stored entry picks its group by theBallID, 1 primary, 2 secondary, 3 tertiary, and
		// any other ID is ignored; for example an entry with ID 2 and value 5 acts on the
		// secondary view whose value is 5.
		for (CheckerBallContainer theCheckerToLoad : CheckerBallContainer.theCurrentCheckerBallsForReturn) {
			switch (theCheckerToLoad.theBallID) {
			case 1:

				for (CheckerBallView theCurrentView : thePrimaryBallList) {
					if (theCurrentView.theBallValue == theCheckerToLoad.theBallValue) {
						theCurrentView.processUnselectedBall();
						theCurrentView.setGraphic();
					}
				}

				break;
			case 2:
				for (CheckerBallView theCurrentView : theSecondaryBallList) {
					if (theCurrentView.theBallValue == theCheckerToLoad.theBallValue) {
						theCurrentView.processUnselectedBall();
						theCurrentView.setGraphic();
					}
				}
				break;
			case 3:
				for (CheckerBallView theCurrentView : theTertiaryBallList) {
					if (theCurrentView.theBallValue == theCheckerToLoad.theBallValue) {
						theCurrentView.processUnselectedBall();
						theCurrentView.setGraphic();
					}
				}
				break;
			}
		}
	}

	/**
	 * Builds page 2 as a flat list of rows added in order: for each group a spacer and then rows
	 * of balls, followed by the select text, the reset and check buttons and a final spacer.
	 */
	private void buildThePage() {

		Lottery theLottoToUse = Lotteries.MyLotto[CURRENT_LOTTO];

		thePrimaryBallList.clear();
		theSecondaryBallList.clear();
		theTertiaryBallList.clear();

		// Ball size is taken from the primary per-line count and reused for every group. For a
		// 1080-pixel screen with 7 per line, (1080 - 24) / 7 = 150, the gap is 15, each ball is
		// 135 square and each row is 150 high.
		int theBallWidth = (DisplaySettings.MyScreenWidth - 24) / theLottoToUse.getNumberofPrimaryBallsinline();
		int theGapToLeave = theBallWidth / 10;

		theBallWidth = theBallWidth - theGapToLeave;

		int theLineSizeCounter = 0;

		List<LinearLayout> myLayoutList = new ArrayList<LinearLayout>();

		LinearLayout theTempLinearLayout = new LinearLayout(this);

		for (int theBallToAdd = 1; theBallToAdd <= theLottoToUse.PrimaryBallsMax; theBallToAdd++) {

			// add a buffer of a blank LinearLayout if it's the first

			if (theBallToAdd == 1) {
				LinearLayout theBuffer = new LinearLayout(this);
				// A one-pixel-wide spacer half a ball high is added before a group's first ball,
				// so a group with a maximum of 0 adds neither spacer nor rows.
				theBuffer.setLayoutParams(new LinearLayout.LayoutParams(1, theBallWidth / 2));
				myLayoutList.add(theBuffer);
			}

			if (theLineSizeCounter == 0) {
				theTempLinearLayout = new LinearLayout(this);
				theTempLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, theBallWidth + theGapToLeave));
				theTempLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				theTempLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			}

			CheckerBallView theTempCheckerBall = new CheckerBallView(this, theLottoToUse.PrimaryBallsID, theBallToAdd, CURRENT_LOTTO, 1);
			theTempLinearLayout.addView(theTempCheckerBall, theBallWidth, theBallWidth);

			thePrimaryBallList.add(theTempCheckerBall);

			theLineSizeCounter++;
			// A full row is stored and the counter restarts; otherwise a gap view follows the ball
			// unless it is the last ball of the group. With 7 per line and 10 balls the rows hold
			// 7 and 3, and no gap trails a full row.
			if (theLineSizeCounter == theLottoToUse.getNumberofPrimaryBallsinline()) {
				theLineSizeCounter = 0;
				myLayoutList.add(theTempLinearLayout);
			} else {
				// no gap after the last ball
				if (theBallToAdd < theLottoToUse.PrimaryBallsMax) {
					theTempLinearLayout.addView(new LinearLayout(this), theGapToLeave, theBallWidth);
				}
			}
		}

		// add any final row

		if (theLineSizeCounter > 0) {
			theLineSizeCounter = 0;
			myLayoutList.add(theTempLinearLayout);
		}

		for (int theBallToAdd = 1; theBallToAdd <= theLottoToUse.SecondaryBallsMax; theBallToAdd++) {

			// add a buffer of a blank LinearLayout if it's the first

			if (theBallToAdd == 1) {
				LinearLayout theBuffer = new LinearLayout(this);
				theBuffer.setLayoutParams(new LinearLayout.LayoutParams(1, theBallWidth / 2));
				myLayoutList.add(theBuffer);
			}

			if (theLineSizeCounter == 0) {
				theTempLinearLayout = new LinearLayout(this);
				theTempLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, theBallWidth + theGapToLeave));
				theTempLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				theTempLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			}

			CheckerBallView theTempCheckerBall = new CheckerBallView(this, theLottoToUse.SecondaryBallsID, theBallToAdd, CURRENT_LOTTO, 2);
			theTempLinearLayout.addView(theTempCheckerBall, theBallWidth, theBallWidth);

			theSecondaryBallList.add(theTempCheckerBall);

			theLineSizeCounter++;
			if (theLineSizeCounter == theLottoToUse.getNumberofSecondaryBallsinline()) {
				theLineSizeCounter = 0;
				myLayoutList.add(theTempLinearLayout);
			} else {
				// no gap after the last ball
				if (theBallToAdd < theLottoToUse.SecondaryBallsMax) {
					theTempLinearLayout.addView(new LinearLayout(this), theGapToLeave, theBallWidth);
				}
			}
		}

		if (theLineSizeCounter > 0) {
			theLineSizeCounter = 0;
			myLayoutList.add(theTempLinearLayout);
		}

		for (int theBallToAdd = 1; theBallToAdd <= theLottoToUse.TertiaryBallsMax; theBallToAdd++) {

			// add a buffer of a blank LinearLayout if it's the first

			if (theBallToAdd == 1) {
				LinearLayout theBuffer = new LinearLayout(this);
				theBuffer.setLayoutParams(new LinearLayout.LayoutParams(1, theBallWidth / 2));
				myLayoutList.add(theBuffer);
			}

			if (theLineSizeCounter == 0) {
				theTempLinearLayout = new LinearLayout(this);
				theTempLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, theBallWidth + theGapToLeave));
				theTempLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				theTempLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			}

			CheckerBallView theTempCheckerBall = new CheckerBallView(this, theLottoToUse.TertiaryBallsID, theBallToAdd, CURRENT_LOTTO, 3);
			theTempLinearLayout.addView(theTempCheckerBall, theBallWidth, theBallWidth);

			theTertiaryBallList.add(theTempCheckerBall);

			theLineSizeCounter++;
			if (theLineSizeCounter == theLottoToUse.getNumberofTertiaryBallsinline()) {
				theLineSizeCounter = 0;
				myLayoutList.add(theTempLinearLayout);
			} else {
				// no gap after the last ball
				if (theBallToAdd < theLottoToUse.TertiaryBallsMax) {
					theTempLinearLayout.addView(new LinearLayout(this), theGapToLeave, theBallWidth);
				}
			}
		}

		if (theLineSizeCounter > 0) {
			myLayoutList.add(theTempLinearLayout);
		}

		// the select text

		theSelectTextLayout = new LinearLayout(this);
		theSelectTextLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, theBallWidth + theGapToLeave));

		selectTextView = new TextView(this);
		selectTextView.setBackgroundColor(Color.TRANSPARENT);
		selectTextView.setTextColor(Color.WHITE);
		selectTextView.setGravity(Gravity.CENTER);
		selectTextView.setTextSize(15.0f);
		selectTextView.setTypeface(null, Typeface.BOLD);

		theSelectTextLayout.addView(selectTextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		myLayoutList.add(theSelectTextLayout);

		// checkerButtons also assigns the static reset and check buttons, which verifySelectorText
		// needs.
		myLayoutList.add(checkerButtons());

		LinearLayout theFinalBuffer = new LinearLayout(this);
		theFinalBuffer.setLayoutParams(new LinearLayout.LayoutParams(1, theBallWidth / 2));
		myLayoutList.add(theFinalBuffer);

		for (LinearLayout theLLToAdd : myLayoutList) {
			layoutContent.addView(theLLToAdd);
		}
	}

	private void addLottoButtons() {
		// Each lottery button is a third of the screen width high, and its background comes from
		// Graphics for that lottery index.
		final int myButtonHeight = DisplaySettings.MyScreenWidth / 3;
		for (int addlotto = 0; addlotto < Lotteries.NUMBER_OF_LOTTERIES; addlotto++) {
			LinearLayout Checklotto = new LinearLayout(this);
			Checklotto.setOrientation(LinearLayout.HORIZONTAL);
			Checklotto.setPadding(20, 10, 20, 0);

			Checklotto.setBackgroundDrawable(Graphics.ReturnCheckerImage(addlotto, 1, this));

			Checklotto.setGravity(Gravity.RIGHT);

			LinearLayout thetextbox = new LinearLayout(this);
			thetextbox.setGravity(Gravity.RIGHT);
			thetextbox.setOrientation(LinearLayout.VERTICAL);

			TextView thetext = new TextView(this);
			thetext.setTypeface(tf, Typeface.BOLD);
			// With one argument setTextSize takes scaled pixels, so a pixel size is divided by
			// scaler; for a 1080-wide screen and scale 3.0 that is 1080 / 20 = 54, giving 18.
			thetext.setTextSize((DisplaySettings.MyScreenWidth / 20) / scaler);
			thetext.setTextColor(Color.WHITE);
			thetext.setPadding(0, 0, (int) (20 * scaler), 0);
			thetext.setText(this.getResources().getString(R.string.msg_touch_for_results));
			thetext.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			thetext.setShadowLayer(1, 6, 6, Color.BLACK);

			thetextbox.addView(thetext, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			thetextbox.addView(new Buffer(this, 10));

			Checklotto.addView(thetextbox, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			// A final copy is needed because the anonymous listener cannot capture the changing
			// loop variable.
			final int thelotto = addlotto;

			Checklotto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CURRENT_LOTTO = thelotto;
					CURRENT_PAGE = 2;
					initpage();
				}
			});
			layoutContent.addView(new Buffer(this));
			layoutContent.addView(Checklotto, LayoutParams.MATCH_PARENT, myButtonHeight);
		}
	}

	/**
	 * Remaining counts are the number each group requires minus the number chosen. With 5 primary
	 * required and 3 chosen and the other groups complete, the text reads Select 2 plus the
	 * primary name plus s; only when all three counts are exactly zero does the check button
	 * appear and the text clear.
	 */
	public static void verifySelectorText() {

		Lottery myLotteryToVerifyAgainst = Lotteries.MyLotto[CURRENT_LOTTO];

		int pri = myLotteryToVerifyAgainst.PrimaryBallsToSelect - theSelectedPrimaryBallList.size();
		int sec = myLotteryToVerifyAgainst.SecondaryBallsToSelect - theSelectedSecondaryBallList.size();
		int ter = myLotteryToVerifyAgainst.TertiaryBallsToSelect - theSelectedTertiaryBallList.size();

		String theValidText = "";

		if (pri == 0 && sec == 0 && ter == 0) {
			// every ball is selected: show the check button
			mainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			theValidText = "";
			buttonCheckTicket.setVisibility(View.VISIBLE);

		} else {
			buttonCheckTicket.setVisibility(View.GONE);

			theValidText += "Select ";

			boolean bFirstStringSet = false;

			// A count of 1 drops the plural s, and " and" is added only when an earlier group
			// already added text.
			if (pri > 0) {
				theValidText += pri + " " + myLotteryToVerifyAgainst.PrimaryBallsName;
				if (pri > 1)
					theValidText += "s";
				bFirstStringSet = true;
			}

			if (sec > 0) {
				if (bFirstStringSet)
					theValidText += " and";

				theValidText += " " + sec + " " + myLotteryToVerifyAgainst.SecondaryBallsName;
				if (sec > 1)
					theValidText += "s";
				bFirstStringSet = true;
			}

			if (ter > 0) {
				if (bFirstStringSet)
					theValidText += " and";

				theValidText += " " + ter + " " + myLotteryToVerifyAgainst.TertiaryBallsName;
				if (ter > 1)
					theValidText += "s";
			}
		}

		selectTextView.setText(theValidText);
		// Saved on every call, so each change that reaches this method is stored through DB.
		DB.saveCheckerBalls();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initBackButton();

		initpage();
	}

	/**
	 * Reset sits in the left half and check in the right; both halves share one weighted params
	 * object so they split the width equally.
	 */
	private LinearLayout checkerButtons() {

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.CENTER_VERTICAL);

		buttonReset = new Button(this);
		buttonReset.setBackgroundResource(R.drawable.button_reset);
		buttonReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doReset();
			}
		});

		buttonCheckTicket = new Button(this);
		buttonCheckTicket.setBackgroundResource(R.drawable.button_check_my_ticket);
		buttonCheckTicket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkTheTicket();
			}
		});

		LinearLayout layoutReset = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		layoutReset.setLayoutParams(params);
		layoutReset.addView(buttonReset, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout layoutCheck = new LinearLayout(this);
		layoutCheck.setLayoutParams(params);
		layoutCheck.addView(buttonCheckTicket, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutCheck.setGravity(Gravity.RIGHT);

		buttons.addView(layoutReset);
		buttons.addView(layoutCheck);

		return buttons;
	}

	/**
	 * Sorts each selected list in place in ascending ball value; ball values are small positive
	 * numbers, so the subtraction comparator orders them correctly.
	 */
	private void sortMyLists() {
		Collections.sort(theSelectedPrimaryBallList, new Comparator<CheckerBallView>() {
			@Override
			public int compare(CheckerBallView ball1, CheckerBallView ball2) {
				return ball1.theBallValue - ball2.theBallValue;
			}
		});

		Collections.sort(theSelectedSecondaryBallList, new Comparator<CheckerBallView>() {
			@Override
			public int compare(CheckerBallView ball1, CheckerBallView ball2) {
				return ball1.theBallValue - ball2.theBallValue;
			}
		});

		Collections.sort(theSelectedTertiaryBallList, new Comparator<CheckerBallView>() {
			@Override
			public int compare(CheckerBallView ball1, CheckerBallView ball2) {
				return ball1.theBallValue - ball2.theBallValue;
			}
		});

	}

	/**
	 * Sorting here reorders the shared selected lists, so later calls to the static getters return
	 * ascending values.
	 */
	private void checkTheTicket() {
		resultContainerToCheck = new ResultContainer(-1, "", -1, true, CURRENT_LOTTO);

		sortMyLists();

		for (CheckerBallView theBallToAdd : theSelectedPrimaryBallList) {
			// Each ball is added with its group number 1, 2 or 3 as the second argument, matching
			// the IDs used when loading stored balls.
			resultContainerToCheck.addBall(theBallToAdd.theBallID, 1, theBallToAdd.theBallValue, "");
		}

		for (CheckerBallView theBallToAdd : theSelectedSecondaryBallList) {
			resultContainerToCheck.addBall(theBallToAdd.theBallID, 2, theBallToAdd.theBallValue, "");
		}

		for (CheckerBallView theBallToAdd : theSelectedTertiaryBallList) {
			resultContainerToCheck.addBall(theBallToAdd.theBallID, 3, theBallToAdd.theBallValue, "");
		}

		checkerBallLayout.removeAllViews();
		// The ticket row is placed in checkerBallLayout before page 3 is drawn; initpage only
		// rebuilds layoutContent, so this row stays on screen.
		checkerBallLayout.addView(new BallRow(resultContainerToCheck, this, CURRENT_LOTTO, Identities.BALL_ROW_CHECKER_ROW));

		CURRENT_PAGE = 3;
		initpage();

	}

	/**
	 * Returns every ball view in all three groups to unlocked, unselected and unchecked graphics,
	 * then empties the selections and stores the empty state.
	 */
	private void doReset() {

		for (CheckerBallView theBallToReset : thePrimaryBallList) {
			theBallToReset.isLocked = false;
			theBallToReset.isSelected = false;

			theBallToReset.currentGraphic = theBallToReset.uncheckedGraphic;
			theBallToReset.currentColour = theBallToReset.uncheckedColour;

			theBallToReset.setGraphic();
		}

		for (CheckerBallView theBallToReset : theSecondaryBallList) {
			theBallToReset.isLocked = false;
			theBallToReset.isSelected = false;

			theBallToReset.currentGraphic = theBallToReset.uncheckedGraphic;
			theBallToReset.currentColour = theBallToReset.uncheckedColour;

			theBallToReset.setGraphic();
		}

		for (CheckerBallView theBallToReset : theTertiaryBallList) {
			theBallToReset.isLocked = false;
			theBallToReset.isSelected = false;

			theBallToReset.currentGraphic = theBallToReset.uncheckedGraphic;
			theBallToReset.currentColour = theBallToReset.uncheckedColour;

			theBallToReset.setGraphic();
		}

		theSelectedPrimaryBallList.clear();
		theSelectedSecondaryBallList.clear();
		theSelectedTertiaryBallList.clear();

		DB.saveCheckerBalls();
		// With nothing chosen the counts equal the required numbers, so the full Select text
		// returns and the check button hides before the grid scrolls to the top.
		verifySelectorText();

		mainScrollView.fullScroll(ScrollView.FOCUS_UP);

	}

}
