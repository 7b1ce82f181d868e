/*
 * Opens the contact card for a tapped employee row, passing the contact's id as the "id" extra.
 * Only positive ids start it, so padding and "No Contacts" rows with id -1 do nothing. It indexes
 * the same array the adapter shows, so positions line up.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EmployeeClickListener implements AdapterView.OnItemClickListener {
    final ActivityContacts activity;
    final Contact[]employees;

    EmployeeClickListener(ActivityContacts activity, Contact[] employees) {
        this.activity = activity;
        this.employees = employees;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {


        int itemId = this.employees[position].getId();
        if (itemId > 0) {
            Intent i = new Intent(activity.getApplicationContext(), ActivityContactCard.class);
            i.putExtra("id", itemId);

            activity.startActivity(i);
        }
    }
}
