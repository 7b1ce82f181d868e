/*
 * Dialog button handler with an empty click method; an AlertDialog button still closes its dialog
 * once the handler returns.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class ExpenseNoOpClickListener implements DialogInterface.OnClickListener {
    final ActivityViewExpenses expenses;

    ExpenseNoOpClickListener(ActivityViewExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
