/*
 * Click handler for the location field. It puts SelectContactFragment into location mode,
 * highlights that field and opens the spinner on the location list.
 */
package co.uk.calnolin.engage.app;

import android.util.Log;
import android.view.View;

import co.uk.calnolin.engageapp.onestop.R;

class LocationClickListener implements View.OnClickListener {
    final SelectContactFragment fragment;

    LocationClickListener(SelectContactFragment selectContactFragment) {
        fragment = selectContactFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isNameMode = false;
        fragment.nameText.setBackgroundResource(R.drawable.text_border);
        // The name list depends on the location, so any name chosen earlier is cleared.
        fragment.nameText.setText("");
        fragment.locationText.setBackgroundResource(R.drawable.text_border_selected);
        // This must follow the mode change, because refreshSpinner picks its list from isNameMode.
        fragment.refreshSpinner();
        fragment.spinner.performClick();

        Log.i("SelectContactFragment", "focus = false");
    }
}
