package com.android.dahua.dhcommon.util;

import android.util.Base64;

/**
 * Base64 text that the server sends (picture bytes, packed fields) back to bytes; null when the
 * text is no Base64.
 */
public class DecodeUtil {

    public static byte[] decode(String data) {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] decodeToBytes(String data) {
        return decode(data);
    }
}
