/*
 * Hosts the news list. onCreate finds the NewsListFragment declared in the layout, shows its
 * loading placeholders and starts a VolleyNewsSource fetch with this activity as the callback.
 * Either outcome ends in showNews with the header image resolved for the news category, which
 * replaces the placeholders.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.os.Bundle;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.ArrayList;

public class ActivityNews extends EngageActivity implements NewsCallback {
    private int newsHeaderImageId = 0;
    private NewsListFragment newsListFragment;
    private NewsSource newsSource;

    @Override
    public void onNewsError(String errorMessage) {
        ArrayList<NewsItem> items = new ArrayList<>();
        NewsItem errorItem = new NewsItem();
        errorItem.title = "No News Found";
        errorItem.description = "No news found, please try again later";
        errorItem.id = -1;
        items.add(errorItem);
        this.newsListFragment.showNews(items, this.newsHeaderImageId);
    }

    @Override
    public void onNewsLoaded(ArrayList<NewsItem> items) {
        this.newsListFragment.showNews(items, this.newsHeaderImageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_news_view_with_fragment);
        setCategory("newsList");
        setTitle("News");
        this.newsHeaderImageId = AppRegistry.getInstance().getCategories().resolveHeaderImage("news");
        // The fragment and its views must exist right after setContentView, since showLoading is
        // called on it at once.
        this.newsListFragment = (NewsListFragment) getSupportFragmentManager().findFragmentById(ResourceIds.listDisplayFragment);
        this.newsListFragment.showLoading();
        this.newsSource = new VolleyNewsSource(this);
        this.newsSource.fetchNews(AppRegistry.getInstance().getUrls().getNewsUrl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
