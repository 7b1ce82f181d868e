/*
 * Adapts a list of category items to a RecyclerView and tracks at most one selected row, which is
 * drawn with its own layout. getItemViewType reports 4 for the selected position and 3 for the
 * rest, so onCreateViewHolder picks the layout from that number. When the selection moves,
 * notifyItemChanged on the old and new rows makes the list rebind them and ask for their view type
 * again. Clicks reach toggleSelection through CategoryClickListener, which then reports to the
 * shared listener. selectedPosition starts at 0, so the first row shows as selected before any
 * tap, and -1 means nothing is selected.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {



    private int itemLayoutRes = Layout.item_combi_contact_category;
    private ArrayList items = new ArrayList();

    private int selectedPosition = 0;
    private int selectedLayoutRes = Layout.item_combi_contact_category_selected;
    CategorySelectionListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the test for 4 in onCreateViewHolder gives these numbers meaning; the two values
        // just need to differ.
        return (position == selectedPosition) ? 4 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        if (viewType == 4) {
            // selected
            view = inflater.inflate(this.selectedLayoutRes, parent, false);
        } else {
            view = inflater.inflate(this.itemLayoutRes, parent, false);
        }

        return new CategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        CategoryItem i = (CategoryItem) items.get(position);
        viewHolder.bind(i);
        // A fresh click listener is attached at each bind and holds this position, so a row
        // reports the index it was last bound at.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position, viewHolder));
    }

    public void setListener(final CategorySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied into the adapter's own list. selectedPosition is not reset here, so the
     * selection stays on the same index even if the new list is shorter or ordered differently.
     */
    public void setItems(ArrayList items) {

        this.items.clear();
        this.items.addAll(items);

        this.notifyDataSetChanged();
    }

    public void clearSelection()
    {
        int oldSelection = this.selectedPosition;
        // With -1, getItemViewType returns 3 for every row, so no row uses the selected layout.
        this.selectedPosition = -1;
        if(oldSelection >= 0) { this.notifyItemChanged(oldSelection); }


    }

    /**
     * Returns true when the selection moves to position and false when the row tapped was already
     * selected, which clears it. For example, with row 2 selected, a tap on 5 rebinds rows 5 and 2
     * and returns true; a second tap on 5 sets -1, rebinds row 5 and returns false.
     */
    boolean toggleSelection(final int position) {

        boolean changeMade = false;
        if (position != this.selectedPosition) {
            changeMade = true;
            final int oldSelection = this.selectedPosition;
            this.selectedPosition = position;
            this.notifyItemChanged(position);
            // oldSelection is -1 after a clear, and that index must not be passed to
            // notifyItemChanged.
            if (oldSelection >= 0) {
                this.notifyItemChanged(oldSelection);
            }
        } else {
            // special deselect case
            this.clearSelection();
        }

        return changeMade;
    }

    /**
     * Looks up the id from the item at the selected index rather than from a view holder, so it
     * works while that row is off screen.
     */
    public int getSelectedId() {
        if (selectedPosition >= 0 && selectedPosition < this.items.size()) {
            final CategoryItem item = (CategoryItem) this.items.get(selectedPosition);
            return item.getId();
        } else {
            // With nothing selected, or a selection past the end of the list, this returns -1, so
            // a category id of -1 could not be told apart from that case.
            return -1;
        }
    }
}
