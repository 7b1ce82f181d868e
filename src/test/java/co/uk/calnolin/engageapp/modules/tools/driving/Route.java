package co.uk.calnolin.engageapp.modules.tools.driving;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engage.app.ServerSyncHandler;
import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Reaches the driving screens the way the app does: configurator entries, CMS category rows, started intents. */
final class Route {

    private Route() {
    }

    /** Fills the app's tables through its own sync from the stub server's content. */
    static void syncContent() throws Exception {
        JSONObject content = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/content.json")), "UTF-8"));
        new ServerSyncHandler(RuntimeEnvironment.getApplication()).handleResponse(content.getJSONObject("sync"), null);
    }

    /** Opens the configurator's item with this label in a section, as the section list does. */
    static Activity openSectionItem(String section, String label) {
        for (CategoryItem item : AppRegistry.getInstance().getCategories().getSection(section))
            if (item.getCatName().equals(label))
                return open(item);
        throw new AssertionError("No item " + label + " in " + section);
    }

    /** Opens the CMS category row with this label under a parent category, as the section list does. */
    static Activity openCmsItem(String section, int parent, String label) {
        for (Object item : new CategoryRepository(RuntimeEnvironment.getApplication()).getCategories(section, parent))
            if (((CategoryItem) item).getCatName().equals(label))
                return open((CategoryItem) item);
        throw new AssertionError("No row " + label + " under " + parent);
    }

    private static Activity open(CategoryItem item) {
        Intent intent = item.getIntent() != null ? item.getIntent() : new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), item.getPage());
        return start(intent);
    }

    /** Starts the activity an intent names, as the system would: resumed, shown and focused. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true).get();
            AppDriver.idle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
