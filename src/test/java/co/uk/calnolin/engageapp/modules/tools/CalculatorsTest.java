package co.uk.calnolin.engageapp.modules.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @Test
    public void everyCalculatorEntryOpensItsBundledFormInThePageView() throws Exception {
        for (int index = 4; index <= 13; index++) {
            if (index == 7)
                continue;
            // A list starts an "activity" entry's intent on the class its page names.
            CategoryItem item = ToolCategories.getCategory(index);
            assertEquals(ActivityPageView.class.getName(), item.getPage());
            Intent open = item.getIntent();

            // The page view loads this URL; the page is one of the app's assets.
            String url = open.getStringExtra("url");
            String asset = url.substring("file:///android_asset/".length());
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(asset, html.contains("<form") && html.contains("function calculate("));
            }
        }
    }
}
