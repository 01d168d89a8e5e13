/*
 * Hosts the app's tab screens and drives one shared progress bar for data refreshes. onCreate
 * looks up the progress views, registers a local receiver for the "config refreshed" broadcast,
 * and builds four tabs plus an optional fifth games tab. Each onResume calls forcerefresh, which
 * is guarded by SettingsHandler.dontRefresh and either starts RefreshAppConfigTask when connected
 * or shows a one-time no-internet dialog; the receiver then calls setUpProgressBar, which starts
 * JSONTasks. The static progress method and the static tab helpers work on views that onCreate
 * stores in static fields, so they rely on onCreate having run first.
 */
package com.norreza.norreza;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalranix.communications.json.JSONTasks;
import com.jalranix.communications.json.RefreshAppConfigTask;
import com.jalranix.containers.CasinoContainer;
import com.jalranix.core.Common;
import com.jalranix.core.Settings;
import com.jalranix.core.SettingsHandler;
import com.jalranix.core.TabUtilities;
import com.jalranix.lookup.Identifier;

public class MainTabbedActivity extends TabActivity {
	
	public static LinearLayout theTabControl;
	
	/**
	 * Tab tags in the order the tabs are added, so Page1 is tab index 0 and Page5, when present,
	 * is index 4.
	 */
	public static final String RESULTS_ACTIVITY_TAG = "Page1";
	public static final String CHECKER_ACTIVITY_TAG = "Page2";
	public static final String GENERATOR_ACTIVITY_TAG = "Page3";
	public static final String ARCHIVE_ACTIVITY_TAG = "Page4";
	public static final String GAME_ACTIVITY_TAG = "Page5";
	
	private static final String TAG = MainTabbedActivity.class.getSimpleName ();
	private TabHost tabHost;
	public static LinearLayout buttonBack;
	public static LinearLayout settingsView;
	/**
	 * Base context kept statically so the static progress method can load strings; it is set in
	 * onCreate.
	 */
	public static Context c;
	
	private LinearLayout buttonSettings;
	public LinearLayout thebackground;
	public static LinearLayout buttonRefresh;
	private static TabWidget tabWidget;
	private boolean showAlert = true;

