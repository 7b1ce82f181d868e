/*
 * Supplies the category list rows for ActivityContacts. The row whose text equals the activity's
 * selectedCategory gets the highlighted layout, and every other row gets the plain layout; the
 * activity reference is kept so that field can be read at draw time.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;

import java.util.ArrayList;

class CategoryAdapter extends ArrayAdapter {

    final ActivityContacts activity;

    public CategoryAdapter(ActivityContacts activity, Context context, ArrayList<String> objects) {
        super(context, Layout.item_contact_category, objects);
        this.activity = activity;
    }


    // A new row is inflated every time so the selected category can use its own layout.
    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String catName = (String)this.getItem(position);
        // The comparison is exact and case-sensitive against the row text. Both layouts need a
        // TextView as their root view, because the row itself is cast to TextView below.
        if (activity.selectedCategory.equals(catName)) {
            convertView = inflater.inflate(Layout.item_contact_category_selected, parent, false);
        } else {
            convertView = inflater.inflate(Layout.item_contact_category, parent, false);
        }
        ((TextView)convertView).setText((String)this.getItem(position));
        return convertView;

    }
}
