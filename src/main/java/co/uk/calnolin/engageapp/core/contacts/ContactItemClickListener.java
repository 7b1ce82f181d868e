/*
 * Opens the contact card for a tapped row of the contacts list, passing the contact's id as the
 * "id" extra. Positions index the same array given to EmployeeListAdapter. Rows with an id of 0 or
 * below do nothing, and that covers the padding placeholders with -1.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityContacts contacts;
    final Contact[] items;

    ContactItemClickListener(ActivityContacts contacts, Contact[] x) {
        this.contacts = contacts;
        items = x;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Contact c = items[arg2];
        int id = c.getId();
        if (id > 0) {
            Intent intent = new Intent(contacts.getApplicationContext(), ActivityContactCard.class);
            intent.putExtra("id", id);
            contacts.startActivity(intent);
        }
    }
}
