/*
 * Finds a row's title, value and icon views once, then binds an InfoItem to them, hiding the parts
 * that have no data.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.ResourceIds;

public class InfoViewHolder extends RecyclerView.ViewHolder{
    private TextView titleView;
    private TextView valueView;
    private ImageView iconView;

    public InfoViewHolder(View view) {
        super(view);

        titleView = (TextView)view.findViewById(ResourceIds.infoItemTitle);
        valueView = (TextView)view.findViewById(ResourceIds.infoItemValue);
        iconView = (ImageView)view.findViewById(ResourceIds.infoItemIcon);
    }

    /**
     * The two-character sequence backslash-n becomes a real line break, so a value stored as
     * "A\\nB" shows on two lines. An empty title is hidden with GONE, taking no space. The icon
     * shows only for ids above 0. Visibility is set in both branches, so a reused holder keeps
     * nothing from its earlier item.
     */
    public void bind(InfoItem item){
        valueView.setText(item.value.replace("\\n", "\n"));

        if(item.title.equalsIgnoreCase("")){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title.replace("\\n", "\n"));
        }

        if(item.iconRes > 0){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(item.iconRes);
        }else{
            iconView.setVisibility(View.GONE);
        }
    }
}
