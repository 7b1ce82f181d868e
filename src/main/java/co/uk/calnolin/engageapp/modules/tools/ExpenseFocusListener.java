/*
 * Opens the date picker when the date field gains focus. Losing focus does nothing.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.view.View;

class ExpenseFocusListener implements View.OnFocusChangeListener {
    final ActivityExpenses expenses;

    ExpenseFocusListener(ActivityExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            expenses.datePicker.show();
        }
    }
}
