/*
 * Shows msg as a long toast over the contacts screen; showToast posts it with runOnUiThread so it
 * can be called from any thread.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ActivityContacts contacts;
    final String msg;

    ToastRunnable(ActivityContacts contacts, String msg) {
        this.contacts = contacts;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(contacts, msg, Toast.LENGTH_LONG).show();
    }
}
