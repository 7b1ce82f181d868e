/*
 * Holds one row of the users table as built by UserTable.readUserRecord.
 */
package co.uk.calnolin.engageapp.wlcms.combinedcontacts.users;

public class UserRecord {

    /**
     * Every field has a setter, but only id and fullName have getters, so group, location, name
     * and job title values can't be read back from outside.
     */
    private int groupId;
    private int subGroupId;
    private int locationId;
    private String lastName;
    private String firstName;
    private String jobTitle;
    private String fullName;
    /**
     * UserTable passes -1 as the default for this field, where the other ids get 0.
     */
    private int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSubGroupId(int subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
