/*
 * Draws each category row of the contacts screen. The row whose text equals the activity's
 * selectedCategory gets the selected layout, and every other row gets the plain one. Both layouts
 * need a TextView as their root view, since getView casts the inflated view directly.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;

import java.util.ArrayList;

class CategoryListAdapter extends ArrayAdapter {

    final ActivityContacts contacts;

    public CategoryListAdapter(ActivityContacts contacts, Context context, ArrayList<String> data) {
        super(context, Layout.item_contact_category, data);

        this.contacts = contacts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are inflated afresh on every call and convertView is ignored, so a recycled view of
        // the other layout never shows the wrong style.
        String selected = (String) getItem(position);
        if (contacts.selectedCategory.equals(selected)) {
            convertView = inflater.inflate(Layout.item_contact_category_selected, parent, false);
        } else {
            convertView = inflater.inflate(Layout.item_contact_category, parent, false);
        }

        ((TextView) convertView).setText((String) getItem(position));

        return convertView;
    }

}
