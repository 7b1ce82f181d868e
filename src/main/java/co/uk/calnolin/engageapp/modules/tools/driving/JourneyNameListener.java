/*
 * Reads the typed journey name when its dialog button is pressed, passes it to the activity's
 * bound mileage service, and then closes the dialog.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;
import android.widget.EditText;

class JourneyNameListener
        implements DialogInterface.OnClickListener
{
    final ActivityMileage activity;
    final EditText nameInput;
    JourneyNameListener(ActivityMileage activityMileage, EditText nameInput)
    {
        this.activity = activityMileage;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String journeyName = this.nameInput.getText().toString();
        // Empty input becomes "Unnamed Journey"; text made only of spaces is kept, since nothing
        // is trimmed.
        if(journeyName.equalsIgnoreCase("")){
            journeyName = "Unnamed Journey";
        }

        activity.service.setJourneyName(journeyName);
        dialog.dismiss();
    }
}
