/*
 * Carries one notification as a mutable bean that has no constructor of its own. Any field that is
 * never set keeps its Java default of false, 0 or null. So getAction and getAdditionalData return
 * null for a notification whose repository row gave them nothing.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

/**
 * Filled by NotificationRepository.toNotifications. read, id and timestamp are set but have no
 * getters here; title, message, action and additionalData are read by NotificationNode.
 */
public class PushNotification {

    private boolean read;
    private String message;
    private String title;
    private long timestamp;

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMessage() {
        return message;
    }

    private int id;
    private String action;


    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    private String additionalData;

    public void setAction(String action) {

        this.action = action;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }
}
