/*
 * Error handler for loadPosts. On any Volley error it hands the callback a null message array, the
 * same value parseMessages gives for an unreadable reply.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostsErrorListener implements Response.ErrorListener {
    final MessageBoardClient client;

    PostsErrorListener(MessageBoardClient messageboardclient) {
        client = messageboardclient;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(client.callback != null){
            client.callback.showMessages(null);
        }
    }
}
