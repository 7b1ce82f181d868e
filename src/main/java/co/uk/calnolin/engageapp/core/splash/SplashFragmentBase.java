package co.uk.calnolin.engageapp.core.splash;

import android.support.v4.app.Fragment;

/* Base for the fragments that appear on the default splash screen */
public abstract class SplashFragmentBase extends Fragment {

    /**
     * Hook for subclasses to start their work once the layout is ready.
     */
    public abstract void onLayoutReady();
}
