/*
 * Forwards a click on a news row to the adapter's itemClickListener, looked up at click time,
 * passing the holder so the receiver can read its bound item. With no listener set, nothing
 * happens.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.view.View;

class NewsItemClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsItemHolder holder;

    NewsItemClickListener(NewsAdapter newsAdapter, NewsItemHolder newsItemHolder) {
        this.adapter = newsAdapter;
        this.holder = newsItemHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onHolderReady(this.holder);
        }
    }
}
