/*
 * Refreshes the app configuration off the UI thread and then tells local listeners that it
 * finished. doInBackground calls AppConfig.fetchconfig, then, when Settings.custom_state is 1,
 * loads the bitmap from Settings.custom_source into Settings.custom_drawable. onPostExecute then
 * broadcasts a "config refreshed" intent through LocalBroadcastManager, using the context given to
 * the constructor.
 */
package com.jalranix.communications.json;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.jalranix.communications.Bitmapper;
import com.jalranix.core.Settings;

public class RefreshAppConfigTask extends AsyncTask<Object, Float, Integer> {

    /**
     * Shared by all instances. While it is set, another task's doInBackground skips all work, but
     * that task's onPostExecute still sends the broadcast.
     */
    public static boolean running = false;
    private Context mContext;

    public RefreshAppConfigTask(Context context) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(Object...params) {
        //bit fudged way of ensuring only one running
        if (!running) {
            running = true;
            try {
                AppConfig.fetchconfig();
                //Check the state of the custom logo - download it if required
                if (Settings.custom_state == 1) {
                    Settings.custom_drawable = new BitmapDrawable (Bitmapper.loadBitmap(Settings.custom_source));
                }
            } catch (Exception e) {
                // Failures from the fetch or the logo load are printed here, and running is still
                // cleared afterwards, so a later task can run.
                e.printStackTrace();
            }
            running = false;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Float...item) {
        //This never gets used for this bit.
    }

    protected void onPostExecute(Integer result) {
        Intent intent = new Intent("config refreshed");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

}
