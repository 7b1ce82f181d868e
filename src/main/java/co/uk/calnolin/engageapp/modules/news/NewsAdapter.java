/*
 * Adapts a list of NewsItem to a RecyclerView, with a header image row at position 0 and one news
 * row per remaining item. The constructor inserts a blank item to fill position 0. View type 0
 * maps to the header layout and type 1 to the news item layout. Each bound news row gets a click
 * listener that forwards its holder to itemClickListener.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.calnolin.engageapp.core.data.HeaderViewHolder;
import co.uk.calnolin.engageapp.core.data.ViewHolderListener;
import co.uk.calnolin.engageapp.resources.Layout;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter {
    private int headerImageId;
    ViewHolderListener itemClickListener;
    private ArrayList<NewsItem> items;

    /**
     * The blank item is inserted into the caller's own list, so that list grows by one; ten
     * placeholders become eleven rows.
     */
    public NewsAdapter(ArrayList<NewsItem> items, int headerImageId) {
        this.headerImageId = headerImageId;
        this.items = items;
        // Position 0 is reserved for the header image
        items.add(0, new NewsItem());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header row and type 1 every news row; onCreateViewHolder and
        // onBindViewHolder switch on these same numbers.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                view = inflater.inflate(Layout.component_focal_image, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            default:
                view = inflater.inflate(Layout.item_news_page, parent, false);
                viewHolder = new NewsItemHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsItem item = this.items.get(position);
        switch (viewHolder.getItemViewType()) {
            case 0:
                HeaderViewHolder header = (HeaderViewHolder) viewHolder;
                header.setHeaderImage(this.headerImageId);
                // Clearing the listener means a tap on the header row does nothing.
                header.itemView.setOnClickListener(null);
                return;
            case 1:
                NewsItemHolder holder = (NewsItemHolder) viewHolder;
                holder.bindItem(item);
                // A fresh listener per bind ties the click to this holder, whose getItem returns
                // the item just bound.
                holder.itemView.setOnClickListener(new NewsItemClickListener(this, holder));
                return;
            default:
                return;
        }
    }

    public void setItemClickListener(ViewHolderListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
