package co.uk.calnolin.engageapp.core.gcm;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.configurators.ServerUrls;
import co.uk.calnolin.engageapp.core.data.EngageJsonRequest;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/* Register the app with google cloud messaging and register on our server */

public class GcmRegistrationService extends IntentService implements Response.Listener<JSONObject>, Response.ErrorListener {

    private Context context;
    private RequestQueue requestQueue;
    private ServerUrls urls;
    private AppSettings userProfile;
    /**
     * Names the IntentService worker thread, and this shared literal is also the lock in
     * onHandleIntent.
     */
    private final static String GCM_REGISTRATION = "GCM_REGISTRATION";


    /* Topics the device subscribes to */
    private static final String[] TOPICS = {"global"};

    /**
     * Settings and URLs are read from AppRegistry at construction, so the registry must
     * be set up before the service is created.
     */
    public GcmRegistrationService() {
        super(GCM_REGISTRATION);
        userProfile = AppRegistry.getInstance().getSettings();
        urls = AppRegistry.getInstance().getUrls();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getBaseContext();
        requestQueue = VolleyQueueHolder.getInstance(context).getRequestQueue();
    }

    /**
     * Work runs later on the IntentService worker thread, one intent at a time.
     */
    public static void startRegistration(Activity activity) {
        Intent intent = new Intent(activity, GcmRegistrationService.class);
        activity.startService(intent);
    }

    /* Registers the user with our company api */
    private void registerWithServer(String GcmId) {
        String pushMessageUrl = urls.getPushRegisterUrl();

        // The server's "email" field receives getLoginEmail() and "name" receives the display
        // name.
        String email = userProfile.getLoginEmail();
        String name = userProfile.getDisplayName();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("email", email);
        params.put("regId", GcmId);

        // This service receives both the success callback and the error callback.
        EngageJsonRequest jsonRequest = new EngageJsonRequest(Request.Method.POST, pushMessageUrl, params, this, this);
        requestQueue.add(jsonRequest);
    }

    /* Subscribe the token to each of the topics */
    private void subscribeToTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            // Topic names get the "/topics/" prefix, e.g. "global" becomes "/topics/global".
            GcmPubSub.getInstance(this).subscribe(token, "/topics/" + topic, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e("Error: ", error.getMessage());
        Log.d("GCM", "Engage Gcm Registration failed");
    }

    @Override
    public void onResponse(JSONObject response) {
        onRegistrationSuccess(response);
    }

    public  void onRegistrationSuccess(JSONObject response){
        Log.d("GCM", "Engage Gcm Registered Successfully");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Holding the lock keeps token fetch, server registration and topic subscription
            // together as one step.
            synchronized (GCM_REGISTRATION) {
                /* Get the device token from google cloud */
                InstanceID instanceId = InstanceID.getInstance(this);
                // getSenderId() is passed as the authorized entity the token is issued for.
                String token = instanceId.getToken(urls.getSenderId(), InstanceID.INSTANCE_ID_SCOPE, null);
                /* Register with our company API */
                registerWithServer(token);

                /* Subscribe to the channels we want to send to users */
                subscribeToTopics(token);
            }
        } catch (IOException e) {
            // An IOException from the token fetch or a subscription ends this attempt. Nothing
            // retries here.
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
