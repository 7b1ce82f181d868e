package co.uk.calnolin.engageapp.modules.tools;

import android.content.Context;
import android.content.Intent;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.categories.ActivityCategoryView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finds the intents the app's section lists start when a row is tapped. */
final class ToolsTestSupport {

    private ToolsTestSupport() {
    }

    /**
     * The intent the section list opened by listIntent starts for the row of this name. The rows
     * are the CMS rows of the section (under the parent) and the configurator's entries, and a tap
     * is handled as CategoryListFragment.handleItemClick/openCategory handle it.
     */
    static Intent tap(Intent listIntent, String name) {
        Context context = RuntimeEnvironment.getApplication();
        String section = listIntent.getStringExtra("section");
        int underCat = listIntent.getIntExtra("underCat", 0);
        List<CategoryItem> items = new ArrayList<>(new CategoryRepository(context).getCategories(section, underCat));
        CategoryItem[] configured = AppRegistry.getInstance().getCategories().getSection(section);
        if (configured != null)
            items.addAll(Arrays.asList(configured));
        for (CategoryItem item : items) {
            if (!item.getCatName().equals(name))
                continue;
            if (item.getType().equals("activity"))
                return launchIntent(item);
            Intent list = new Intent(context, ActivityCategoryView.class);
            list.putExtra("section", item.getPage());
            list.putExtra("sectionTitle", item.getCatName());
            list.putExtra("underCat", item.getId());
            return list;
        }
        throw new AssertionError(name + " is not in " + section);
    }

    /** The intent a list starts for an "activity" row: the row's intent, on the class its page names. */
    static Intent launchIntent(CategoryItem item) {
        Intent intent = item.getIntent() != null ? item.getIntent() : new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), item.getPage());
        return intent;
    }
}
