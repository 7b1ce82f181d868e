/* Stand-in for Google's instance ID: the service told when the token must be renewed. */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    /**
     * Nothing here ever calls onTokenRefresh, unlike the real service.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
