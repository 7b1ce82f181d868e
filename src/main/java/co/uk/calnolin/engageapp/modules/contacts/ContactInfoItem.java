/*
 * Holds the label, value and drawable id for one row on the contact card. An iconRes below 0, such
 * as the default -1, tells ContactInfoAdapter to hide the icon.
 */
package co.uk.calnolin.engageapp.modules.contacts;

class ContactInfoItem {
    final ActivityContactCard activity;

    public String title = "";
    public String value = "";
    public int iconRes = -1;

    public ContactInfoItem(ActivityContactCard activity, String title, String value, int iconRes) {
        this.activity = activity;
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
    }
}
