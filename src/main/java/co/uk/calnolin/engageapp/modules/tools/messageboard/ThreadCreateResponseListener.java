/*
 * Success handler for createThread. It hands the server's JSON reply as a string to
 * onBoardCreated, and drops the reply when no callback is set.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;

import org.json.JSONObject;

class ThreadCreateResponseListener implements Response.Listener {
    final MessageBoardClient client;

    ThreadCreateResponseListener(MessageBoardClient aValue) {
        client = aValue;
    }
    @Override
    public  void onResponse(Object jsonObject) {
        deliverThread((JSONObject) jsonObject);
    }
    public void deliverThread(JSONObject jsonData) {
        if (client.callback != null) {
            client.callback.onBoardCreated(jsonData.toString());
        }
    }
}
