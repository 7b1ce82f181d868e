package co.uk.calnolin.engageapp.configurators;

import co.uk.calnolin.engageapp.core.contacts.Contact;

/**
 * Holds the app name, folder names, login state and the current user.
 */
public class AppSettings
{
  private String filesFolder;
  private String androidFolder;
  private String accessKey = "YOUR_ACCESS_KEY";

  private String supportEmail = "support@vendor.example";
  private boolean loggedIn = false;
  private boolean enabled = true;
  private String appName = "";
  private String statusMessage = "";
  private String notes = "";
  private UserInfo user = new UserInfo();
  /**
   * Stays -1 until a non-null user is set or the index is set directly.
   */
  private int selectedIndex = -1;
  private String displayName = "Demo User";

  private String prefsName = "EngagePrefs";
  private String secretKey = "YOUR_SECRET_KEY";
  private Contact contact = null;

  public AppSettings(String aAppName)
  {
    this.appName = aAppName;
    // Folder names come from the app name, e.g. "demo" gives "demo Files" and "demo Android".
    this.filesFolder = (this.appName + " Files");
    this.androidFolder = (this.appName + " Android");
  }

  public void setSelectedIndex(int anIndex)
  {
    this.selectedIndex = anIndex;
  }

  /**
   * A null user clears the user but leaves selectedIndex as it was. A non-null user sets
   * selectedIndex to its user id.
   */
  public void setUser(UserInfo info)
  {
    this.user = info;
    if (this.user != null)
      setSelectedIndex(info.getUserId());
  }

  public void setStatusMessage(String message)
  {
    this.statusMessage = message;
  }

  public void setLoggedIn(boolean loggedIn)
  {
    this.loggedIn = loggedIn;
  }

  public boolean isLoggedIn()
  {
    return this.loggedIn;
  }

  public String getStatusMessage()
  {
    return this.statusMessage;
  }

  public void setAccessKey(String accessKey)
  {
    this.accessKey = accessKey;
  }

  public String getNotes()
  {
    return this.notes;
  }

  public void setNotes(String notes)
  {
    this.notes = notes;
  }

  public String getAndroidFolder()
  {
    return this.androidFolder;
  }

  public String getSupportEmail()
  {
    return this.supportEmail;
  }

  public String getFilesFolder()
  {
    return this.filesFolder;
  }

  public String getPrefsName()
  {
    return this.prefsName;
  }

  public String getSecretKey()
  {
    return this.secretKey;
  }

  public int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public Contact getContact()
  {
    return this.contact;
  }

  public String getDisplayName()
  {
    return this.displayName;
  }

  public UserInfo getUser()
  {
    return this.user;
  }
}
