/*
 * Robolectric tests for the message board, run against a stub server that serves the board list
 * and posts and records each form it receives. openBoards logs in and waits for the list to load.
 * enter drives the text-entry screen and delivers its result back by hand. waitFor polls until a
 * given text is shown. Between tests, the shared request queue is cancelled so that late replies
 * cannot cross into the next test.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.network.VolleyQueueHolder;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * A 1200 dp tall screen lays out more list rows at once, so text lookups can reach rows further
 * down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessageBoardTest {

    /** The request queue outlives the test: drop what is still in flight so that no reply reaches
     *  the next test (and its closed database). */
    @After
    public void cancelRequests() {
        VolleyQueueHolder.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    @Test
    public void boardListShowsEachBoardAndOpensItsPosts() throws Exception {
        Activity boards = openBoards();
        List<String> rows = AppDriver.textsOnScreen(boards);
        // Each board row is read in order: the title, then the first message, two name lines and
        // the age of the last reply. For a board with no replies, the line three after the title
        // reads "No Replies".
        int car = rows.indexOf("Car share to Leeds office");
        assertEquals("Anyone driving in from York?", rows.get(car + 1));
        assertEquals("John Smith", rows.get(car + 2));
        assertEquals("By: Priya Shah", rows.get(car + 3));
        assertTrue(rows.get(car + 4), rows.get(car + 4).matches("last Reply: \\d+ days ago"));
        int bbq = rows.indexOf("Summer BBQ ideas");
        assertEquals("No Replies", rows.get(bbq + 3));

        AppDriver.tap(boards, "Car share to Leeds office");
        Activity posts = AppDriver.next(boards);
        waitFor(posts, "I am, on Mondays and Wednesdays.");
        List<String> texts = AppDriver.textsOnScreen(posts);
        assertEquals("Car share to Leeds office", texts.get(0));
        // In the post list, the author's name sits two texts above the message.
        assertEquals("Priya Shah", texts.get(texts.indexOf("I am, on Mondays and Wednesdays.") - 2));
    }

    @Test
    public void replyIsSentAndShowsInTheBoard() throws Exception {
        StubServer server = StubServer.start();
        Activity boards = openBoards();
        AppDriver.tap(boards, "Summer BBQ ideas");
        Activity posts = AppDriver.next(boards);
        waitFor(posts, "Veggie burgers this year?");

        enter(posts, null, "Halloumi skewers too");
        waitFor(posts, "Halloumi skewers too");
        Map<String, String> sent = null;
        // Keeps the last recorded form whose message matches. If none matches, sent stays null and
        // the next line fails.
        for (Map<String, String> request : server.received("messageboard.php"))
            if ("Halloumi skewers too".equals(request.get("message")))
                sent = request;
        // A reply is sent with the user's id, the thread it belongs under and a new-post flag of
        // 1.
        assertEquals("7", sent.get("userID"));
        assertEquals("2", sent.get("underThread"));
        assertEquals("1", sent.get("newPost"));
    }

    @Test
    public void newBoardShowsInTheList() throws Exception {
        Activity boards = openBoards();
        // The top field is the new board's title and the bottom field is its message.
        enter(boards, "Lost and found", "Blue umbrella in the canteen");
        waitFor(boards, "Lost and found");
        assertTrue(AppDriver.textsOnScreen(boards).contains("Blue umbrella in the canteen"));
    }

    @Test
    public void newBoardWithoutMessageIsCaught() throws Exception {
        StubServer server = StubServer.start();
        Activity boards = openBoards();
        // Counts the forms already received, so that a later request would show up as a
        // difference.
        int sent = server.received("messageboard.php").size();
        enter(boards, "Empty board", "");
        assertEquals("Please enter a Message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppDriver.idle(1000);
        // An unchanged count proves that the empty message never left the device.
        assertEquals(sent, server.received("messageboard.php").size());
    }

    @Test
    public void failedReplyShowsTheError() throws Exception {
        Activity boards = openBoards();
        AppDriver.tap(boards, "Summer BBQ ideas");
        Activity posts = AppDriver.next(boards);
        waitFor(posts, "Veggie burgers this year?");

        // The server refuses an empty reply.
        enter(posts, null, " ");
        // Waits until any toast has been shown, since the error arrives only after the server has
        // replied.
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Sending Message, Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in and opens the board list: "Our Story", "Explore", "Message Board". */
    private static Activity openBoards() throws Exception {
        Activity boards = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Message Board");
        waitFor(boards, "Car share to Leeds office");
        return boards;
    }

    /** Taps the submit button, fills the text entry dialog it opens and submits it back. */
    private static void enter(Activity board, String top, String bottom) {
        board.findViewById(ResourceIds.submitButton).performClick();
        // Peeks at the request so that its intent is still available when the result is delivered,
        // after AppDriver.next has opened the screen.
        Intent started = shadowOf(board).peekNextStartedActivityForResult().intent;
        Activity dialog = AppDriver.next(board);
        if (top != null)
            ((EditText) dialog.findViewById(ResourceIds.topEditText)).setText(top);
        ((EditText) dialog.findViewById(ResourceIds.bottomEditText)).setText(bottom);
        dialog.findViewById(ResourceIds.submitButton).performClick();
        // Submitting must finish the entry screen with a result.
        assertTrue(dialog.isFinishing());
        // Robolectric does not route results between activities, so the entry screen's result code
        // and intent are handed to the board here.
        shadowOf(board).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        AppDriver.idle(200);
    }

    private static void waitFor(Activity activity, String text) {
        // Idles until the text appears anywhere on the given screen.
        AppDriver.idleUntil(() -> AppDriver.textsOnScreen(activity).contains(text));
    }
}
