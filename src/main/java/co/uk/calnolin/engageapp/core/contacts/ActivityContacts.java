/*
 * Runs the contacts screen, which has a category list, a search box and a contact list. Helper
 * listeners hold this activity and call back into it: CategoryClickListener for categories,
 * SearchEditorActionListener and SearchTextWatcher for typing, and ContactItemClickListener for
 * opening a card. Every result set goes through showContacts. showContacts pads the set to at
 * least five rows and builds both the adapter and the item click listener over the same array.
 * selectedCategory is shared with CategoryListAdapter, which highlights the row whose text equals
 * it.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.core.EngageActivity;

import java.util.ArrayList;

public class ActivityContacts extends EngageActivity {

    ContactRepository contactRepository;

    ListView categoryListView;
    EditText searchEditText;

    /**
     * Empty means no category row is highlighted.
     */
    String selectedCategory = "";

    void showToast(final String msg) {
        runOnUiThread(new ToastRunnable(this, msg));
    }

    private void showContacts(ArrayList<Contact> contacts) {
        padWithEmptyRows(contacts);
        // The adapter and the click listener get the same array, so position n means the same
        // Contact in both.
        Contact[] contactArray = (Contact[]) contacts.toArray(new Contact[contacts.size()]);
        ListView listView = (ListView) findViewById(ResourceIds.contactsEmployeeListView);
        listView.setAdapter(new EmployeeListAdapter(this, contactArray));
        listView.setOnItemClickListener(new ContactItemClickListener(this, contactArray));
        listView.invalidate();
    }

    // Fills the list up to at least five rows
    private void padWithEmptyRows(ArrayList<Contact> contacts) {
        // Example: an empty list gets a "No Contacts" placeholder plus four blank rows, three
        // contacts get two blank rows, and seven get none. Placeholders carry id -1, which
        // ContactItemClickListener ignores and EmployeeListAdapter draws without its arrow.
        if (contacts.isEmpty()) {
            Contact c = new Contact(-1, "No Contacts", "", "", "");
            contacts.add(c);
        }

        final int minRows = 5;

        int rows = minRows - contacts.size();
        for (int n = rows; n > 0; n--) {
            Contact c = new Contact(-1, "", "", "", "");
            contacts.add(c);
        }
    }

    final void showAllContacts() {
        showContacts(contactRepository.getAllContacts());
    }

    final void showFavourites() {
        showContacts(contactRepository.getFavourites());
    }

    private void setupCategories() {
        ArrayList<String> categories = contactRepository.getCategories();

        Log.e("CONTACTS", "Options Length = " + categories.size());

        // These fixed entries sit at positions 0 and 1, which CategoryClickListener relies on to
        // pick all contacts and favourites. Database categories start at position 2.
        categories.add(0, "Contacts A - Z");
        categories.add(1, "Favourites");

        if (categories.isEmpty()) {
            showToast("Options Menu Empty");
        } else {
            CategoryListAdapter adapter = new CategoryListAdapter(this, this, categories);
            categoryListView.setAdapter(adapter);
            categoryListView.setOnItemClickListener(new CategoryClickListener(this, adapter));
        }
    }

    private void setupSearch() {
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * notifyDataSetChanged makes CategoryListAdapter rebuild its rows, so the highlight follows
     * selectedCategory. The visibility toggle then forces the list to lay out again.
     */
    final void refreshCategoryList() {
        ((ArrayAdapter) categoryListView.getAdapter()).notifyDataSetChanged();
        categoryListView.invalidate();
        categoryListView.setVisibility(View.GONE);
        categoryListView.setVisibility(View.VISIBLE);
    }

    public void filterContacts(String searchText, boolean category) {
        ArrayList<Contact> contacts;
        if (category) {
            contacts = contactRepository.getContactsByCategory(searchText);
        } else {
            contacts = contactRepository.searchContacts(searchText);
        }
        showContacts(contacts);
        // Clears the highlight, so a search leaves no category marked. CategoryClickListener sets
        // it again after this returns when a category row was tapped.
        selectedCategory = "";
        refreshCategoryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_contacts);
        setCategory("contactList");
        setTitle("Contacts");

        contactRepository = new ContactRepository(this);

        categoryListView = (ListView) findViewById(ResourceIds.contactsCategoryListView);
        searchEditText = (EditText) findViewById(ResourceIds.contactsSearchEditText);

        categoryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Both setups use the views found above, so the findViewById calls must come first.
        setupSearch();
        setupCategories();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads all contacts each time the screen returns, so a favourite changed on a card
        // shows up, but any earlier search or category result is replaced.
        showAllContacts();
        searchEditText.clearFocus();
    }
}
