/*
 * Holds a user's id, access token, group ids and username. The fields are filled only by fromJson,
 * and the getters expose the id, token and username.
 */
package co.uk.calnolin.engageapp.configurators;

import org.json.JSONObject;

public class UserInfo
{
  private String accessToken = "";
  private int groupId = 0;
  private int subGroupId = 0;
  private int userId = 0;
  private String username = "";

  public String getAccessToken()
  {
    return this.accessToken;
  }

  public String getUsername()
  {
    return this.username;
  }

  public int getUserId()
  {
    return this.userId;
  }

  /**
   * Missing keys fall back to 0 or "", so an empty JSON object gives a user with id 0.
   */
  public static UserInfo fromJson(JSONObject jObject)
  {
    UserInfo info = new UserInfo();
    info.userId = jObject.optInt("id", 0);
    info.accessToken = jObject.optString("accessToken", "");
    info.groupId = jObject.optInt("groupID", 0);
    info.subGroupId = jObject.optInt("subGroupID", 0);
    info.username = jObject.optString("username", "");
    return info;
  }
}
