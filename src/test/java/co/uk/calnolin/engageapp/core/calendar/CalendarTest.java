/*
 * Tests the core calendar screen opened from the "Explore" list: paging back to July 2025, the
 * colour that marks days with events, and the event list for a tapped day. The fields row, screen
 * and eventDayColour are protected so a subclass can point the same tests at another calendar.
 * openAtJuly2025 must run first in each test, because it sets calendar, which day and the
 * assertions read.
 */
package co.uk.calnolin.engageapp.core.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The calendar of core, reached from its "Explore" row; the modules version runs the same tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CalendarTest {

    /** The row under "Explore", the screen it starts and the colour it marks event days with. */
    protected String row = "Calendar";
    protected Class<?> screen = ActivityCalendars.class;
    protected int eventDayColour = ColorResources.grey_mid;

    /**
     * Stays null until openAtJuly2025 sets it, so day must not be called before that.
     */
    protected Activity calendar;

    /** The last shown text view under view whose text is text (a day of the month comes after any of the month before). */
    protected static TextView view(View view, String text) {
        // found is overwritten for each match while the children are walked in order, so the last
        // match wins. Views that are not shown are skipped, along with their children. For a grid
        // showing June's 30 and 31 before July's days, "31" returns July's cell.
        TextView found = null;
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            found = (TextView) view;
        if (view.isShown() && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inChild = view(((ViewGroup) view).getChildAt(i), text);
                if (inChild != null)
                    found = inChild;
            }
        return found;
    }

    /** The texts shown under view, without the blank lines that the events' HTML leaves. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (String text : AppDriver.textsOnScreen(view))
            texts.add(text.trim());
        return texts;
    }

    protected TextView day(int day) {
        // Looks up the day number as text in the month fragment; day(10) looks for "10".
        return view(calendar.findViewById(ResourceIds.calendarFragment), "" + day);
    }

    /** Opens the calendar and goes back month by month from this month to July 2025. */
    protected void openAtJuly2025() throws Exception {
        calendar = AppDriver.open(AppDriver.logIn(), 7, "Explore", row);
        assertEquals(screen, calendar.getClass());
        Calendar now = Calendar.getInstance();
        // n counts the months from July 2025 to now as year * 12 + zero-based month, so July 2025
        // is 2025 * 12 + 6. Three months later, n starts at 3 and "<" is clicked three times. If
        // now is July 2025 or earlier, n is 0 or less and there are no clicks.
        for (int n = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2025 * 12 + 6); n > 0; n--)
            view(calendar.findViewById(ResourceIds.calendarFragment), "<").performClick();
        // Lets the view settle after the clicks before the tests read it.
        AppDriver.idle(200);
    }

    @Test
    public void monthNavigationShowsTheDaysWithEvents() throws Exception {
        openAtJuly2025();
        View month = calendar.findViewById(ResourceIds.calendarFragment);
        // Index 1 of the trimmed texts is expected to be the month heading, so this depends on the
        // order of the header texts.
        assertEquals("July 2025", texts(month).get(1));
        // Day 10 must have a ColorDrawable background in eventDayColour, while day 11 must have no
        // background at all.
        assertEquals(calendar.getResources().getColor(eventDayColour), ((ColorDrawable) day(10).getBackground()).getColor());
        assertNull(day(11).getBackground());

        view(month, ">").performClick();
        assertEquals("August 2025", texts(month).get(1));
    }

    @Test
    public void aTappedDayListsItsEvents() throws Exception {
        openAtJuly2025();
        day(10).performClick();
        // Each event shows its title, description and date in that order. The trimmed list must
        // match exactly, so any extra text in the container fails.
        assertEquals(Arrays.asList("Quarterly Town Hall", "Main hall and online", "Thu 10 July 2025",
                "Charity Fun Run", "5 km round the park", "Thu 10 July 2025"),
                texts(calendar.findViewById(ResourceIds.import_container)));
    }

    @Test
    public void aStartWithExtrasButNoDateOpensTheCalendar() {
        // The intent has a title extra but no date, and the screen must still open as itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "Calendar");
        assertEquals(screen, AppDriver.start(intent).getClass());
    }
}
