/*
 * Gives the Play Store id for Google Docs; the Drive listener builds the store link and starts it.
 */
package co.uk.calnolin.engageapp.core.categories;

/**
 * "Get Google Docs" button: opens the app's Play Store page.
 */
class GoogleDocsListener extends GoogleDriveListener {
    GoogleDocsListener(ActivityPageView pageView) {
        super(pageView, "com.google.android.apps.docs.editors.docs");
    }
}
