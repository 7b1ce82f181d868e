/*
 * Holds one category row's name view and keeps the bound item's id, so a click can report the id
 * without reading the adapter's list.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CategoryItem;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    final CategoryAdapter parent;
    private TextView nameView;
    private int categoryId;

    public CategoryViewHolder(CategoryAdapter parent, View itemView) {

        super(itemView);
        this.parent = parent;
        nameView = (TextView) itemView.findViewById(ResourceIds.categoryName);
    }

    public void bind(CategoryItem item) {

        this.nameView.setText(item.getCategoryName());
        // The id is replaced at each bind, so a recycled holder reports the item it currently
        // shows.
        this.categoryId = item.getId();
    }

    public int getCategoryId()
    {
        return categoryId;
    }
}
