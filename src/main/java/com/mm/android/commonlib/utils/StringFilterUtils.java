package com.mm.android.commonlib.utils;

/**
 * Strips characters that an input field does not accept.
 */
public class StringFilterUtils {

    /**
     * Removes Chinese characters (CJK ideographs and CJK punctuation and full-width forms).
     */
    public static String filterChinese(String text) {
        return text.replaceAll("[\\u3000-\\u303f\\u3400-\\u4dbf\\u4e00-\\u9fff\\uf900-\\ufaff\\uff00-\\uffef]", "");
    }

    /**
     * Removes the characters that StringUtil.isSafeText rejects: & \ % < > ' "
     */
    public static String filterUnregular(String text) {
        return text.replaceAll("[&\\\\%<>'\"]", "");
    }
}
