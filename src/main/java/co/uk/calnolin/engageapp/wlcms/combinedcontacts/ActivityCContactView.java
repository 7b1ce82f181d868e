/*
 * Shows the detail card for one contact or one location, chosen by the intent's isLocation extra.
 * onResume loads the record from CombinedContactsDao. populateContent then fills the top area with
 * a map when the record has coordinates, or with a photo fragment otherwise, and builds the detail
 * rows once. Rows are inflated into a vertical container: a title, label and value rows that are
 * skipped when the value is empty, a row of social link icons, and for contacts a favourite toggle
 * button. The map marker is placed only when the map reports back through onMapReady.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.Anim;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.CombinedContactsDao;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.db.ContactData;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class ActivityCContactView extends AppCompatActivity implements OnMapReadyCallback {
    CombinedContactsDao contactLoader;
    ContactData contact;
    private Button favouriteButton;
    private LinearLayout detailsContainer;
    /**
     * Set by addTitleView, which populateDetails always calls first; populateContent treats a
     * non-null value as a sign the rows already exist, so resuming the screen does not add them
     * twice.
     */
    private View detailView;
    /**
     * Single top container in which the map and photo fragments replace each other.
     */
    private static final int contactContainerId = ResourceIds.contactCardTopContainer;
    private ContactImageFragment photoFragment;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    /**
     * Builds the heading row from the shared detail layout by hiding its label and icon, so only
     * the text shows, in a fixed colour.
     */
    private View addTitleView(String title) {
        detailView = LayoutInflater.from(this).inflate(Layout.item_combined_contact_title,
                detailsContainer, false);
        detailView.setTag("detailView");

        TextView titleView = (TextView) detailView.findViewById(ResourceIds.infoItemTitle);
        titleView.setVisibility(View.GONE);

        TextView valueView = (TextView) detailView.findViewById(ResourceIds.infoItemValue);
        valueView.setText(title);

        valueView.setTextColor(Color.parseColor("#425968"));

        ImageView icon = (ImageView) detailView.findViewById(ResourceIds.infoItemIcon);
        //That is associate with title so icon is not visible
        icon.setVisibility(View.GONE);

        detailsContainer.addView(detailView);

        return detailView;
    }

    /**
     * Returns null and adds nothing when the value is null or empty, so optional fields can be
     * passed straight in. The isLocation extra picks the layout: 0 uses the contact detail layout,
     * any other value uses the location layout.
     */
    private View addDetailRow(String label, String value, int iconId) {

        View row = null;
        if ((value != null) && (!value.equalsIgnoreCase(""))) {

            row = LayoutInflater.from(this).inflate(
                    getIntent().getIntExtra("isLocation",
                            0) == 0 ? Layout.item_combined_contact_detail : Layout.item_combined_location_detail, detailsContainer, false);
            row.setTag("detailView");
            TextView labelView = (TextView) row.findViewById(ResourceIds.infoItemTitle);
            labelView.setText(label);

            TextView valueView = (TextView) row.findViewById(ResourceIds.infoItemValue);
            valueView.setText(value);

            // Because && binds tighter than ||, an empty label centres the value on either screen;
            // description and social rows pass "" and are centred this way.
            if (getIntent().getIntExtra("isLocation", 0) == 1 && label == null || label.equalsIgnoreCase("")) {
                valueView.setGravity(Gravity.CENTER);
            }


            ImageView icon = (ImageView) row.findViewById(ResourceIds.infoItemIcon);
            icon.setImageResource(iconId);
            detailsContainer.addView(row);
        }
        return row;
    }

    private void showMapMarker(double lat, double lng, String title, String snippet) {
        LatLng location = new LatLng(lat, lng);
        // Clearing first means that after this call the map holds only the one marker, even if it
        // runs again.
        googleMap.clear();//it will clear off all the on map peags
        googleMap.addMarker(new MarkerOptions()
                .position(location)
                .title(title + ": " + snippet)
                .snippet(snippet));

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
    }

    /**
     * Link kinds 1 to 4 get the LinkedIn, Twitter, Facebook and YouTube icons; any other kind,
     * e.g. 0 or 5, gets the RSS icon.
     */
    private int getSocialIconRes(int linkType) {
        switch (linkType) {
            case 1: return DrawableResources.icon_linkedin;
            case 2: return DrawableResources.icon_twitter;
            case 3: return DrawableResources.icon_facebook;
            case 4: return DrawableResources.icon_youtube;
        }
        return DrawableResources.icon_rss_2;
    }

    private void populateContent(){
        if (contact != null) {
            // A zero in either coordinate counts as having no position and leads to the photo
            // instead. The map is rebuilt on every resume, while the photo is added only once
            // because photoFragment is kept.
            if((contact.getLatitude() != 0) && (contact.getLongitude() != 0)){
                showMap();
            } else if (photoFragment == null){
                showPhoto();
            }
            if (detailView == null){
                populateDetails();
            }
        }
    }

    /**
     * Puts a new map fragment in the top container. The marker is placed in onMapReady(), which receives
     * the map object.
     */
    private void showMap(){
        final FragmentManager manager = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(contactContainerId, mapFragment);
        transaction.commit();
        mapFragment.getMapAsync(this);
    }

    private void showPhoto(){
        final FragmentManager manager = getSupportFragmentManager();
        photoFragment = new ContactImageFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(contactContainerId, photoFragment);
        transaction.commit();
        // An empty image URL falls back to a bundled asset by contact type: types 1 and 2 share
        // one image, and every other type gets another.
        if (!contact.getImageUrl().equalsIgnoreCase("")) {
            photoFragment.setImageUrl(contact.getImageUrl());
        } else {
            if (contact.getType() == 1) {
                photoFragment.setImageUrl("file:///android_asset/img_contact_plain.png");
            } else if (contact.getType() == 2) {
                photoFragment.setImageUrl("file:///android_asset/img_contact_plain.png");
            } else {
                photoFragment.setImageUrl("file:///android_asset/img_contact_mic.png");
            }
        }
    }

    /**
     * Contacts get a title, job title, address, each phone, email and website, a description,
     * social links and a favourite button. Locations get only a title, address, phones and
     * description. Every row passes through addDetailRow, so empty values produce no row.
     */
    private void populateDetails(){
        if (getIntent().getIntExtra("isLocation", 0) != 1) {
            addTitleView(contact.getDisplayName().toUpperCase());
            addDetailRow(" Title: ", contact.getJobTitle(), DrawableResources.contact_icon);
            addDetailRow("Address: ", contact.getAddress(), DrawableResources.icon_pin);
            ArrayList<String> numbers = contact.getPhoneNumbers();
            for (int i = 0; i < numbers.size(); i++) {
                String number = numbers.get(i);
                addDetailRow("Phone: ", number, DrawableResources.call_icon);
            }
            ArrayList<String> emails = contact.getEmails();
            for (int i = 0; i < emails.size(); i++) {
                String email = emails.get(i);
                addDetailRow("Email: ", email, DrawableResources.email_icon);
            }
            ArrayList<String> websites = contact.getWebsites();
            for (int i = 0; i < websites.size(); i++) {
                String website = websites.get(i);
                addDetailRow("Website: ", website, DrawableResources.icon_globe);
            }


            addDetailRow("", contact.getDescription(), -1);
            ArrayList<ContactLink> links = contact.getLinks();
            // All links share one row, so the row is added once, as soon as any link has a
            // non-empty URL.
            for (int i = 0; i < links.size(); i++) {
                ContactLink link = links.get(i);
                if (!link.getUrl().equalsIgnoreCase("")) {
                    addSocialLinks();
                    break;
                }

            }
            addFavouriteButton();
        } else {

            addTitleView(contact.getDisplayName().toUpperCase());
            addDetailRow("Address: ", contact.getAddress(), DrawableResources.icon_pin);
            ArrayList<String> numbers = contact.getPhoneNumbers();

            for (int i = 0; i < numbers.size(); i++) {
                String number = numbers.get(i);
                // Location phones use their own phone icon rather than the contact call icon.
                addDetailRow("Phone: ", number, DrawableResources.icon_contact_phone);
            }

            addDetailRow("", this.contact.getDescription(), -1);

        }
    }

    /**
     * The placeholder value " " is non-empty, so addDetailRow does not skip the row. The row's
     * content is then replaced with one icon for each link that has a URL.
     */
    private void addSocialLinks() {
        View socialLinkRow = addDetailRow("", " ",-1);
        // The inflated detail layout must contain itemHorizontalLayout, since the link icons are
        // placed inside it.
        LinearLayout rowLayout = (LinearLayout)socialLinkRow.findViewById(ResourceIds.itemHorizontalLayout);
        rowLayout.removeAllViews();
        ArrayList<ContactLink> links = contact.getLinks();
        for (int i = 0; i < links.size(); i++) {
            ContactLink link = links.get(i);
            if (!link.getUrl().equalsIgnoreCase("")) {
                View linkView = getLayoutInflater().inflate(
                        Layout.item_social_link, rowLayout, false);
                ImageView imageView = (ImageView) linkView.findViewById(
                        ResourceIds.socialLinkImage);
                imageView.setImageResource(getSocialIconRes(link.getKind()));
                // Each icon gets its own listener that holds its link, so a tap acts on the link
                // that was drawn.
                imageView.setOnClickListener(new ContactViewLinkListener(this, link));
                rowLayout.addView(linkView);
            }
        }
    }

    /**
     * The root of the inflated layout is itself the button. It gets the same tag as the other
     * rows, and its label is set at once from the contact's current favourite state.
     */
    private void addFavouriteButton(){
        View favouriteRow = LayoutInflater.from(this).inflate(
                Layout.item_combined_contact_favourite, detailsContainer, false);
        favouriteButton = (Button) favouriteRow;
        favouriteButton.setOnClickListener(new ContactViewFavouriteListener(this));
        favouriteButton.setTag("detailView");
        detailsContainer.addView(favouriteRow);
        updateFavouriteButton();
    }

    /**
     * Does nothing when no button exists, as on location screens, where addFavouriteButton is
     * never called.
     */
    final void updateFavouriteButton(){
        if (favouriteButton != null){
            if (contact.isFavourite()){
                favouriteButton.setText("REMOVE FROM FAVOURITES");
            } else {
                favouriteButton.setText("ADD TO FAVOURITE");
            }
        }
    }
    /**
     * Multiplies by screen density and rounds: 60 dp at density 2.0 gives 120 px, used here for
     * the header's right padding.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept so showMapMarker can draw on it; the marker uses the name and address of the record
        // onResume loaded.
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        showMapMarker(contact.getLatitude(), contact.getLongitude(), this.contact.getDisplayName(), this.contact.getAddress());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation plays only when the naviage_with_animation preference is on, the same
        // flag that shows the close layout in onCreate.
        if (PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("naviage_with_animation",false)) {
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the header and back button are set up here; the record itself is loaded in
        // onResume.
        setContentView(Layout.activity_combined_contact_card);
        this.setTitle("Contacts");
        detailsContainer = (LinearLayout) findViewById(ResourceIds.locationScrollContainer);
        if (getIntent().getIntExtra("isLocation", 0) == 1) {
            ((TextView) findViewById(ResourceIds.headerTitleText)).setText("LOCATION DETAILS");
        } else {
            ((TextView) findViewById(ResourceIds.headerTitleText)).setText("CONTACT DETAILS");
        }
        Button back_btn = (Button) findViewById(ResourceIds.back_btn);
        // With the animation preference off, the close layout is hidden; with it on, the header
        // title gets 60 dp of right padding.
        if (!PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("naviage_with_animation",false))
        {

            ((RelativeLayout)findViewById(ResourceIds.close_layout)).setVisibility(View.GONE);
        }else {
            ((TextView) findViewById(ResourceIds.headerTitleText)).setPadding(0, 0, dpToPx(60), 0);
        }

        back_btn.setOnClickListener(new ContactViewBackListener(this));


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location records are reloaded on every resume, while a contact is loaded only the first
        // time, since contact stays set afterwards.
        if (getIntent().getIntExtra("isLocation", 0) == 1) {
            int locationId = getIntent().getIntExtra("contactId", -1);
            contactLoader = new CombinedContactsDao(this);
            contact = contactLoader.getLocationDetails(locationId);
        } else {
            if (this.contact == null) {
                int contactId = getIntent().getIntExtra("contactId", -1);
                contactLoader = new CombinedContactsDao(this);
                // A missing or negative contactId falls back to the locationId extra and loads a
                // location, while isLocation stays 0, so the rows still use the contact layout.
                if (contactId >= 0) {
                    setTitle("Contacts");
                    contact = contactLoader.getContactDetails(contactId);
                } else {
                    int locationId = getIntent().getIntExtra("locationId", -1);
                    setTitle("Locations");
                    contact = contactLoader.getLocationDetails(locationId);
                }
            }
        }

        // Runs on every resume; the detailView check in populateContent keeps the rows from being
        // added twice.
        populateContent();
    }
}
