/*
 * Runs the contacts directory: a category list plus an employee list that shows all contacts,
 * favourites, a category's members or the matches for typed search text. onCreate wires the search
 * field listeners and builds the category list, whose first two rows are fixed as "Contacts A - Z"
 * and "Favourites". onResume reloads all contacts. The package-visible fields searchField and
 * selectedCategory, together with the show and refresh methods, are used by the listener and
 * adapter classes, which call back into this activity. Each result list passes through
 * showEmployees, which pads it to at least five rows before binding it.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import co.uk.calnolin.engageapp.core.AnalyticsTracker;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;

public class ActivityContacts extends Activity
{
    ListView categoryList;
    EditText searchField;
    ContactRepository repository;
    /**
     * Text of the highlighted category row. CategoryAdapter compares each row against it, and an
     * empty string highlights no row.
     */
    String selectedCategory = "";

    private void setupListeners() {
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this));

        this.searchField.addTextChangedListener(new SearchTextWatcher(this));

    }

    /**
     * Posts the toast through runOnUiThread, so callers on any thread can use it.
     */
    void showToast(String message) {
        this.runOnUiThread(new ToastRunnable(this, message));
    }

    private void showEmployees(ArrayList<Contact> contacts) {
        // Changes the caller's list in place before it is copied to the array.
        this.padWithEmptyRows(contacts);

        Contact[] contactsArray = new Contact[contacts.size()];
        contactsArray = contacts.toArray(contactsArray);

        ListView employeeList = (ListView)findViewById(ResourceIds.contactsEmployeeListView);
        EmployeeAdapter adapter = new EmployeeAdapter(this, contactsArray);
        employeeList.setAdapter(adapter);
        // The click listener receives the same array as the adapter, so positions map to the same
        // contacts, padding rows included.
        employeeList.setOnItemClickListener(new EmployeeClickListener(this, contactsArray));
        employeeList.invalidate();
    }

    private void loadCategories() {
        ArrayList<String> categories = this.repository.getCategories();
        Log.e("CONTACTS", "Options Length = " + categories.size());
        // Fixed rows at positions 0 and 1. CategoryClickListener relies on these positions, and
        // database categories follow from position 2.
        categories.add(0, "Contacts A - Z");
        categories.add(1, "Favourites");

        if (categories.isEmpty()) {
            this.showToast("Options Menu Empty");
        } else {
            CategoryAdapter adapter = new CategoryAdapter(this, this, categories);
            categoryList.setAdapter(adapter);
            categoryList.setOnItemClickListener(new CategoryClickListener(this, adapter));
        }
    }

    /**
     * Placeholder contacts carry id -1, which EmployeeAdapter and EmployeeClickListener treat as
     * non-contact rows. For example, two results get three blank rows added; zero results get a
     * "No Contacts" row plus four blank rows; five or more get none.
     */
    private void padWithEmptyRows(ArrayList<Contact> contacts) {
        // If there are no results, show a message
        if (contacts.isEmpty()) {
            contacts.add(new Contact(-1, "No Contacts", "", "", ""));
        }

        // Pad with empty rows up to five entries
        int numRows = 5 - contacts.size();
        while (numRows > 0) {
            contacts.add(new Contact(-1, "", "", "", ""));
            numRows--;
        }
    }

    final void showAllContacts() {
        ArrayList<Contact> contacts = this.repository.getAllContacts();
        showEmployees(contacts);
    }

    final void showFavourites() {
        ArrayList<Contact> contacts = this.repository.getFavourites();

        showEmployees(contacts);
    }

    /**
     * Notifying the adapter makes each category row inflate again with the selected or plain
     * layout. Hiding and then reshowing the list redraws it.
     */
    final void refreshCategories() {
        ArrayAdapter<String> adapter = (ArrayAdapter)this.categoryList.getAdapter();
        adapter.notifyDataSetChanged();
        this.categoryList.invalidate();
        this.categoryList.setVisibility(View.GONE);
        this.categoryList.setVisibility(View.VISIBLE);
    }

    public void searchContacts(String searchString, boolean categorySearch) {
        ArrayList<Contact> contacts;
        if (categorySearch) {
            contacts = repository.getByCategory(searchString);
        } else {
            contacts = this.repository.searchContacts(searchString);
        }

        showEmployees(contacts);
        // A search clears the highlight. CategoryClickListener sets it again after its own call to
        // this method.
        this.selectedCategory = "";
        this.refreshCategories();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_contacts);

        repository = new ContactRepository(this);
        categoryList = (ListView)findViewById(ResourceIds.contactsCategoryListView);
        searchField = (EditText)findViewById(ResourceIds.contactsSearchEditText);
        categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setupListeners();
        loadCategories();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the full list, so a search or category result is replaced when the
        // user comes back from a contact card.
        this.showAllContacts();

        searchField.clearFocus();
        AnalyticsTracker.getInstance(getApplication()).trackPage("Contacts Screen");
    }


}
