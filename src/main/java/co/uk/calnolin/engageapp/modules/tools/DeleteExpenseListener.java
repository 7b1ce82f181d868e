/*
 * Dialog button handler that deletes one stored expense by its row id, then has the expenses
 * screen reload its list.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.content.DialogInterface;

class DeleteExpenseListener implements DialogInterface.OnClickListener {
    final ActivityViewExpenses expenses;
    final int expenseId;

    DeleteExpenseListener(ActivityViewExpenses expenses, int expenseId) {
        this.expenses = expenses;
        this.expenseId = expenseId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ToolsDatabase store = expenses.store;
        // The int id is turned into text to match the String parameter of deleteExpense.
        store.deleteExpense("" + expenseId);
        expenses.refreshList();
    }
}
