/*
 * Plain model of one category row, mostly immutable once built. Its overloaded constructors all
 * pass down to the ten-argument form, which fills in defaults. Only the type and the attached
 * Intent can change afterwards, through fluent setters.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Intent;

public class CategoryItem {

    private int deleted = 0;
    private int id = 0;
    private int pageId = 0;
    private String page = "";
    private String subtitle = "";
    private String catName = "";
    /**
     * The default type "legacy" is also what the main constructor uses for an empty type.
     */
    private String type = "legacy";
    private int underCat = 0;
    private long updated = 0;
    private int contentType = 0;
    /**
     * No constructor sets this, so it stays null until setIntent is called.
     */
    private Intent intent;

    public CategoryItem() {
        this("");
    }

    public CategoryItem(String page, String catName, String subtitle) {
        this(0, page, catName, subtitle, "legacy", 0, 0, 0, 0, 0);
    }

    public CategoryItem(String catName) {
        this(0, catName, "");
    }

    /**
     * Passes an empty type, which the main constructor turns into "legacy".
     */
    public CategoryItem(int id, String catName, String subtitle) {
        this(id, "", catName, subtitle, "", 0, 0, 0, 0, 0);
    }

    public CategoryItem(int id, String page, String catName, String subtitle, int contentType) {
        this(id, page, catName, subtitle, "legacy", 0, 0, 0, 0, contentType);
    }

    /**
     * Any fields not passed by the shorter constructors arrive here as 0 or "". The type must not
     * be null, because equalsIgnoreCase is called on it.
     */
    public CategoryItem(int id, String page, String catName, String subtitle, String type, int underCat, int pageId, int deleted, int updated, int contentType) {
        if (type.equalsIgnoreCase("")) {
            type = "legacy";
        }
        this.id = id;
        this.page = page;
        this.catName = catName;
        this.subtitle = subtitle;
        this.type = type;
        this.underCat = underCat;
        this.pageId = pageId;
        this.deleted = deleted;
        // The int parameter widens into the long field.
        this.updated = updated;
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Returns this so that calls can be chained, as in new
     * CategoryItem(...).setIntent(i).setType(t).
     */
    public CategoryItem setIntent(Intent i)  {
        this.intent = i;
        return this;
    }

    /**
     * Unlike the constructor, this stores the value exactly as given, so an empty string stays
     * empty here.
     */
    public CategoryItem setType(String t)   {
        this.type = t;
        return this;
    }

    public int getId() {
        return this.id;
    }

    public String getPage() {
        return this.page;
    }

    public String getCatName() {
        return this.catName;
    }

    public int getUnderCat() {
        return this.underCat;
    }

    public int getPageId() {
        return this.pageId;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getType() {
        return this.type;
    }

    public Intent getIntent()   {
        return this.intent;
    }
}
