package co.uk.calnolin.engageapp.core.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.R;
import co.uk.calnolin.engageapp.core.LoginStatusListener;

/**
 * Manages the CMS update process.
 */
public class CmsSyncFragment extends Fragment implements SyncCallback {

    private SyncRequester syncManager;
    private String updateUrl;
    private LoginStatusListener statusListener;

    /**
     * Set when startSync runs while isResumed() is false; onResume() clears it and starts the sync, so a pending
     * request runs once.
     */
    private boolean pendingSync = false;

    SyncResultListener syncResultListener;

    /**
     * Queries the remote server at the current update url to get all current content.
     */
    private void syncWithUrl() {
        // A null args map makes the sync manager build its own request arguments.
        syncManager.requestSync(updateUrl, null);
        Log.i("CmsSyncFragment", "syncWithUrl(mUpdateUrl..)" + updateUrl);
        showStatus("Connecting to update server");
    }

    /**
     * Starts a sync with the given url, or only clears the "dont_sync" flag if it is set.
     * If the fragment is not resumed yet, the sync runs once it is.
     *
     * @param newUrl the update url
     */
    public void startSync(String newUrl) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity()
                        .getApplicationContext());
        // The flag skips exactly one sync: it is removed before returning, so the next call syncs
        // normally.
        boolean dontSync = sharedPreferences.getBoolean("dont_sync", false);
        if (dontSync) {
            sharedPreferences.edit().remove("dont_sync").commit();
            return;
        }

        // The url is stored even while pending, so a later sync uses the last url passed.
        updateUrl = newUrl;
        if (!isResumed()) {
            pendingSync = true;
        } else {
            syncWithUrl();
        }
    }

    // Runs a sync that was requested before the fragment was resumed.
    @Override
    public void onResume() {
        super.onResume();
        if (pendingSync) {
            pendingSync = false;
            syncWithUrl();
        }
    }

    private void showStatus(String status) {
        if (statusListener != null) {
            statusListener.showStatus(status);
        }
    }

    // Creates the hidden view of this fragment.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cms_sync, container, false);
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onSyncStarted() {
        showStatus("Downloading Content");
    }

    // Called on attach: sets up the sync manager and the listeners from the context.
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        syncManager = new DownloadAllSyncManager(activity);
        syncManager.setListener(this);

        // A context that does not implement a listener leaves it null, and the null checks in
        // showStatus and onSyncResult then skip it.
        try {
            syncResultListener = (SyncResultListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        try {
            statusListener = (LoginStatusListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSyncResult(SyncResult result) {
        // Code 1 marks success; any other code shows the result's own message.
        if (result.getCode() == 1) {
            showStatus("Sync Successful");
        } else {
            showStatus(result.getMessage());
        }

        if (syncResultListener != null) {
            // Short pause before the result is reported.
            Handler handler = new Handler();
            // The listener hears the outcome 2000 ms, or 2 s, after the status text is shown.
            handler.postDelayed(new SyncResultNotifier(this, result), 2000);
        }
    }

    @Override
    public void onSyncStatus(String status) {
        showStatus(status);
    }
}
