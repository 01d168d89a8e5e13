/*
 * Shows the page at CasinoContainer.tabURL inside an in-app WebView that fills the games layout,
 * with a progress bar shown until the first page finishes. Link clicks are loaded back into the
 * same view, and the WebViewClient callbacks keep the loadingFinished and redirect flags in step
 * as pages start, redirect and finish. Pressing back asks for confirmation before sending the user
 * to SplashActivity with an EXIT extra. errorscreen builds the connection-failure dialogs, and the
 * static checkurl reports an HTTP status code using the context that webStartApp stores.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalranix.containers.CasinoContainer;
import com.jalranix.core.Common;
import com.jalranix.lookup.Identifier;

import java.net.HttpURLConnection;
import java.net.URL;

public class GamesActivity extends Activity {
	/**
	 * Static application context used by checkurl; it stays null until webStartApp has run on some
	 * instance.
	 */
	private static Context statctx;

	public static final String TAG = SplashActivity.class.getSimpleName();
    private WebView webView;
    private ProgressBar myProgress;
    private AlertDialog alert;
	public static final String MyGoogle = "http://www.google.com";

    public static final int MAIN_ACTIVITY = 1;
	/**
	 * Together with redirect, records whether the current page finished loading with no new
	 * navigation starting before it finished; only the WebViewClient callbacks below change them.
	 */
	boolean loadingFinished = false;
	boolean redirect = false;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.games);
		myProgress = (ProgressBar) findViewById(R.id.gamesprogress);
    	// A new instance always starts with loadingFinished false, so every onCreate builds the
    	// web view and loads the page.
    	if(!loadingFinished) { webStartApp(); }
    }
    
    private void gotosite(){
        Uri uriUrl = Uri.parse(CasinoContainer.tabURL);
        // ACTION_VIEW hands the URL to whichever external app handles it, outside this activity's
        // WebView.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        this.startActivity(launchBrowser);
    }

    private void manageBack(){
        // Back needs a confirmation; the negative button's listener is empty, so choosing it only
        // dismisses the dialog.
        final AlertDialog updateAlert = new AlertDialog.Builder(this).create();
        updateAlert.setTitle(this.getResources().getString(R.string.close_casino_header));
        updateAlert.setMessage(this.getResources().getString(R.string.close_casino));
        updateAlert.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.say_Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                closeApp();
            }});
        updateAlert.setButton(DialogInterface.BUTTON_NEGATIVE, this.getResources().getString(R.string.say_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }});
        updateAlert.show();
    }

    @Override
    public void onBackPressed() {
        manageBack();
    }

    private void closeApp(){
        // FLAG_ACTIVITY_CLEAR_TOP returns to a SplashActivity already in the task and closes the
        // activities above it; the EXIT extra is passed to it as true.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        this.startActivity(intent);
    }

    private void errorscreen(int myerror){
	    final AlertDialog updateAlert = new AlertDialog.Builder(this).create();
		// Code 0 offers to open the site in an external browser and then leave; code 1 only offers
		// to leave.
		switch(myerror){
		    case 0:
                updateAlert.setTitle(this.getResources().getString(R.string.box_unable_to_connect));
                updateAlert.setMessage(this.getResources().getString(R.string.box_unable_to_connect_full));
                updateAlert.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.box_try_in_browser), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gotosite();
                        closeApp();
                    }
                });
		    	break;
		    case 1:
                updateAlert.setTitle(this.getResources().getString(R.string.box_no_internet));
                updateAlert.setMessage(this.getResources().getString(R.string.box_no_internet_full));
                updateAlert.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.box_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        closeApp();
                    }});
                        break;
		}
        updateAlert.show();
	}

	private void webStartApp(){
	    // The application's context, for the static checkurl's connectivity test.
	    statctx = getApplicationContext();
	    addWebView();
	    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    // Passing true also clears disk-cached files, so each start fetches tabURL again instead
	    // of reusing the cache.
	    webView.clearCache(true);
		webView.loadUrl(CasinoContainer.tabURL);
	}

	/**
	 * Returns the server's HTTP status (for example 200 or 404), -1 when Identifier reports no
	 * connection, and 0 when the URL is malformed or the connection throws. The exception is only
	 * logged.
	 */
	public static int checkurl(String MyURL){
		int MyCode = 0;
        try{
    		URL url = new URL(MyURL);
           if (Identifier.isConnected(statctx)){
    	        HttpURLConnection hconn = (HttpURLConnection)url.openConnection();
		    	// getResponseCode sends the request, so opening the connection alone does no
		    	// network traffic.
		    	MyCode = hconn.getResponseCode();
           } else { MyCode = -1; }
        }catch (Exception e){Common.Logit("Connection Exception: " + e.getMessage()); }
        return MyCode;
	}

    private void addWebView(){
        // Stays visible until the first onPageFinished hides it.
        myProgress.setVisibility(View.VISIBLE);
        webView = new WebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(params);
		webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes, an 8 MB cap.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient(){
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
				//HIDE LOADING IT HAS FINISHED
				myProgress.setVisibility(View.GONE);
				// Trace: page A starts (loadingFinished false), then redirects to B before
				// finishing (redirect true). A's finish sees redirect, so loadingFinished stays
				// false and redirect is cleared. B's finish then sets loadingFinished to true.
				if (!redirect) {
					loadingFinished = true;
				}
				if (!loadingFinished || redirect) {
					redirect = false;
				}

			}
		});
        LinearLayout layoutContent = (LinearLayout)findViewById(R.id.layout_games_content);
        layoutContent.addView(webView);
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }
 
    @Override
    protected void onPause()
    {
        super.onPause();
    }

	/**
	 * A client that keeps every navigation inside the WebView it is attached to and otherwise
	 * keeps the default finish behaviour.
	 */
	class OnFinishListener extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
