/*
 * Dialog button handler for the mileage screen that closes its dialog and changes nothing else,
 * neither the trip nor the tracking state.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class MileageDismissListener
        implements DialogInterface.OnClickListener
{
    final ActivityMileage activity;
    MileageDismissListener(ActivityMileage activityMileage)
    {
        this.activity = activityMileage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
