/*
 * Deletes one mileage record from the activity's store by id, given as a decimal string such as
 * "42", and then reloads the activity's entries.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class ViewMileageDeleteListener
        implements DialogInterface.OnClickListener
{
    final ActivityViewMileage activity;
    final int journeyId;
    ViewMileageDeleteListener(ActivityViewMileage activityViewMileage, int journeyId)
    {
        this.activity = activityViewMileage;
        this.journeyId = journeyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.store.deleteMileage(""+this.journeyId);
        this.activity.loadEntries();
    }
}
