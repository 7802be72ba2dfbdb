// Stand-in for Google Play services availability: this host has no Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 would be success; 1 says the services are missing. */
    public int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }
}
