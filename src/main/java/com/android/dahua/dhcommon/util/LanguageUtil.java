/*
 * Reads the default locale on every call, so a change of the device language shows at once.
 */
package com.android.dahua.dhcommon.util;

import java.util.Locale;

/**
 * The language of the device's default locale.
 */
public class LanguageUtil {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isChinese() {
        // Compares the ISO language code only, so every Chinese variant counts.
        return "zh".equals(getLanguage());
    }

    public static boolean isPortuguese() {
        return "pt".equals(getLanguage());
    }

    public static boolean isBrazilianPortuguese() {
        return isPortuguese() && "BR".equals(Locale.getDefault().getCountry());
    }
}
