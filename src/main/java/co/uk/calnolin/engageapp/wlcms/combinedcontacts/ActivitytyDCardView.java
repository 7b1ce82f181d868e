/*
 * Shows the signed-in user's own ID card: a photo, an optional map and a column of detail rows. On
 * the first resume the contact is loaded once through CombinedContactsDao, using the user id from
 * AppRegistry, and then kept. Every resume then calls refreshCard. That method replaces the image
 * fragment and adds a map fragment when both coordinates are non-zero. It adds the detail rows
 * only while detailView is still null, which stops them being added twice. The map is filled later
 * through onMapReady, which places a single marker at the contact's position. The isLocation
 * intent extra chooses which row layout is inflated.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts;

import android.content.SharedPreferences;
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

import co.uk.calnolin.engageapp.configurators.AppRegistry;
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
import java.util.Calendar;

public class ActivitytyDCardView extends AppCompatActivity
        implements OnMapReadyCallback
{
    private static final int imageContainerId = ResourceIds.contactCardTopContainer;

    private CombinedContactsDao contactLoader;
    private GoogleMap map;

    private IdImageFragment imageFragment;

    /**
     * Loaded only when null, so later resumes reuse the same contact instead of querying again.
     */
    private ContactData contact;

    /**
     * Holds the name row once populateDetails has run. When the display name is empty,
     * addDetailRow returns null, this stays null, and the rows are built again on the next resume.
     */
    private View detailView;
    private LinearLayout detailsContainer;


    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(Layout.activity_id_contact_card);
        setTitle("Contacts");

        // Every detail row, including the social link row, is appended to this container.
        detailsContainer = (LinearLayout)findViewById(ResourceIds.locationScrollContainer);

        ((TextView) findViewById(ResourceIds.headerTitleText)).setText("COLLEAGUE ID CARD");

        // Find required views
        Button backBtn = (Button) findViewById(ResourceIds.back_btn);

        // Whether or not to use custom animations for navigation
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean shouldAnimate = prefs.getBoolean("naviage_with_animation", false);

        // adjust the size depending on if the close button is there or not
        if(!shouldAnimate){
            RelativeLayout closeLayout = ((RelativeLayout)findViewById(ResourceIds.close_layout));
            closeLayout.setVisibility(View.GONE);
        }else{
            ((TextView)findViewById(ResourceIds.headerTitleText)).setPadding(0,0,dpToPx(60),0);
        }

        backBtn.setOnClickListener(new ContactCardBackListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (contact == null) {
            // The card is always for the current user, whose id comes from the registry's
            // settings.
            int contactId = AppRegistry.getInstance().getSettings().getUser().getUserId();
            contactLoader = new CombinedContactsDao(this);
            contact = contactLoader.getUserSummary(contactId);
        }

        // Runs on every resume, so the image and map fragments are replaced each time the screen
        // returns.
        refreshCard();
    }

    private void refreshCard() {
        if (contact != null) {
            loadContactImage();
            // Both coordinates must be non-zero. A contact with a latitude of exactly 0, for
            // example, gets no map even if its longitude is set.
            if ((contact.getLatitude() != 0) && (contact.getLongitude() != 0)) loadMap();
            if(detailView == null) populateDetails();
        }
    }

    private void loadContactImage() {
        FragmentManager fm = getSupportFragmentManager();
        imageFragment = new IdImageFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        // Replace swaps out any image fragment a previous resume added to the same container.
        transaction.replace(imageContainerId, imageFragment);
        transaction.commit();

        // An empty URL falls back to a bundled image. Types 1 and 2 get the plain image, and any
        // other type gets the mic image.
        if (!contact.getImageUrl().equalsIgnoreCase("")) {
            //load colleagues custom image

            imageFragment.setImageUrl(contact.getImageUrl());

        } else {
            if (contact.getType() == 1) {
                imageFragment.setImageUrl("file:///android_asset/img_contact_plain.png");
            } else if(contact.getType() == 2) {
                imageFragment.setImageUrl("file:///android_asset/img_contact_plain.png");
            } else {
                imageFragment.setImageUrl("file:///android_asset/img_contact_mic.png");
            }
        }
    }

    private void loadMap() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.map, mapFragment);
        transaction.commit();
        // The map arrives asynchronously, and onMapReady is then called on this activity.
        mapFragment.getMapAsync(this);
    }

    private void populateDetails() {
        // Only this first row is kept, which is what marks the details as already built.
        detailView = addDetailRow(" Colleague Name: ", contact.getDisplayName(), DrawableResources.contact_icon);
        Calendar now = Calendar.getInstance();

        int seconds = now.get(Calendar.SECOND);

        // Calendar months start at 0, hence the +1. Values are not zero-padded, so day 5 of month
        // index 2 shows as "5/3/" followed by the year.
        addDetailRow("Date: ", String.valueOf(now.get(Calendar.DAY_OF_MONTH))+"/"+String.valueOf(now.get(Calendar.MONTH) + 1)+"/"+String.valueOf(now.get(Calendar.YEAR)), DrawableResources.contact_icon);
        // Uses the 24-hour clock without padding, so 9:05 shows as "9:5".
        addDetailRow("Time:  ", String.valueOf(now.get(Calendar.HOUR_OF_DAY))+":"+String.valueOf(now.get(Calendar.MINUTE)), DrawableResources.contact_icon);
        // An empty key and an icon of -1 make a plain description row, which addDetailRow centres.
        addDetailRow("", contact.getDescription(), -1);
        ArrayList<ContactLink> links = contact.getLinks();
        // One link with a non-empty URL is enough to add the single social row. The break stops a
        // second row being added.
        for(ContactLink l : links) {
            if (!l.getUrl().equalsIgnoreCase("")) {
                addSocialLinks();
                break;
            }
        }
    }

    /**
     * Returns null and adds nothing when the description is null or empty. Otherwise it inflates
     * the contact or location row layout, depending on the isLocation extra, fills and colours the
     * key and value, appends the row to the container and returns it.
     */
    private View addDetailRow(String key, String description, int itemIcon) {
        if (description != null && !description.equalsIgnoreCase("")) {

            LayoutInflater vi = LayoutInflater.from(this);
            View entry = null;

            if (getIntent().getIntExtra("isLocation", 0) == 0) {
                entry = vi.inflate(Layout.item_combined_contact_detail, detailsContainer, false);
            } else {
                entry = vi.inflate(Layout.item_combined_location_detail, detailsContainer, false);
            }

            entry.setTag("detailView");
            TextView keyView = (TextView) entry.findViewById(ResourceIds.infoItemTitle);
            keyView.setTextColor(Color.parseColor("#e2212a"));

            keyView.setText(key);
            TextView descriptionView = (TextView) entry.findViewById(ResourceIds.infoItemValue);
            descriptionView.setText(description);

            // Since && binds before ||, any row with an empty key gets centred text whatever the
            // isLocation extra is.
            if ((getIntent().getIntExtra("isLocation", 0) == 1) && (key == null) || (key.equalsIgnoreCase(""))) {
                descriptionView.setGravity(Gravity.CENTER);
            }

            descriptionView.setTextColor(Color.parseColor("#243c7f"));

            ImageView iv = ((ImageView)entry.findViewById(ResourceIds.infoItemIcon));
            iv.setImageResource(itemIcon);
            // The icon is set and then hidden, so no detail row shows an icon.
            iv.setVisibility(View.GONE);

            detailsContainer.addView(entry);
            return entry;
        }

        return null;
    }

    private void addSocialLinks() {
        // The single space keeps the description non-empty, so a row is returned to host the link
        // icons instead of null.
        View detailRow = addDetailRow("", " ", -1);
        LayoutInflater vi = null;
        LinearLayout container = (LinearLayout) detailRow.findViewById(ResourceIds.itemHorizontalLayout);
        // The row's horizontal layout is emptied, then gets one icon for each link whose URL is
        // non-empty, each opening that link when tapped.
        container.removeAllViews();

        ArrayList<ContactLink> links = contact.getLinks();

        for (ContactLink l : links) {
            if (!l.getUrl().equalsIgnoreCase("")) {
                vi = getLayoutInflater();
                View linkBlock = vi.inflate(Layout.item_social_link, container, false);
                ImageView linkIcon = (ImageView) linkBlock.findViewById(ResourceIds.socialLinkImage);
                int linkType = l.getKind();
                linkIcon.setImageResource(iconForSocialType(linkType));
                linkIcon.setOnClickListener(new ContactCardLinkListener(this, l));
                container.addView(linkBlock);
            }
        }
    }

    /**
     * Maps a link kind to its icon: 1 LinkedIn, 2 Twitter, 3 Facebook, 4 YouTube. Any other value,
     * such as 0 or 5, gets the RSS icon.
     */
    private int iconForSocialType(int linkType) {
        switch (linkType) {
            case 1:
                return DrawableResources.icon_linkedin;
            case 2:
                return DrawableResources.icon_twitter;
            case 3:
                return DrawableResources.icon_facebook;
            case 4:
                return DrawableResources.icon_youtube;
            default:
                return DrawableResources.icon_rss_2;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setCompassEnabled(true);
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The contact is non-null here, because loadMap is reached only from refreshCard after its
        // null check.
        showMarker(this.contact.getLatitude(), this.contact.getLongitude(), this.contact.getDisplayName(), this.contact.getAddress());
    }

    /**
     * Clears the map first, so there is only ever one marker. Its title is "name: address", its
     * snippet is the address, and the camera jumps straight to zoom 17 on it.
     */
    private void showMarker(double lat, double lng, String tag, String snippet) {
        LatLng position = new LatLng(lat, lng);
        this.map.clear();
        this.map.addMarker(new MarkerOptions().position(position).title(tag + ": " + snippet).snippet(snippet));
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0f));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        boolean shouldAnimate = prefs.getBoolean("naviage_with_animation", false);

        if(shouldAnimate){
            // Applied after the back handling, and only when the animation preference is on.
            overridePendingTransition(Anim.anim_push_right, Anim.anim_push_rightout);
        }
    }

    /**
     * Scales by screen density and rounds. For example, 60dp at density 3.0 gives 180px.
     */
    public int dpToPx(int dp)
    {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
