/*
 * Success handler for submitReply. It passes the server's JSON reply, as text, to the callback's
 * onMessageSent, or drops it if no callback is set.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;

import org.json.JSONObject;

class PostReplyResponseListener implements Response.Listener {
    final MessageBoardClient client;

    PostReplyResponseListener(MessageBoardClient aValue) {
        client = aValue;
    }
    @Override
    public  void onResponse(Object jsonObject) {
        deliverReply((JSONObject) jsonObject);
    }
    public void deliverReply(JSONObject jsonData) {
        if (client.callback != null) {
            client.callback.onMessageSent(jsonData.toString());
        }
    }
}
