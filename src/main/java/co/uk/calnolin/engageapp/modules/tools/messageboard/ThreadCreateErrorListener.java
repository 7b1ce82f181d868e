package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThreadCreateErrorListener implements Response.ErrorListener
    {
    final MessageBoardClient loader;

    ThreadCreateErrorListener(MessageBoardClient loader)
        {
        this.loader = loader;
        }

    @Override
    public void onErrorResponse(VolleyError error)
        {
        // Every Volley failure is reported through onBoardCreated with the error message, marked
        // as an error for CreateResultTask.
        if (loader.callback != null)
            {
            loader.callback.onBoardCreated("Error: " + error.getMessage());
            }
        }
    }
