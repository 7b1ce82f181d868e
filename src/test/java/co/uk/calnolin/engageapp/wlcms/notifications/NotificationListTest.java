/*
 * Robolectric test for the notification list opened from the home page's button at index 8. It
 * waits for the loading overlay to hide and checks that the server request carried the logged-in
 * user's id. It also checks that both shared and personal notifications are listed, and that
 * tapping a row starts the screen for its type: a page view with its page id, the surveys screen
 * or the message board.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import co.uk.calnolin.engage.app.ActivitySurveys;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.modules.tools.messageboard.ActivityMessageBoard;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Test
    public void homeButtonListsNotificationsFromServerAndTapOpensTarget() throws Exception {
        // jane.doe (id 4) has a notification of her own besides those for everyone.
        Activity list = AppDriver.open(AppDriver.logIn("jane.doe@northwind.example", "Bluebell42"), 8);
        assertTrue(list instanceof ActivityNotificationList);
        // The overlay hides once the server's list has been loaded.
        AppDriver.idleUntil(() -> !list.findViewById(ResourceIds.loadingOverlay).isShown());
        List<Map<String, String>> asked = StubServer.start().received("notifications_list.php");
        // The latest list request must name user 4.
        assertEquals("4", asked.get(asked.size() - 1).get("userID"));
        List<String> texts = AppDriver.textsOnScreen(list);
        assertTrue(texts.contains("Holiday Policy updated"));
        assertTrue(texts.contains("You have a thank you card"));

        // Newest first: the holiday policy (HTMLPAGE, page 106) is the last row.
        RecyclerView rows = list.findViewById(ResourceIds.categoryViewListContainer);
        // The list is newest first, so its last child is the oldest entry, which opens page 106.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent page = AppDriver.nextIntent(list);
        assertEquals(ActivityPageView.class.getName(), page.getComponent().getClassName());
        assertEquals(106, page.getIntExtra("pageId", 0));

        // Survey and message board notifications open their own screens rather than a page view.
        AppDriver.tap(list, "New survey");
        assertEquals(ActivitySurveys.class.getName(), AppDriver.nextIntent(list).getComponent().getClassName());
        AppDriver.tap(list, "New message board post");
        assertEquals(ActivityMessageBoard.class.getName(), AppDriver.nextIntent(list).getComponent().getClassName());
    }
}
