/*
 * Holds one award row as values set once in the constructor. getName and getShop return the same
 * strings as getTitle and getSubtitle, so the names list can use its own wording for them.
 */
package co.uk.calnolin.engage.app;

/**
 * One award row: the award, its winner and the winner's image path (relative to the app URL).
 */
public class Award
{
    private int id;
    private String award;
    private String title;
    private String subtitle;
    private String description;
    private String imagePath;

    /**
     * The Integer id is unboxed into the int field, so passing a null id throws a
     * NullPointerException here.
     */
    public Award(Integer id, String award, String title, String subtitle, String description, String imagePath) {
        this.id = id;
        this.award = award;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getAward() {
        return award;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    // The winner's name, shown in the award names list.
    public String getName() {
        return title;
    }

    // The winner's shop, shown under the name in the award names list.
    public String getShop() {
        return subtitle;
    }
}
