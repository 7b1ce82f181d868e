/* Stand-in for Google Analytics v4 (not served): makes trackers that keep their hits. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * configResId is ignored here, while the real method reads the tracker's settings from that
     * XML resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
