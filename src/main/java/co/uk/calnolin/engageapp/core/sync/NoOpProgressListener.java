/*
 * Progress listener whose onProgress does nothing, used when the caller supplies no listener.
 */
package co.uk.calnolin.engageapp.core.sync;

class NoOpProgressListener implements ProgressListener {
    final ContentResponseProcessor processor;

    NoOpProgressListener(ContentResponseProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onProgress(String status) {
    }
}
