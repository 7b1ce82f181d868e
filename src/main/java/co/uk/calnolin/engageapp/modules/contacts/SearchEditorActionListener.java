/*
 * Runs a name search with the search field's text when the keyboard's search action is pressed. It
 * reports the event as handled only for that action, so other actions keep their default
 * behaviour.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityContacts activity;

    SearchEditorActionListener(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchContacts(activity.searchField.getText().toString(), false);
            handled = true;
        }
        return handled;
    }
}
