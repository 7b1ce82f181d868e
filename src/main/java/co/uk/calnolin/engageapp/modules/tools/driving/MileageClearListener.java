/*
 * Runs when the user confirms clearing mileage. It wipes the stored mileage through the activity's
 * store, opens the mileage list screen and closes the dialog.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;
import android.content.Intent;

class MileageClearListener
        implements DialogInterface.OnClickListener
{
    final ActivityMileage activity;
    MileageClearListener(ActivityMileage activityMileage)
    {
        this.activity = activityMileage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // clearMileage runs on the store before ActivityViewMileage is started.
        this.activity.store.open();
        this.activity.store.clearMileage();
        this.activity.store.close();

        Intent view = new Intent(this.activity, ActivityViewMileage.class);
        this.activity.startActivity(view);
        // The dialog is dismissed only after the new screen has been asked to start.
        dialog.dismiss();
    }
}
