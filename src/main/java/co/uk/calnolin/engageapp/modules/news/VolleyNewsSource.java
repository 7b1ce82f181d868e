/*
 * Fetches the news feed with Volley and parses it with Gson into NewsItem objects. fetchNews
 * stores the callback and queues a GET. A response goes to parseNews, which reports the list or an
 * error through that callback; transport errors go to onErrorResponse.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.content.Context;

import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class VolleyNewsSource extends NewsSource implements Response.ErrorListener, Response.Listener {
    private NewsCallback callback;
    private boolean loading = false;

    public VolleyNewsSource(Context context) {
        super(context);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            // Passes on the Volley error's localized message, which ActivityNews does not display.
            this.callback.onNewsError(error.getLocalizedMessage());
        }
        this.loading = false;
    }

    @Override
    public void onResponse(Object response) {
        parseNews((JSONObject) response);
    }

    @Override
    public void fetchNews(String newsUrl, NewsCallback callback) {
        this.callback = callback;
        // A null body makes this a GET, with a 15-second timeout and no retries.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(newsUrl, null, this, this);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        VolleyQueueHolder.getInstance(getContext()).getRequestQueue().add(jsObjRequest);
        this.loading = true;
    }

    public void parseNews(JSONObject response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        try {
            // onNewsLoaded runs inside the try, so an exception thrown by the callback is also
            // reported as "Bad Server Response", as is malformed JSON.
            ArrayList<NewsItem> newsItems = new ArrayList(Arrays.asList(gson.fromJson(response.toString(), NewsFeedResponse.class).news));
            this.callback.onNewsLoaded(newsItems);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onNewsError("Bad Server Response");
        }
    }
}
