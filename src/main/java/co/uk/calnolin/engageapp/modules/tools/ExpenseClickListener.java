/*
 * Opens the activity's date picker when the read-only date field is clicked, which also covers
 * taps while it already has focus.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

class ExpenseClickListener implements View.OnClickListener {
    final ActivityExpenses expenses;

    ExpenseClickListener(ActivityExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onClick(View v) {
        expenses.datePicker.show();
    }
}
