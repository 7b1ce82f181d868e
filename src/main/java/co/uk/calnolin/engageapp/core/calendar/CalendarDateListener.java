package co.uk.calnolin.engageapp.core.calendar;

import android.view.View;

import co.uk.calnolin.engageapp.resources.ColorResources;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Passes calendar callbacks to the activity and works on its calendarView and selectedDate fields.
 */
class CalendarDateListener extends CaldroidListener {
    final ActivityCalendars activity;

    CalendarDateListener(ActivityCalendars activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Does nothing when no date arrived through the intent or S() returns null.
        if ((activity.calendarView.S() != null) && (activity.selectedDate != null)) {
            activity.calendarView.a(activity.selectedDate);
            activity.calendarView.a(ColorResources.grey_dark, activity.selectedDate);
            activity.calendarView.b(ColorResources.white, activity.selectedDate);

            activity.displayEventsForDate(activity.selectedDate);
        }
    }


    @Override
    public void a(Date date, View view) {
        // Lists the events of the tapped date.
        activity.displayEventsForDate(date);
        activity.calendarView.aa();
    }

    @Override
    public void b(Date date, View view) {
    }



    @Override
    public void a(int month, int year) {
    }
}
