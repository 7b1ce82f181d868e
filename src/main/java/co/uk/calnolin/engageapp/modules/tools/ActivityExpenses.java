/*
 * Shows a form for recording one expense (description, type, amount and date), saves it through
 * ToolsDatabase, then opens the log screen. The date field cannot be typed into. Its focus and
 * click listeners open a DatePickerDialog, and that dialog's listener writes back selectedDate and
 * the field text, so these fields are shared with the listener classes in this package. The store
 * is created in onCreate, opened in onResume and closed in onPause, so inserts and clears assume
 * the activity is resumed. Buttons route through onButtonClick to viewing, emailing as CSV,
 * clearing after confirmation, or submitting.
 */
package co.uk.calnolin.engageapp.modules.tools;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import hirondelle.date4j.DateTime;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.ui.AmountTextWatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ActivityExpenses extends EngageActivity {

    private static String LOG_TAG = "CRO_EXPENSES";
    private EditText descriptionText;
    private EditText amountText;
    private Spinner typeSpinner;
    EditText dateText;
    SimpleDateFormat dateFormat;
    DatePickerDialog datePicker;
    /**
     * Chosen expense date as epoch milliseconds. resetForm sets it to now, ExpenseDateSetListener
     * overwrites it, and submitExpense stores it as it is.
     */
    long selectedDate = 0;

    ToolsDatabase store;

    private void setupAmountWatcher(){
        // The watcher gets the same pound sign that resetForm writes and submitExpense strips
        // before parsing.
        amountText.addTextChangedListener(new AmountTextWatcher("£", amountText));
    }

    private void setupDatePicker() {

        // Created here because resetForm and ExpenseDateSetListener both format with it, so
        // onCreate must call this before resetForm.
        dateFormat = new SimpleDateFormat(ExpenseRecord.DATE_PATTERN, Locale.ENGLISH);
        final Calendar calendar = Calendar.getInstance();

        // The dialog starts on today's date. The calendar only supplies those three fields, and
        // its month is zero-based, as the dialog expects.
        datePicker = new DatePickerDialog(this, new ExpenseDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dateText.setInputType(InputType.TYPE_NULL); // make un-editable so field looks normal and user must use datePicker to set
        dateText.setOnFocusChangeListener(new ExpenseFocusListener(this));
        dateText.setOnClickListener(new ExpenseClickListener(this));
    }

    private void resetForm() {

        descriptionText.setText("");
        typeSpinner.setSelection(0);
        // Keeps the pound sign, which submitExpense removes before parsing.
        amountText.setText("£0.00");
        Calendar cal = Calendar.getInstance();
        // The date defaults to the current moment, including the time of day, until the picker
        // sets a new day.
        selectedDate = cal.getTimeInMillis();
        dateText.setText(dateFormat.format(selectedDate));

    }

    public void openExpensesLog() {
        Intent intent = new Intent(this, ActivityViewExpenses.class);
        startActivity(intent);
    }

    public void emailExpensesLog() {
        // The store is opened only around the export call.
        store.open();
        File emailFile = store.exportExpensesCsv();
        store.close();

        if (emailFile != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            // The date4j tokens DD-MM-YYYY give a two-digit day, a two-digit month and a
            // four-digit year, so the subject ends with today's date in the default time zone.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Expenses Log " + DateTime.today(TimeZone.getDefault()).format("DD-MM-YYYY"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(emailFile));
            emailIntent.setType("plain/text");

            // The chooser lets the user pick any app that handles ACTION_SEND, with the CSV file
            // attached as a stream.
            startActivity(Intent.createChooser(emailIntent, "Expenses Log"));

        } else {
            // A null file from the export means nothing can be attached, so the user only sees an
            // error toast.
            Log.e(LOG_TAG, "Email File is Null");
            Toast.makeText(this, "Error Making Email", Toast.LENGTH_LONG).show();
        }
    }

    public void confirmClearExpenses() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Clear Expenses")
                .setMessage("Clear all entries in your expenses log?")

                .setPositiveButton("Ok", new ExpenseClearListener(this))
                .setNegativeButton("Cancel", new ExpenseCancelListener(this));

        builder.show();
    }

    public void submitExpense() {

        String description = descriptionText.getText().toString();
        String expenseType = (String) typeSpinner.getSelectedItem();
        String displayDate = dateText.getText().toString();

        float amount;
        try {
            // Strips every pound sign and parses the rest, so "£12.50" becomes 12.5. An empty
            // field, or any other text Float cannot parse, saves 0.
            amount = Float.valueOf(amountText.getText().toString().replaceAll("£", ""));
        } catch (NumberFormatException ne) {
            amount = 0;
        }

        // Relies on onResume having opened the store.
        store.insertExpense(amount, description, expenseType, selectedDate);

        // The form is cleared before the log opens, so returning from the log shows an empty form
        // dated now.
        resetForm();
        this.openExpensesLog();
    }

    /**
     * Dispatches on the clicked view's id. Ids other than these four buttons do nothing.
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.btnView) {
            this.openExpensesLog();
        } else if (id == ResourceIds.btnEmail) {
            this.emailExpensesLog();
        } else if (id == ResourceIds.btnClear) {
            this.confirmClearExpenses();
        } else if (id == ResourceIds.btnSubmit) {
            this.submitExpense();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_expenses);
        setCategory("expenses");
        setTitle("Expenses");

        descriptionText = (EditText) findViewById(ResourceIds.expensesDescriptionText);
        typeSpinner = (Spinner) findViewById(ResourceIds.expensesTypeSpinner);
        amountText = (EditText) findViewById(ResourceIds.expensesAmountText);
        setupAmountWatcher();


        dateText = (EditText) findViewById(ResourceIds.expensesDateText);
        setupDatePicker();

        // Needs dateFormat and the views found above, so it must stay after setupDatePicker.
        resetForm();

        // Only constructed here. onResume, which runs after onCreate, opens it.
        store = new ToolsDatabase(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the open in onResume, so the database is held only while the screen is in
        // front.
        store.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        store.open();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
}
