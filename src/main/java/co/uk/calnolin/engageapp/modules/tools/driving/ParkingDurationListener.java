/*
 * Turns the time chosen in the picker into a parking duration: the timer is reset first, 1 h 30
 * min becomes 90 minutes, and the display is redrawn.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ParkingDurationListener
        implements TimePickerDialog.OnTimeSetListener
{
    final ActivityParking activity;
    ParkingDurationListener(ActivityParking activityParking)
    {
        this.activity = activityParking;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
    {
        this.activity.parkingState.resetTimer();
        this.activity.parkingState.setDurationMinutes(hourOfDay * 60 + minute);
        this.activity.updateTimeDisplay();
    }
}
