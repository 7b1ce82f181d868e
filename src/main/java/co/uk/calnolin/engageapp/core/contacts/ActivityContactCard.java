/*
 * Shows one contact as a card, chosen by the "id" extra of the launching intent. The card has the
 * name, role and photo, a favourite toggle button, and a list of landline, mobile and e-mail rows.
 * onCreate loads the contact through a ContactRepository and fills the screen only when a row was
 * found. The contact field is shared with ContactCardFavClickListener, which writes the favourite
 * flag and then calls updateFavButton. updateFavButton reloads the contact, so the label and the
 * next click both see the stored value.
 */
package co.uk.calnolin.engageapp.core.contacts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.calnolin.engageapp.resources.DrawableResources;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;
import co.uk.calnolin.engageapp.resources.Strings;
import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.EngageActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivityContactCard extends EngageActivity {

    ContactRepository contactRepository;
    /**
     * Replaced with a fresh copy from the repository on each updateFavButton call.
     */
    Contact contact;

    private boolean populateDetails() {

        TextView name = (TextView) findViewById(ResourceIds.contactCardName);
        name.setText(contact.getFirstname() + " " + contact.getSurname());

        TextView role = (TextView) findViewById(ResourceIds.contactCardRole);
        role.setText(contact.getRole());

        ImageView imageView = (ImageView) findViewById(ResourceIds.contactCardFace);

        String contactPic = contact.getPic();
        // A picture made only of spaces, such as "   ", counts as no picture and leaves the image
        // view untouched.
        if (contactPic != null && !contactPic.replaceAll(" ", "").equalsIgnoreCase("")) {

            // Values starting with "http" or "www" are used as given; anything else is treated as
            // a path. Example: "img/staff/jo.png" is cut to "/jo.png", keeping the slash, and then
            // becomes the base URL followed by "/jo.png".
            if (!contactPic.startsWith("http") && !contactPic.startsWith("www")) {

                // Keep only the file name and load it from the configured image location
                int lastSlash = contactPic.lastIndexOf('/');
                if (lastSlash >= 0) {
                    contactPic = contactPic.substring(lastSlash);
                }

                String baseUrl = AppRegistry.getInstance().getUrls().getImageBaseUrl();

                contactPic = baseUrl + contactPic;
            }

            // Picasso loads in the background, scales the image to fill 250 by 250 and crops the
            // overflow from the centre.
            Picasso.with(this).load(contactPic).resize(250, 250).centerCrop().into(imageView);
        }

        return true;
    }

    private void setupFavButton() {
        Button addFav = (Button) findViewById(ResourceIds.contactCardAddFavButton);
        addFav.setOnClickListener(new ContactCardFavClickListener(this));
        updateFavButton();
    }

    private void populateContactList() {
        ListView list = (ListView) findViewById(ResourceIds.contactCardListView);

        ArrayList<ContactInfo> contactItems = new ArrayList<>();

        ContactInfo phone = new ContactInfo(this, "Landline:", contact.getTelephone(), DrawableResources.icon_contact_phone);
        contactItems.add(phone);

        ContactInfo mobile = new ContactInfo(this, "Mobile:", contact.getMobile(), DrawableResources.icon_contact_mobile);
        contactItems.add(mobile);

        ContactInfo email = new ContactInfo(this, "E-Mail:", contact.getEmail(), DrawableResources.icon_contact_email);
        contactItems.add(email);

        // The card always lists these three rows, whatever their values hold.
        ContactInfo[] data = new ContactInfo[contactItems.size()];
        contactItems.toArray(data);

        list.setAdapter(new ContactInfoAdapter(this, this, data));
    }

    final void updateFavButton() {
        Button addFav = (Button) findViewById(ResourceIds.contactCardAddFavButton);
        // Reloading here makes the label and the listener's next check follow the database rather
        // than the copy loaded in onCreate.
        contact = contactRepository.getContactById(contact.getId());
        if (contact.getFavourite() == 1) {
            addFav.setText(Strings.remove_favourites);
        } else {
            addFav.setText(Strings.add_favourites);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_contact_card);

        setCategory("contactCard");
        // Defaults to 0 when the extra is missing; the same extra is read again below for the
        // lookup.
        int pageId = getIntent().getIntExtra("id", 0);
        setPageId(pageId);
        setTitle("Contacts");

        Bundle extras = getIntent().getExtras();

        contactRepository = new ContactRepository(this);
        contact = contactRepository.getContactById(extras.getInt("id"));

        // An unknown id leaves the layout unfilled, and the favourite button gets no listener.
        if (contact != null) {
            populateDetails();
            setupFavButton();
            populateContactList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
