package co.uk.calnolin.engageapp.core.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.core.categories.CategoryRepository;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The way a signed-in user reaches the contacts and calendar screens (after AppDriver.logIn, whose
 * sync fills the tables): the screen's row in the "Explore" category of section5.
 */
public final class ExploreRoute {

    private ExploreRoute() {
    }

    /**
     * Starts the screen of the row named rowName under "Explore" (category 39 of section5) as a tap
     * on that row does: an activity row starts the class its page names.
     */
    public static Activity open(String rowName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Object row : new CategoryRepository(app).getCategories("section5", 39)) {
            CategoryItem item = (CategoryItem) row;
            if (item.getCatName().equals(rowName) && item.getType().equals("activity")) {
                Intent intent = new Intent();
                intent.setClassName(app, item.getPage());
                Class<? extends Activity> type = Class.forName(item.getPage()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, intent).setup().get();
                AppDriver.idle(500);
                return screen;
            }
        }
        throw new AssertionError("no row " + rowName + " under Explore");
    }

    /** The texts of the shown text views under view, in layout order, without the blank lines HTML leaves. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString().trim());
        if (view.isShown() && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Taps the row of the list that shows text. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                AppDriver.idle(200);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
