package com.jalranix.communications.json;

import android.os.AsyncTask;

import com.norreza.norreza.MainTabbedActivity;
import com.norreza.norreza.ResultsActivity;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Common;
import com.jalranix.database.DB;

//This is used when loading the app OR when doing manual update on settings menu
public class JSONTasks extends AsyncTask<Object, Float, Integer> {

    /**
     * Static, so the guard is shared by every instance; a task started while another runs skips
     * all the work and returns at once.
     */
    private static boolean running = false;

    @Override
    protected Integer doInBackground(Object...params) {
        //bit fudged way of ensuring only one running
        if (!running) {
            running = true;
            // On success the published amounts add up to 100: three 10s here, 50 spread over the
            // save loop, then two more 10s.
            publishProgress(10.0f); //Progress before fetching.
            GetResults.fetchresults42Days();
            try {
                publishProgress(10.0f); //Progress after fetching.
                GetResults.ReadData42Days();
                int theResultsToSave = ResultContainer.myNewResults.size();
                publishProgress(10.0f); //Progress after loading into memory.
                // Spreads 50 across the saved results, e.g. 25 results give 2.0 each; with no
                // results the loop never runs, so this step is never published.
                float thestep = 50.0f/theResultsToSave;
                for (ResultContainer x: ResultContainer.myNewResults) {
                    publishProgress(thestep);
                    DB.saveResult(x);
                }

                ResultContainer.myNewResults.clear();
                publishProgress(10.0f); //Progress after saving to DB.

            } catch (Exception e) {
                Common.Logit("Exception in background thread. "+e);
                publishProgress(100.0f); //Just set it to full after an error here.
            }
            publishProgress(10.0f);
            publishProgress(-100.0f); //This closes the progress bar popup box.
            running = false;
        }
        return null;
        }

    @Override
    protected void onProgressUpdate(Float...item) {
        if (!running) {
        }
        MainTabbedActivity.progress(item[0]);
    }

    /**
     * Runs on the UI thread even when the guard skipped the work, so the refresh flag is set and
     * Full180Tasks still starts.
     */
    protected void onPostExecute(Integer result) {
        ResultsActivity.refreshPage = true;
        // Fetch the full 180 days of results.
        Full180Tasks task2 = new Full180Tasks();
        task2.execute();
    }

}
