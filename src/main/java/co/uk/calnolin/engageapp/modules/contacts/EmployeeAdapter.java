/*
 * Draws rows of the employee list from a Contact array, showing first name, surname and role.
 * Placeholder contacts with negative ids, added by ActivityContacts as padding, lose their arrow.
 * Those with an empty first name also lose their background, and a recycled row without a
 * background is inflated again before reuse.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class EmployeeAdapter extends ArrayAdapter
{
    Context context;

    int layoutRes;

    public EmployeeAdapter(Context context, int layoutResourceId, Contact[] employees) {
        super(context, layoutResourceId, employees);
        this.context = context;
        this.layoutRes = layoutResourceId;
    }

    public EmployeeAdapter(Context context, Contact[] employees) {
        this(context, Layout.item_contacts_contact, employees);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row whose background was cleared below is not reused, so the next item gets a freshly
        // inflated row.
        if ((convertView == null) || (convertView.getBackground() == null ))  {
            convertView = inflater.inflate(this.layoutRes, parent, false);
        }

        TextView firstname = (TextView)convertView.findViewById(ResourceIds.contactListItemFirstname);
        TextView surname = (TextView)convertView.findViewById(ResourceIds.contactListItemSurname);
        TextView role = (TextView)convertView.findViewById(ResourceIds.contactEmployeeListViewRoleTextView);

        Contact employee = (Contact)this.getItem(position);
        firstname.setText(employee.getFirstname());
        surname.setText(employee.getLastname());
        role.setText(employee.getRole());
        // Of the id -1 rows, "No Contacts" has a first name and keeps its background, while blank
        // padding rows lose it.
        if (employee.getId() < 0) {
            ImageView arrow = (ImageView)convertView.findViewById(ResourceIds.contactEmployeeListViewArrow);
            arrow.setVisibility(View.GONE);
            if (employee.getFirstname().equalsIgnoreCase("")) {
                convertView.setBackgroundDrawable(null);
            }
        }

        return convertView;
    }
}
