/*
 * Row click handler: when clicked, it passes the item bound in its holder to the adapter's
 * category listener.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.view.View;

class CategoryItemClickListener implements View.OnClickListener {
    final CategoryListAdapter adapter;
    final CategoryViewHolder holder;

    CategoryItemClickListener(CategoryListAdapter adapter, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The adapter's listener is read at click time, so a listener set after binding still gets
        // clicks. With no listener set, the tap is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onCategoryClicked(this.holder.getItem());
        }
    }
}
