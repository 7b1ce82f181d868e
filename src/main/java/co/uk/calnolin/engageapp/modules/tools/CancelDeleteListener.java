/*
 * Dialog button handler that dismisses its dialog, closing the delete prompt without removing any
 * reminder.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ReminderItemClickListener parent;

    CancelDeleteListener(ReminderItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
