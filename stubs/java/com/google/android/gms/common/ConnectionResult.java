/* Stand-in for Google Play services common: the result of a connection to the services. */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    public int getErrorCode() {
        // This is always SUCCESS here, while the real class returns the actual error code.
        return SUCCESS;
    }
}
