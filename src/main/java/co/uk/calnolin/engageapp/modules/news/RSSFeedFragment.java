/*
 * Shows a rotating news ticker fed from a JSON endpoint. onResume starts a GET for the ticker URL.
 * A success response becomes a list of messages handed to a new FeedTickerTask, which cycles them
 * through the ticker TextView; an error only sets a fixed welcome line. onPause cancels the
 * pending request and the running task, so each resume starts a fresh fetch.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RSSFeedFragment extends Fragment implements Response.ErrorListener, Response.Listener {
    private Activity activity;
    /**
     * Read once when the fragment object is created, so AppRegistry must have its URLs by then.
     */
    private String feedUrl = AppRegistry.getInstance().getUrls().getNewsTickerUrl();
    private ArrayList<String> messages = new ArrayList();
    private RequestQueue requestQueue;
    private FeedTickerTask tickerTask;
    private TextView tickerView;

    private void loadFeed() {
        // Stopping any running ticker before refetching keeps just one task writing to the view.
        if (!(this.tickerTask == null || this.tickerTask.isCancelled())) {
            this.tickerTask.cancel(true);
            this.tickerTask = null;
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, this.feedUrl, null, this, this);
        jsObjRequest.setTag("RSS");
        // 20-second timeout with no retries.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        // requestQueue is assigned only here and onPause uses it, so onPause relies on an earlier
        // onResume.
        this.requestQueue = VolleyQueueHolder.getInstance(this.activity).getRequestQueue();
        this.requestQueue.add(jsObjRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layout.fragment_rss_feed, container, false);
        this.tickerView = (TextView) rootView.findViewById(ResourceIds.rssTextSwitcher);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No ticker task starts on error; the view shows only this line.
        this.tickerView.setText("Welcome to your new Employee App!");
    }

    @Override
    public void onResponse(Object response) {
        handleFeed((JSONObject) response);
    }

    public void handleFeed(JSONObject result) {
        if (!(this.tickerTask == null || this.tickerTask.isCancelled())) {
            this.tickerTask.cancel(true);
            this.tickerTask = null;
        }
        this.messages.clear();
        try {
            // Expects an object whose "newsTickerContent" array holds objects with a "message"
            // string. An empty array leaves no messages, and the task then returns without
            // touching the view.
            JSONArray itemsArray = result.getJSONArray("newsTickerContent");
            for (int i = 0; i < itemsArray.length(); i++) {
                String message = itemsArray.getJSONObject(i).getString("message");
                if (message != null) {
                    this.messages.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.messages.add("Welcome to your new Employee App!");
        }
        this.tickerTask = new FeedTickerTask(this, this.tickerView);
        this.tickerTask.execute(new ArrayList[]{this.messages});
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFeed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A feed still in flight is dropped, so no ticker starts while paused; resume loads it again.
        this.requestQueue.cancelAll("RSS");
        if (this.tickerTask != null) {
            this.tickerTask.cancel(true);
            this.tickerTask = null;
        }
    }
}
