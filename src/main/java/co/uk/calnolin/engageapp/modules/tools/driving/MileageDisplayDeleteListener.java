/*
 * Handles the delete dialog's Yes button: it deletes the chosen mileage record using its id as a
 * decimal string, then rebuilds the list from the database.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class MileageDisplayDeleteListener
        implements DialogInterface.OnClickListener
{
    final MileageDisplay activity;
    final int journeyId;
    MileageDisplayDeleteListener(MileageDisplay display, int journeyId)
    {
        this.activity = display;
        this.journeyId = journeyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.database.deleteMileage(""+this.journeyId);
        this.activity.refreshList();
    }
}
