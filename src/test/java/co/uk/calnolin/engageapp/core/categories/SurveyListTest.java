/*
 * Checks the survey list, which the category screen fetches from the server rather than reading
 * from the database. It covers the post that is sent, the rows and icons shown, where a tap leads,
 * and that an answer arriving after the screen is destroyed is not cached. StubServer records
 * every post, so the first test reads the last post to survey_list.php.
 */
package co.uk.calnolin.engageapp.core.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyListTest {

    @Test
    public void surveysItemFetchesTheListAndATapOpensTheSurvey() throws Exception {
        Activity surveys = AppDriver.open(AppDriver.logIn(), 5, "Surveys");

        List<Map<String, String>> posts = StubServer.start().received("survey_list.php");
        Map<String, String> post = posts.get(posts.size() - 1);
        // The field names differ from other calls ("userID" with a capital D). The token must be
        // present but its value is not checked.
        assertEquals("7", post.get("userID"));
        assertFalse(post.get("accessToken").isEmpty());
        assertEquals("survey", post.get("type"));

        List<String> texts = AppDriver.textsOnScreen(surveys);
        assertEquals("Surveys", texts.get(0));
        assertTrue(texts.contains("EMPLOYEE ENGAGEMENT SURVEY 2025"));
        assertFalse(texts.contains("PULSE CHECK: WORKLOAD"));
        // The row's subtitle comes from the survey's description.
        TextView subtitle = (TextView) AppDriver.row(surveys, "Canteen Feedback").findViewById(ResourceIds.categoryDescription);
        assertEquals("Help us choose the new menu", subtitle.getText().toString());
        // john.smith has answered this one.
        ImageView done = (ImageView) AppDriver.row(surveys, "Employee Engagement Survey 2025").findViewById(ResourceIds.categoryActionIcon);
        // A survey the user has answered shows the survey_complete icon instead of the usual
        // action icon.
        assertEquals(DrawableResources.survey_complete, shadowOf(done.getDrawable()).getCreatedFromResId());

        AppDriver.tap(surveys, "Canteen Feedback");
        Intent survey = AppDriver.nextIntent(surveys);
        // A tap opens the page screen titled "Take Survey", at a form URL built from the survey id
        // (2) and user id 7.
        assertEquals(ActivityPageView.class.getName(), survey.getComponent().getClassName());
        assertEquals("Take Survey", survey.getStringExtra("title"));
        assertEquals("https://www.portal.example/northwind/app/survey_form.php?id=2&userid=7", survey.getStringExtra("url"));
    }

    @Test
    public void surveyListFetchedAfterTheUserLeftIsNotStored() throws Exception {
        Activity home = AppDriver.logIn();
        // tapHome and nextController give control of the category screen, so it can be destroyed
        // while its fragment is still referenced.
        AppDriver.tapHome(home, 5);
        ActivityController<ActivityCategoryView> controller = AppDriver.nextController(home);
        CategoryListFragment list = (CategoryListFragment) controller.get().getSupportFragmentManager().findFragmentById(ResourceIds.listDisplayFragment);
        // The fragment is taken before the activity goes through pause, stop and destroy, so the
        // fetch below runs on a detached fragment.
        controller.pause().stop().destroy();

        // What the background fetch does once the server answers.
        list.fetchSurveyList(AppRegistry.getInstance().getUrls().getSurveyUrl() + "?id=1&userid=7", "");
        // The list is cached under this preference key; after destroy it must not be written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("custom_category_list_from_json"));
    }
}
