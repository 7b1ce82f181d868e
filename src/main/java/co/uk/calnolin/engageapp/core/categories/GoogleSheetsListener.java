/*
 * Gives the Play Store id for Google Sheets; the Drive listener builds the store link and starts
 * it.
 */
package co.uk.calnolin.engageapp.core.categories;

/**
 * "Get Google Sheets" button: opens the app's Play Store page.
 */
class GoogleSheetsListener extends GoogleDriveListener {
    GoogleSheetsListener(ActivityPageView pageView) {
        super(pageView, "com.google.android.apps.docs.editors.sheets");
    }
}
