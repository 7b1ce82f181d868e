/*
 * Covers the Our Sites list and its detail screen, and also builds ActivityMapView directly from
 * intent extras. openRow taps the first URLSpan of a row's text and returns the data of the VIEW
 * intent that this starts. The last test makes a list longer than the screen, so rows are reused
 * while scrolling, and checks that icons reappear on reused rows.
 */
package co.uk.calnolin.engageapp.modules.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Runs under the en-GB locale, which the expected texts are written for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class LocationsTest {

    @Test
    public void syncedLocationsListThenDetailWithMapAndLinkedRows() throws Exception {
        Activity locations = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Our Sites");
        List<String> list = AppDriver.textsOnScreen(locations);
        // Sorted by page title.
        assertTrue(list.toString(), list.indexOf("Distribution Centre") < list.indexOf("Head Office"));
        assertTrue(list.contains("Wakefield"));

        AppDriver.tap(locations, "Head Office");
        AppDriver.idle(1000);
        List<String> detail = AppDriver.textsOnScreen(locations);
        // The header is footer title, ": ", address, a line break, then the address again, built
        // here from the site's synced page.
        assertTrue(detail.toString(), detail.contains("Head Office: 1 Park Row, Leeds LS1 5AB\n1 Park Row, Leeds LS1 5AB"));
        assertTrue(detail.contains("Jane Doe"));
        // The web link is viewed as it stands, the e-mail gets mailto: and the phone gets tel:
        // with its space removed.
        assertEquals("https://www.northwind.example/", openRow(locations, "https://www.northwind.example/"));
        assertEquals("mailto:reception@northwind.example", openRow(locations, "reception@northwind.example"));
        assertEquals("tel:01632960100", openRow(locations, "01632 960100"));
    }

    @Test
    public void mapViewShowsMarkerAndRowsFromItsExtras() throws Exception {
        // info_text and info_icons are parallel arrays, one icon per row text.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityMapView.class)
                .putExtra("lat", 53.7984).putExtra("lng", -1.5476).putExtra("title", "Head Office")
                .putExtra("footerTitle", "Northwind").putExtra("address", "1 Park Row, Leeds")
                .putExtra("description", "Our head office")
                .putExtra("info_text", new String[] {"01632 960100"})
                .putExtra("info_icons", new int[] {DrawableResources.icon_phone_2});
        Activity map = Robolectric.buildActivity(ActivityMapView.class, open).setup().get();
        AppDriver.idle(500);

        List<String> texts = AppDriver.textsOnScreen(map);
        assertTrue(texts.toString(), texts.contains("Northwind: 1 Park Row, Leeds\n1 Park Row, Leeds"));
        assertTrue(texts.contains("Our head office"));
        assertTrue(texts.contains("01632 960100"));
    }

    @Test
    public void rowsScrolledBackIntoViewShowTheirIcons() throws Exception {
        // Twelve rows without an icon, then twelve with one.
        String[] texts = new String[24];
        int[] icons = new int[24];
        for (int i = 0; i < 24; i++) {
            texts[i] = "Row " + i;
            // -1 marks a row with no icon, so rows 0 to 11 have none and rows 12 to 23 have the
            // phone icon.
            icons[i] = i < 12 ? -1 : DrawableResources.icon_phone_2;
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityMapView.class)
                .putExtra("title", "Head Office").putExtra("info_text", texts).putExtra("info_icons", icons);
        Activity map = Robolectric.buildActivity(ActivityMapView.class, open).setup().get();
        AppDriver.idle(500);
        // The list is the root of the info fragment, so it carries the fragment's id.
        ListView list = (ListView) map.findViewById(ResourceIds.mapInfoFragment);
        // To the end and back up to the rows with icons, which reuse the rows of the first ones.
        list.setSelection(23);
        AppDriver.idle(100);
        list.setSelection(12);
        AppDriver.idle(100);

        // Row 12 at the top confirms the scroll landed, so every visible child here belongs to a
        // row with an icon.
        assertEquals("Row 12", AppDriver.textsOnScreen(list.getChildAt(0)).get(0));
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(ResourceIds.mapDetailIcon).getVisibility());
    }

    /** Taps the link of the row with this text and returns the address that the started screen views. */
    private static String openRow(Activity activity, String text) {
        TextView row = AppDriver.find(activity, text);
        ((Spanned) row.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }
}
