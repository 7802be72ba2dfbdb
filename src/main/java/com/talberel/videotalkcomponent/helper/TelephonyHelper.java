package com.talberel.videotalkcomponent.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's call state decides whether a video talk may start or must end.
 */
public class TelephonyHelper {

    /**
     * Null when the device has no telephony service.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
