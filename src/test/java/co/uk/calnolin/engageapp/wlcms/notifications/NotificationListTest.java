package co.uk.calnolin.engageapp.wlcms.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Test
    public void homeButtonListsNotificationsFromServerAndTapOpensTarget() throws Exception {
        StubServer server = StubServer.start();
        ((EngageApplication) RuntimeEnvironment.getApplication()).setConfigurator(UserInfo.fromJson(
                new JSONObject("{\"id\":4,\"username\":\"jane.doe@northwind.example\",\"accessToken\":\"t\"}")));
        // The "Notifications" home button: its configurator entry names the screen it starts.
        CategoryItem button = AppRegistry.getInstance().getCategories().getSection("home_buttons")[7];
        assertEquals("Notifications", button.getCatName());
        Intent opened = new Intent().setClassName(RuntimeEnvironment.getApplication(), button.getPage());
        Activity list = Robolectric.buildActivity(ActivityNotificationList.class, opened).setup().get();
        for (int i = 0; i < 100 && list.findViewById(ResourceIds.loadingOverlay).isShown(); i++) {
            AppDriver.idle(100);
            Thread.sleep(50);
        }
        assertEquals("4", server.received("notifications_list.php").get(0).get("userID"));
        List<String> texts = AppDriver.textsOnScreen(list);
        assertTrue(texts.contains("Holiday Policy updated"));
        assertTrue(texts.contains("You have a thank you card"));

        // Newest first: the holiday policy (HTMLPAGE, page 106) is the last row.
        RecyclerView rows = list.findViewById(ResourceIds.categoryViewListContainer);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPageView.class.getName(), page.getComponent().getClassName());
        assertEquals(106, page.getIntExtra("pageId", 0));
    }
}
