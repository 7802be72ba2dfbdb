// Stand-in for the maps SDK's Play services check: the stand-in maps service is always there.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
