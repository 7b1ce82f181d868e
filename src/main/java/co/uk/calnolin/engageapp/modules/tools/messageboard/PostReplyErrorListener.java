package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostReplyErrorListener implements Response.ErrorListener {
    final MessageBoardClient client;

    PostReplyErrorListener(MessageBoardClient messageboardclient) {
        client = messageboardclient;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(client.callback != null){
            // Passes the error's message text, marked as an error, to the same onMessageSent used
            // for success.
            client.callback.onMessageSent("Error: " + volleyError.getMessage());
        }
    }
}
