/*
 * Callback that CategoryListAdapter row clicks call with the tapped category item.
 */
package co.uk.calnolin.engageapp.core.categories;

public interface CategoryClickListener {

    public void onCategoryClicked(CategoryItem cat);
}
