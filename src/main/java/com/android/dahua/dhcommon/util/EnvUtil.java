package com.android.dahua.dhcommon.util;

/**
 * Which edition the build is. This build has one edition, the standard one.
 */
public class EnvUtil {

    public static boolean isAlternate() {
        return false;
    }
}
