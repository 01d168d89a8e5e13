/*
 * Builds the optional casino banner for an activity from static state that other code sets.
 * addCasino always returns a LinearLayout: it is empty when casinoAvailable is false, otherwise it
 * holds a banner ImageButton between two Buffer gaps of 5. A click either switches the parent
 * MainTabbedActivity to the game tab or opens casinoURL in a browser, and which of the two happens
 * is decided once, when the layout is built.
 */
package com.jalranix.containers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norreza.norreza.MainTabbedActivity;
import com.norreza.norreza.R;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.views.Buffer;

public class CasinoContainer {

    public static boolean casinoAvailable = false;
    public static String casinoURL;
    public static String tabName;
    public static String tabURL;
    /**
     * When this is true and a casino is available, tabURL must be non-null, because addCasino
     * calls equalsIgnoreCase on it.
     */
    public static boolean tabActive = false; //Not yet set

    public static LinearLayout addCasino (final Activity theActivity) {
        LinearLayout theCasinoLayout = new LinearLayout(theActivity);
        if (casinoAvailable) {
            theCasinoLayout.setOrientation(LinearLayout.VERTICAL);
            theCasinoLayout.setGravity(Gravity.CENTER);

            ImageButton buttonBanner = new ImageButton(theActivity);
            buttonBanner.setBackgroundColor(Color.TRANSPARENT);
            buttonBanner.setImageResource(R.drawable.banner);
            buttonBanner.setPadding(0, 0, 0, 0);
            // The banner size scales with DisplaySettings.MyScale; at a scale of 2 it is 575 by
            // 195 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (287.5f * DisplaySettings.MyScale), (int) (97.5 * DisplaySettings.MyScale));
            boolean sameTab = ((tabActive) && (tabURL.equalsIgnoreCase(casinoURL)));
            // The URL and the tab choice are copied into finals at build time, so later changes to
            // the static fields do not affect a banner that already exists.
            final String theCasinoURL = casinoURL;
            final boolean sendToTab = sameTab;
            buttonBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendToTab) {
                        //switch to correct tab.
                        MainTabbedActivity parent = (MainTabbedActivity) theActivity.getParent();
                        // Requires the activity's parent to be a MainTabbedActivity. This branch
                        // is taken only when the casino URL equals the active tab's URL, ignoring
                        // case.
                        parent.getTabHost().setCurrentTabByTag(MainTabbedActivity.GAME_ACTIVITY_TAG);
                    } else {

                        //Leave the app completely:
                        Uri uriUrl = Uri.parse(theCasinoURL);
                        Intent launchBrowser = new Intent (Intent.ACTION_VIEW, uriUrl);
                        theActivity.startActivity(launchBrowser);
                    }
                }
            });
            //Finally add it to the appropriate linear layout.
            theCasinoLayout.addView(new Buffer(theActivity, 5));   //give it a bit of a gap at the top
            theCasinoLayout.addView(buttonBanner, params);
            theCasinoLayout.addView(new Buffer(theActivity, 5));    //give it a bit of a gap at the bottom

        }
        return theCasinoLayout;
    }
}
