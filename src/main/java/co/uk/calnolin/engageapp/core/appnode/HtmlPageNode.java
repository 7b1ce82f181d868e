/*
 * A list node backed by a CategoryItem, which supplies its title and subtitle on each call.
 * Launching opens ActivityPageView with the item's page id under "pageId" and its name under
 * "title", and always returns true.
 */
package co.uk.calnolin.engageapp.core.appnode;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;

public class HtmlPageNode extends AppNode {
    private CategoryItem page;

    public HtmlPageNode(CategoryItem page) {
        this.page = page;
    }

    @Override
    public String getTitle() {
        return page.getCatName();
    }

    @Override
    public boolean launch(Activity activity) {
        Intent intent = new Intent(activity, ActivityPageView.class);
        intent.putExtra("pageId", page.getPageId());
        intent.putExtra("title", page.getCatName());
        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getSubtitle() {
        return page.getSubtitle();
    }
}
