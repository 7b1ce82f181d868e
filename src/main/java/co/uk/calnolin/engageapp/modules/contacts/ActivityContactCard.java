/*
 * Shows one contact's detail screen. onCreate loads the contact by the "id" intent extra through
 * ContactRepository, fills the name and role header, loads the face picture with Picasso, wires
 * the favourite button and builds a three-row list of landline, mobile and email. The contact and
 * repository fields are shared with ContactCardFavButtonListener, which changes the favourite flag
 * through the repository and then calls updateFavButton to reload the contact and relabel the
 * button. If no contact matches the id, none of the views are filled and onResume records no page
 * view.
 */
package co.uk.calnolin.engageapp.modules.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.core.AnalyticsTracker;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.resources.Strings;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivityContactCard extends Activity
{
    /**
     * Reloaded from the repository by updateFavButton, so its favourite flag matches the database
     * after each toggle.
     */
    Contact contact;
    ContactRepository repository;

    /**
     * The return value is always true, and the caller ignores it.
     */
    private boolean populateHeader()
    {
        TextView name = (TextView)findViewById(ResourceIds.contactCardName);
        name.setText(contact.getFirstname() + " " + contact.getLastname());

        TextView role = (TextView)findViewById(ResourceIds.contactCardRole);
        role.setText(contact.getRole());

        // Get face image
        String face = contact.getPic();
        ImageView faceImage = (ImageView)findViewById(ResourceIds.contactCardFace);
        // Image loading is skipped when the pic string is null or holds only spaces, so the face
        // view keeps whatever the layout defines.
        if (face != null && !face.replaceAll(" ","").equalsIgnoreCase("")) {
            // A relative path keeps only its part from the last slash onward, slash included, and
            // is appended to the configured image base URL; for example "img/faces/ab.jpg" becomes
            // base + "/ab.jpg". Values starting with "http" or "www" are loaded unchanged.
            if (!face.startsWith("http") && !face.startsWith("www")) {
                int index = face.lastIndexOf('/');
                if (index >= 0) {
                    face = face.substring(index);
                }
                face = AppRegistry.getInstance().getUrls().getImageBaseUrl() + face;
            }
            // Picasso scales the image to 250 by 250 and crops the centre, so pictures of any
            // aspect fill the view.
            Picasso.with(this).load(face).resize(250, 250).centerCrop().into(faceImage);
        }

        return true;
    }

    private void setupButtons() {
        final Button favButton = (Button)findViewById(ResourceIds.contactCardAddFavButton);
        favButton.setOnClickListener(new ContactCardFavButtonListener(this));
        // Sets the first label from the stored favourite state.
        updateFavButton();
    }

    private void setupInfoList() {
        ListView infoList = (ListView)findViewById(ResourceIds.contactCardListView);

        ArrayList<ContactInfoItem> infoItems = new ArrayList<ContactInfoItem>();
        infoItems.add(new ContactInfoItem(this, "Landline:", this.contact.getTelephone(), DrawableResources.icon_contact_phone));
        infoItems.add(new ContactInfoItem(this, "Mobile:", this.contact.getMobile(), DrawableResources.icon_contact_mobile));
        infoItems.add(new ContactInfoItem(this, "E-Mail:", this.contact.getEmail(), DrawableResources.icon_contact_email));

        ContactInfoItem[] infoItemsArray = new ContactInfoItem[infoItems.size()];
        infoItems.toArray(infoItemsArray);

        infoList.setAdapter(new ContactInfoAdapter(this, this, infoItemsArray));
    }

    /**
     * Package-visible so the favourite button listener can call it after changing the flag. It
     * queries again by id rather than trusting the flag held in memory.
     */
    final void updateFavButton() {
        Button favButton = (Button)findViewById(ResourceIds.contactCardAddFavButton);
        contact = this.repository.getById(contact.getId());
        // A favourite value of 1 means the contact is a favourite; any other value offers to add
        // it.
        if (contact.getFavourite() == 1) {
            favButton.setText(Strings.remove_favourites);
        }
        else {
            favButton.setText(Strings.add_favourites);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_contact_card);

        Bundle extras = getIntent().getExtras();
        this.repository = new ContactRepository(this);

        // Bundle.getInt returns 0 when the "id" extra is absent. EmployeeClickListener only starts
        // this screen with a positive id.
        this.contact = this.repository.getById(extras.getInt("id"));
        if (this.contact != null) {
            populateHeader();
            setupButtons();
            setupInfoList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is built from the contact's full name and recorded on every resume,
        // including returns from other screens.
        if (this.contact != null) {
            String pageName = "Contact Card: " + this.contact.getFirstname() + " " + this.contact.getLastname();
            AnalyticsTracker.getInstance(getApplication()).trackPage(pageName);
        }
    }


}
