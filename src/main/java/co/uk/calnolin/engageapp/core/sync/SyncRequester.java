package co.uk.calnolin.engageapp.core.sync;

import java.util.HashMap;

/**
 * Interface used to describe a sync request to a remote server to synchronize local data.
 */
public interface SyncRequester {

    /**
     * Sets the listener of this sync manager. The listener will receive callbacks relating to
     * the status of a sync as it progresses.
     *
     * @param listener the listener of this sync manager
     */
    void setListener(SyncCallback listener);

    /**
     * Perform a synchronization with the remote server.
     *
     * @param serverUrl Url to connect to
     * @param args optional additional parameters
     */
    void requestSync(String serverUrl, HashMap args);

}
