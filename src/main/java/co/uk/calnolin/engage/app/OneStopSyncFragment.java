/*
 * Drives a content sync from an invisible fragment. The host calls startSync with a server URL,
 * and the fragment runs it at once if resumed or sets syncPending so onResume runs it later.
 * SyncManager, created in onAttach, reports back through the SyncCallback methods, which forward
 * status text to the host as a LoginStatusListener. After a result, a SyncResultRunnable posted
 * 2000 ms later tells the host, as a SyncResultListener, whether the sync succeeded.
 */
package co.uk.calnolin.engage.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.core.LoginStatusListener;
import co.uk.calnolin.engageapp.core.sync.CmsSyncFragment;
import co.uk.calnolin.engageapp.core.sync.SyncCallback;
import co.uk.calnolin.engageapp.core.sync.SyncRequester;
import co.uk.calnolin.engageapp.core.sync.SyncResult;
import co.uk.calnolin.engageapp.core.sync.SyncResultListener;
import co.uk.calnolin.engageapp.onestop.R;

public class OneStopSyncFragment extends CmsSyncFragment implements SyncCallback {

    private String serverUrl;
    private SyncRequester syncManager;
    private LoginStatusListener progressListener;
    private boolean syncPending = false;
    SyncResultListener syncListener;


    private void syncWithUrl() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // "dont_sync" skips exactly one sync: the flag is removed and nothing is requested, so the
        // next call syncs normally.
        if (p.getBoolean("dont_sync", false)) {
            p.edit().remove("dont_sync").commit();
        } else {
            syncManager.requestSync(this.serverUrl, null);
            showStatus("Connecting to update server");
        }
    }

    private void showStatus(String status) {
        // Null when the host does not implement LoginStatusListener, in which case status text is
        // dropped.
        if (progressListener != null) {
            progressListener.showStatus(status);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cms_sync, container, false);
        // The view is never shown; the fragment is used only for its lifecycle and callbacks.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onSyncStarted () {
        showStatus("Downloading Content");
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);

        // A new SyncManager on each attach, reporting to this fragment.
        syncManager = new SyncManager(context);
        syncManager.setListener(this);

        try {
            // A host that does not implement the interface leaves the field null; the exception is
            // printed and attaching continues.
            syncListener = (SyncResultListener)context;
        }
        catch (ClassCastException ex) {
            ex.printStackTrace();
        }

        try {
            progressListener = (LoginStatusListener)context;
        }
        catch (ClassCastException ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onSyncResult (SyncResult result) {
        // result code 1 means the sync succeeded
        if (result.getCode() == 1) {
            showStatus("Sync Successful");
        }
        else {
            showStatus(result.getMessage());
        }

        // Without a SyncResultListener no completion is reported; the 2000 ms delay lets the
        // status set above show first.
        if (syncListener != null) {
            Handler handler = new Handler();
            handler.postDelayed(new SyncResultRunnable(this, result), 2000);
        }
    }


    @Override
    public void onSyncStatus (String message) {
        showStatus(message);
    }



    @Override
    public void startSync(String url) {
        this.serverUrl = url;
        // When isResumed() is false, the URL is kept and the sync runs later from onResume().
        if (isResumed()) {
            syncWithUrl();
        }
        else {
            syncPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (syncPending) {
            // Cleared before syncing so a later resume does not start the same sync again.
            syncPending = false;
            syncWithUrl();
        }
    }

}
