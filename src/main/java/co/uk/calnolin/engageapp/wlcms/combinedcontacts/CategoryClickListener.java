/*
 * Handles a tap on one category row. When the adapter has a listener, it toggles the selection at
 * the position captured at bind time, then reports either the row's category id or that the
 * selection was cleared.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final int position;
    final CategoryViewHolder holder;

    CategoryClickListener(final CategoryAdapter adapter, final int position, final CategoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing, and the selection does not change either.
        if(adapter.listener != null)
        {
            if(adapter.toggleSelection(position))
            {
                adapter.listener.onCategorySelected(holder.getCategoryId());
            }
            else
            {
                adapter.listener.onSelectionCleared();
            }

        }
    }
}
