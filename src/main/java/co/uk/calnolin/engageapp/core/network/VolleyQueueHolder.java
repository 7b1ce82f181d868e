/*
 * Lazily creates one shared holder for a Volley RequestQueue, backed by a 4 MB disk cache in the
 * app's cache directory and a HurlStack network. The queue is started when the holder is built, so
 * getRequestQueue hands back a queue that is already running.
 */
package co.uk.calnolin.engageapp.core.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class VolleyQueueHolder {
    private static VolleyQueueHolder instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private VolleyQueueHolder(Context context) {
        // Keeping the application context, not the caller's, means the holder never holds on to an
        // activity.
        appContext = context.getApplicationContext();
        setUpQueue();
    }

    /**
     * The context is used only on the first call, which builds the holder; later calls ignore it
     * and return the same instance.
     */
    public static VolleyQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueueHolder(context);
        }

        return instance;
    }

    private void setUpQueue() {
        DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 1024 * 1024 * 4); // 4mb limit

        BasicNetwork network = new BasicNetwork(new HurlStack());

        requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