	private static ProgressBar pBar;
	private static LinearLayout pLayout;
	private static TextView  pText;
	/**
	 * Stage texts: progress compares the visible label with these to move to the next stage, and
	 * setUpProgressBar replaces these defaults with localized strings.
	 */
	public static String Progress_10 = "Beginning Progress";
	public static String Progress_20 = "Downloading Data";
	public static String Progress_30 = "Reading Data";
	public  static String Progress_90 = "Update Complete";
	/**
	 * Running total of the bar, from 0 to 100; progress adds to it and forcerefresh resets it to
	 * 0.
	 */
	public static float theProgress = 0;
	private static final int REFRESH_WINDOW_FLAG = 1113456;
	/**
	 * Set to true by progress when it receives a negative step, which marks the end of a refresh.
	 */
	public static boolean refreshview = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            
        super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_tabbed);

		// progress reads these static views, so they are looked up before anything can start a
		// refresh.
		pLayout = (LinearLayout)findViewById(R.id.progress_layout);
        theTabControl = (LinearLayout) findViewById(R.id.tabcontrol);
        pBar = (ProgressBar) findViewById(R.id.progress_bar);
        pText = (TextView) findViewById(R.id.progress_text);        
	    
        setupListeners();

		// When dontRefresh is clear, the bar and JSONTasks start now; when it is set, it is only
		// cleared, so the forcerefresh in the following onResume is allowed to run.
		if (!SettingsHandler.dontRefresh) {	
			setUpProgressBar();
		}
		else {
			SettingsHandler.dontRefresh = false;
		}
		
    	tabHost = getTabHost();
    	
    	tabWidget = tabHost.getTabWidget ();
    	
    	c = this.getBaseContext ();
    	
    	initBackButton();
		initRefreshButton();	
		setUpSettings();
    	
    	// The tabs have to exist before TabUtilities works on the host.
    	createTabs();
		
		TabUtilities.addth(tabHost,c);
		TabUtilities.mytabstuff();
    }
    
    /*** Register for the refresh of this app */
    private void setupListeners() {

    	// Paired with the unregister in onDestroy; each broadcast restarts the progress bar
    	// through setUpProgressBar.
    	LocalBroadcastManager.getInstance(this).registerReceiver(refreshApp, new IntentFilter("config refreshed"));

    }
    
    private void setUpSettings(){
		buttonSettings = (LinearLayout) findViewById(R.id.res_button_settings);
		buttonSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSettings();
			}
		});
	}
    
    @Override
    public void onDestroy() {

    	/*** Un-register the local broadcast receiver */
    	LocalBroadcastManager.getInstance (this).unregisterReceiver (refreshApp);

    	super.onDestroy();

    }

    private void showSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);		
	}    
    
    public void ConfirmLanguage(){
       
    }
    
	private void refreshActivity() {
		Common.enterMethod();
		// Only tabs 0 and 3 have a page to re-initialise; each cast expects the activity that
		// createTabs placed at that index.
		switch (tabHost.getCurrentTab()) {
		case 0:
			ResultsActivity theRScreen = (ResultsActivity) getCurrentActivity();
			theRScreen.initpage();
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			ArchiveActivity theAScreen = (ArchiveActivity) getCurrentActivity();
			theAScreen.initpage();
			break;
		}
		
	}
	
	private void initRefreshButton() {
		buttonRefresh = (LinearLayout) findViewById(R.id.res_button_reload);
		buttonRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				forcerefresh();
			}
		});
		
	}
    
    private void initBackButton() {
		buttonBack = (LinearLayout) findViewById(R.id.back_button);
        buttonBack.setVisibility(View.INVISIBLE);
	}

	public void forcerefresh(){
		// Setting dontRefresh here blocks later calls, such as the one from each onResume, until
		// onCreate clears it again.
		if (!SettingsHandler.dontRefresh) {
			buttonRefresh.setEnabled(false);
			
			SettingsHandler.dontRefresh = true;
			// Re-arms the no-internet dialog for this attempt.
			showAlert = true;
			theProgress = 0;
			
			if (Identifier.isConnected(this)) {
				RefreshAppConfigTask refresh = new RefreshAppConfigTask(this);
				refresh.execute();
			
			}
			else {
				noInternetAlert();
			}

			
			// Runs whether or not the device is connected.
			Settings.setTabs(c);
		}
	}

	private void noInternetAlert(){
		// showAlert limits the dialog to one showing per forcerefresh; the OK button only closes
		// it.
		if (showAlert) {
			AlertDialog updateAlert = new AlertDialog.Builder(this).create();
			updateAlert.setTitle(getString(R.string.box_no_internet));
			updateAlert.setMessage(getString(R.string.msg_using_cached_data));
			updateAlert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
		updateAlert.show();
		
		showAlert = false;
		}
	}

    private BroadcastReceiver refreshApp = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	setUpProgressBar();
	    }
    };
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Every return to the foreground tries a refresh, subject to the dontRefresh guard.
    	forcerefresh();
    }
    
    /**
     * Loads localized stage texts into the static strings, shows the bar at the first stage,
     * starts JSONTasks and adds 10 to the total; theProgress itself is reset by forcerefresh, not
     * here.
     */
    public void setUpProgressBar() {
    	Progress_10 = getString(R.string.msg_checking_for_updates);
    	Progress_20 = getString(R.string.msg_contacting_lottery_server);
    	Progress_30 = getString(R.string.tck_please_wait);
    	Progress_90 = getString(R.string.msg_update_complete);
    	pLayout.setVisibility(View.VISIBLE);
    	pText.setText(Progress_10);
    	JSONTasks task = new JSONTasks();
    	task.execute();
    	progress(10);
   }
    
    public static void progress(float theprogress){
    	
    	// A negative step, or a bar that doesn't exist yet, ends the refresh instead of advancing
    	// it.
    	if ((theprogress >= 0) && (pBar != null))
    	{
	    	theProgress += theprogress;
	    	// The total is clamped, so 95 plus a step of 10 shows 100.
	    	if(theProgress>100){
	    		theProgress=100;
	    	}
	    	
	    	
	    	pBar.setProgress((int)theProgress);
	    	
	    	
			// Stage texts change only when the total lands exactly on 20 or 30 while the previous
			// stage's text is showing. After a reset to 0, setUpProgressBar gives 10; a step of 10
			// gives 20 and Progress_20, and another gives 30 and Progress_30. A step of 15 from 10
			// passes both checks by.
			if ((pText.getText().toString().equalsIgnoreCase(Progress_10)) && (theProgress == 20)) {
				pText.setText(Progress_20);
			}
			if ((pText.getText().toString().equalsIgnoreCase(Progress_20)) && (theProgress == 30)) {
				pText.setText(Progress_30);
			}
	    	
			// Between 30 and 90 show the preparation percentage
			if ((theProgress > 30)&&(theProgress<90)) {
				// Shows (total - 30) * 2 percent. For example, 55 gives 50%, and the save steps
				// end at 80, 100%.
				pText.setText(c.getString(R.string.tck_preparing)+ ((int)theProgress - 30)*2 + "%");
			}
	
			// From 90 upward, the completion text replaces the percentage.
			if (theProgress >= 90) {
				pText.setText(Progress_90);
			}
	    	
			
    	}
    	else {
    		if (pBar != null) {
    			// pLayout is looked up together with pBar in onCreate, so the pBar check covers
    			// it.
    			pLayout.setVisibility(View.GONE);
    		}
    		// Marks the refresh as finished and keeps forcerefresh from starting another until
    		// onCreate clears the flag.
    		refreshview = true;
    		
    		SettingsHandler.dontRefresh = true;
			
    	}
    }

    @Override
    protected void onStart() {
		super.onStart();
		// Each start shows the first tab.
		tabHost.setCurrentTab(0);
    }
    
    @Override
	protected void onPause() {
		/** On API level 10 or lower destroy the activity */
		if (Build.VERSION.SDK_INT <= 10)
		{
			 finish();	
		}
		super.onPause();
	}
    
    
	@Override
	protected void onStop() {
		super.onStop();
	}    
    
    public void onBackPressed(){
		
		// Back leaves the app: SplashActivity, brought to the top by CLEAR_TOP, sees the EXIT
		// extra and finishes at once.
		Intent intent = new Intent(this, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);

	}
 
    private void createTabs() {
    	LayoutInflater inflater = LayoutInflater.from(this);

    	/** Create Results App */
    	TabHost.TabSpec ts1 = tabHost.newTabSpec(RESULTS_ACTIVITY_TAG);
    	ts1.setIndicator(inflater.inflate(R.layout.results_tab, null));
    	ts1.setContent(new Intent(this, ResultsActivity.class));
    	tabHost.addTab(ts1);
    	
    	/** Create Checker App */
    	TabHost.TabSpec ts2 = tabHost.newTabSpec(CHECKER_ACTIVITY_TAG);
    	ts2.setIndicator(inflater.inflate(R.layout.checker_tab, null));
    	ts2.setContent(new Intent(this, CheckerActivity.class));
    	tabHost.addTab(ts2);
    	
    	/** Create Generator App */
    	TabHost.TabSpec ts3 = tabHost.newTabSpec(GENERATOR_ACTIVITY_TAG);
    	ts3.setIndicator(inflater.inflate(R.layout.generator_tab, null));
    	ts3.setContent(new Intent(this, GeneratorActivity.class));
    	tabHost.addTab(ts3);

    	/** Create Archive App */
    	TabHost.TabSpec ts4 = tabHost.newTabSpec(ARCHIVE_ACTIVITY_TAG);
    	ts4.setIndicator(inflater.inflate(R.layout.archive_tab, null));
    	ts4.setContent(new Intent(this, ArchiveActivity.class));
    	tabHost.addTab(ts4);
    	
    	//only add if the games tab is active
    	if (CasinoContainer.tabActive){
	    	/** Create Games App */
	    	TabHost.TabSpec ts5 = tabHost.newTabSpec(GAME_ACTIVITY_TAG);
	    	ts5.setIndicator(inflater.inflate(R.layout.games_tab, null));
	    	ts5.setContent(new Intent(this, GamesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    	tabHost.addTab(ts5);
    	}
    }

	public static void hidetabs() {
		// tabWidget is set in onCreate, so this and showtabs need the activity to have been
		// created.
		tabWidget.setVisibility(View.GONE);
        
	}

	public static void showtabs() {
		tabWidget.setVisibility(View.VISIBLE);		
	}

	public static void disablegames(){
		// The games tab is the fifth child, index 4, and exists only if CasinoContainer.tabActive
		// was true when the tabs were built; with four tabs nothing changes.
		if (tabWidget.getChildCount()>=5) {
			tabWidget.getChildTabViewAt(4).setEnabled(false);
		}
	}
	
	public static void enablegames(){
		if (tabWidget.getChildCount()>=5) {
			tabWidget.getChildTabViewAt(4).setEnabled(true);
		}
	}

}
