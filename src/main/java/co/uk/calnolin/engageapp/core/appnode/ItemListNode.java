/*
 * A list node that opens ActivityCategoryView for a CategoryItem. It passes the item's page as
 * "section", its name as "sectionTitle" and its getUnderCat value as "underCat". Title and
 * subtitle are read from the same item on every call, so they follow any change to it.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityCategoryView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;

public class ItemListNode extends AppNode {

    private CategoryItem category;
    
    public ItemListNode(CategoryItem category) {
        this.category = category;
    }

    @Override
    public String getTitle() {
        return category.getCatName();
    }

    @Override
    public boolean launch(Activity activity) {
        Intent intent = new Intent(activity, ActivityCategoryView.class);
        intent.putExtra("section", category.getPage());
        intent.putExtra("sectionTitle", category.getCatName());
        intent.putExtra("underCat", category.getUnderCat());
        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getSubtitle() {
        return category.getSubtitle();
    }
}
