/*
 * RecyclerView adapter for a category list with a header image in the first row. The constructor
 * inserts a placeholder item for the header and builds a parallel list of link states. View type 1
 * selects the header holder and type 2 a category row. Binding reads both lists at the same
 * position, so setState and getItem positions count the header as 0.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.R;
import co.uk.calnolin.engageapp.core.data.HeaderViewHolder;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter {

    private ArrayList items;
    private ArrayList states;
    CategoryClickListener listener;

    /**
     * The header placeholder is inserted into the caller's own list, which therefore grows by one
     * entry.
     */
    public CategoryListAdapter(ArrayList items, int headerImage) {
        this.items = items;
        // position 0 holds the header image
        items.add(0, new CategoryItem(headerImage, "", ""));
        // One state per item, header included, so states.get(p) lines up with items.get(p).
        this.states = new ArrayList(this.items.size());
        for (CategoryItem item : (ArrayList<CategoryItem>)items)    {
            // Every row starts as StandardLink, and only setState changes it.
            this.states.add(LinkState.StandardLink);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        RecyclerView.ViewHolder v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // p is the view type from getItemViewType, not a position.
        switch(p) {
            case 1:
                v = new HeaderViewHolder(inflater.inflate(R.layout.component_focal_image, parent, false));
                break;
            default:
                View view;
                final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(parent.getContext());
                // The preference is read each time a row holder is created, so a change applies to
                // holders inflated afterwards.
                if (sharedPrefs.getBoolean("hide_subtitle_in_lists", false)) {
                    view = inflater.inflate(R.layout.item_category_page_no_subtitle, parent, false);
                    Log.i("CtgryViwRecyclerAdapter", "hide_subtitle_in_lists: " + sharedPrefs.getBoolean("hide_subtitle_in_lists", false));
                } else {
                    view = inflater.inflate(R.layout.item_category_page, parent, false);
                }
                v = new CategoryViewHolder(view);
                break;
        }
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 1) and every other position is type 2. For example,
        // position 3 is a category row.
        int t = 2;
        if(position == 0)   {
            t = 1;
        }
        return t;
    }

    /**
     * p is an adapter position, so the first category is at 1. A rebind is requested only when the
     * state actually changes.
     */
    public void setState(int p, LinkState state) {
        LinkState old = (LinkState) this.states.get(p);
        this.states.set(p, state);
        if( old != state)   {
            notifyItemChanged(p);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int p) {
        CategoryItem item = (CategoryItem) this.items.get(p);
        switch(vh.getItemViewType()) {
            case 1:
                ((HeaderViewHolder)vh).setHeaderImage(item.getId());
                // Clears any click listener on the header row.
                vh.itemView.setOnClickListener(null);
                break;
            case 2:
                CategoryViewHolder v = (CategoryViewHolder)vh;
                v.bindItem(item);
                v.setLinkType((LinkState) this.states.get(p));
                // A fresh listener is attached on each bind and tied to this holder.
                v.itemView.setOnClickListener(new CategoryItemClickListener(this, v));
                break;
        }

    }

    public void setListener(CategoryClickListener l)    {
        this.listener = l;
    }

    /**
     * Index 0 returns the header placeholder, not a real category.
     */
    public CategoryItem getItem(int index)  {
        return (CategoryItem) this.items.get(index);
    }
}
