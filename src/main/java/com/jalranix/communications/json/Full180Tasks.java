/*
 * Runs a results fetch on a background thread, keeps the results after each lottery's first six,
 * and saves each one to the database. It then re-enables the refresh button and clears dontRefresh
 * on the main thread. The static running flag skips the work when a run is already in progress,
 * but onPostExecute still runs.
 */
package com.jalranix.communications.json;

import android.os.AsyncTask;

import com.norreza.norreza.MainTabbedActivity;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Common;
import com.jalranix.core.SettingsHandler;
import com.jalranix.database.DB;

public class Full180Tasks extends AsyncTask<Object, Float, Integer>
{
    private static boolean running = false;

    @Override
    protected Integer doInBackground(Object... params)
    {
        Common.Logit("Running 180");
        if(!running) {
            running = true;
            GetResults.fetchresults();
            GetResults.ReadData();
            // ReadData only appends to myBackgroundResults and nothing here clears it, so this
            // saves every entry the list holds at this point.
            for (ResultContainer rC : ResultContainer.myBackgroundResults) {
                Common.Logit("Adding result");
                DB.saveResult(rC);
            }
            running = false;
            Common.Logit("Completed Result");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        Common.Logit("Double Fin.");
        MainTabbedActivity.buttonRefresh.setEnabled(true);
        SettingsHandler.dontRefresh = false;
    }
}
