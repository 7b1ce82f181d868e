/*
 * Handles the delete dialog's No button with an empty body; the AlertDialog closes itself after
 * the click, and the record stays.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.content.DialogInterface;

class MileageDisplayCancelListener
        implements DialogInterface.OnClickListener
{
    final MileageDisplay activity;
    MileageDisplayCancelListener(MileageDisplay display)
    {
        this.activity = display;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
