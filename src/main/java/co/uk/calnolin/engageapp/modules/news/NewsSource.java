/*
 * Base for news fetchers. It keeps the Context passed in for subclasses, which implement fetchNews
 * and report the result through a NewsCallback.
 */
package co.uk.calnolin.engageapp.modules.news;

import android.content.Context;

public abstract class NewsSource {
    private Context context;

    public NewsSource(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return this.context;
    }

    public abstract void fetchNews(String newsUrl, NewsCallback callback);
}
