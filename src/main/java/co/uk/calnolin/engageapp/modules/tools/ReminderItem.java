/*
 * Holds one reminder as fixed values. getId and getRequestCode return the same number, so a single
 * code both identifies the reminder and names its alarm.
 */
package co.uk.calnolin.engageapp.modules.tools;

/**
 * One reminder: its text, its alarm request code and its time in epoch milliseconds. The request
 * code also serves as the reminder's id.
 */
public class ReminderItem {
    private String description;
    private int requestCode;
    private long time;

    public ReminderItem(String description, int requestCode, long time) {
        this.description = description;
        this.requestCode = requestCode;
        this.time = time;
    }

    public int getId() {
        return requestCode;
    }

    public String getDescription() {
        return description;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Epoch milliseconds, the same scale that System.currentTimeMillis uses.
     */
    public long getTime() {
        return time;
    }
}
