/*
 * Checks whether Google Play services can be used on this device, returning true only on success
 * and logging the reason otherwise.
 */
package co.uk.calnolin.engageapp.core.data;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesChecker {

    // Check the device to make sure it has the Google Play Services APK. If
    // it does not, optionally display a dialog that allows users to download the APK from
    // the Google Play Store or enable it in the device's system settings.

    public static boolean isPlayServicesAvailable(final Activity activity, boolean showErrorDialog) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            // Recoverable cases can show the library's error dialog. The value 9000 is passed as
            // the request code the activity receives when that flow returns.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if (showErrorDialog) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                            9000).show();
                }
                Log.i("PLAY_SERVICE_CHECK", "Google Play services not installed");
            } else {
                Log.i("PLAY_SERVICE_CHECK", "This device is not supported");
            }
            // The dialog is shown without waiting, so the result is false even if the user then
            // fixes the problem.
            return false;
        }
        return true;
    }
}
