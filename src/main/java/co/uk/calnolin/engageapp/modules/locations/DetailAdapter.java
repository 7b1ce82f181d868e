/*
 * An ArrayAdapter that renders each text and icon entry as an item_map_detail row, inflating a row
 * only when no recycled one is offered.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.AbstractMap;

class DetailAdapter extends ArrayAdapter{

    final DetailListFragment fragment;
    private Context context;

    public DetailAdapter(DetailListFragment fragment, Context context, AbstractMap.SimpleEntry[] items) {
        super(context, Layout.item_map_detail, items);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text and icon are overwritten below, so no earlier
        // entry's content remains.
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView == null){
            convertView = inflater.inflate(Layout.item_map_detail, parent, false);

        }

        TextView text = (TextView)convertView.findViewById(ResourceIds.mapDetailText);
        ImageView icon = (ImageView)convertView.findViewById(ResourceIds.mapDetailIcon);

        // Entries must be SimpleEntry with a String text key and an Integer drawable id value.
        AbstractMap.SimpleEntry<String,Integer> entry = (AbstractMap.SimpleEntry<String,Integer>)getItem(position);
        text.setText(entry.getKey());

        // A negative id hides the icon but keeps its space (INVISIBLE rather than GONE), so texts
        // stay aligned. Zero passes this check and is treated as an icon id.
        if( entry.getValue() >= 0){
            icon.setImageResource(entry.getValue());
            icon.setVisibility(View.VISIBLE);
        }else{
            icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
