/*
 * Click handler for the name field. It puts SelectContactFragment into name mode, highlights that
 * field and opens the spinner on the contacts of the selected location.
 */
package co.uk.calnolin.engage.app;

import android.util.Log;
import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class NameClickListener implements View.OnClickListener {
    final SelectContactFragment fragment;

    NameClickListener(SelectContactFragment selectContactFragment) {
        fragment = selectContactFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isNameMode = true;
        fragment.nameText.setBackgroundResource(R.drawable.text_border_selected);
        fragment.locationText.setBackgroundResource(R.drawable.text_border);
        // isNameMode is set first, so refreshSpinner loads names for selectedLocationId.
        fragment.refreshSpinner();
        fragment.spinner.performClick();
        Log.i("SelectContactFragment", "focus = true");
    }
}
