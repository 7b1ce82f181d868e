/*
 * Walks the expenses tool from its CMS row. submit fills the form through its widgets and the date
 * dialog, presses submit and returns the log screen started next. answer presses a button on the
 * latest alert. The test adds two expenses, deletes one from the log, exports the rest as CSV
 * through the share chooser and clears the log. The form stays alive under its controller
 * throughout, so each log is read as the form's next started activity.
 */
package co.uk.calnolin.engageapp.modules.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

    /** Fills the form as a user does (the amount typed digit by digit) and submits it. */
    private static ActivityViewExpenses submit(ActivityExpenses form, String text, int type, String digits, int day) {
        ((EditText) form.findViewById(ResourceIds.expensesDescriptionText)).setText(text);
        ((Spinner) form.findViewById(ResourceIds.expensesTypeSpinner)).setSelection(type);
        // Appending one character at a time fires the field's text change handling per digit; the
        // log later shows 1250 as £12.50 and 840 as £8.40.
        EditText amount = (EditText) form.findViewById(ResourceIds.expensesAmountText);
        for (char digit : digits.toCharArray())
            amount.getText().append(digit);
        form.findViewById(ResourceIds.expensesDateText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March: day 3 gives 03-Mar-2025.
        date.updateDate(2025, 2, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the picked date reaches the date field before submit reads it.
        AppDriver.idle(100);
        form.findViewById(ResourceIds.btnSubmit).performClick();
        return openLog(form);
    }

    private static ActivityViewExpenses openLog(ActivityExpenses form) {
        // Casts the screen the form started next; any other screen fails with a
        // ClassCastException.
        return (ActivityViewExpenses) AppDriver.next(form);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so the dialog's action, such as a delete, finishes before the caller checks the
        // list.
        AppDriver.idle(500);
    }

    @Test
    public void addListDeleteEmailAndClearExpensesFromTheCmsRow() throws Exception {
        // Home page, "Our Story", the CMS category "Explore", its CMS row "Expenses".
        Activity explore = AppDriver.open(AppDriver.logIn(), 7, "Explore");
        AppDriver.tap(explore, "Expenses");
        ActivityController<ActivityExpenses> controller = AppDriver.nextController(explore);
        ActivityExpenses form = controller.get();

        submit(form, "Train to Leeds", 0, "1250", 3);
        EditText amount = (EditText) form.findViewById(ResourceIds.expensesAmountText);
        // After a submit the amount is reset to £0.00, so the next digits start from zero.
        assertEquals("£0.00", amount.getText().toString());
        // Type index 4 is shown as Meals and index 0 as Travel, in the log and in the CSV.
        ActivityViewExpenses log = submit(form, "Lunch", 4, "840", 4);
        List<String> texts = AppDriver.textsOnScreen(log);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Expenses Log", "Lunch", "04-Mar-2025",
                "Amount: £8.40", "Expense Type: Meals", "Train to Leeds", "Amount: £12.50")));

        // Tapping the newest row asks, then deletes it.
        log.getListView().performItemClick(null, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Position 0 held Lunch, so one row is left: Train to Leeds.
        assertEquals(1, log.getListAdapter().getCount());
        assertEquals("Train to Leeds", ((ExpenseRecord) log.getListAdapter().getItem(0)).getDescription());

        // E-mail: the CSV export goes to the share chooser. Its amounts keep a decimal point where
        // the locale writes a decimal comma, so each row keeps the header's four fields.
        Locale.setDefault(Locale.GERMANY);
        form.findViewById(ResourceIds.btnEmail).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The EXTRA_STREAM Uri's path is opened as a local file, so the export must sit at a file
        // path the test can read.
        File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // After the delete only Train to Leeds is left, so the CSV holds the header and one row.
        assertEquals(Arrays.asList("Amount,Description,Expense Type,Date", "12.50,\"Train to Leeds\",\"Travel\",\"03-Mar-2025\""),
                Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8));
        // The chooser covers the form and the user comes back to it.
        controller.pause().resume();

        // Clear asks, empties the log and opens it.
        form.findViewById(ResourceIds.btnClear).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The form opens the log again after clearing, and that log must be empty.
        assertEquals(0, openLog(form).getListAdapter().getCount());
    }
}
