/*
 * Wraps a batch of events together with device and app details, in the shape Gson writes as the
 * upload body. The reporter builds a new payload for each send. It fills the device fields through
 * the setters and attaches the events array, while the constructor fixes deviceType to Android.
 */
package co.uk.calnolin.engageapp.wlcms.analytics;

import com.google.gson.annotations.SerializedName;

class AnalyticsPayload {

    AnalyticsPayload(AnalyticsReporter owner) {
        this.owner = owner;
        deviceType = "Android";

    }

    // not part of the serialized payload
    final transient AnalyticsReporter owner;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("androidVersion")
    private String androidVersion;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    /**
     * Written as a JSON array of event objects; until setItems is called it stays null, and Gson
     * by default leaves null fields out.
     */
    @SerializedName("items")
    private AnalyticsEvent[] items;


    public void setAppVersion(String appVersion){
        this.appVersion = appVersion;
    }

    public void setItems(AnalyticsEvent[] items){
        this.items = items;
    }

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
