/*
 * Handles Cancel in the clear-expenses dialog by dismissing it. The stored activity is not used.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class ExpenseCancelListener implements DialogInterface.OnClickListener {
    final ActivityExpenses expenses;

    ExpenseCancelListener(ActivityExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
