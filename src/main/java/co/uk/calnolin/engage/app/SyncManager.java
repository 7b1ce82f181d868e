/*
 * Runs a server sync. requestSync sends the user's token and id to a URL through Volley, with the
 * last-update time in the query string. The JSON reply goes to a SyncTask, which processes it on a
 * worker thread through dataSource. The syncing flag allows one sync at a time: it is set in
 * requestSync and cleared in onErrorResponse or when SyncTask finishes. Start, status and result
 * events go to the SyncCallback from setListener, which may be null.
 */
package co.uk.calnolin.engage.app;

import android.content.Context;
import android.os.AsyncTask;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.core.sync.SyncCallback;
import co.uk.calnolin.engageapp.core.sync.SyncRequester;
import co.uk.calnolin.engageapp.core.sync.SyncResponseHandler;
import co.uk.calnolin.engageapp.core.sync.SyncResult;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class SyncManager implements SyncRequester, Response.ErrorListener, Response.Listener {
    private Context context;
    SyncCallback listener;
    SyncResponseHandler dataSource;
    private RequestQueue requestQueue;
    /**
     * This is the lock shared with SyncTask, which clears it once the reply has been processed.
     */
    boolean syncing = false;
    private AsyncTask syncTask;

    public SyncManager(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueueHolder.getInstance(context.getApplicationContext()).getRequestQueue();
        // SyncTask passes each reply JSON to this object's handleResponse.
        this.dataSource = new ServerSyncHandler(context);
    }

    @Override
    public void setListener(SyncCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clearing the lock lets the next requestSync go ahead after a network failure.
        syncing = false;
        if (listener != null) {
            listener.onSyncResult(new SyncResult(5, "Unable to connect to server, please check your network and try again later"));
        }
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jsonObj = (JSONObject) obj;
        // Volley delivers this on the main thread. The processing moves to SyncTask, and syncing
        // stays set until that task posts its result.
        runSyncTask(jsonObj);
    }

    @Override
    public void requestSync(String resUrl, HashMap params) {
        if (!syncing) {
            //Lock sync activities
            syncing = true;
            //Fire Sync Start Callback
            if (listener != null) {
                listener.onSyncStarted();
            }

            // A null map is replaced so the credentials can still be added. A map passed in by the
            // caller is filled in place.
            if (params == null) {
                params = new HashMap();
            }

            // The last-update time goes in the query string. For example, a value of 0 gives
            // resUrl followed by "?lastupdate=0".
            long lastUpdate = ((EngageApplication) context.getApplicationContext()).getDatabase().getLastUpdatedAll();
            int userId = AppRegistry.getInstance().getSettings().getUser().getUserId();
            // Adding userID to key value pair
            params.put("accessToken", AppRegistry.getInstance().getSettings().getUser().getAccessToken());
            // The id is sent as a string, so 42 becomes "42".
            params.put("userID", "" + userId);
            // With a non-null JSON body, Volley sends a POST. This object is both the success
            // listener and the error listener.
            JsonObjectRequest syncRequest = new JsonObjectRequest(resUrl + "?lastupdate=" + lastUpdate, new JSONObject(params), this, this);
            // This tag lets callers cancel the request through the queue's cancelAll.
            syncRequest.setTag("SyncRequest");
            // This sets a 15-second timeout, no retries and a backoff multiplier of 1.
            syncRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));
            requestQueue.add(syncRequest);
        } else {
            //Report that a sync is already running
            if (listener != null) {
                // A call made while a sync is running sends nothing and changes no state. It only
                // reports the sync in progress.
                listener.onSyncResult(new SyncResult(2, "Sync In Progress"));
            }
        }
    }

    public void runSyncTask(JSONObject jsonObj) {
        // A new task is made each time, because an AsyncTask instance can be executed only once.
        syncTask = new SyncTask(this);
        syncTask.execute(new JSONObject[]{jsonObj});
    }
}
