package co.uk.calnolin.engageapp.modules.tools.messageboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageLoadErrorListener implements Response.ErrorListener
    {
    final MessageBoardClient loader;

    MessageLoadErrorListener(MessageBoardClient loader)
        {
        this.loader = loader;
        }

    @Override
    public void onErrorResponse(VolleyError error)
        {
        // Every Volley failure is reported through onBoardCreated with the error message, which
        // can be null. CreateResultTask treats null as an error.
        if (loader.callback != null)
            {
            loader.callback.onBoardCreated(error.getMessage());
            }
        }
    }
