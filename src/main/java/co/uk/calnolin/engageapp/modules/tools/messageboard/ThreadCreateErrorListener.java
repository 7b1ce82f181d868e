/*
 * Turns a failed board-creation request into the same onBoardCreated call that a success uses,
 * with text that starts "Error: ".
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThreadCreateErrorListener implements Response.ErrorListener
    {
    final MessageBoardClient client;

    ThreadCreateErrorListener(MessageBoardClient client)
        {
        this.client = client;
        }

    @Override
    public void onErrorResponse(VolleyError error)
        {
        // Every Volley failure is reported through onBoardCreated with the error message, marked
        // as an error for CreateResultTask.
        if (client.callback != null)
            {
            // When no callback is set, the failure goes unreported. A null error message gives the
            // text "Error: null".
            client.callback.onBoardCreated("Error: " + error.getMessage());
            }
        }
    }
