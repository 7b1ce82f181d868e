package co.uk.calnolin.engage.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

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
        EngageFlow.signInAndSync(4);
        Activity history = EngageFlow.openItem("livechat", 0, "My chat history");
        EngageFlow.waitFor(() -> EngageFlow.shows(history, "Chat on 3 March 2025"));
        assertPageOpened(EngageFlow.tap(history, "Chat on 3 March 2025"),
                "https://app.example/client/app/livechat.php?userid=4&chat=1");
    }

    @Test
    public void surveyListIsAskedForTheUserAndOpensASurvey() throws Exception {
        EngageFlow.signInAndSync(4);
        Activity surveys = EngageFlow.openItem("section5", 39, "Viewpoint");
        EngageFlow.waitFor(() -> EngageFlow.shows(surveys, "Canteen Feedback"));
        List<Map<String, String>> asked = StubServer.start().received("survey_list.php");
        assertEquals("4", asked.get(asked.size() - 1).get("userid"));
        assertPageOpened(EngageFlow.tap(surveys, "Canteen Feedback"),
                "https://app.example/client/app/survey_form.php?id=2&userid=4");
    }

    @Test
    public void vacanciesOpenAVacancy() throws Exception {
        EngageFlow.signInAndSync(4);
        Activity vacancies = EngageFlow.openItem("section5", 39, "Vacancies");
        EngageFlow.waitFor(() -> EngageFlow.shows(vacancies, "Store Manager"));
        assertPageOpened(EngageFlow.tap(vacancies, "Store Manager"),
                "https://www.portal.example/northwind/app/customscripts/vacancies_list.php?businessarea=retail&id=1");
    }

    private static void assertPageOpened(Intent intent, String url) {
        assertEquals(ActivityPageView.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }
}
