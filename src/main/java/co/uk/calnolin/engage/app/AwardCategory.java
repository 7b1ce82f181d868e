/*
 * Holds one award category's id, title and subtitle, all set once by the constructor.
 */
package co.uk.calnolin.engage.app;

/**
 * One award category row, e.g. a month of awards.
 */
public class AwardCategory
{
    private int id;
    private String title;
    private String subtitle;

    /**
     * A null id throws a NullPointerException when it is unboxed into the int field.
     */
    public AwardCategory(Integer id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
