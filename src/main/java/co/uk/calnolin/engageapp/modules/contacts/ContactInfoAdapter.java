/*
 * Draws the contact card's information rows, each showing a ContactInfoItem's title, value and
 * optional icon. A row passed in as convertView is reused, so every view in it is set again on
 * each call.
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

class ContactInfoAdapter extends ArrayAdapter {
    final ActivityContactCard activity;

    public ContactInfoAdapter(ActivityContactCard activity, Context context, ContactInfoItem[] objects) {
        super(context, Layout.item_contact_information, objects);
        this.activity = activity;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows skip inflation.
        if (convertView == null)  {
            convertView = inflater.inflate(Layout.item_contact_information, parent, false);
        }

        TextView title = (TextView)convertView.findViewById(ResourceIds.contactInfoTitle);
        TextView value = (TextView)convertView.findViewById(ResourceIds.contactInfoValue);
        ImageView icon = (ImageView)convertView.findViewById(ResourceIds.contactInfoIcon);

        ContactInfoItem item = (ContactInfoItem)this.getItem(position);

        title.setText(item.title);
        value.setText(item.value);
        // A negative iconRes means the row has no icon. Visibility is set in both branches because
        // a recycled row may keep the state of an earlier item, and INVISIBLE keeps the icon's
        // space in the layout.
        if (item.iconRes >= 0) {
            icon.setImageResource(item.iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
