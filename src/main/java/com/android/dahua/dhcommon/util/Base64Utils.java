/*
 * Wraps Android Base64 with DEFAULT flags, so encoded text carries line breaks and malformed input
 * makes decode throw.
 */
package com.android.dahua.dhcommon.util;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
