/*
 * Volley JSON request bound to ActivityLiveChathistory. The constructor passes the url, JSON body
 * and listeners to JsonObjectRequest. parseNetworkResponse keeps JsonObjectRequest's own
 * conversion of the reply body into a JSONObject.
 */
package co.uk.calnolin.engage.app;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class ChatHistoryRequest extends JsonObjectRequest {
    final ActivityLiveChathistory activity;

    ChatHistoryRequest(
            ActivityLiveChathistory activityLiveChathistory,
            String url,
            JSONObject jsonObject,
            Response.Listener listener,
            Response.ErrorListener errorListener
    ) {
        super(url, jsonObject, listener, errorListener);
        activity = activityLiveChathistory;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
