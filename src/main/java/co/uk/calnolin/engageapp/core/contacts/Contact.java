/*
 * Holds one contact. Id, names, role and picture are fixed by the constructor, while phone
 * numbers, e-mail and the favourite flag are filled by setters afterwards. Ordering compares
 * surnames after lowercasing both, so "de Vries" and "De Vries" tie, and the sorted lists in the
 * repository and table depend on it. The favourite flag is 1 for a favourite and 0 otherwise, and
 * stays 0 until setFavourite is called.
 */
package co.uk.calnolin.engageapp.core.contacts;

public class Contact implements Comparable {
    private String telephone;
    private String mobile;
    private String email;
    private String pic;

    private int id;
    private String firstname;
    private String surname;
    private String role;

    private int favourite;

    public Contact(int id, String firstname, String surname, String role, String pic) {
        this.id = id;
        this.firstname = firstname;
        this.surname = surname;
        this.role = role;
        this.pic = pic;
    }

    public int compareName(Contact otherNav) {
        return getSurname().toLowerCase().compareTo(
                otherNav.getSurname().toLowerCase());
    }

    /**
     * The cast is unchecked, so comparing with anything other than a Contact throws
     * ClassCastException.
     */
    public int compareTo(Object otherNav) {
        return compareName((Contact) otherNav);
    }

    public String getSurname() {
        return surname;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getFavourite() {
        return favourite;
    }

    public String getPic() {
        return pic;
    }
}
