/*
 * Dialog button handler for the mileage screen whose only effect is to dismiss the dialog that was
 * clicked, leaving the trip untouched.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class MileageCancelListener
        implements DialogInterface.OnClickListener
{
    final ActivityMileage activity;
    MileageCancelListener(ActivityMileage activityMileage)
    {
        this.activity = activityMileage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
