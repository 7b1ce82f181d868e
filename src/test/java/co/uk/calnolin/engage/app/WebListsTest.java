/*
 * Checks that each list fetches its rows and that tapping a row starts ActivityPageView with the
 * page address in the "url" extra. The expected addresses carry the logged-in user's id (4 or 7,
 * depending on the login used) together with the row's own id.
 */
package co.uk.calnolin.engage.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The screens that list web pages from a server feed: live chat history, surveys, vacancies. */
@RunWith(RobolectricTestRunner.class)
public class WebListsTest {

    @Test
    public void chatHistoryOpensAPastChat() throws Exception {
        // jane.doe (id 4) has had a chat.
        Activity history = AppDriver.open(AppDriver.logIn("jane.doe@northwind.example", "Bluebell42"), 5, "Live Chat", "My chat history");
        assertPageOpened(history, "Chat on 3 March 2025", "https://app.example/client/app/livechat.php?userid=4&chat=1");
    }

    @Test
    public void surveyListIsAskedForTheUserAndOpensASurvey() throws Exception {
        Activity surveys = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Viewpoint");
        assertPageOpened(surveys, "Canteen Feedback", "https://app.example/client/app/survey_form.php?id=2&userid=7");
        // The stub server records each request's parameters, so the last survey_list.php call must
        // carry userid 7.
        List<Map<String, String>> asked = StubServer.start().received("survey_list.php");
        assertEquals("7", asked.get(asked.size() - 1).get("userid"));
    }

    @Test
    public void vacanciesOpenAVacancy() throws Exception {
        Activity vacancies = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Vacancies");
        assertPageOpened(vacancies, "Store Manager",
                "https://www.portal.example/northwind/app/customscripts/vacancies_list.php?businessarea=retail&id=1");
    }

    /** Waits for the row the list fetched, taps it and checks the page it opens. */
    private static void assertPageOpened(Activity list, String row, String url) {
        // The rows come from a server request, so the helper waits until the row's text is shown
        // before tapping it.
        AppDriver.idleUntil(() -> AppDriver.textsOnScreen(list).contains(row));
        AppDriver.tap(list, row);
        // nextIntent reads the started intent without starting ActivityPageView, so no page is
        // loaded.
        Intent intent = AppDriver.nextIntent(list);
        assertEquals(ActivityPageView.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }
}
