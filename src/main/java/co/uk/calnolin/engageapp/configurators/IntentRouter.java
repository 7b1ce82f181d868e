/*
 * Turns a content type and id into an Intent. buildIntent asks the overridable createIntent first,
 * which returns null here, and then falls back to intentForType, which maps "HTMLPAGE", "SURVEY"
 * and "MESSAGEBOARD" through PageIntents.
 */
package co.uk.calnolin.engageapp.configurators;

import android.content.Context;
import android.content.Intent;

public class IntentRouter
{
  /**
   * A non-numeric id leaves HTMLPAGE with null because the parse error is swallowed. Unknown types
   * also give null, and a null type throws on equals.
   */
  private Intent intentForType(Context context, String type, String id)
  {
    Intent intent = null;
    PageIntents maker = new PageIntents(context);
    if (type.equals("HTMLPAGE")) {
      try {
        intent = maker.getPageIntent("", Integer.parseInt(id));
      }
      catch (Exception localException) {
      }
    } else if (type.equals("SURVEY")) {
      intent = maker.getSurveyIntent();
    } else if (type.equals("MESSAGEBOARD")) {
      intent = maker.getMessageBoardIntent();
    }

    return intent;
  }

  protected Intent createIntent(Context context, String type, String id)
  {
    return null;
  }

  public final Intent buildIntent(Context context, String type, String id)
  {
    Intent result = createIntent(context, type, id);
    if (result == null)
      result = intentForType(context, type, id);
    return result;
  }
}
