/*
 * Shows news in a RecyclerView with a loading overlay. showLoading fills the list with ten
 * placeholder items and shows the overlay; showNews swaps in a new adapter over the real items and
 * hides it. The fragment is the click listener of each adapter it builds, and it opens only items
 * with a non-negative id, in ActivityPageView.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.data.ViewHolderListener;
import co.uk.calnolin.engageapp.resources.ColorResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;

public class NewsListFragment extends Fragment implements ViewHolderListener {
    private View loadingOverlay;
    private TextView loadingOverlayText;
    private RecyclerView recyclerView;

    private String formatNewsBody(NewsItem item) {
        // The date becomes a level-3 heading above the contents, so date "D" and contents "C" give
        // "<h3>D</h3>C".
        return String.format("<h3>%s</h3>%s", new Object[]{item.date, item.contents});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layout.fragment_category_list, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.categoryViewListContainer);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.loadingOverlay = rootView.findViewById(ResourceIds.loadingOverlay);
        this.loadingOverlayText = (TextView) rootView.findViewById(ResourceIds.loadingOverlayText);
        return rootView;
    }

    public void showLoading() {
        showPlaceholders(ColorResources.white);
        this.loadingOverlay.setVisibility(View.VISIBLE);
        this.loadingOverlayText.setText("Fetching Latest News");
    }

    /**
     * Ten items with id -1 plus the adapter's header make eleven rows, none of which opens when
     * tapped.
     */
    public void showPlaceholders(int headerImageId) {
        ArrayList<NewsItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            NewsItem item = new NewsItem();
            item.id = -1;
            items.add(item);
        }
        NewsAdapter adapter = new NewsAdapter(items, headerImageId);
        adapter.setItemClickListener(this);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHolderReady(RecyclerView.ViewHolder holder) {
        NewsItem item = ((NewsItemHolder) holder).getItem();
        // Placeholder and error rows carry id -1 and are ignored here. Feed items keep the id Gson
        // read, or 0 if it was absent.
        if (item.id >= 0) {
            openNewsItem(item);
        }
    }

    public void openNewsItem(NewsItem item) {
        // ActivityPageView receives the title and the HTML body under the extras "title" and
        // "body".
        Intent intent = new Intent(getActivity(), ActivityPageView.class);
        intent.putExtra("title", item.title);
        intent.putExtra("body", formatNewsBody(item));
        startActivity(intent);
    }

    public void showNews(ArrayList<NewsItem> newsItems, int headerImageId) {
        NewsAdapter adapter = new NewsAdapter(newsItems, headerImageId);
        adapter.setItemClickListener(this);
        this.recyclerView.setAdapter(adapter);
        // Hiding the overlay here covers both the loaded and the error path, since ActivityNews
        // sends both through showNews.
        this.loadingOverlay.setVisibility(View.GONE);
    }
}
