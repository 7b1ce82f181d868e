/*
 * Builds server addresses by joining baseUrl with either the domain or the app path, both derived
 * in the constructor. For "demo", domain becomes a fixed host prefix followed by "demo", and
 * appPath adds "/app/". getLoginUrl therefore gives baseUrl, then that path, then
 * "json_login.php". The query fields are appended after "?" and start empty, so those URLs end in
 * "?". getSurveyUrl returns a fixed address that ignores every field.
 */
package co.uk.calnolin.engageapp.configurators;

public class ServerUrls {
  protected String baseUrl = "https://www.";
  protected String appPath = "";
  protected String messageQuery = "";
  protected String newsQuery = "";
  protected String newsTickerQuery = "";

  protected String extraPath = "";
  protected String senderId = "";
  protected String placeholder = null;
  protected final String updateEndpoint = "update_download.php?";
  protected String domain = "";

  /**
   * Only the constructor sets domain and appPath. baseUrl can be reset by useHttps, which writes
   * the same value the field starts with.
   */
  public ServerUrls(String domain) {
    this.domain = ("apphosting.example/" + domain);
    this.appPath = (this.domain + "/app/");
  }

  public String getLoginUrl()
  {
    return this.baseUrl + this.appPath + "json_login.php";
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public String getSurveyUrl() {
    return "https://www.staffportal.example/demo/app/survey_list.php";
  }

  public String getPushRegisterUrl() {
    return this.baseUrl + this.domain + "/admin/push_notifications/register.php";
  }

  public void useHttps() {
    this.baseUrl = "https://www.";
  }

  public String getDomainUrl() {
    return this.baseUrl + this.domain;
  }

  public String getAppUrl() {
    return this.baseUrl + this.appPath;
  }

  /**
   * Gives the same result as getAppUrl.
   */
  public String getBaseUrl() {
    return this.baseUrl + this.appPath;
  }

  public String getContentBaseUrl() {
    return this.baseUrl + this.domain + "/";
  }

  public String getImageBaseUrl() {
    return this.baseUrl + this.appPath + "staff_pics";
  }

  public String getDownloadAllUrl() {
    return this.baseUrl + this.appPath + "download_all_data.php";
  }

  public String getPdfFolderUrl() {
    return this.baseUrl + this.domain + "/images/Uploads/PDFs/";
  }

  public String getSenderId() {
    return this.senderId;
  }

  public String getMessageboardUrl() {
    return this.baseUrl + this.appPath + "messageboard.php?" + this.messageQuery;
  }

  public String getNewsUrl() {
    return this.baseUrl + this.appPath + "json_news.php?" + this.newsQuery;
  }

  public String getStaffPicsUrl() {
    return this.baseUrl + this.appPath + "staff_pics/";
  }

  public String getNewsTickerUrl()
  {
    return this.baseUrl + this.appPath + "download_newsticker_data_simple.php?" + this.newsTickerQuery;
  }

  public String getNotificationsUrl() {
    return this.baseUrl + this.appPath + "notifications_list.php";
  }

  public String getEmptyUrl() {
    return "";
  }

  public String getAnalyticsUrl() {
    return this.baseUrl + this.appPath + "record_android_analytics.php";
  }
}
