package co.uk.calnolin.engageapp.modules.tools;

import android.content.Context;
import android.content.Intent;

import co.uk.calnolin.engage.app.ServerSyncHandler;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.UserInfo;
import co.uk.calnolin.engageapp.core.EngageApplication;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/** Brings the app to a logged-in, synced state and finds the intents its section lists start. */
final class ToolsTestSupport {

    private ToolsTestSupport() {
    }

    /** Logs John in as the login form does, and syncs the CMS content from the stub server. */
    static void logInAndSync() throws Exception {
        EngageApplication app = (EngageApplication) RuntimeEnvironment.getApplication();
        app.setConfigurator(UserInfo.fromJson(new JSONObject(
                "{\"id\":7,\"groupID\":1,\"subGroupID\":3,\"username\":\"john.smith@northwind.example\"}")));
        app.applyConfigurators();
        StubServer.start();
        String url = AppRegistry.getInstance().getUrls().getDownloadAllUrl() + "?lastupdate=0";
        try (InputStream in = new URL(url).openStream()) {
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            new ServerSyncHandler(app).handleResponse(new JSONObject(body), null);
        }
    }

    /**
     * The intent a section list starts for the row of this name: the configurator's entries of the
     * section, then the CMS rows under the parent, launched as CategoryListFragment.handleItemClick
     * launches an "activity" row.
     */
    static Intent openFromSection(String section, int underCat, String name) {
        Context context = RuntimeEnvironment.getApplication();
        List<CategoryItem> items = new ArrayList<>();
        CategoryItem[] configured = AppRegistry.getInstance().getCategories().getSection(section);
        if (configured != null)
            items.addAll(Arrays.asList(configured));
        items.addAll(new CategoryRepository(context).getCategories(section, underCat));
        for (CategoryItem item : items)
            if (item.getCatName().equals(name) && item.getType().equals("activity"))
                return launchIntent(item);
        throw new AssertionError(name + " is not in " + section);
    }

    /** The intent a list starts for an "activity" row: the row's intent, on the class its page names. */
    static Intent launchIntent(CategoryItem item) {
        Intent intent = item.getIntent() != null ? item.getIntent() : new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), item.getPage());
        return intent;
    }
}
