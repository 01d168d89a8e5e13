/*
 * Builds the ad slot as a vertical layout. At construction it may add a clickable banner image and
 * may put a full-screen promo over the whole activity. While the static flag is false, each new
 * slot reads the ad_table row through DB.ProcessAds, changes it and writes it back. Each such slot
 * either uses up one ad-less visit or, when the promo is due, reschedules it and shows it. The
 * flag is shared by every slot in the process.
 */
package com.jalranix.advertClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norreza.norreza.MainTabbedActivity;
import com.norreza.norreza.R;
import com.jalranix.core.Settings;
import com.jalranix.database.DB;

/**
 * The ad slot. It shows the config's custom banner when that is on and its image arrived, and
 * puts up the full-page promo when ad_table says it is due. The promo is shown at most once per
 * start; closing it sends "resign full page".
 */
public class BaseAdClass extends LinearLayout {

	/**
	 * Because this is static, once a promo has shown, no later slot in the same process reads or
	 * updates ad_table.
	 */
	public static boolean fullPageAdShown = false;

	private Activity mActivity;

	public BaseAdClass(Context context, Activity theActivity) {
		super(context);
		mActivity = theActivity;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		if (Settings.custom_state == 1 && Settings.custom_drawable != null) {
			addCustomAd();
		}

		if (Settings.firstrun_state == 1 && !fullPageAdShown) {
			processFullPage();
		}
	}

	private void addCustomAd() {
		ImageView theBanner = new ImageView(getContext());
		theBanner.setImageDrawable(Settings.custom_drawable);
		theBanner.setAdjustViewBounds(true);
		// Copied so a later config does not change a banner already shown.
		final String theURL = Settings.custom_url;
		theBanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURL)));
			}
		});
		this.addView(theBanner, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Due means no ad-less visits left and the next date, in ms, passed. A due promo pushes the
	 * date on by the config's firstrun time and resets the visits to its firstrun visits, and the
	 * row keeps both as its gaps; otherwise one ad-less visit is used up.
	 */
	private void processFullPage() {
		AdvertContainer theAC = DB.ProcessAds();
		// Without a row nothing is shown and nothing is written.
		if (theAC == null) {
			return;
		}

		long now = System.currentTimeMillis();
		// Take config visits 2 and time 600000. When the promo is due at time T, the row becomes
		// nextDate T+600000 and adlessleft 2. The next constructions lower adlessleft to 1, then
		// 0, then below zero until T+600000 passes. The promo returns at the first construction
		// where adlessleft is at most 0 and the date has passed.
		if (theAC.adlessleft <= 0 && now >= Long.parseLong(theAC.nextDate)) {
			fullPageAdShown = true;
			theAC.nextDateGap = Settings.firstrun_time;
			theAC.adlessleftgap = Settings.firstrun_visits;
			// Stored as decimal text because nextDate is a String that Long.parseLong reads back
			// above.
			theAC.nextDate = "" + (now + theAC.nextDateGap);
			theAC.adlessleft = theAC.adlessleftgap;
			DB.writebackAds(theAC);
			showFullPage();
		} else {
			theAC.adlessleft--;
			DB.writebackAds(theAC);
		}
	}

	private void showFullPage() {
		// The tab bar is hidden while the promo covers the screen; this class never makes it
		// visible again.
		MainTabbedActivity.theTabControl.setVisibility(View.GONE);

		final LinearLayout theFullPage = new LinearLayout(getContext());
		theFullPage.setOrientation(LinearLayout.VERTICAL);
		theFullPage.setBackgroundColor(Color.BLACK);

		Button theClose = new Button(getContext());
		theClose.setText(getResources().getString(R.string.box_close));
		theClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) theFullPage.getParent()).removeView(theFullPage);
				LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("resign full page"));
			}
		});

		WebView thePromo = new WebView(getContext());
		thePromo.loadUrl(Settings.firstrun_source);

		theFullPage.addView(theClose, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		theFullPage.addView(thePromo, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mActivity.addContentView(theFullPage, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}
}
