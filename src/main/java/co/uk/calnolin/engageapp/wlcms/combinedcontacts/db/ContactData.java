/*
 * Mutable record of one contact, filled field by field by ContactMapper. Description, image URL
 * and display name start as empty strings; job title and address start as null. The four lists
 * start empty, and each add method appends to its list. The getters return the live lists, so a
 * caller that changes one changes this record.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.db;

import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ContactLink;

import java.util.ArrayList;

public class ContactData {

    /**
     * ContactMapper uses 1 for a contact named by first and last name and 2 for one named by
     * location name. Other values fall back to a plain name column.
     */
    private int type = 0;
    private String jobTitle;
    private double latitude;
    private double longitude;
    private String description = "";
    /**
     * Raw lists hold Strings for emails, phone numbers and websites, and ContactLink objects for
     * links. Callers cast items when they read them.
     */
    private ArrayList emails = new ArrayList();
    private int contactId = 0;
    private String address;
    private String imageUrl = "";
    private boolean favourite = false;
    private String displayName = "";
    private ArrayList phoneNumbers = new ArrayList();
    private ArrayList links = new ArrayList();
    private ArrayList websites = new ArrayList();

    public String getDisplayName() {
        return displayName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The first argument is stored as the URL and the second as the value.
     */
    public void addLink(final String link, final String socialMedia,int type) {

        // Each call appends one link. Order follows the calls, and duplicates are kept.
        ContactLink l = new ContactLink();
        l.setUrl(link);
        l.setValue(socialMedia);
        l.setKind(type);
        links.add(l);
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getDescription() {
        return description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public double getLongitude() {
        return longitude;
    }

    public void addEmail(final String email) {
        emails.add(email);
    }

    public double getLatitude() {
        return latitude;
    }

    public void addPhoneNumber(final String phoneNumber) {
        phoneNumbers.add(phoneNumber);
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void addWebsite(final String website) {
        websites.add(website);
    }

    public int getContactId() {
        return contactId;
    }

    /**
     * This is the internal list itself, not a copy.
     */
    public ArrayList getEmails() {
        return emails;
    }

    public ArrayList getPhoneNumbers() {
        return phoneNumbers;
    }

    public ArrayList getWebsites() {
        return websites;
    }

    public ArrayList getLinks() {
        return links;
    }

    public boolean isFavourite() {
        return favourite;
    }
}
