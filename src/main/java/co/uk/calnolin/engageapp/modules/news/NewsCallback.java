/*
 * Receives the result of a news fetch: a parsed list of items or an error message.
 */
package co.uk.calnolin.engageapp.modules.news;

import java.util.ArrayList;

public interface NewsCallback {
    void onNewsError(String errorMessage);

    void onNewsLoaded(ArrayList<NewsItem> items);
}
