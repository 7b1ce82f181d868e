/*
 * Receives the picked day, stores it on the activity as epoch milliseconds and shows it formatted
 * in the date field.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ExpenseDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ActivityExpenses expenses;

    ExpenseDateSetListener(ActivityExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starting from now and setting only the year, month and day keeps the current time of
        // day. monthOfYear is zero-based, as Calendar expects.
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(year, monthOfYear, dayOfMonth);
        expenses.selectedDate = selectedCal.getTimeInMillis();

        expenses.dateText.setText(expenses.dateFormat.format(expenses.selectedDate));

    }
}
