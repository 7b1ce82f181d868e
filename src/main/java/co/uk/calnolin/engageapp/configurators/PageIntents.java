/*
 * Builds intents for content screens from a stored Context. Only getPageIntent returns an intent:
 * it opens ActivityPageView with the page id and category title as extras. The survey and message
 * board methods return null.
 */
package co.uk.calnolin.engageapp.configurators;

import android.content.Context;
import android.content.Intent;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

public class PageIntents
{
  private Context context;

  public PageIntents(Context context)
  {
    this.context = context;
  }

  public Intent getSurveyIntent() {
    return null;
  }

  public Intent getPageIntent(String category, int pageId)
  {
    Intent intent = new Intent(this.context, ActivityPageView.class);
    intent.putExtra("pageId", pageId);
    intent.putExtra("title", category);
    return intent;
  }

  public Intent getMessageBoardIntent() {
    return null;
  }
}
