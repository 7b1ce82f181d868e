/*
 * Holds the title and description views of one news row and keeps the NewsItem last bound, which
 * the list fragment reads on click. A null title or description leaves that view's current text
 * unchanged.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.ResourceIds;

public class NewsItemHolder extends RecyclerView.ViewHolder {
    private NewsItem item;
    private TextView titleView, descriptionView;

    public NewsItemHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(ResourceIds.newsItemTitle);
        this.descriptionView = (TextView) itemView.findViewById(ResourceIds.newsItemDescription);
    }

    public void bindItem(NewsItem item) {
        this.item = item;
        if (item.title != null) {
            titleView.setText(item.title);
        }
        if (item.description != null) {
            descriptionView.setText(item.description);
        }
    }

    public NewsItem getItem() {
        return this.item;
    }
}
