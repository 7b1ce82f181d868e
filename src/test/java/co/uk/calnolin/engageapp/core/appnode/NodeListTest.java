/*
 * Opens the "Node Test" screen from the seventh home button's "Explore" list and checks what each
 * of its nodes leads to. The targets are a category list, a page view, a link carrying a url
 * extra, a toast, the mileage tool, a form, and a list of locations. Every tap goes to the same
 * nodes activity, and each started intent is read in turn. "DB Test" comes last because it changes
 * what the screen shows.
 */
package co.uk.calnolin.engageapp.core.appnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.ActivityNodeTest;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityCategoryView;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.modules.forms.ActivityForm;
import co.uk.calnolin.engageapp.modules.tools.driving.ActivityMileage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NodeListTest {

    @Test
    public void nodeTestScreenListsItsNodesAndEachOpensItsTarget() throws Exception {
        Activity nodes = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Node Test");
        assertTrue(nodes instanceof ActivityNodeTest);
        // The screen's title and its node labels must all be visible before any tap.
        assertTrue(AppDriver.textsOnScreen(nodes).containsAll(Arrays.asList("Node Test", "Test Category", "This should lead to section1", "Test Page", "Studio")));

        AppDriver.tap(nodes, "Test Category");
        Intent list = AppDriver.nextIntent(nodes);
        assertEquals(ActivityCategoryView.class.getName(), list.getComponent().getClassName());
        assertEquals("section1", list.getStringExtra("section"));

        AppDriver.tap(nodes, "Test Page");
        Activity page = AppDriver.next(nodes);
        assertTrue(page instanceof ActivityPageView);
        assertTrue(AppDriver.textsOnScreen(page).contains("Test Page"));

        AppDriver.tap(nodes, "Studio");
        // The link node must start an activity whose url extra matches exactly.
        assertEquals("http://www.studio.example", AppDriver.nextIntent(nodes).getStringExtra("url"));

        AppDriver.tap(nodes, "Placeholder Node");
        // The toast text is built from the node's own label.
        assertEquals("Placeholder Node Coming Soon", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(nodes, "Mileage");
        assertEquals(ActivityMileage.class.getName(), AppDriver.nextIntent(nodes).getComponent().getClassName());

        AppDriver.tap(nodes, "Test Form Node");
        Intent form = AppDriver.nextIntent(nodes);
        assertEquals(ActivityForm.class.getName(), form.getComponent().getClassName());
        // surveyNum must be present and 0; reading the default of -1 would mean it was missing.
        assertEquals(0, form.getIntExtra("surveyNum", -1));

        // After this tap the screen must show the location names in place of the node list, so
        // "Studio" must be gone; this is why it is tapped last.
        AppDriver.tap(nodes, "DB Test");
        List<String> locations = AppDriver.textsOnScreen(nodes);
        assertTrue(locations.containsAll(Arrays.asList("Head Office", "Leeds", "Distribution Centre")));
        assertFalse(locations.contains("Studio"));
    }
}
