/*
 * Plain holder for one contact link: its URL, a value string and an integer kind.
 * ContactData.addLink fills it from the mapped social link columns.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

public class ContactLink {

    private String url;
    private String value;
    private int kind;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
