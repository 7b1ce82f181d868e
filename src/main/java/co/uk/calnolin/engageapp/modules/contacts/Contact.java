/*
 * Holds one directory entry. Id, names, role and picture path are set at construction, while
 * telephone, mobile, email and a favourite flag are set afterwards by ContactTable when the row
 * has those columns. Sorting compares last names and ignores case.
 */
package co.uk.calnolin.engageapp.modules.contacts;

public class Contact implements Comparable {
    private int id;
    private String firstname;
    private String lastname;
    private String pic;
    private String role;

    private String telephone;
    private String mobile;
    private String email;

    /**
     * Favourite flag, where 1 means the contact is a favourite; it defaults to 0.
     */
    private int favourite;

    public Contact(int id, String firstname, String lastname, String role, String pic) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.role = role;
        this.pic = pic;
    }

    public int getId() {
        return this.id;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public String getRole() {
        return this.role;
    }

    public String getPic() {
        return this.pic;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public int getFavourite() {
        return this.favourite;
    }

    /**
     * Casting an object that is not a Contact throws ClassCastException. A null last name on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareByName((Contact)another);
    }

    /**
     * Only last names are compared, so "Ann Smith" and "Bob SMITH" compare equal and keep their
     * incoming order under Collections.sort, which is stable.
     */
    public int compareByName(Contact another) {
        String lhs = this.getLastname().toLowerCase();
        String rhs = another.getLastname().toLowerCase();

        return lhs.compareTo(rhs);
    }
}
