/*
 * Hosts the contacts browser: a category list, a contact list and a search box, each a fragment
 * declared in the layout and linked through listener callbacks. Every change of query, category or
 * selection leads to onQueryChanged, which asks CombinedContactsDao for the matching contacts and
 * hands them to the list fragment. Choosing a contact opens ActivityCContactView with that
 * contact's id.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.AnalyticsTracker;
import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.core.EngageActivity;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CategoryItem;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsDao;

import java.util.ArrayList;

public class ActivityCombinedContacts
        extends EngageActivity
        implements ContactSelectionListener, SearchQueryListener, CategorySelectionListener {
    private CContactCatListFragment categoryFragment;
    private CContactListFragment contactListFragment;
    private CContactSearchFragment searchFragment;
    private CombinedContactsDao contactRepository;
    /**
     * Last query typed; category changes reuse it, so switching category keeps the current search.
     */
    private String searchQuery = "";

    private void applyPushLeftAnimation(){
        if (PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("naviage_with_animation",false)) {
            overridePendingTransition(Anim.anim_push_left, Anim.anim_push_leftout);
        }
    }

    /**
     * Multiplies by screen density and rounds: 60 dp at density 3.0 gives 180 px, used for the
     * header's right padding.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onContactSelected(ContactNode node) {
        Intent intent = new Intent(this, ActivityCContactView.class);
        intent.putExtra("contactId", node.getContactId());
        startActivity(intent);
        // Called right after startActivity so that the push-left transition applies to the card
        // being opened.
        applyPushLeftAnimation();
    }

    @Override
    public void onQueryChanged(String query) {
        searchQuery = query;
        ArrayList items;
        // -123 is the id given to the Favourites entry in onCreate; it lists every favourite and
        // ignores the query. Ids of 0 or below, including the All Contacts entry 0, search all
        // contacts. A positive id searches only that category: e.g. category 5 with "sm" calls
        // searchContactsInCategory("sm", 5).
        if (categoryFragment.getCategoryId() == -123) {
            items = contactRepository.getFavourites();
        } else if (categoryFragment.getCategoryId() <= 0) {
            System.out.println(categoryFragment.getCategoryId());
            items = contactRepository.searchContacts(query);
        } else {
            items = contactRepository.searchContactsInCategory(query, categoryFragment.getCategoryId());
        }
        contactListFragment.setContacts(items);
    }

    @Override
    public void onCategorySelected(int categoryId) {
        onQueryChanged(searchQuery);
    }

    @Override
    public void onSelectionCleared() {
        onQueryChanged(searchQuery);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("naviage_with_animation",false)) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_combined_contacts);
        setCategory("contactList");

        // set page title
        setTitle("Contacts");
        FragmentManager fragManager = getSupportFragmentManager();
        categoryFragment = (CContactCatListFragment) fragManager.findFragmentById(ResourceIds.combinedContactsCatFragment);
        contactListFragment = (CContactListFragment) fragManager.findFragmentById(ResourceIds.combinedContactsContactFragment);
        searchFragment = (CContactSearchFragment) fragManager.findFragmentById(ResourceIds.combinedContactSearchFragment);

        contactRepository = new CombinedContactsDao(this);
        ArrayList categories = contactRepository.getCategories();

        // The two fixed entries go at the front, so All Contacts comes first and Favourites
        // second, ahead of the categories from the database.
        categories.add(0, new CategoryItem("All Contacts", 0));
        categories.add(1, new CategoryItem("Favourites", -123));
        categoryFragment.setCategories(categories);

        //tracks page in analytics
        AnalyticsTracker.getInstance(this.getApplication()).trackPage("Contacts Screen");
        Button back_btn = (Button) findViewById(ResourceIds.back_btn);

        // With the animation preference off, the close layout is hidden; with it on, the header
        // title gets 60 dp of right padding.
        if (!PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("naviage_with_animation",false))
        {

            ((RelativeLayout)findViewById(ResourceIds.close_layout)).setVisibility(View.GONE);
        }else {
            ((TextView) findViewById(ResourceIds.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
        }

        back_btn.setOnClickListener(new CombinedContactsBackListener(this));
        // Fills the contact list once with an empty query, so it shows results before the user
        // types anything.
        onQueryChanged("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
