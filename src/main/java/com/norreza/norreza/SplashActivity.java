package com.norreza.norreza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.widget.ImageView;

import com.jalranix.Language.MyLanguage;
import com.jalranix.advertClasses.BaseAdClass;
import com.jalranix.communications.json.AppConfigTask;
import com.jalranix.core.Lotteries;
import com.jalranix.core.SettingsHandler;
import com.jalranix.database.DB;
import com.jalranix.database.DatabaseFacade;
import com.jalranix.lookup.Identifier;

/**
 * Entry screen that loads settings and language, fetches the app config, and then hands over to
 * MainTabbedActivity.
 */
public class SplashActivity extends Activity {
	public static final int MAIN_ACTIVITY = 1;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);

		/*** If this app is being restarted after an exit then close the activity */
		if(this.getIntent().getBooleanExtra("EXIT", false)){
			finish();
		}
		else {
			BaseAdClass.fullPageAdShown = false;
			
			DatabaseFacade.instance(this.getApplicationContext());

			// Window features must be requested before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.splash);
			doLoadSplash();

			Identifier MyDevice = new Identifier(this);
		    
			// The receiver is registered before connectypoo() starts the config task, so the
			// "config recieved" broadcast cannot arrive unheard. That spelling must match the
			// sender exactly.
			setupListeners();
			
			DB.loadSettings();
			
			//Initialise language library
			MyLanguage.initialise(this);
    		
			// check that we are connected to the internet
			if (isOnline()) {
				connectypoo();

			} else {
				// machine isn't connected to internet
				AlertDialog updateAlert = new AlertDialog.Builder(this).create();
				updateAlert.setTitle(getString(R.string.box_no_internet));
				updateAlert.setMessage(getString(R.string.box_no_internet_full));
				// Only OK goes on, so Back can't leave the app stuck on the splash screen.
				updateAlert.setCancelable(false);
				updateAlert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						/*** Don't attempt to refresh the app */
						SettingsHandler.dontRefresh = true;
						
						doLaunchTimer();
						return;
					}
				});
			updateAlert.show();
			}
			
		}
		
	}
	
	
	/*** Register for the receipt of the app config */
    private void setupListeners() {

    	LocalBroadcastManager.getInstance(this).registerReceiver(runApp, new IntentFilter("config recieved"));

    }
	
    
    @Override
    public void onDestroy() {

    	/*** Un-register the local broadcast receiver */
    	LocalBroadcastManager.getInstance (this).unregisterReceiver (runApp);
    	
    	super.onDestroy();

    }
	
	
	private void connectypoo(){

		AppConfigTask getAppConfig = new AppConfigTask(this);
		getAppConfig.execute();

	}
	
		
	/**
	 * A network that is still connecting counts as online.
	 */
	boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * There is no delay; this starts the app immediately.
	 */
	private void doLaunchTimer() {
		
		doStartApp();
		
	}

	private void doLoadSplash()
	{
		ImageView imageSplash = (ImageView)findViewById(R.id.image_splash_screen);
 		Drawable drawable = getResources().getDrawable(R.drawable.splash_screen);
		imageSplash.setImageDrawable(drawable);	
	}
	
	private void doStartApp() {
		
		/*** Initialise the lotteries details */
		Lotteries.setupLotteries();
			
		/** Transfer control to MainTabbedActivity */
		Intent nextscreen = new Intent(SplashActivity.this,
				MainTabbedActivity.class);
		// When MainTabbedActivity returns, onActivityResult finishes this activity as well.
		startActivityForResult(nextscreen, MAIN_ACTIVITY);
		
	}

	// start the app once the config has been received
	private BroadcastReceiver runApp = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			doLaunchTimer();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == MAIN_ACTIVITY) {
		finish();
		}
	}
	
}
