/*
 * Uploads stored analytics events to the analytics endpoint on a background timer, and deletes
 * them locally once the server accepts them. start() creates a handler thread that runs FlushTask
 * every intervalMillis. Each run reads pending events oldest first and passes them to sendEvents,
 * which stamps the current user id, wraps them in a payload and posts it through the shared Volley
 * queue. The newest sent timestamp is kept in lastSentTime, and a successful response deletes
 * every stored event up to that time. stop() cancels the timer and ends the thread.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AnalyticsReporter implements Response.ErrorListener, Response.Listener {

    private HandlerThread queueThread;
    /**
     * Read once when the class loads, so the registry must already hold its URLs by then.
     */
    private static final String endpointUrl = AppRegistry.getInstance().getUrls().getAnalyticsUrl();
    Handler handler;
    //Every six second after syncing check to see what events to sync
    int intervalMillis = 6000;
    private Context context;
    /**
     * Time of the newest event in the last batch handed to Volley; onEventsSent deletes stored
     * rows up to and including it.
     */
    private long lastSentTime = 0;
    private RequestQueue requestQueue;
    Runnable flushTask = new FlushTask(this);
    private AppSettings config;
    AnalyticsRepository repository;




    public AnalyticsReporter(Context context){
        this.context = context;
        requestQueue = VolleyQueueHolder.getInstance(context).getRequestQueue();
        repository = new AnalyticsRepository(context);
        config = AppRegistry.getInstance().getSettings();
    }

    /**
     * The last element's time becomes the delete cutoff, so events must arrive oldest first, as
     * getPendingEvents returns them. An empty list sends nothing.
     */
    void sendEvents(ArrayList events){
        if(events.size() > 0) {

            for (int iCount = 0; iCount < events.size(); iCount++) {
                // Each event gets the user who is logged in now, replacing whatever id was stored
                // with it.
                int uID = AppRegistry.getInstance().getSettings().getUser().getUserId();
                ((AnalyticsEvent) events.get(iCount)).setUserId(Integer.toString(uID));
            }

            AnalyticsPayload payload = buildPayload();
            AnalyticsEvent[] eventArray = new AnalyticsEvent[events.size()];
            eventArray = (AnalyticsEvent[])events.toArray(eventArray);
            payload.setItems(eventArray);


            try
            {
                Gson gs = new Gson();
                // The request type posts a JSONArray, so the single payload object is wrapped in
                // brackets: {…} becomes [{…}].
                String bodyString = "[" + gs.toJson(payload) + "]";
                JSONArray newjs = new JSONArray(bodyString);
                System.out.println("Analitcs = "+newjs);

                JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST,
                        endpointUrl,newjs, this, this);
                requestQueue.add(request);
                // Set only after the request is queued; if parsing throws, lastSentTime keeps its
                // earlier value and no later delete widens.
                lastSentTime = ((AnalyticsEvent) events.get(events.size() - 1)).getTime();
            }
            catch (JSONException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    //Builds a payload to be sent to the server
    private AnalyticsPayload buildPayload(){
        int version = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String ver = getAppVersion();

        String dID = AppRegistry.getInstance().getSettings().getDeviceId();
        int uID = AppRegistry.getInstance().getSettings().getUser().getUserId();
        AnalyticsPayload payload = new AnalyticsPayload(this);
        payload.setAndroidVersion(version+ "");
        payload.setManufacturer(manufacturer);
        payload.setModel(model);
        payload.setAppVersion(ver);
        payload.setDeviceId(dID);
        return payload;
    }

    /**
     * Falls back to "Unknown" when the package manager cannot find this package.
     */
    private String getAppVersion() {
        String packageName = context.getPackageName();
        String version = "Unknown";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    //starts the reporting system to be ran in the background
    public void start(){
        // Nothing is scheduled unless a user is logged in; the first flush runs intervalMillis
        // after start.
        if (config.isLoggedIn()) {
            queueThread = new HandlerThread("Analytics Queue");
            queueThread.start();
            handler = new Handler(queueThread.getLooper());
            handler.postDelayed(flushTask, intervalMillis);
        }
    }

    /**
     * Nothing is deleted on failure, so the events stay stored and are read again on the next
     * flush.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        onEventsSent((JSONArray) response);
    }

    public void onEventsSent(JSONArray response) {
        repository.deleteEventsBefore(lastSentTime);
    }

    //Stops the background reporting thread, if start started one
    public void stop(){
        if (queueThread != null) {
            // Pending callbacks are removed before quitting so no queued flush is left behind; the
            // null check makes stop do nothing when start never created a thread.
            handler.removeCallbacksAndMessages(null);
            queueThread.quit();
            queueThread = null;
        }
    }
}
