package co.uk.calnolin.engageapp.core.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.data.EngageJsonRequest;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests all content from the remote server and processes the response.
 */
public class DownloadAllSyncManager implements SyncRequester, Response.ErrorListener, Response.Listener {

    private Context context;
    private RequestQueue requestQueue;

    SyncResponseHandler responseHandler;
    SyncCallback         listener;
    private AsyncTask syncTask;

    /**
     * Guards against overlapping syncs. Set in requestSync, cleared by the error callback and by
     * ContentSyncTask.onPostExecute, so it stays set while a response is processed.
     */
    boolean syncInProgress = false;

    /**
     * Creates a new instance of this sync manager, with the specified context.
     *
     * @param context the context of this sync manager
     */
    public DownloadAllSyncManager(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueueHolder.getInstance(context.getApplicationContext()).getRequestQueue();
        responseHandler = new ContentResponseProcessor(context);
    }

    @Override
    public void setListener(SyncCallback listener) {
        this.listener = listener;
    }

    // Error response of the sync request.
    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared first so a retry is possible even with no listener.
        syncInProgress = false;
        if (listener != null) {
            // Code 5 marks a connection failure.
            listener.onSyncResult(new SyncResult(5,
                    "Unable to connect to server, please check your network and try again later"));
            Log.i("DownloadAllSyncManager", "onErrorResponse called");
        }
    }

    // Successful response of the sync request.
    @Override
    public void onResponse(Object response) {
        // The cast expects the request to deliver a JSONObject.
        processResponse((JSONObject) response);
    }

    @Override
    public void requestSync(final String serverUrl, final HashMap args) {
        // A second request while one runs is rejected with code 2 instead of queued.
        if (syncInProgress) {
            if (listener != null) {
                listener.onSyncResult(new SyncResult(2, "Sync In Progress"));
            }
            return;
        }

        syncInProgress = true;
        if (listener != null) {
            listener.onSyncStarted();
        }
        // Ensure the request is fully populated with required args - some may be passed by the caller.
        HashMap request = (args == null ? new HashMap() : args);
        EngageApplication app = (EngageApplication)context.getApplicationContext();

        // Concatenation with an empty string turns the last update value into text.
        request.put("lastupdate", ""+app.getDatabase().getLastUpdatedAll());

        // Queue a new HTTP request using the entire sync request
        // the active sync process will handle the results
        EngageJsonRequest jsObjRequest = new EngageJsonRequest(
            serverUrl, request,
            this, this);
        jsObjRequest.setTag("SyncRequest");
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0, 1.0F));

        requestQueue.add(jsObjRequest);

    }

    public void processResponse(JSONObject o) {
        // Process result in a background thread.
        Log.i("DownloadAllSyncManager", "onResponse called");
        // A new task is made for each response, since an AsyncTask can run only once.
        syncTask = new ContentSyncTask(this);
        syncTask.execute(new JSONObject[]{o});
    }

}
