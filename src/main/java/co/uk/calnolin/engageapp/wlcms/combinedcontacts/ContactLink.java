package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

public class ContactLink {

    private String label;
    private String value;
    /**
     * Taken from the sociallinkNtype column, and 0 when that column is absent.
     */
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
