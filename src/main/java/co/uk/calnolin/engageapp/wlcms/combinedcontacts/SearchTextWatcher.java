/*
 * Passes each edit of the search field to the search fragment as a query string. The before and
 * after hooks do nothing, so only onTextChanged has an effect.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final CContactSearchFragment searchFragment;

    SearchTextWatcher(final CContactSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {  }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A query containing ';' or '=' is replaced by an empty one
        String query;
        // The whole query is dropped, not just the characters. For example, typing "a=b" sends "",
        // the same as an empty field.
        if (s.toString().contains(";") || s.toString().contains("=")) {
            query = "";
        } else {
            query = s.toString();
        }
        searchFragment.notifySearchChanged(query);
    }

    @Override
    public void afterTextChanged(Editable s) {  }
}
