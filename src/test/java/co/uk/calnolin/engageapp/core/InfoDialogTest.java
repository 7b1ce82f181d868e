/*
 * Checks that ActivityInfoDialog sets itself up from its intent extras: the message text, whether
 * the OK button and the progress spinner show, and whether back or OK closes it. One intent asks
 * for a busy state, with a spinner and no OK button. The other gives only a message, so the
 * defaults must show OK and hide the spinner.
 */
package co.uk.calnolin.engageapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {

    @Test
    public void showsItsMessageWithOkAndSpinnerFromItsExtras() {
        Intent busy = new Intent(RuntimeEnvironment.getApplication(), ActivityInfoDialog.class)
                .putExtra("message", "Saving your details").putExtra("showOk", false).putExtra("showSpinner", true);
        ActivityInfoDialog dialog = Robolectric.buildActivity(ActivityInfoDialog.class, busy).setup().get();
        assertEquals("Saving your details", ((TextView) dialog.findViewById(ResourceIds.dialogInformationText)).getText().toString());
        assertFalse(dialog.findViewById(ResourceIds.dialogOkButton).isShown());
        assertTrue(dialog.findViewById(ResourceIds.dialogProgressBar).isShown());
        // Back is off unless the extras allow it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        // With only "message" set, the progress bar must be hidden, and the OK button must finish
        // the activity when clicked.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), ActivityInfoDialog.class).putExtra("message", "Details saved");
        ActivityInfoDialog info = Robolectric.buildActivity(ActivityInfoDialog.class, done).setup().get();
        assertFalse(info.findViewById(ResourceIds.dialogProgressBar).isShown());
        info.findViewById(ResourceIds.dialogOkButton).performClick();
        assertTrue(info.isFinishing());
    }
}
