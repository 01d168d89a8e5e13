/*
 * Runs the config fetch on a background thread, loads the custom image when custom_state is 1, and
 * then broadcasts locally on the main thread so listeners can read the new settings. The static
 * running flag makes a task started while another is busy skip the fetch, but it still sends the
 * broadcast.
 */
package com.jalranix.communications.json;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.jalranix.communications.Bitmapper;
import com.jalranix.core.Settings;

public class AppConfigTask extends AsyncTask<Object, Float, Integer> {
    private Context mContext;
    /**
     * Shared by every instance of the task.
     */
    private static boolean running = false;
    public AppConfigTask(Context context){
        this.mContext = context;
    }

    @Override
    protected Integer doInBackground(Object... params)
    {
        if(!running) {
               running = true;
               try
               {
                   AppConfig.fetchconfig();
                   if(Settings.custom_state == 1) {
                       Settings.custom_drawable = new BitmapDrawable(Bitmapper.loadBitmap(Settings.custom_source));
                   }
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
               // Cleared after the catch too, so a failed fetch does not block later runs.
               running = false;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Float... item){}

    @Override
    protected void onPostExecute(Integer result) {
        // Receivers must register this exact action string, spelling included.
        Intent intent = new Intent("config recieved");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
