/*
 * Shows a month calendar with every stored event date highlighted and, below it, a list of the
 * events on the chosen day. onCreate parses an optional "date" extra into selectedDate,
 * setupCalendar attaches a CaldroidFragment with a CalendarListener, and loadEvents reads and
 * sorts the events. CalendarListener later calls showEventsForDate for the intent's date and for
 * each tapped day. That method relies on events and caldroidFragment already being set. The
 * "naviage_with_animation" preference controls both the header layout and the back transition.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.AnalyticsTracker;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;
import co.uk.calnolin.engageapp.core.categories.PageTable;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ActivityCalendars extends FragmentActivity {

    private PageTable pageNavigator = new PageTable();
    CaldroidFragment caldroidFragment;
    /**
     * Raw list of CalendarEvent objects, sorted in loadEvents and read by index in
     * showEventsForDate.
     */
    ArrayList events;
    CategoryRepository categoryStore;
    LinearLayout importContainer;
    /**
     * Overwritten with each matching event's page id inside showEventsForDate, so after a call it
     * holds the last match's id.
     */
    int selectedPageId;
    /**
     * Read by CalendarListener when the calendar view is created, to jump to and show the intent's
     * day.
     */
    Date selectedDate = null;

    /* Sets up the full calendar */
    private void setupCalendar() throws ParseException {
        caldroidFragment = new CaldroidFragment();

        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 passes the current month as 1 to 12; for
        // example, 0 becomes 1.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", false);
        args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
        caldroidFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.calendarFragment, caldroidFragment);
        transaction.commit();

        // Setup listener
        final CaldroidListener listener = new CalendarListener(this);
        // The listener is attached after commit, which is asynchronous, so the fragment's view,
        // and with it onCaldroidViewCreated, comes later.
        caldroidFragment.setCaldroidListener(listener);
    }

    /* Load and sort the events */
    private void loadEvents() {
        importContainer = (LinearLayout) findViewById(ResourceIds.import_container);

        EventLoader ev = new EventLoader(this);
        events = ev.loadEvents();
        // compareTo orders by timestamp, so the earliest events come first. Events on the same day
        // keep the query's displayorder order, because Collections.sort is stable.
        Collections.sort(events);

        for (int cnt = 0; cnt < events.size(); cnt++) {

            final LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(Layout.item_calendar_event, null);
            TextView title = (TextView) view.findViewById(ResourceIds.title);
            TextView subtitle = (TextView) view.findViewById(ResourceIds.subtitle);
            TextView date = (TextView) view.findViewById(ResourceIds.date);
            // EventsTable sets the timestamp to midnight of the event's day, so d identifies that
            // day's calendar cell.
            Date d = new Date(((CalendarEvent) events.get(cnt)).getTimestamp());
            if(caldroidFragment != null) {
                // sets the date to be red and the text to be white
                caldroidFragment.setBackgroundResourceForDate(ColorResources.engage_red, d);
                caldroidFragment.setTextColorForDate(ColorResources.white, d);
            }
            title.setText(((CalendarEvent) events.get(cnt)).getTitle());
            // Html.fromHtml turns the stored subtitle's markup into styled text, and toString
            // drops the styling, leaving plain text.
            subtitle.setText(Html.fromHtml(((CalendarEvent) events.get(cnt)).getSubtitle()).toString());

            SimpleDateFormat fmtOut = new SimpleDateFormat("EEE dd MMMM yyyy");
            date.setText(fmtOut.format(d));


        }


    }

    /* Show only the events for the date selected on main calendar */
    void showEventsForDate(Date currentDate) {
        importContainer = (LinearLayout) findViewById(ResourceIds.import_container);
        // Clearing first means each call lists only the chosen day's events, not those left from
        // earlier selections.
        importContainer.removeAllViews();
        int eventDisplayCounter = 0;
        for (int cnt = 0; cnt < events.size(); cnt++) {
            Date eventDate = new Date(((CalendarEvent) events.get(cnt)).getTimestamp());
            if(caldroidFragment != null) {
                // Every event date is first reset from the red set by loadEvents to mid grey with
                // black text; dates that match are overridden further down.
                caldroidFragment.setBackgroundResourceForDate(ColorResources.grey_mid, eventDate);
                caldroidFragment.setTextColorForDate(ColorResources.black, eventDate);
            }

            // Date.equals compares exact milliseconds, so an event matches only when currentDate
            // is the same instant as its midnight timestamp.
            if (eventDate.equals(currentDate)) {
                final LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(Layout.item_calendar_event, null);
                TextView title = (TextView) view.findViewById(ResourceIds.title);
                TextView subtitle = (TextView) view.findViewById(ResourceIds.subtitle);
                TextView date = (TextView) view.findViewById(ResourceIds.date);
                title.setText(((CalendarEvent) events.get(cnt)).getTitle());
                subtitle.setText(Html.fromHtml(((CalendarEvent) events.get(cnt)).getSubtitle()).toString());

                SimpleDateFormat fmtOut = new SimpleDateFormat("EEE dd MMMM yyyy");
                date.setText(fmtOut.format(eventDate).toString());
                importContainer.addView(view);

                int eventPageId = ((CalendarEvent) events.get(cnt)).getPageId();
                // toggle arrow and date depending on whether the event links to a page
                ImageView arrow = (ImageView) view.findViewById(ResourceIds.calendar_arrow);
                TextView eventDateView = (TextView) view.findViewById(ResourceIds.date);

                selectedPageId = eventPageId;
                eventDisplayCounter++;

                // A page id of 0 means no linked page. EventsTable passes -1 as the default for a
                // missing pageid, which is non-zero and so gets an arrow and a click handler.
                if (selectedPageId != 0) {
                    // passable page
                    arrow.setVisibility(View.VISIBLE);
                    eventDateView.setVisibility(View.GONE);
                    view.setOnClickListener(new EventClickListener(this, selectedPageId));

                } else {
                    arrow.setVisibility(View.GONE);
                    eventDateView.setVisibility(View.VISIBLE);
                }

                if(caldroidFragment != null) {
                    // resets the grey date
                    caldroidFragment.setBackgroundResourceForDate(ColorResources.grey_dark, eventDate);
                    caldroidFragment.setTextColorForDate(ColorResources.white, eventDate);
                }
            }
        }
        // reselect the selected date
        caldroidFragment.setSelectedDates(currentDate,currentDate);
    }

    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        // Example: 17 dp at density 2.0 gives 34 px, and 60 dp gives 120 px; Math.round rounds to
        // the nearest pixel.
        return Math.round((float) dp * density);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The key is read with this exact spelling here and in onCreate; the slide-right
        // transition is applied only when the value is true.
        boolean nAnimation = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false);
        if (nAnimation == true) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_calendar);

        categoryStore = new CategoryRepository(ActivityCalendars.this);

        Bundle extras = getIntent().getExtras();
        // Both checks are needed, because extras may be null and a bundle may lack the key.
        if(extras != null && extras.getString("date") != null){
            String date = extras.getString("date");
            try {
                // The extra must be in yyyy-MM-dd form; a missing extra or a ParseException leaves
                // selectedDate null.
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        try {
            setupCalendar();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // loadEvents must follow setupCalendar, since its date colouring is skipped while
        // caldroidFragment is null.
        loadEvents();

        Button backBtn = (Button) findViewById(ResourceIds.back_btn);
        boolean nAnimation = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("naviage_with_animation", false);
        // Without the animation preference the close layout is hidden; with it, the header title
        // gets 17 dp of top padding and 60 dp of right padding.
        if (nAnimation == false) {
            RelativeLayout closeLayout = (RelativeLayout) findViewById(ResourceIds.close_layout);
            closeLayout.setVisibility(View.GONE);
        } else {
            // add padding to push title text over on the header bar
            TextView headerTitle = (TextView) findViewById(ResourceIds.headerTitleText);
            headerTitle.setPadding(0, dpToPx(17), dpToPx(60), 0);
        }
        backBtn.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(getApplication());
        tracker.trackPage("Calendars Screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (caldroidFragment != null) {
            // Stores Caldroid's state in the outgoing bundle under a fixed key.
            caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }

}
