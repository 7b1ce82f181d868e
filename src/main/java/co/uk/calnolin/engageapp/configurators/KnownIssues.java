/*
 * Keeps a known-issues summary and details, which the getters return only while enabled is true
 * and otherwise as "". It also keeps a report text that buildReport rebuilds from a map of issue
 * titles to descriptions.
 */
package co.uk.calnolin.engageapp.configurators;

import java.util.LinkedHashMap;
import java.util.Set;

public class KnownIssues
{
  private boolean enabled = false;
  private String summary = "";
  private String details = "";
  private boolean showIssues = false;
  private String appName = "";
  private String report = "No Known Issues";
  private boolean loggingEnabled = false;

  public void setDetails(String details)
  {
    this.details = details;
  }

  /**
   * Each entry adds a "- key:" line and an indented value line. With appName "", a map {"Login":
   * "Slow"} gives " - Known Issues:\n- Login:\n    Slow\n". Values must be Strings, or the cast
   * throws.
   */
  public void buildReport(LinkedHashMap issues)
  {
    this.report = (this.appName + " - Known Issues:\n");
    for (String key : (Set<String>) issues.keySet()) {
      this.report = (this.report + "- " + key + ":\n");
      this.report = (this.report + "    " + (String)issues.get(key) + "\n");
    }
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public boolean isLoggingEnabled()
  {
    return this.loggingEnabled;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public String getDetails()
  {
    return this.enabled ? this.details : "";
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getSummary()
  {
    return this.enabled ? this.summary : "";
  }
}
