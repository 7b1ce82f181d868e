/* Stand-in for Google Analytics v4: a tracker that adds its screen and app name to each hit and logs it. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setAppName(String appName) {
        fields.put("&an", appName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        // The hit is only logged here, while the real tracker sends it to Google Analytics.
        Log.i("GAv4", "hit " + sent);
    }
}
