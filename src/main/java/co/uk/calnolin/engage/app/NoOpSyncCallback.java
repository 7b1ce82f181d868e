/*
 * A progress listener that ignores every message. ServerSyncHandler uses it when handleResponse
 * gets no callback. The handler reference is kept but never read.
 */
package co.uk.calnolin.engage.app;

import co.uk.calnolin.engageapp.core.sync.ProgressListener;

class NoOpSyncCallback implements ProgressListener {

    final ServerSyncHandler handler;

    NoOpSyncCallback(ServerSyncHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(String progress) {
    }
}
