/*
 * Checks the Star Awards screens against the stub server's data: the category list, its winners, a
 * winner's card, and the award list reached through the CMS category. Texts are compared in full
 * and in layout order, so any text that is added or moved on these screens makes the test fail.
 */
package co.uk.calnolin.engage.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import co.uk.calnolin.engageapp.AppDriver;
import co.uk.calnolin.engageapp.onestop.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarAwardsTest {

    @Test
    public void categoryShowsItsWinnersAndAWinnerCard() throws Exception {
        // Every shown text view is listed, including the "X", so the expected lists hold it too.
        Activity awards = AppDriver.open(AppDriver.logIn(), 4, "Star Awards Winners");
        assertEquals(Arrays.asList("Star Awards Winners", "X", "Customer Hero", "Star of the Month"),
                AppDriver.textsOnScreen(awards));
        // Tapping a category swaps the list in place, so the same activity is read again rather
        // than a new one.
        AppDriver.tap(awards, "Star of the Month");
        assertEquals(Arrays.asList("Star Awards Winners", "X", "Priya Shah", "Tom Baker"), AppDriver.textsOnScreen(awards));

        // Tapping a winner starts a new screen, which next builds from the intent the app
        // recorded.
        AppDriver.tap(awards, "Tom Baker");
        Activity winner = AppDriver.next(awards);
        assertEquals(Arrays.asList("Star Award Winner", "X", "February 2025", "Tom Baker", "Distribution Centre",
                "Tom covered three routes in the snow."), AppDriver.textsOnScreen(winner));
        // The winner's picture comes from the server.
        AppDriver.idleUntil(() -> ((ImageView) winner.findViewById(R.id.contactCardFace)).getDrawable() != null);
    }

    @Test
    public void awardListFromItsCmsCategory() throws Exception {
        Activity list = AppDriver.open(AppDriver.logIn(), 7, "Explore", "Award List");
        assertEquals(Arrays.asList("Awards", "X", "Customer Hero", "Going the extra mile", "Star of the Month", "Chosen by your colleagues"),
                AppDriver.textsOnScreen(list));
        AppDriver.tap(list, "Star of the Month");
        // Only the intent is checked; the awards screen it names is never started.
        assertEquals(ActivityAwards.class.getName(), AppDriver.nextIntent(list).getComponent().getClassName());
    }
}
