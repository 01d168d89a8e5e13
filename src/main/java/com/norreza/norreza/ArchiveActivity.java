/*
 * Shows an archive tab inside a tabbed parent activity: either a list of one tappable panel per
 * lottery, or a web view that loads the chosen lottery's archive page. The static CURRENT_PAGE and
 * CURRENT_LOTTO fields decide which is shown. initpage clears the content layout and rebuilds it
 * from those fields, and it is called on create, on resume, on a re-touch of the tab, on back, and
 * on a panel click. Back steps from the web page to the list, or from the list starts
 * SplashActivity with an exit flag.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalranix.Language.MyLanguage;
import com.jalranix.core.Lotteries;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.lookup.Graphics;
import com.jalranix.lookup.Identifier;
import com.jalranix.views.Buffer;
import com.jalranix.views.ContainerBuilder;

import java.net.HttpURLConnection;
import java.net.URL;

public class ArchiveActivity extends Activity {

	public static final String TAG = SplashActivity.class.getSimpleName();
	public static final int MAIN_ACTIVITY = 1;
	public static final String MyGoogle = "http://www.google.com";
	/**
	 * Built by webStartApp and read by gotosite, so it holds the last archive address opened.
	 */
	public static String MyURL = ""; 
	private ProgressBar myProgress;
	private static Context statctx;
	/**
	 * Index into Lotteries.MyLotto, set from the panel loop index, so it runs from 0 to
	 * NUMBER_OF_LOTTERIES - 1.
	 */
	private static int CURRENT_LOTTO = 0;
	/**
	 * Display scale from DisplaySettings; text sizes are divided by it and paddings multiplied by
	 * it.
	 */
	private float scaler;
	
	private Typeface tf;
	
	Button btn;
	Button btn2;

	/**
	 * Shared with the web client below: loadingFinished is false while a page loads, and redirect
	 * marks a new load begun before the previous one finished.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	
	ImageView imagea;
	
	private int mylottoindex;

	private WebView webView;
	private LinearLayout layoutContent;

	/**
	 * Static, like CURRENT_LOTTO, so the page and its lottery survive the activity being recreated
	 * and onResume rebuilds it. 1 is the lottery list and 2 the archive web page.
	 */
	private static int CURRENT_PAGE = 1;
	private int mylottoid;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutContent and myProgress must be looked up before initpage runs, because it draws
        // into them. setTabButtonListener needs getParent(), so this activity must run inside the
        // tab host.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.archive); 
        
        tf = Typeface.createFromAsset(getAssets(), "fonts/bebasneue.ttf");
    	scaler = DisplaySettings.MyScale;
    	
    	layoutContent = (LinearLayout) findViewById(R.id.layout_archive_content);
    	myProgress 	  = (ProgressBar)  findViewById(R.id.archiveprogress);
    	
		initBackButton();
		setTabButtonListener();
		initpage();
		
    } 
	
	@Override
	protected void onResume() {
		// setOnClickListener replaces any earlier listener on the shared static buttonBack, so
		// registering on each resume makes that button call this activity's manageBack again.
		super.onResume();
		initBackButton();
		initpage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code MAIN_ACTIVITY closes this activity, whatever the result code.
		if (requestCode == MAIN_ACTIVITY) {
			this.finish();
		}
	}

	private void setTabButtonListener(){
    	// The listener sits on the parent's archive tab view, not on a view of this activity.
    	getParent().findViewById(R.id.layout_archive_tab).setOnTouchListener(new View.OnTouchListener() {
    		@Override
    		public boolean onTouch(View view, MotionEvent event) {
    			if (event.getAction() == MotionEvent.ACTION_DOWN) {
   		   	        // Only a touch while the archive tab is already current resets to the lottery
   		   	        // list. Returning false lets the tab host still handle the touch.
   		   	        if (((MainTabbedActivity)getParent()).getTabHost().getCurrentTabTag().contentEquals(MainTabbedActivity.ARCHIVE_ACTIVITY_TAG)){
   		   	        	CURRENT_PAGE = 1;
   		   	        	initpage();		    	        	
   		   	        }
   				}
    			 
    			return false;
    		}
    	});
    }

    /**
     * Page 1 exits the app and page 2 returns to the list. Any other page value does nothing.
     */
    private void manageBack()    {
    	switch (CURRENT_PAGE)
   	    {
	   		case 1:	
	   			closeApp();
	   			break; 
	   		case 2:	
	   			CURRENT_PAGE = 1;
	   			initpage();
		   		break;  
   	    }
    }
    
	@Override
	public void onBackPressed()  {
		manageBack();
	}
	
    private void closeApp(){
	    Intent intent = new Intent(this,SplashActivity.class);	
	    // CLEAR_TOP removes the activities above SplashActivity if it is already in the task, and
	    // EXIT=true is passed with it. This activity does not call finish itself.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra("EXIT", true);
	    startActivity(intent);    	
    }
    
    
	private void initBackButton(){
	    MainTabbedActivity.buttonBack.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	manageBack();
	        }
	    });
	}

	public void initpage() {
    	// Clearing first keeps each rebuild from stacking onto the old views. Padding is set per
    	// page because the web page uses the full width.
    	layoutContent.removeAllViews();
		switch (CURRENT_PAGE){
			case 1:		
				layoutContent.setPadding(12,0,12,0);
				layoutContent.addView(ContainerBuilder.createTitle(this,getResources().getString(R.string.hdr_view_archives)),LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				addLottoButtons();
	    		break;
			case 2:
				layoutContent.setPadding(0,0,0,0);
				webStartApp();
			break;
	    }
    }	

    private void addLottoButtons(){
       	
		// Each panel is a third of the screen width tall, for example 720 px wide gives 240 px
		// panels.
		final int myButtonHeight = (DisplaySettings.MyScreenWidth / 3);
       	
		for (int addlotto = 0; addlotto < Lotteries.NUMBER_OF_LOTTERIES; addlotto++) {
			
    		LinearLayout Checklotto = new LinearLayout(this);
    		
    		Checklotto.setOrientation(LinearLayout.HORIZONTAL);
    		Checklotto.setPadding(20, 10, 20, 0);
    		Checklotto.setBackgroundDrawable(Graphics.ReturnCheckerImage(addlotto,1,this));
    		Checklotto.setGravity(Gravity.RIGHT);
    		
        	LinearLayout thetextbox = new LinearLayout(this);
    		
    		thetextbox.setGravity(Gravity.RIGHT);
    		thetextbox.setOrientation(LinearLayout.VERTICAL);
    		
    		TextView thetext = new TextView(this);
    		thetext.setTypeface(tf, Typeface.BOLD);
    		// For example, a 720 px width gives 36, and with scaler 2 the text size is 18.
    		thetext.setTextSize((DisplaySettings.MyScreenWidth/20)/scaler);	
    		thetext.setTextColor(Color.WHITE);
    		// 20 scaled units, truncated to whole pixels, for example 40 px at scaler 2.
    		thetext.setPadding(0,0,(int) (20 * scaler),0);
    		thetext.setText(getResources().getString(R.string.msg_touch_for_archives));
    		thetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    		thetext.setShadowLayer(1, 6, 6, Color.BLACK);	
    		
    		thetextbox.addView(thetext, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
    		thetextbox.addView(new Buffer(this,10));
    		
    		Checklotto.addView(thetextbox,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
    		
    		// A final copy of the loop index, so each listener keeps its own lottery.
    		final int thelotto = addlotto;
    		
            Checklotto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	CURRENT_LOTTO = thelotto;
                	CURRENT_PAGE = 2;
                	initpage();
                	
                }
            });

            // A Buffer before every panel spaces the panels apart.
            layoutContent.addView(new Buffer(this));
            layoutContent.addView(Checklotto,LayoutParams.FILL_PARENT,myButtonHeight);
    	} 
    	  
    }

    
    /**
     * A new WebView is made on each visit, since initpage has removed the old one. The address
     * combines the selected lottery's ID with the current language's archive stamp.
     */
    private void webStartApp(){
    	
    	addWebView();
    	
    	int theNumber = Lotteries.MyLotto[CURRENT_LOTTO].getID();
    	
    	MyURL = "http://www.results.example/apps/v5/results-archive.asp?LotteryID=" + theNumber + "&Language=" + MyLanguage.currentLanguage.archiveStamp; 
    	    	
    	// Kept in a static so the static checkurl can test connectivity. It is null until a web
    	// page has been opened. The application's context, so no finished activity is kept.
    	statctx = getApplicationContext();
       	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
       	// Clearing the cache makes the archive be fetched again rather than shown from a stored
       	// copy.
       	webView.clearCache(true);
       	webView.loadUrl(MyURL);
    }

    /**
     * Returns the HTTP response code when the device is connected, and -1 when it is not. Any
     * exception, such as a malformed address or an I/O failure, is swallowed and leaves the result
     * at 0.
     */
    public static int checkurl(String MyURL){
    	int MyCode = 0;
    	
    	try {
		
    		URL url = new URL(MyURL);

    		if (Identifier.isConnected(statctx)){
    			HttpURLConnection hconn = (HttpURLConnection) url.openConnection();
    			MyCode = hconn.getResponseCode();
    		} 
    		else{
    			MyCode=-1;
    		}
		
		} catch (Exception e) {
		}
    	return MyCode;
    }
    
	private void addWebView(){
		
    	// The progress bar is shown here and hidden in onPageFinished.
    	myProgress.setVisibility(View.VISIBLE);
    	webView = new WebView(this);
    	
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(params);		
        webView.setBackgroundColor(Color.TRANSPARENT);
    	webView.setWebViewClient(new WebViewClient() {
    	    
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
    	    if (!loadingFinished) {
    	        redirect = true;
    	    }
    	    loadingFinished = false;
    	    webView.loadUrl(urlNewString);
    	    return true;
    	}

    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	    loadingFinished = false;
    	}

    	@Override
    	public void onPageFinished(WebView view, String url) {
    	    myProgress.setVisibility(View.GONE);
    	    
    	    if(!redirect){
    	        loadingFinished = true;
    	    }

    	    if(loadingFinished && !redirect){
    	        // loading has finished, nothing to reset
    	    } else{
    	        redirect = false;
    	    }
   
    	}
    	});
    	
    	layoutContent.addView(webView);
	}
	

   	
	private void errorscreen(int myerror) {
		
		// Code 0 offers to open MyURL in a browser and then exits, and code 1 only exits. Any
		// other value shows the dialog without a title, message or button.
		AlertDialog updateAlert =new AlertDialog.Builder(this).create();
		
		switch(myerror)
		{	
			
		
			case 0:
			{

				updateAlert.setTitle(getResources().getString(R.string.box_unable_to_connect));
				updateAlert.setMessage(getResources().getString(R.string.box_unable_to_connect_full));
	        		
				updateAlert.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.box_try_in_browser), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						gotosite();
						closeApp();
					}
				});
			} 
			break;
			case 1:
			{

				updateAlert.setTitle(getResources().getString(R.string.box_no_internet));
				updateAlert.setMessage(getResources().getString(R.string.box_no_internet_full));
					
				updateAlert.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.box_close), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						closeApp();
					}
				});
			}
			break;
		}

		updateAlert.show();
	}

	private void gotosite(){
		// Hands the archive address to any app that handles ACTION_VIEW, usually a browser.
		Uri uriUrl = Uri.parse(MyURL);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}

	/**
	 * Keeps link navigation inside the same web view. Its onPageFinished adds nothing beyond the
	 * default.
	 */
	class OnFinishListener extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        view.loadUrl(url);
	        return true;
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	        super.onPageFinished(view, url);
	    }
    
	   }

	
}
