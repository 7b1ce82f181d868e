/*
 * Renders the ContactInfo rows of the contact card, filling each row's title, value and icon. A
 * recycled row view is reused when one is passed. A negative icon id hides the image.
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

class ContactInfoAdapter extends ArrayAdapter {

    final ActivityContactCard card;

    public ContactInfoAdapter(ActivityContactCard card, Context context, ContactInfo[] data) {
        super(context, Layout.item_contact_information, data);

        this.card = card;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every row uses the same layout, so any recycled view can be refilled as it is.
        if (convertView == null) {
            convertView = inflater.inflate(Layout.item_contact_information, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(ResourceIds.contactInfoTitle);
        TextView value = (TextView) convertView.findViewById(ResourceIds.contactInfoValue);
        ImageView icon = (ImageView) convertView.findViewById(ResourceIds.contactInfoIcon);

        ContactInfo ci = (ContactInfo) getItem(position);

        title.setText(ci.title);
        value.setText(ci.value);

        if (ci.icon >= 0) {
            icon.setImageResource(ci.icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text lines up with rows
            // that show an icon.
            icon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
