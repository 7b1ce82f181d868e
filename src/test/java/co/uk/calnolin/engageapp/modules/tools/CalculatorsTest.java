/*
 * Opens each calculator from the Calculators row of section 7 and checks that the page view's
 * WebView loaded a file from the app's assets. It then reads that asset and checks that it holds a
 * form and a calculate( call.
 */
package co.uk.calnolin.engageapp.modules.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.ResourceIds;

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
    public void calculatorsRowOfOurStoryOpensEachBundledFormInThePageView() throws Exception {
        Activity home = AppDriver.logIn();
        // Each pair is the row's label and the file name of its page under calculators/.
        String[][] pages = {{"Income Tax", "incomecalc"}, {"Company Car", "companycar"}};
        for (String[] page : pages) {
            Activity calculator = AppDriver.open(home, 7, "Calculators", page[0]);
            String url = shadowOf((WebView) calculator.findViewById(ResourceIds.pageViewContent)).getLastLoadedUrl();
            assertEquals("file:///android_asset/calculators/" + page[1] + ".html", url);

            // The page is one of the app's assets.
            String asset = url.substring("file:///android_asset/".length());
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // file as one token.
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(asset, html.contains("<form") && html.contains("calculate("));
            }
        }
    }
}
