/*
 * Success handler for loadPosts. It turns the JSON reply back into text, parses it with
 * parseMessages and passes the array to showMessages; that array may be null or hold null entries.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;

import org.json.JSONObject;

class PostsResponseListener implements Response.Listener {
    final MessageBoardClient client;

    PostsResponseListener(MessageBoardClient aValue) {
        client = aValue;
    }
    @Override
    public  void onResponse(Object jsonObject) {
        deliverPosts((JSONObject) jsonObject);
    }
    public void deliverPosts(JSONObject jsonData) {
        if (client.callback != null) {
            Message[] messages = client.parseMessages(jsonData.toString());
            client.callback.showMessages(messages);
        }
    }
}
