/*
 * Holds per-app and per-user settings: the app name given to the constructor, folder names derived
 * from it, login state, device id and the current user. Most fields are plain getter and setter
 * pairs. setUser also copies the user's id into userId. Several fields have initial values and no
 * setter here, so getSupportEmail, getPrefsName, getSecretKey and getDisplayName always return
 * those values, and getContact always returns null.
 */
package co.uk.calnolin.engageapp.configurators;

import co.uk.calnolin.engageapp.core.contacts.Contact;

public class AppSettings
{
  private String filesFolder;
  private String androidFolder;
  private String accessKey = "YOUR_ACCESS_KEY";

  private String supportEmail = "support@vendor.example";
  private boolean loggedIn = false;
  private boolean enabled = true;
  private String appName = "";
  private String loginEmail = "";
  private String deviceId = "";
  private UserInfo user = new UserInfo();
  /**
   * Stays -1 until a non-null user is set or the id is set directly.
   */
  private int userId = -1;
  private String displayName = "Demo User";

  private String prefsName = "EngagePrefs";
  private String secretKey = "YOUR_SECRET_KEY";
  private Contact contact = null;

  /**
   * Both folder names are built once from the name, so "demo" gives "demo Files" and "demo
   * Android". Neither has a setter, so they never change after construction.
   */
  public AppSettings(String aAppName)
  {
    this.appName = aAppName;
    this.filesFolder = (this.appName + " Files");
    this.androidFolder = (this.appName + " Android");
  }

  public void setUserId(int id)
  {
    this.userId = id;
  }

  /**
   * A null user clears the user but leaves userId as it was. A non-null user sets
   * userId to its user id.
   */
  public void setUser(UserInfo info)
  {
    this.user = info;
    if (this.user != null)
      setUserId(info.getUserId());
  }

  public void setLoginEmail(String email)
  {
    this.loginEmail = email;
  }

  public void setLoggedIn(boolean loggedIn)
  {
    this.loggedIn = loggedIn;
  }

  public boolean isLoggedIn()
  {
    return this.loggedIn;
  }

  public String getLoginEmail()
  {
    return this.loginEmail;
  }

  public void setAccessKey(String accessKey)
  {
    this.accessKey = accessKey;
  }

  public String getDeviceId()
  {
    return this.deviceId;
  }

  public void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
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

  public int getUserId()
  {
    return this.userId;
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
