/*
 * Holds one labelled row of a contact card: title, value and drawable icon, where a negative icon
 * makes ContactInfoAdapter hide the image.
 */
package co.uk.calnolin.engageapp.core.contacts;

class ContactInfo {
    final ActivityContactCard card;
    public String title, value;
    public int icon;

    public ContactInfo(ActivityContactCard card, String title, String value, int icon) {
        this.card = card;
        this.icon = -1;
        this.title = "";
        this.value = "";

        this.title = title;
        this.value = value;
        this.icon = icon;
    }
}
