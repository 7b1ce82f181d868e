/*
 * Sets CalendarTest's fields so that every inherited test runs on ActivityCalendars. It adds a
 * check that an event carrying a page opens that page in ActivityPageView.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.core.calendar.CalendarTest;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.Arrays;

import org.junit.Test;

/** The calendar of modules, reached from its own "Explore" row, through core's tests and its event links. */
public class ModulesCalendarTest extends CalendarTest {
    /**
     * JUnit builds a new instance for each test, so these fields are set before any inherited test
     * method runs.
     */
    public ModulesCalendarTest() {
        row = "Events Calendar";
        screen = ActivityCalendars.class;
        eventDayColour = ColorResources.engage_red;
    }

    @Test
    public void anEventWithAPageOpensIt() throws Exception {
        openAtJuly2025();
        // Goes back one month from the July opened above, to the month whose day 27 holds the
        // event.
        view(calendar.findViewById(ResourceIds.calendarFragment), "<").performClick();
        day(27).performClick();
        View event = calendar.findViewById(ResourceIds.import_container);
        assertEquals(Arrays.asList("Summer BBQ", "Head office car park from 12:00"), texts(event));

        ((ViewGroup) event).getChildAt(0).performClick();
        Intent page = shadowOf(calendar).getNextStartedActivity();
        assertEquals(ActivityPageView.class.getName(), page.getComponent().getClassName());
        assertEquals(110, page.getIntExtra("pageId", 0));
        assertEquals("CALENDAR EVENT", page.getStringExtra("title"));
    }
}
