/*
 * Routes action names to activities: "THANKYOU", "SURVEY" and "MESSAGEBOARD" each open their own
 * screen.
 */
package co.uk.calnolin.engage.app;

import android.content.Context;
import android.content.Intent;

import co.uk.calnolin.engageapp.configurators.IntentRouter;
import co.uk.calnolin.engageapp.modules.tools.messageboard.ActivityMessageBoard;

public class ThankYouIntentConfigurator extends IntentRouter {
    @Override
    protected Intent createIntent(Context context, String action, String options){
        // Matching is exact and case-sensitive, so "thankyou" returns null. The options string is
        // ignored.
        Intent intent = null;

        // Any other action returns null, and a null action throws NullPointerException.
        if(action.equals("THANKYOU")){
            intent = new Intent(context, ActivityThankYouCard.class);
        } else if(action.equals("SURVEY")){
            intent = new Intent(context, ActivitySurveys.class);
        } else if(action.equals("MESSAGEBOARD")){
            intent = new Intent(context, ActivityMessageBoard.class);
        }

        return intent;
    }
}
