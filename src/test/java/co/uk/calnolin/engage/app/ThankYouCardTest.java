package co.uk.calnolin.engage.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.onestop.R;

import com.android.volley.NoConnectionError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThankYouCardTest {

    @Test
    public void cardIsReadThenSentToAColleagueWhoReceivesIt() throws Exception {
        EngageFlow.signInAndSync(4);
        Activity cards = EngageFlow.openItem("section7", 0, "Thank You Cards");
        EngageFlow.waitFor(() -> EngageFlow.shows(cards, "1. Thank You from Priya"));
        EngageFlow.tap(cards, "1. Thank You from Priya");
        assertTrue(EngageFlow.shows(cards, "Thank You from Priya Shah"));
        assertTrue(EngageFlow.shows(cards, "Thanks for sorting out my holiday so quickly!"));
        cards.onBackPressed();
        AppDriver.idle(500);

        Activity send = EngageFlow.start(EngageFlow.tap(cards, "Send a Thank You Card"));
        EngageFlow.tap(send, "Select Contact");
        assertEquals("Type your message first", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.editMessage)).setText("Thanks for covering my route");
        EngageFlow.tap(send, "Select Contact");
        // The location list opens on "Distribution Centre"; the names there are Priya Shah, Tom Baker.
        send.findViewById(R.id.locationTextView).performClick();
        AppDriver.idle(500);
        send.findViewById(R.id.nameTextView).performClick();
        AppDriver.idle(500);
        ((Spinner) send.findViewById(R.id.spinnerSpinner)).setSelection(1);
        AppDriver.idle(500);
        EngageFlow.tap(send, "SEND THANK YOU CARD");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EngageFlow.waitFor(() -> "Successfully sent! ".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> sent = StubServer.start().received("thank_you_card_send.php");
        assertEquals("12", sent.get(sent.size() - 1).get("toID"));

        EngageFlow.signIn(12);
        Activity received = EngageFlow.openItem("section7", 0, "Thank You Cards");
        EngageFlow.waitFor(() -> EngageFlow.shows(received, "1. Thank You from Jane"));
        EngageFlow.tap(received, "1. Thank You from Jane");
        assertTrue(EngageFlow.shows(received, "Thanks for covering my route"));
    }

    @Test
    public void failedSendIsNotReportedAsSent() throws Exception {
        EngageFlow.signIn(4);
        Activity send = EngageFlow.start(EngageFlow.tap(EngageFlow.openItem("section7", 0, "Thank You Cards"), "Send a Thank You Card"));
        ((ActivitySendThanksCard) send).onErrorResponse(new NoConnectionError());
        assertEquals("Error Sending Thank You Card ", ShadowToast.getTextOfLatestToast());
    }
}
