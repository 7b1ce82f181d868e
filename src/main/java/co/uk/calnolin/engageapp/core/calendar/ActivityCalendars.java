/*
 * Shows a month calendar and, under it, the events stored in the app's local database. onCreate
 * reads an optional "date" extra into selectedDate, then setUpCalendar attaches a Caldroid
 * fragment with a CalendarDateListener, then loadEventList reads and sorts the events. When the
 * calendar view is built or a day is tapped, the listener calls displayEventsForDate, which
 * rebuilds the list of rows for that day and shades every event day on the calendar. The fields
 * events, calendarView and selectedDate are package-visible so the listener can read them.
 * setUpCalendar must run before loadEventList so that calendarView is set when event days are
 * shaded.
 */
package co.uk.calnolin.engageapp.core.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.core.EngageActivity;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ActivityCalendars extends EngageActivity {

	/**
	 * Raw list of CalendarEvent objects sorted by time. It is filled in loadEventList and read by
	 * displayEventsForDate, which casts each element.
	 */
	ArrayList events;
	LinearLayout eventContainer;
	CaldroidFragment calendarView;
	/**
	 * Null unless the intent carried a parsable "date" extra; the listener reads it once the
	 * calendar view exists.
	 */
	Date selectedDate = null;


	/**
	 * A row is added only when the event's Date equals the given date exactly, to the millisecond.
	 * Event times are local midnight, so a date passed as midnight of the same day matches, but
	 * the same day at any other time does not.
	 */
	void displayEventsForDate(Date date) {

		eventContainer = (LinearLayout) findViewById(ResourceIds.import_container);
		// Clearing first keeps rows from earlier selections from piling up when the user taps
		// several days.
		eventContainer.removeAllViews();

		for (int i = 0; i < events.size(); i++) {

			//only add events on the selected date
			Date eventDate = new Date(((CalendarEvent) events.get(i)).getTimeMillis());


			// Every event day is first set to mid grey with black text; a matching day is then
			// overwritten with dark grey and white at the later call, so the chosen day stands out
			// from other event days.
			if (calendarView != null) {
				calendarView.setBackgroundResourceForDate(ColorResources.grey_mid, eventDate);
				calendarView.setTextColorForDate(ColorResources.black, eventDate);
			}

			if (eventDate.equals(date)) {

				LayoutInflater li = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = li.inflate(Layout.item_calendar_event, null);

				TextView title = (TextView) v.findViewById(ResourceIds.title);
				TextView subtitle = (TextView) v.findViewById(ResourceIds.subtitle);
				TextView eventDateView = (TextView) v.findViewById(ResourceIds.date);


				title.setText(((CalendarEvent) events.get(i)).getTitle());
				subtitle.setText(Html.fromHtml(((CalendarEvent) events.get(i)).getSubtitle()).toString());
				String dateText = new SimpleDateFormat("EEE dd MMMM yyyy").format(eventDate).toString();
				eventDateView.setText(dateText);

				eventContainer.addView(v);



				if (calendarView != null) {
					calendarView.setBackgroundResourceForDate(ColorResources.grey_dark, eventDate);
					calendarView.setTextColorForDate(ColorResources.white, eventDate);
				}
			}

		}

		// Marks the given day as a one-day selected range on the calendar.
		calendarView.setSelectedDates(date, date);


	}

	private void setUpCalendar() {
		calendarView = new CaldroidFragment();
		Bundle args = new Bundle();
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero and the month argument here counts from one, so January
		// (0) becomes 1.
		int currentMonth = cal.get(Calendar.MONTH) + 1;
		int currentYear = cal.get(Calendar.YEAR);
		args.putInt("month", currentMonth);
		args.putInt("year", currentYear);
		args.putBoolean("enableSwipe", true);
		// With sixWeeksInCalendar off, the grid shows only the weeks the month needs; weeks start
		// on Monday.
		args.putBoolean("sixWeeksInCalendar", false);
		args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
		calendarView.setArguments(args);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();

		t.replace(ResourceIds.calendarFragment, calendarView);
		t.commit(); // commit FragmentTransaction


		// The listener holds this activity and reaches calendarView and selectedDate through it.
		final CaldroidListener listener = new CalendarDateListener(this);
		calendarView.setCaldroidListener(listener);

	}

	private void loadEventList() {

		eventContainer = (LinearLayout) findViewById(ResourceIds.import_container);

		// Read the events from the local database
		CalendarEventLoader eventLoader = new CalendarEventLoader(this);
		// Rows come back ordered by date and then display order. Collections.sort re-orders by
		// time through CalendarEvent.compareTo, and because that sort is stable, events with equal
		// times keep their display order.
		events = eventLoader.loadEvents();
		Collections.sort(events);

		for (int i = 0; i < events.size(); i++) {

			LayoutInflater li = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = li.inflate(Layout.item_calendar_event, null);

			TextView title = (TextView) v.findViewById(ResourceIds.title);
			TextView subtitle = (TextView) v.findViewById(ResourceIds.subtitle);
			TextView date = (TextView) v.findViewById(ResourceIds.date);

			Date eventDate = new Date(((CalendarEvent) events.get(i)).getTimeMillis());

			// Shades each event day mid grey so days with events are visible before any day is
			// selected.
			if (calendarView != null) {
				calendarView.setBackgroundResourceForDate(ColorResources.grey_mid, eventDate);
				calendarView.setTextColorForDate(ColorResources.black, eventDate);
			}

			title.setText(((CalendarEvent) events.get(i)).getTitle());
			subtitle.setText(Html.fromHtml(((CalendarEvent) events.get(i)).getSubtitle()).toString());
			SimpleDateFormat fdmt = new SimpleDateFormat("EEE dd MMMM yyyy");
			String dateText = fdmt.format(eventDate);

			date.setText(dateText);


		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_calendar);
		// The category and title are set before the calendar is built; the intent date is parsed
		// before setUpCalendar so the listener can find it.
		setCategory("calendarStd");
		setTitle("Calendar");

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("date") != null) {
			// The "date" extra is expected as yyyy-MM-dd. If it is missing or does not parse,
			// selectedDate stays null and no day is preselected.
			String selectedTime = extras.getString("date");
			try {
				selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(selectedTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		setUpCalendar();

		loadEventList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save current states of the Caldroid here
		if (calendarView != null) {

			// The Caldroid state goes into the bundle under the key "CALDROID_SAVED_STATE".
			calendarView.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}

	}

}
