package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class MileageDisplayDeleteListener
        implements DialogInterface.OnClickListener
{
    final MileageDisplay activity;
    final int journeyIndex;
    MileageDisplayDeleteListener(MileageDisplay display, int journeyIndex)
    {
        this.activity = display;
        this.journeyIndex = journeyIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The id is passed as a decimal string. The list is refreshed so the deleted row
        // disappears.
        this.activity.database.deleteMileage(""+this.journeyIndex);
        this.activity.refreshList();
    }
}
