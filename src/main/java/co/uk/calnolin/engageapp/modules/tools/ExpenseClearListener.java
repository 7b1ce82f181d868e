/*
 * Handles Ok in the clear-expenses dialog by clearing every expense and then opening the now empty
 * log.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class ExpenseClearListener implements DialogInterface.OnClickListener {
    final ActivityExpenses expenses;

    ExpenseClearListener(ActivityExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Uses the activity's store, which onResume has opened.
        expenses.store.clearExpenses();
        expenses.openExpensesLog();
    }
}
