/*
 * Takes the time picked in the parking warning dialog as a duration rather than a clock time. It
 * stores that duration on the activity's parking state and then redraws the time.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ParkingWarningListener
        implements TimePickerDialog.OnTimeSetListener
{
    final ActivityParking activity;
    ParkingWarningListener(ActivityParking activityParking)
    {
        this.activity = activityParking;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
    {
        // The picked time is converted to minutes, so 0:15 gives 15. The timer is not reset.
        this.activity.parkingState.setWarningMinutes(hourOfDay * 60 + minute);
        // This runs after the value is set, so the display shows the new warning. The largest
        // value that can be picked, 23:59, gives 1439 minutes.
        this.activity.updateTimeDisplay();
    }
}
