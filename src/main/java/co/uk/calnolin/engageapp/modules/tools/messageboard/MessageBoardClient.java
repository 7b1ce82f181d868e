/*
 * Sends the message-board requests to one endpoint and routes the replies to a
 * MessageBoardListener. Every request is a Volley POST built as an EngageJsonRequest to baseUrl,
 * told apart only by its form fields, and queued on the shared queue from VolleyQueueHolder. Each
 * call gets its own pair of listener objects. These parse the JSON with parseBoards or
 * parseMessages and pass the result, or null on error, to callback. createThread checks its input
 * first and uses showMessage to tell the user what is missing.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.app.AlertDialog;
import android.content.Context;

import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.core.data.EngageJsonRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageBoardClient implements Response.ErrorListener, Response.Listener {
    /**
     * Package-visible so the listener classes can reach it. It may be null, and each listener
     * checks it before calling.
     */
    MessageBoardListener callback;
    private String baseUrl;
    private Context context;
    public MessageBoardClient(MessageBoardListener c, String baseUrl, Context context)
    {
        callback = c;
        this.baseUrl = baseUrl;
        this.context = context;
    }

    // Returns null if the response can't be read; entries after a bad post stay null
    Message[] parseMessages(String s){
        Message[] messages = null;
        try {
            JSONObject json = new JSONObject(s);
            JSONArray jsonMessages = json.getJSONArray("posts");
            Gson gson = new Gson();
            messages = new Message[jsonMessages.length()];
            // Each element is turned back into a string, and Gson maps its fields onto Message by
            // name.
            for(int i = 0; i < messages.length; i++) {
                messages[i] = gson.fromJson(jsonMessages.getJSONObject(i).toString(), Message.class);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return messages;
    }

    /**
     * Works like parseMessages on the "threads" array. It returns null if the body or the key
     * can't be read, and after a failing element the rest of the array stays null.
     */
    final MessageBoard[] parseBoards(String s){

        MessageBoard[] boards = null;
        try {
            JSONObject json = new JSONObject(s);
            JSONArray jsonThreads = json.getJSONArray("threads");
            Gson gson = new Gson();
            boards = new MessageBoard[jsonThreads.length()];
            for(int i = 0; i < boards.length; i++) {
                boards[i] = gson.fromJson(jsonThreads.getJSONObject(i).toString(), MessageBoard.class);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return boards;
    }

    public void loadBoards(){

        Map<String, String> params = new HashMap<>();
        // Sends the literal text "(null)" as forumID.
        params.put("forumID", "(null)");
        EngageJsonRequest jsObjRequest = new EngageJsonRequest (Request.Method.POST, baseUrl, params,
            new ThreadsResponseListener(this), new ThreadsErrorListener(this));
        // Uses a 10 s timeout with one retry. With multiplier 1.0, Volley raises the timeout to 20
        // s for the retry.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        VolleyQueueHolder.getInstance(context).getRequestQueue().add(jsObjRequest);
    }

    public void loadPosts(int boardId){
        Map<String, String> params = new HashMap<>();
        // The board id is sent as decimal text, so 42 becomes "42".
        params.put("threadID", "" + boardId);
        EngageJsonRequest jsObjRequest = new EngageJsonRequest (Request.Method.POST, baseUrl, params,
                new PostsResponseListener(this), new PostsErrorListener(this));
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        VolleyQueueHolder.getInstance(context).getRequestQueue().add(jsObjRequest);
    }

    public void submitReply(Message message){
        Map<String, String> params = new HashMap<>();
        // Field mapping: post goes to message, id to userID and underCategory to underThread, and
        // newPost is set to "1".
        params.put("message", message.post);
        params.put("userID", "" + message.id);
        params.put("underThread", message.underCategory);
        params.put("newPost", "1");
        EngageJsonRequest jsObjRequest = new EngageJsonRequest (Request.Method.POST, baseUrl, params,
                new PostReplyResponseListener(this), new PostReplyErrorListener(this));
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        VolleyQueueHolder.getInstance(context).getRequestQueue().add(jsObjRequest);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Reports a failure as a null post list.
        if (callback != null) {
            callback.showMessages(null);
        }
    }

    @Override
    public void onResponse(Object jsonObject) {
        handleResponse((JSONObject) jsonObject);
    }

    public void handleResponse(JSONObject jsonObject){

    }

    public void createThread(Message message){

        // The title is checked before the post, so when both are empty only the title prompt is
        // shown.
        if(message.title != null && !message.title.equalsIgnoreCase("")) {
            if(message.post != null && !message.post.equalsIgnoreCase("")) {
                Map<String, String> params = new HashMap<>();
                String param1 = "";
                String param2 = "";
                if(message.title != null) param1 = message.title;
                if(message.post != null) param2 = message.post;
                params.put("title", param1);
                params.put("message", param2);
                params.put("userID", "" + message.id);
                // A null category is sent as an empty string, and newThread is sent as "true".
                params.put("underCat", message.underCategory != null ? message.underCategory : "");
                params.put("newThread", "true");
                EngageJsonRequest jsObjRequest = new EngageJsonRequest(Request.Method.POST, baseUrl, params,
                        new ThreadCreateResponseListener(this), new ThreadCreateErrorListener(this));
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

                VolleyQueueHolder.getInstance(context).getRequestQueue().add(jsObjRequest);
            }else{
                showMessage("Please enter a Message");
            }
        } else {
            showMessage("Please enter a Title");
        }
    }

    public void showMessage(String message){
        // The dialog is built on the stored context, so that context must be one that can show
        // windows, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogOkListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
