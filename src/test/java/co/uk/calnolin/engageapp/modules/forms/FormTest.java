/*
 * Logs in, opens the Suggestion Form under Explore and fills it by tag, spinner index and radio
 * label. It then submits and reads the last form_submit.php request that StubServer recorded. One
 * test checks every answer, the result toast and that the form finishes. The other leaves the
 * reply unchecked.
 */
package co.uk.calnolin.engageapp.modules.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import co.uk.calnolin.engageapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Test
    public void suggestionFormSendsItsAnswersAndShowsTheResult() throws Exception {
        Activity form = openForm();
        List<String> texts = AppDriver.textsOnScreen(form);
        // Passing the whole list as the message shows every text on screen when one label is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Employee Suggestion Box", "Your suggestion", "What is it about?", "Workplace", "Would you like a reply?")));
        ((EditText) form.getWindow().getDecorView().findViewWithTag("suggestion")).setText("More bike racks");
        ((Spinner) form.getWindow().getDecorView().findViewWithTag("area")).setSelection(2);
        ((RadioButton) AppDriver.find(form, "Yes")).setChecked(true);

        // Submitting finishes the form. The test waits for that and then reads the request,
        // relying on the submit having been sent by then.
        AppDriver.tap(form, "Submit");
        AppDriver.idleUntil(form::isFinishing);
        // The result toast was posted to the main thread before the screen was finished.
        AppDriver.idle(100);
        List<Map<String, String>> sent = StubServer.start().received("form_submit.php");
        // Takes the last recorded request, so only this submission's answers are checked.
        Map<String, String> answers = sent.get(sent.size() - 1);
        assertEquals("Employee Suggestion Box", answers.get("_formTitle"));
        assertEquals("john.smith@northwind.example", answers.get("_userId"));
        assertEquals("More bike racks", answers.get("suggestion"));
        // Spinner index 2 is sent as its label, Training, not as the number.
        assertEquals("Training", answers.get("area"));
        assertEquals("Yes", answers.get("reply"));
        assertEquals("Form Submission Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aReplyLeftUncheckedIsSentEmpty() throws Exception {
        Activity form = openForm();
        ((EditText) form.getWindow().getDecorView().findViewWithTag("suggestion")).setText("Longer lunch");

        AppDriver.tap(form, "Submit");
        AppDriver.idleUntil(form::isFinishing);
        List<Map<String, String>> sent = StubServer.start().received("form_submit.php");
        Map<String, String> answers = sent.get(sent.size() - 1);
        assertEquals("Longer lunch", answers.get("suggestion"));
        // The unchecked reply is still in the request, with an empty value.
        assertEquals("", answers.get("reply"));
    }

    /**
     * 7 is the home page's Our Story entry, as the other tests' comments name it; Explore and
     * Suggestion Form are then tapped in turn.
     */
    private static Activity openForm() throws Exception {
        return AppDriver.open(AppDriver.logIn(), 7, "Explore", "Suggestion Form");
    }
}
