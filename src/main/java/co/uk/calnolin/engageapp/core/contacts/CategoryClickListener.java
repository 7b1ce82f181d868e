/*
 * Handles a tap on the contacts category list by hiding the keyboard, emptying the search box,
 * loading the matching contacts and marking the tapped row as selected. Position 0 shows all
 * contacts and position 1 the favourites. Any other position filters by the category string at
 * that adapter position.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CategoryClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityContacts contacts;
    final ArrayAdapter adapter;

    CategoryClickListener(ActivityContacts contacts, ArrayAdapter adapter) {
        this.contacts = contacts;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        InputMethodManager imm = (InputMethodManager) contacts.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = contacts.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        // Setting the text fires SearchTextWatcher, which runs a blank search before the load
        // below replaces its result.
        contacts.searchEditText.setText("");
        contacts.searchEditText.clearFocus();

        if (arg2 == 0) {
            contacts.showAllContacts();
        } else if (arg2 == 1) {
            contacts.showFavourites();
        } else {
            String category = (String) adapter.getItem(arg2);
            contacts.filterContacts(category, true);
        }

        // This must follow the load, because filterContacts resets selectedCategory to empty. The
        // row view is cast straight to TextView, as CategoryListAdapter builds it.
        TextView t = (TextView) arg1;
        String newCat = t.getText().toString();
        if (!newCat.equals(contacts.selectedCategory)) {
            contacts.selectedCategory = newCat;
        }

        contacts.refreshCategoryList();
    }
}
