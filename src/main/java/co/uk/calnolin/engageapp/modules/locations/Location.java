/*
 * Holds one location's contact details, position, list texts and social links as mutable fields
 * that are filled through setters. Locations sort by page title with case ignored through
 * compareTo, so Collections.sort on a list of them gives A to Z order. Social links keep the order
 * in which they were first added.
 */
package co.uk.calnolin.engageapp.modules.locations;

import java.util.LinkedHashMap;

/**
 * A location entry. Strings start as "" and coordinates at 0.0, so a getter returns null only if
 * its setter was given null.
 */
public class Location implements Comparable {
    private String email;
    private int id;
    private double latitude;
    private double longitude;
    /**
     * Maps each social link to its type number; LinkedHashMap keeps the links in the order they
     * were first put.
     */
    private LinkedHashMap<String, Integer> socialLinkTypes;
    private long timestamp;
    private String website;
    private String pageTitle;
    private String categoryId;
    private String listTitle;
    private boolean visible;
    private String contactName;
    private String listSubtitle;
    private String address;
    private String phoneNumber;
    private String phoneNumber2;

    /**
     * Every String field starts as "", so the getters and compareByPageTitle work on a new
     * Location before any setter runs.
     */
    public Location() {
        this.pageTitle = "";
        this.categoryId = "";
        this.listTitle = "";
        this.visible = false;
        this.contactName = "";
        this.id = 0;
        this.latitude = 0.0d;
        this.listSubtitle = "";
        this.email = "";
        this.longitude = 0.0d;
        this.address = "";
        this.phoneNumber = "";
        this.phoneNumber2 = "";
        this.socialLinkTypes = new LinkedHashMap<>();
        this.timestamp = 0;
        this.website = "";
    }

    /**
     * Compares lowercased titles, so "alpha" sorts before "Beta". A plain compareTo would put
     * "Beta" first because 'B' is below 'a'. Both titles must be non-null.
     */
    public int compareByPageTitle(Location another) {
        // toLowerCase uses the default locale. Titles that differ only in case, such as "Shop" and
        // "shop", give 0, and a stable sort keeps such titles in their existing order.
        return this.pageTitle.toLowerCase().compareTo(another.getPageTitle().toLowerCase());
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Adding the same link again replaces its type without moving it in iteration order.
     */
    public void addSocialLinkType(String link, int linkType) {
        // The int is boxed for the map. LinkedHashMap also accepts a null link as one more key.
        this.socialLinkTypes.put(link, Integer.valueOf(linkType));
    }

    public String getListTitle() {
        return this.listTitle;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * No range check is made, so the value is stored exactly as passed.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getListSubtitle() {
        return this.listSubtitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setListSubtitle(String listSubtitle) {
        this.listSubtitle = listSubtitle;
    }

    /**
     * Lets Collections.sort order locations without a comparator. For example, "garage" compared
     * with "Hub" gives a negative number, so the garage sorts first.
     */
    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything that is not a Location.
        return compareByPageTitle((Location) another);
    }

    public String getAddress() {
        return this.address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber2() {
        return this.phoneNumber2;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public double getLatitude() {
        return this.latitude;
    }

    /**
     * Returns the live map, so changes made by the caller alter this location.
     */
    public LinkedHashMap<String, Integer> getSocialLinkTypes() {
        return this.socialLinkTypes;
    }

    public int getId() {
        return this.id;
    }
}
