package co.uk.calnolin.engageapp.core.sync;

import org.json.JSONObject;

/**
 * Interface used to decouple responsibility for handling the contents of a remote server response from {@link SyncRequester}
 * Implementors of this can get access to any data contained in the payload for persisting it locally.
 */
public interface SyncResponseHandler {

    /**
     * Handle a response from a server.
     *
     * @param response Contents of the response, implementors will need to know the format of the object.
     * @param pListener progress listener for updating the UI
     * @return A descriptor of the response, for use by the UI
     */
    String handleResponse(JSONObject response, ProgressListener pListener);

}
