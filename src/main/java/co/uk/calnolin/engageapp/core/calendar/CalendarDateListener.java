/*
 * Passes Caldroid callbacks to ActivityCalendars, using that activity's calendarView and
 * selectedDate fields. Once the calendar view exists, it jumps to the date from the intent and
 * shows that day's events. Each tap on a day shows the events for that day and redraws the
 * calendar.
 */
package co.uk.calnolin.engageapp.core.calendar;

import android.view.View;

import co.uk.calnolin.engageapp.resources.ColorResources;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class CalendarDateListener extends CaldroidListener {
    final ActivityCalendars activity;

    CalendarDateListener(ActivityCalendars activity) {
        this.activity = activity;
    }

    @Override
    public void onCaldroidViewCreated() {
        // Does nothing when no date arrived through the intent or getLeftArrowButton() returns null.
        if ((activity.calendarView.getLeftArrowButton() != null) && (activity.selectedDate != null)) {
            // Moves the visible month to the chosen date, shades that day dark grey with white
            // text and then lists its events.
            activity.calendarView.moveToDate(activity.selectedDate);
            activity.calendarView.setBackgroundResourceForDate(ColorResources.grey_dark, activity.selectedDate);
            activity.calendarView.setTextColorForDate(ColorResources.white, activity.selectedDate);

            activity.displayEventsForDate(activity.selectedDate);
        }
    }


    @Override
    public void onSelectDate(Date date, View view) {
        activity.displayEventsForDate(date);
        // Redrawing is needed so the colour changes made in displayEventsForDate appear on the
        // grid.
        activity.calendarView.refreshView();
    }

    @Override
    public void onLongClickDate(Date date, View view) {
    }



    @Override
    public void onChangeMonth(int month, int year) {
    }
}
