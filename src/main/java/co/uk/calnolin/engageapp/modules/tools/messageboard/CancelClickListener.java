/*
 * Closes the text-entry dialog without setting a result, so the caller receives RESULT_CANCELED,
 * the Activity default.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class CancelClickListener implements View.OnClickListener
    {
    final ActivityTextEntryDialog dialog;

    CancelClickListener(ActivityTextEntryDialog d)
        {
        dialog = d;
        }

    @Override
    public void onClick(View v)
        {
        dialog.finish();
        }
    }
