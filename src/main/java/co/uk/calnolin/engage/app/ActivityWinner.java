/*
 * Shows one award card chosen by the "id" intent extra. onCreate loads the matching awards through
 * AwardLoader, keeps the first, and fills an image loaded by Picasso from the app server plus the
 * award's image path, along with the award, title, subtitle and description texts. It also tints
 * the status bar on API 21 and above and, like the vacancies screen, reads the stored
 * "naviage_with_animation" flag for the exit animation and header layout.
 */
package co.uk.calnolin.engage.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.onestop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivityWinner extends EngageActivity {

    Award winner;
    AwardLoader store;
    TextView awardText;
    TextView titleText;
    TextView subTitleText;
    TextView descriptionText;
    /**
     * Starts empty and is replaced by the loader's result in onCreate.
     */
    ArrayList<Award> winners = new ArrayList<>();
    ImageView cardFace;

    /**
     * Same conversion as in ActivityVacancies: dp times display density, rounded, so 60 dp at
     * density 3.0 is 180 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first so the override below sets the animation for that
        // exit.
        super.onBackPressed();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean flagPermission = prefs.getBoolean("naviage_with_animation", false);
        if(flagPermission) {
            overridePendingTransition(R.anim.anim_push_right, R.anim.anim_push_rightout);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_card);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent.
            int winnerId = extras.getInt("id");
            store = new AwardLoader(this);
            winners = store.getAwardsById(winnerId);
            // Everything below reads winner, so the extras must be present and the id must match
            // at least one award.
            winner = winners.get(0);
        }

        Picasso imageLoader = Picasso.with(this);
        cardFace = (ImageView) findViewById(R.id.contactCardFace);
        // Picasso fetches and sets the image asynchronously, so the texts below are filled before
        // the picture appears.
        imageLoader.load("https://www.portal.example/northwind/app/" + winner.getImagePath()).into(cardFace);

        awardText = (TextView)findViewById(R.id.awardText);
        awardText.setText(winner.getAward());

        titleText = (TextView)findViewById(R.id.titleText);
        titleText.setText(winner.getTitle());

        subTitleText = (TextView)findViewById(R.id.subTitleText);
        subTitleText.setText(winner.getSubtitle());

        descriptionText = (TextView)findViewById(R.id.descriptionText);
        descriptionText.setText(winner.getDescription());

        // setStatusBarColor exists from API 21, and the colour only takes effect while the window
        // draws system bar backgrounds, so that flag is added first.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.onestop_purple));
        }
        Button btnback = (Button) findViewById(R.id.back_btn);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean flagPermission = prefs.getBoolean("naviage_with_animation",false);
        // Flag off hides the close layout; flag on pads the header title 60 dp on the right.
        if(!flagPermission) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.close_layout);
            relativeLayout.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findViewById(R.id.headerTitleText);
            textView.setPadding(0,0,dpToPx(60),0);
        }
        btnback.setOnClickListener(new WinnerBackListener(this));

    }
}
