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
import co.uk.calnolin.engageapp.core.categories.CmsDriver;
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
        Activity story = CmsDriver.section(CmsDriver.logIn(), 6);
        CmsDriver.tap(story, "Explore");
        Activity explore = CmsDriver.follow(story);
        CmsDriver.tap(explore, "Node Test");
        Activity nodes = CmsDriver.follow(explore);
        assertTrue(nodes instanceof ActivityNodeTest);
        assertTrue(AppDriver.textsOnScreen(nodes).containsAll(Arrays.asList("Node Test", "Test Category", "This should lead to section1", "Test Page", "Studio")));

        CmsDriver.tap(nodes, "Test Category");
        Intent list = CmsDriver.nextStarted(nodes);
        assertEquals(ActivityCategoryView.class.getName(), list.getComponent().getClassName());
        assertEquals("section1", list.getStringExtra("section"));

        CmsDriver.tap(nodes, "Test Page");
        Activity page = CmsDriver.follow(nodes);
        assertTrue(page instanceof ActivityPageView);
        assertTrue(AppDriver.textsOnScreen(page).contains("Test Page"));

        CmsDriver.tap(nodes, "Studio");
        assertEquals("http://www.studio.example", CmsDriver.nextStarted(nodes).getStringExtra("url"));

        CmsDriver.tap(nodes, "Placeholder Node");
        assertEquals("Placeholder Node Coming Soon", ShadowToast.getTextOfLatestToast());

        CmsDriver.tap(nodes, "Mileage");
        assertEquals(ActivityMileage.class.getName(), CmsDriver.nextStarted(nodes).getComponent().getClassName());

        CmsDriver.tap(nodes, "Test Form Node");
        Intent form = CmsDriver.nextStarted(nodes);
        assertEquals(ActivityForm.class.getName(), form.getComponent().getClassName());
        assertEquals(0, form.getIntExtra("surveyNum", -1));

        CmsDriver.tap(nodes, "DB Test");
        List<String> locations = AppDriver.textsOnScreen(nodes);
        assertTrue(locations.containsAll(Arrays.asList("Head Office", "Leeds", "Distribution Centre")));
        assertFalse(locations.contains("Studio"));
    }
}
