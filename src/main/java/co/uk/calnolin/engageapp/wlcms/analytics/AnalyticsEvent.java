/*
 * Holds one analytics event as a plain data object that Gson writes out under the JSON keys in its
 * annotations. Every field starts as an empty string or zero, so a new event serializes with those
 * defaults instead of nulls. The user id has a setter but no getter, and the reporter fills it in
 * just before sending.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import com.google.gson.annotations.SerializedName;

public class AnalyticsEvent {


    @SerializedName("eventType")
    private String eventType = "";

    public String getEventType() {
        return eventType;
    }

    @SerializedName("pageType")
    private String pageType = "";

    @SerializedName("extraData")
    private String extraData = "";

    @SerializedName("pageId")
    private int pageId = 0;

    @SerializedName("time")
    private long time = 0;

    /**
     * Kept as a string, although the reporter and the table hold user ids as numbers; the reporter
     * converts with Integer.toString before setting it.
     */
    @SerializedName("userID")
    private String userId = "";

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getPageId() {

        return pageId;
    }



    public AnalyticsEvent() { }



    public void setUserId(String id){
        userId = id;
    }

    public long getTime() {
        return time;
    }
}
