/*
 * Shows a long toast with the given message on the activity when run; ActivityContacts.showToast
 * posts it to the UI thread.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ActivityContacts activity;
    final String message;

    ToastRunnable(ActivityContacts activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()  {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
