/*
 * Success handler for loadBoards. It turns the JSON reply back into text, parses it with
 * parseBoards and passes the result, possibly null, to showBoards.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;

import org.json.JSONObject;

class ThreadsResponseListener implements Response.Listener {
    final MessageBoardClient client;

    ThreadsResponseListener(MessageBoardClient aClient) {
        client = aClient;
    }
    @Override
    public  void onResponse(Object jsonObject) {
        deliverBoards((JSONObject) jsonObject);
    }
    public void deliverBoards(JSONObject jsonData) {
        // Parsing happens only when a callback exists.
        if (client.callback != null) {
            MessageBoard[] boards = client.parseBoards(jsonData.toString());
            client.callback.showBoards(boards);
        }
    }
}
