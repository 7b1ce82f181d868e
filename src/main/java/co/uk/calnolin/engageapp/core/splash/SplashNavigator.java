package co.uk.calnolin.engageapp.core.splash;

/* Navigates from the splash screen to login */
public  interface SplashNavigator {
    /**
     * Implemented by the hosting context; the splash fragment casts its context to this type.
     */
    void openLogin();
}
