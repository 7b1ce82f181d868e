/*
 * Runs the thank-you card flow from start to end against the stub server: reading a card, sending
 * one and seeing it arrive. It also covers three cases that must not go wrong: a failed send,
 * leaving the screen early, and a recreated send screen. Each test logs in afresh, so it starts
 * from the stub server's data.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThankYouCardTest {

    @Test
    public void cardIsReadThenSentToAColleagueWhoReceivesIt() throws Exception {
        // Logs in as the user with id 4, so that the card is later sent from that user to the
        // default user, whose id is 7.
        Activity cards = AppDriver.open(AppDriver.logIn("jane.doe@northwind.example", "Bluebell42"), 4, "Thank You Cards");
        AppDriver.idleUntil(() -> shows(cards, "1. Thank You from Priya"));
        AppDriver.tap(cards, "1. Thank You from Priya");
        assertTrue(shows(cards, "Thank You from Priya Shah"));
        assertTrue(shows(cards, "Thanks for sorting out my holiday so quickly!"));
        cards.onBackPressed();
        // Half a second passes after Back so the screen settles before the next tap.
        AppDriver.idle(500);

        AppDriver.tap(cards, "Send a Thank You Card");
        Activity send = AppDriver.next(cards);
        // Tapping Select Contact while the message is empty only shows a toast. The message is
        // then typed and the tap repeated.
        AppDriver.tap(send, "Select Contact");
        assertEquals("Type your message first", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.editMessage)).setText("Thanks for covering my route");
        AppDriver.tap(send, "Select Contact");
        // The location list, then the names at the chosen location.
        send.findViewById(R.id.locationTextView).performClick();
        pick(send, "Head Office");
        send.findViewById(R.id.nameTextView).performClick();
        pick(send, "John Smith");
        // The send tap asks for confirmation, and the dialog's positive button sends the card.
        AppDriver.tap(send, "SEND THANK YOU CARD");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> "Successfully sent! ".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> sent = StubServer.start().received("thank_you_card_send.php");
        // The last request to the send script must name id 7, the default user, as toID.
        assertEquals("7", sent.get(sent.size() - 1).get("toID"));

        // The default user logs in next and must find the card just sent as the second entry of
        // their list.
        Activity received = AppDriver.open(AppDriver.logIn(), 4, "Thank You Cards");
        AppDriver.idleUntil(() -> shows(received, "2. Thank You from Jane"));
        AppDriver.tap(received, "2. Thank You from Jane");
        assertTrue(shows(received, "Thanks for covering my route"));
    }

    @Test
    public void failedSendIsNotReportedAsSent() throws Exception {
        // onErrorResponse is called directly with a NoConnectionError, so no network failure has
        // to be staged. The toast must show the error text, not a success.
        Activity send = AppDriver.open(AppDriver.logIn(), 4, "Thank You Cards", "Send a Thank You Card");
        ((ActivitySendThanksCard) send).onErrorResponse(new NoConnectionError());
        assertEquals("Error Sending Thank You Card ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheCardsArriveDoesNotCrash() throws Exception {
        Activity celebrations = AppDriver.open(AppDriver.logIn(), 4);
        StubServer server = StubServer.start();
        // Counting the list requests made so far lets the wait below tell when this screen's own
        // request has reached the server.
        int before = server.received("thank_you_cards_list.php").size();
        AppDriver.tap(celebrations, "Thank You Cards");
        // Shown and left at once, with no time passing between (so the reply comes after).
        Robolectric.buildActivity(ActivityThankYouCard.class, AppDriver.nextIntent(celebrations))
                .create().start().resume().pause().stop().destroy();
        // Once the request has arrived, another second passes so its reply lands on the destroyed
        // activity. The test passes if nothing throws.
        AppDriver.idleUntil(() -> server.received("thank_you_cards_list.php").size() > before);
        AppDriver.idle(1000);
    }

    @Test
    public void backButtonWorksAfterTheSendScreenIsRecreated() throws Exception {
        Activity cards = AppDriver.open(AppDriver.logIn(), 4, "Thank You Cards");
        AppDriver.tap(cards, "Send a Thank You Card");
        ActivityController<ActivitySendThanksCard> controller = AppDriver.nextController(cards);
        // recreate tears the activity down and builds a new one, as a configuration change would,
        // so the back button is looked up on the new instance.
        controller.recreate();
        Activity send = controller.get();
        send.findViewById(R.id.back_btn).performClick();
        assertTrue(send.isFinishing());
    }

    /** Chooses the entry with this text in the list that the contact picker opened. */
    private static void pick(Activity send, String text) {
        // The waits let the spinner's entries load and let the selection's listener run.
        Spinner spinner = (Spinner) send.findViewById(R.id.spinnerSpinner);
        AppDriver.idle(500);
        // Every matching entry is selected in turn, so with duplicates the last one wins. If
        // nothing matches, the selection is left as it was.
        for (int i = 0; i < spinner.getCount(); i++)
            if (text.equals(spinner.getItemAtPosition(i)))
                spinner.setSelection(i);
        AppDriver.idle(500);
    }

    private static boolean shows(Activity activity, String text) {
        // Matches whole texts exactly, with case and surrounding spaces counted, unlike
        // AppDriver.find.
        return AppDriver.textsOnScreen(activity).contains(text);
    }
}
