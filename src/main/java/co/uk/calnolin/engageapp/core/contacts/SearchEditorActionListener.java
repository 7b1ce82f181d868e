/*
 * Runs a name search with the current search box text when the keyboard's search action is
 * pressed, and returns true to mark the action handled. Other editor actions return false, so the
 * system's default handling runs.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final ActivityContacts contacts;

    SearchEditorActionListener(ActivityContacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String searchText = contacts.searchEditText.getText().toString();
            contacts.filterContacts(searchText, false);
            handled = true;
        }
        return handled;
    }
}
