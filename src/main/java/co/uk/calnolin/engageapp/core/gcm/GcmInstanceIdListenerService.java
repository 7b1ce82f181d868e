package co.uk.calnolin.engageapp.core.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/* Services for the google cloud messaging */
public class GcmInstanceIdListenerService extends InstanceIDListenerService {

    /**
     * A token rotation reruns the full registration, so the server and the topic subscriptions get
     * the new token.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        Intent intent = new Intent(this, GcmRegistrationService.class);
        startService(intent);
    }
}
