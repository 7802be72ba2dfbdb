/*
 * Identifies the device's ROM family once and caches the result. Two vendor-specific system
 * properties, read by running getprop, take precedence; otherwise the upper-cased
 * Build.MANUFACTURER is used. Callers compare this cached name with an upper-case string.
 */
package com.android.dahua.dhcommon.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {

    private static String romName;

    public static boolean isSamsung() {
        return isManufacturer( "SAMSUNG");
    }

    /**
     * Runs the getprop shell command and returns the first line of its output, or null if the
     * command cannot run or prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isManufacturer(String manufacturer) {
        // romName is static and is set on the first call; the comparison is case-sensitive, so
        // arguments must be upper case to match.
        if (romName != null) {
            return TextUtils.equals(romName, manufacturer) ? true : false;
        } else {
            // A non-empty value for either property decides the name, checked in the order shown,
            // before the manufacturer field is consulted.
            if(!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom")))
            {
                romName = "OPPO";
            }
            else if(!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version")))
            {
                romName = "VIVO";
            }
            else {
                romName = Build.MANUFACTURER.toUpperCase();
            }

            return TextUtils.equals(romName, manufacturer) ? true : false;
        }
    }

}
