/*
 * Volley JSON request bound to ActivitySurveys. The constructor forwards the url, body and
 * listeners to JsonObjectRequest. parseNetworkResponse keeps JsonObjectRequest's conversion of the
 * reply into a JSONObject.
 */
package co.uk.calnolin.engage.app;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class SurveysRequest extends JsonObjectRequest {
    final ActivitySurveys activity;

    SurveysRequest(ActivitySurveys activitySurveys, String url, JSONObject jsonObject, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, jsonObject, listener, errorListener);
        activity = activitySurveys;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
