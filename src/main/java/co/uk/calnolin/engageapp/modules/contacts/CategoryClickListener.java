/*
 * Handles taps on the category list. It hides the soft keyboard, empties the search field, shows
 * all contacts, favourites or the tapped category's members depending on position, then records
 * the tapped row's text as the selected category and redraws the list.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final ActivityContacts activity;
    final ArrayAdapter adapter;

    CategoryClickListener(ActivityContacts activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Clearing the text passes through SearchTextWatcher, whose empty search is then replaced
        // by the result chosen below.
        activity.searchField.setText("");
        this.activity.searchField.clearFocus();
        // Positions 0 and 1 are the fixed rows added by ActivityContacts.loadCategories; later
        // positions are category names.
        if (position == 0) {
            activity.showAllContacts();
        } else if (position == 1) {
            activity.showFavourites();
        } else {
            String category = (String)adapter.getItem(position);
            activity.searchContacts(category, true);
        }

        // This step must come after the search, because searchContacts clears selectedCategory and
        // would wipe a value set earlier.
        String name = ((TextView)view).getText().toString();
        if (!name.equals(activity.selectedCategory)) {
            activity.selectedCategory = name;
        }
        activity.refreshCategories();

    }
}
