/*
 * Runs a name search on each text change in the search field. Text containing a semicolon or an
 * equals sign is cleared instead and a toast is shown; clearing changes the text again, so the
 * watcher runs once more with an empty string, which lists all contacts.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final ActivityContacts activity;

    SearchTextWatcher(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)  {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)  {

        if ((s.toString().contains(";")) || (s.toString().contains("=")))
        {
            activity.searchField.setText("");
            activity.showToast("WW SQL Protection");
        } else {
            // Every time the text changes, trigger the search method
            activity.searchContacts(s.toString(), false);
        }
    }

    @Override
    public void afterTextChanged(Editable s)  {

    }

}
