package co.uk.calnolin.engage.app;

import android.content.Context;
import android.content.Intent;

import co.uk.calnolin.engageapp.configurators.IntentRouter;

public class ThankYouIntentConfigurator extends IntentRouter {
    @Override
    protected Intent createIntent(Context context, String action, String options){
        Intent intent = null;

        // Only THANKYOU maps to an intent; any other action returns null, and a null action throws
        // NullPointerException.
        if(action.equals("THANKYOU")){
            intent = new Intent(context, ActivityThankYouCard.class);
        }

        return intent;
    }
}
