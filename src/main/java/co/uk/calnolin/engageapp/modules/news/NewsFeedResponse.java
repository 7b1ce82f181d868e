/*
 * Gson target for the feed; its top-level "News" array fills news.
 */
package co.uk.calnolin.engageapp.modules.news;

import com.google.gson.annotations.SerializedName;

public class NewsFeedResponse {
    @SerializedName("News")
    public NewsItem[] news;
}
