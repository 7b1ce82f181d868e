/*
 * Draws the rows of the contacts list, filling first name, surname and role from each Contact.
 * Rows with a negative id are placeholders from ActivityContacts: their arrow is hidden, and blank
 * ones also lose their background. A recycled view is reused only while it still has a background,
 * so a view stripped for a blank row is inflated anew instead of reused.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class EmployeeListAdapter extends ArrayAdapter {

	Context context;
	int layoutResId;

	public EmployeeListAdapter(Context context, int layoutResId,
			Contact[] contacts) {
		super(context, layoutResId, contacts);
		this.context = context;
		this.layoutResId = layoutResId;
	}

	/**
	 * The two-argument form used by ActivityContacts, with the standard contact row layout.
	 */
	public EmployeeListAdapter(Context context, Contact[] contact) {
		this(context, Layout.item_contacts_contact, contact);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null || convertView.getBackground() == null) {
			convertView = inflater.inflate(layoutResId, parent, false);
		}

		TextView firstname = (TextView) convertView
				.findViewById(ResourceIds.contactListItemFirstname);
		TextView surname = (TextView) convertView
				.findViewById(ResourceIds.contactListItemSurname);
		TextView role = (TextView) convertView
				.findViewById(ResourceIds.contactEmployeeListViewRoleTextView);

		Contact e = (Contact) getItem(position);

		firstname.setText(e.getFirstname());
		surname.setText(e.getSurname());
		role.setText(e.getRole());

		if (e.getId() < 0) {
			ImageView image = (ImageView) convertView
					.findViewById(ResourceIds.contactEmployeeListViewArrow);
			image.setVisibility(View.GONE);
			// Only the blank padding rows lose the background; the "No Contacts" row keeps it.
			if (e.getFirstname().equalsIgnoreCase("")) {
				convertView.setBackgroundDrawable(null);
			}
		}

		return convertView;
	}
}
