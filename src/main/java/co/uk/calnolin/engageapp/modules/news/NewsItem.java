/*
 * News entry filled by Gson from the keys shown. Unset fields stay empty strings with id 0, and
 * callers mark placeholder and error rows with id -1.
 */
package co.uk.calnolin.engageapp.modules.news;

import com.google.gson.annotations.SerializedName;

public class NewsItem {
    @SerializedName("contents")
    public String contents = "";
    @SerializedName("date")
    public String date = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("Id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
}
