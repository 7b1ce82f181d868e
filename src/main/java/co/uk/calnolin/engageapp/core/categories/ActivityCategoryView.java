/*
 * Shows a list of categories for one section. onCreate reads the extras "sectionTitle", "section"
 * and "underCat" into fields. Each onResume passes those values, with a header image index from
 * the category configurator, to the CategoryListFragment taken from the layout. The preference
 * "naviage_with_animation" decides whether the back button area is shown and whether leaving uses
 * the push-right animation.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.CategoryConfigurator;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class ActivityCategoryView extends EngageActivity {

    private CategoryConfigurator configurator = AppRegistry.getInstance().getCategories();

    private CategoryListFragment listFragment;

    /**
     * Empty strings and 0 are the values used when the intent lacks the matching extra.
     */
    private String section = "";
    private String sectionTitle = "";
    private int underCategory = 0;



    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel. For
     * example, 60 dp at density 2.0 gives 120 px, and at density 1.5 gives 90 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int px = Math.round(dp * density);
        return px;
    }

    @Override
    public void onBackPressed() {
        
        // Navigate back, using the push animation when navigating with animation
        super.onBackPressed();
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The transition is overridden right after super.onBackPressed so the finishing animation
        // is the push-right one. The stored "custom_category_list_from_json" entry is removed only
        // in animation mode.
        if(myPrefs.getBoolean("naviage_with_animation", false)){
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
            myPrefs.edit().remove("custom_category_list_from_json").commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_category_view);

        Button backButton = (Button) findViewById(ResourceIds.back_btn);
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // hide the close layout unless navigating with animation
        if(myPrefs.getBoolean("naviage_with_animation", false)){
            // Add buffer to the heading so the back button doesn't overlap the text
            TextView headerTitleText = (TextView)findViewById(ResourceIds.headerTitleText);
            // Right padding of 60 dp keeps the header text clear of the back button that shows in
            // this mode.
            headerTitleText.setPadding(0, 0, dpToPx(60), 0);
        }else{
            RelativeLayout close_layout = (RelativeLayout) findViewById(ResourceIds.close_layout);
            close_layout.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed(); // Navigate back

            }
        });

        setCategory("listCms");
        // The fragment is declared in activity_category_view, so it can be looked up only after
        // setContentView.
        listFragment = (CategoryListFragment) getSupportFragmentManager().findFragmentById(ResourceIds.listDisplayFragment);

        Intent i = getIntent();
        if (i.hasExtra("sectionTitle")) {
            sectionTitle = i.getStringExtra("sectionTitle");
            super.setPageTitle(i.getStringExtra("sectionTitle"));
        }
        if (i.hasExtra("section")) {
            section = i.getStringExtra("section");
        }
        if (i.hasExtra("underCat")) {
            underCategory = i.getIntExtra("underCat", 0);

            // The "underCat" value serves both as the parent category for the list and as the page
            // id.
            super.setPageId(i.getIntExtra("underCat", 0));
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // This runs on every resume, so the list and header image are reloaded each time the
        // screen returns to the front.
        int index = configurator.getHeaderImage(section, underCategory);
        listFragment.loadCategoryList(sectionTitle, section, underCategory, index);


       super.setTitle(sectionTitle);

    }
}
