/*
 * Builds a ContactData from one ContentValues row, reading columns by key. Scalars are copied with
 * defaults. The display name is chosen by type. Up to five numbered email, phone, website and
 * social link columns are gathered in order 1 to 5. The image column becomes a URL under the
 * registry's base URL, or a bundled asset chosen by type when it is empty.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import android.content.ContentValues;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.data.ContentValuesReader;

public class ContactMapper {

    public ContactData fromContentValues(ContentValues values) {

        ContactData contactData = new ContactData();
        contactData.setContactId(ContentValuesReader.getInt(values, "contactid", 0));
        contactData.setDescription(ContentValuesReader.getString(values, "description"));
        contactData.setAddress(ContentValuesReader.getString(values, "address"));
        contactData.setLatitude(ContentValuesReader.getDouble(values, "latitude", 0.0));
        contactData.setLongitude(ContentValuesReader.getDouble(values, "longitude", 0.0));
        contactData.setJobTitle(ContentValuesReader.getString(values, "jobtitle"));
        // The flag is set only when the column is present and not null. A value of 1 gives true
        // and any other number gives false. A missing column keeps the default of false.
        if (values.containsKey("fav") && values.get("fav") != null) {
            contactData.setFavourite((values.getAsInteger("fav").intValue() == 1));
        }


        // Type must be set before the display name and the image fallback, because both branch on
        // it.
        contactData.setType(ContentValuesReader.getInt(values, "type", 0));

        // For example, type 1 with firstname "Ann" and lastname "Lee" gives "Ann Lee". Type 2 uses
        // locationname, and any other type uses name.
        if (contactData.getType() == 1) {
            // first and last name
            contactData.setDisplayName(ContentValuesReader.getString(values, "firstname")
                    + " " + ContentValuesReader.getString(values, "lastname"));
        }
        else if( contactData.getType() == 2)
        {
            contactData.setDisplayName(ContentValuesReader.getString(values,"locationname"));
        }
        else {
            contactData.setDisplayName(ContentValuesReader.getString(values, "name"));
        }

        String keyEmail;
        String keySocialMediaLink;
        String keyPhone;
        String keyWebsite;

        // Only suffixes 1 to 5 are read; a sixth column is ignored. Gaps are skipped, so email1
        // and email3 give a two-item list in that order.
        for (int i = 1; i <= 5; i++) {

            keyEmail = String.format("email%d", i);
            if (values.containsKey(keyEmail)) {
                contactData.addEmail(ContentValuesReader.getString(values, keyEmail));
            }
            keyPhone = String.format("phonenumber%d", i);
            if (values.containsKey(keyPhone)) {
                contactData.addPhoneNumber(ContentValuesReader.getString(values, keyPhone));
            }
            keyWebsite = String.format("website%d", i);
            if (values.containsKey(keyWebsite)) {
                contactData.addWebsite(ContentValuesReader.getString(values, keyWebsite));
            }

            keySocialMediaLink = String.format("sociallink%d", i);
            if (values.containsKey(keySocialMediaLink)) {
                // The kind comes from the matching sociallinkNtype column, defaulting to 0. The
                // value is stored as an empty string.
                int linkType = ContentValuesReader.getInt(values,String.format("sociallink%dtype", i),0);
                contactData.addLink(ContentValuesReader.getString(values, keySocialMediaLink),"",linkType);
            }
        }

        String imageUrl = ContentValuesReader.getString(values, "imageurl");
        String faceUrl = "";
        // A non-empty column is joined to the base URL with "/", so "img/1.png" becomes the base
        // URL followed by "/img/1.png".
        if (!imageUrl.equalsIgnoreCase("")) {
            faceUrl = AppRegistry.getInstance().getUrls().getBaseUrl() + "/" + imageUrl;
        } else if(contactData.getType() == 1)
        {
            // Types 1 and 2 both fall back to the plain asset, and every other type gets the mic
            // asset.
            faceUrl = "file:///android_asset/img_contact_plain.png";
        }
        else if(contactData.getType() == 2)
        {
            faceUrl = "file:///android_asset/img_contact_plain.png";
        }
        else {
            faceUrl = "file:///android_asset/img_contact_mic.png";
        }
        contactData.setImageUrl(faceUrl);


        return contactData;
    }
}
