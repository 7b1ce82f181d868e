/*
 * Volley request that parses the response body into a JSONObject in the background and hands it to
 * a listener, optionally sending form parameters through getParams. Encoding or JSON failures
 * become ParseError results, which Volley routes to the error listener instead.
 */
package co.uk.calnolin.engageapp.core.data;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EngageJsonRequest extends Request {

    private Response.Listener listener;
    private Map params;

    public EngageJsonRequest(int method, String url, Map params, Response.Listener jResponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = jResponseListener;
        this.params = params;
    }

    public EngageJsonRequest(
            String url, Map params, Response.Listener jResponseListener, Response.ErrorListener errorListener) {
        // This shorter constructor always issues a GET.
        super(Method.GET, url, errorListener);
        this.listener = jResponseListener;
        this.params = params;
    }

    @Override
    protected void deliverResponse(Object o) {
        // The cast holds because parseNetworkResponse only ever returns JSONObject successes.
        deliverJson((JSONObject) o);
    }

    protected void deliverJson(JSONObject object) {
        listener.onResponse(object);
    }

    @Override
    protected Map getParams () {
        // Volley reads this map to build the body for methods that send one, such as POST.
        return params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Cache metadata is taken from the response headers, so Volley's cache follows the
            // server's caching rules.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
