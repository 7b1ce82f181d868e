/*
 * Writes every login status text to the Android log under the tag AppLoginStatus, and writes a
 * "finished" line when the updates end; it keeps no state between calls.
 */
package co.uk.calnolin.engage.app;

import android.util.Log;

import co.uk.calnolin.engageapp.core.LoginStatusListener;

/**
 * The app's own login status listener, registered with AppRegistry once the app is configured.
 * It logs each status text and the end of the updates.
 */
class AppLoginStatusListener implements LoginStatusListener {

    @Override
    public void showStatus(String status) {
        Log.i("AppLoginStatus", status);
    }

    @Override
    public void onFinished() {
        Log.i("AppLoginStatus", "finished");
    }
}
