/*
 * Filters contacts by name on every text change as the user types. Text holding ';' or '=' is
 * cleared and a toast is shown instead. Clearing the text fires this watcher again with empty
 * text, which lists all contacts.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final ActivityContacts contacts;

    SearchTextWatcher(ActivityContacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(";") || s.toString().contains("=")) {
            contacts.searchEditText.setText("");
            contacts.showToast("WW SQL Protection");
        } else {
            contacts.filterContacts(s.toString(), false);
        }
    }
}
