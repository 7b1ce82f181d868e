/*
 * Gives the Play Store id for Google Slides; the Drive listener builds the store link and starts
 * it.
 */
package co.uk.calnolin.engageapp.core.categories;

/**
 * "Get Google Slides" button: opens the app's Play Store page.
 */
class GoogleSlidesListener extends GoogleDriveListener {
    GoogleSlidesListener(ActivityPageView pageView) {
        super(pageView, "com.google.android.apps.docs.editors.slides");
    }
}
