/*
 * Callback told which category id became selected, or that no category is selected any more.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

public interface CategorySelectionListener {
    void onCategorySelected(int categoryId);
    void onSelectionCleared();
}
