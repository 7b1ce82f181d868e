/*
 * Shows a searchable list of locations built from three fragments declared in the layout: a
 * category list, a search box and a node list. A category change and a search change both end in
 * onQueryChanged. It reloads nodes from LocationRepository, taking all of them when the selected
 * category id is 0 or less and only that category's otherwise. It then keeps the nodes whose title
 * contains the search text, ignoring case. The last search text is stored so that a category
 * change can re-run the same filter. Tapping a node opens ActivityCContactView as a location. A
 * shared preference turns the push animations on or off.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.appnode.AppNode;
import co.uk.calnolin.engageapp.core.appnode.NodeListFragment;
import co.uk.calnolin.engageapp.core.appnode.OnNodeClickListener;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CategoryItem;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.locations.LocationRepository;

import java.util.ArrayList;

public class ActivityCombinedLocations extends AppCompatActivity
        implements OnNodeClickListener, SearchQueryListener, CategorySelectionListener
{
    private CContactCatListFragment categoryFragment;
    private CContactSearchFragment searchFragment;
    private NodeListFragment nodeListFragment;

    private LocationRepository locationRepository;

    /**
     * Starts empty, so picking a category before typing lists every location in that category.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.setContentView(Layout.activity_combined_locations);
        this.setTitle("Locations");

        ((TextView)findViewById(ResourceIds.contactsTitle)).setText("Locations");

        FragmentManager fm = this.getSupportFragmentManager();
        // Fragments declared in the layout already exist after setContentView, so they are looked
        // up here rather than created.
        this.categoryFragment = (CContactCatListFragment)fm.findFragmentById(ResourceIds.combinedContactsCatFragment);
        this.searchFragment = (CContactSearchFragment)fm.findFragmentById(ResourceIds.combinedContactSearchFragment);
        this.nodeListFragment = (NodeListFragment)fm.findFragmentById(ResourceIds.listDisplayFragment);

        this.locationRepository = new LocationRepository(this);
        // Set before the first setNodes call in onQueryChanged, so the first list already uses the
        // location row layout.
        nodeListFragment.setItemLayout(Layout.item_location_page);

        ArrayList categories = this.locationRepository.loadCategories();
        // The extra entry sits at the top with id 0, and onQueryChanged treats any id of 0 or less
        // as no category filter.
        categories.add(0, new CategoryItem("All Locations", 0));
        // The adapter is created in the fragment's onCreateView, so this needs that view to exist
        // already.
        this.categoryFragment.setCategories(categories);

        // Find required views
        Button backBtn = (Button) findViewById(ResourceIds.back_btn);

        // Whether or not to use custom animations for navigation
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The same key and the same false default are read again in onBackPressed and
        // applyEnterAnimation.
        boolean shouldAnimate = prefs.getBoolean("naviage_with_animation", false);

        // adjust the size depending on if the close button is there or not
        if(!shouldAnimate){
            // With animations off the close area is removed. With them on, the title instead gets
            // 60dp of right padding so it clears that area.
            RelativeLayout closeLayout = ((RelativeLayout)findViewById(ResourceIds.close_layout));
            closeLayout.setVisibility(View.GONE);
        }else{
            ((TextView)findViewById(ResourceIds.contactsTitle)).setPadding(0,0,dpToPx(60),0);
        }

        backBtn.setOnClickListener(new CombinedLocationsBackListener(this));
        // An empty query keeps every node, so the first list shows all locations for the current
        // category.
        onQueryChanged("");
    }

    /**
     * Scales by screen density and rounds. For example, 60dp at density 1.5 gives 90px, and at
     * density 2.0 gives 120px.
     */
    public int dpToPx(int dp)
    {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onNodeClicked(AppNode paramAppNode) {
        Intent i = new Intent(this, ActivityCContactView.class);
        // The cast means every listed node must be a ContactNode. The isLocation extra of 1 tells
        // the detail screen to treat the id as a location.
        i.putExtra("contactId", ((ContactNode)paramAppNode).getContactId());
        i.putExtra("isLocation", 1);
        this.startActivity(i);
        // Must run after startActivity so that the transition it sets applies to the screen just
        // started.
        applyEnterAnimation();
    }

    @Override
    public void onQueryChanged(String paramString) {
        this.searchText = paramString;
        ArrayList nodes;
        if (this.categoryFragment.getCategoryId() <= 0)
            nodes = this.locationRepository.loadAllLocations();
        else
            nodes = this.locationRepository.loadLocationsByCategory(this.categoryFragment.getCategoryId());

        // Only the locations whose name contains the search text, in any case, stay listed.
        ArrayList matches = new ArrayList();
        for (Object node : nodes) {
            String name = ((ContactNode) node).getTitle();
            // An empty query keeps every node, even one with a null title. Otherwise a null title
            // is dropped. For example, "bri" keeps "Bristol Office" because both sides are
            // lowercased before the contains check.
            if (paramString.isEmpty() || (name != null && name.toLowerCase().contains(paramString.toLowerCase())))
                matches.add(node);
        }
        this.nodeListFragment.setNodes(matches);
    }

    @Override
    public void onCategorySelected(int paramInt) {
        // Re-runs with the stored text, so the current search survives a category change.
        this.onQueryChanged(this.searchText);
    }

    @Override
    public void onSelectionCleared() {
        // As with a selection, clearing re-runs the stored search, now with the category read back
        // from the fragment.
        this.onQueryChanged(this.searchText);
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden only after the back handling and only when the preference
        // is on.
        super.onBackPressed();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        boolean shouldAnimate = prefs.getBoolean("naviage_with_animation", false);

        if(shouldAnimate){
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    /**
     * Applies the push-left pair after the detail screen is started, and only when the animation
     * preference is on.
     */
    private void applyEnterAnimation(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean shouldAnimate = prefs.getBoolean("naviage_with_animation", false);
        if(shouldAnimate){
            overridePendingTransition(Anim.anim_push_left, Anim.anim_push_leftout);
        }
    }

}
