package co.uk.calnolin.engageapp.core;

/**
 * A listener interface notified when the loading state changes.
 */
public interface LoadingListener {
    /**
     * Called with the current loading state.
     *
     * @param pIsLoading whether the app is loading or not.
     */
    void setLoading(boolean pIsLoading);
}
