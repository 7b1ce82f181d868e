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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarAwardsTest {

    @Test
    public void categoryShowsItsWinnersAndAWinnerCard() throws Exception {
        EngageFlow.signInAndSync(4);
        Activity awards = EngageFlow.openItem("section7", 0, "Star Awards Winners");
        assertEquals(Arrays.asList("Star Awards Winners", "X", "Customer Hero", "Star of the Month"),
                AppDriver.textsOnScreen(awards));
        EngageFlow.tap(awards, "Star of the Month");
        assertEquals(Arrays.asList("Star Awards Winners", "X", "Priya Shah", "Tom Baker"), AppDriver.textsOnScreen(awards));

        Activity winner = EngageFlow.start(EngageFlow.tap(awards, "Tom Baker"));
        assertEquals(Arrays.asList("Star Award Winner", "X", "February 2025", "Tom Baker", "Distribution Centre",
                "Tom covered three routes in the snow."), AppDriver.textsOnScreen(winner));
        // The winner's picture comes from the server.
        EngageFlow.waitFor(() -> ((ImageView) winner.findViewById(R.id.contactCardFace)).getDrawable() != null);
    }

    @Test
    public void awardListFromItsCmsCategory() throws Exception {
        EngageFlow.signInAndSync(4);
        Activity list = EngageFlow.openItem("section5", 39, "Award List");
        EngageFlow.tap(list, "Awards 3");
        assertEquals("Award Awards 3 Clicked", ShadowToast.getTextOfLatestToast());
    }
}
