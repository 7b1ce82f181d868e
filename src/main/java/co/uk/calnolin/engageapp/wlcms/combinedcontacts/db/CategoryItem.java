/*
 * Pairs a contact category's name with its id, built by getCategories from each row; the empty
 * constructor leaves null and 0.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

public class CategoryItem {

    private String categoryName;
    private int id;

    public CategoryItem()
    {

    }

    public CategoryItem(String categoryName, int id)
    {
        this.categoryName = categoryName;
        this.id = id;
    }


    public String getCategoryName()
    {
        return  categoryName;
    }
    public int getId()
    {
        return id;
    }
}
