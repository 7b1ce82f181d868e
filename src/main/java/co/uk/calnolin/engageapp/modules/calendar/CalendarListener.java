/*
 * Connects Caldroid's callbacks to ActivityCalendars, reading its caldroidFragment and
 * selectedDate fields directly. When the view is created, it jumps to and lists the day passed in
 * the intent, and each tap on a day lists that day's events.
 */
package co.uk.calnolin.engageapp.modules.calendar;

import android.view.View;

import co.uk.calnolin.engageapp.resources.ColorResources;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class CalendarListener extends CaldroidListener {
    final ActivityCalendars activity;

    CalendarListener(ActivityCalendars activity) {

        this.activity = activity;
    }

    @Override
    public void onCaldroidViewCreated() {
        // Returns early when getLeftArrowButton() is null or the intent carried no parseable date.
        if (activity.caldroidFragment.getLeftArrowButton() == null || activity.selectedDate == null) {
            return;
        }

        // Moving first makes the month containing the intent's date visible before it is coloured
        // dark grey and its events are listed.
        activity.caldroidFragment.moveToDate(activity.selectedDate);

        activity.caldroidFragment.setBackgroundResourceForDate(ColorResources.grey_dark, activity.selectedDate);
        activity.caldroidFragment.setTextColorForDate(ColorResources.white, activity.selectedDate);

        activity.showEventsForDate(activity.selectedDate);
    }

    @Override
    public void onSelectDate(Date date, View view) {
        activity.showEventsForDate(date);
        // refreshView redraws the grid so the colour changes made by showEventsForDate appear.
        activity.caldroidFragment.refreshView();
    }

    @Override
    public void onLongClickDate(Date date, View view) {
        System.out.println("Pressed this date");
    }

    @Override
    public void onChangeMonth(int month, int year) {
    }
}
