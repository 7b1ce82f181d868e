/*
 * Dialog button handler for the mileage viewing screen with an empty body: the click changes no
 * data, and the AlertDialog closes itself.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class ViewMileageCancelListener
        implements DialogInterface.OnClickListener
{
    final ActivityViewMileage activity;
    ViewMileageCancelListener(ActivityViewMileage activityViewMileage)
    {
        this.activity = activityViewMileage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
