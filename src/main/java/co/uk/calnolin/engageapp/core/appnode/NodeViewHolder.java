/*
 * Holds the two text views of a node row and the node last bound to it. bind copies the node's
 * title and subtitle into the views and keeps the node. NodeClickListener then fetches that node
 * through getNode when the row is tapped.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.ResourceIds;

public class NodeViewHolder extends RecyclerView.ViewHolder {

    final AppNodeAdapter adapter;

    private TextView nameView;
    private TextView descriptionView;

    private AppNode node;
    
    public NodeViewHolder(AppNodeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // Both ids must exist in the item layout. The views are looked up once and reused for
        // every node bound later.
        this.nameView = (TextView)  itemView.findViewById(ResourceIds.categoryName);
        this.descriptionView = (TextView) itemView.findViewById(ResourceIds.categoryDescription);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        boolean hideDescription = sharedPref.getBoolean("hide_subtitle_in_lists", false);
        if (hideDescription) {
        }
        
    }

    public void bind(AppNode node) {
        this.node = node;

        this.nameView.setText(node.getTitle());
        this.descriptionView.setText(node.getSubtitle());
    }

    public AppNode getNode() {
        // Null until bind has run for this holder.
        return node;
    }
}
