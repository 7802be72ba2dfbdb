/*
 * String checks: a regular-expression test for dotted-quad IPv4 text, a blacklist test for markup
 * and escape characters, and a Levenshtein-based similarity score from 0 to 1 built on the minOf
 * helper.
 */
package com.android.dahua.dhcommon.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Returns the smallest of the given values, or Integer.MAX_VALUE when called with no
     * arguments.
     */
    private static int minOf(int... numbers) {
        int min = Integer.MAX_VALUE;
        for (int number : numbers) {
            if (min > number)
                min = number;
        }
        return min;
    }

    public static boolean isIpAddress(String strIP) {
        Pattern pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
        Matcher matcher = pattern.matcher(strIP);
        // matches requires the whole string to be the address, so leading or trailing spaces make
        // it fail.
        return matcher.matches();
    }

    /**
     * Null and empty text count as safe; otherwise any of & \ % < > ' or a double quote makes the
     * text unsafe.
     */
    public static boolean isSafeText(String strCheck) {
        if (strCheck == null) return true;

        String strWrong = "[&\\\\%<>'\"]";
        Pattern pattern = Pattern.compile(strWrong);
        if (strCheck.length() == 0) return true;

        Matcher matcher = pattern.matcher(strCheck);
        return !matcher.find();
    }

    /**
     * 计算字符串的相似度(0~1)，采用Levenshtein算法(编辑距离算法)
     * @param s1,s2
     * @return 0~1
     */
    public static float similarity(String s1, String s2) {
        if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2))
            return 0.0f;

        int[][] distance;
        int n = s1.length();
        int m = s2.length();
        distance = new int[n + 1][m + 1];

        for (int i = 0; i <= n; i++) {
            distance[i][0] = i;
        }

        for (int i = 0; i <= m; i++) {
            distance[0][i] = i;
        }

        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                // Cell [i][j] holds the edit distance between the first i characters of s1 and the
                // first j of s2, taking the cheapest of a substitution, an insertion or a
                // deletion.
                int d = (s1.charAt(i - 1) == s2.charAt(j - 1)) ? 0 : 1;

                distance[i][j] = minOf(
                        distance[i - 1][j - 1] + d,
                        distance[i][j - 1] + 1,
                        distance[i - 1][j] + 1);
            }
        }

        // Scales the distance by the longer length: "kitten" and "sitting" need 3 edits over
        // length 7, giving about 0.571, and identical strings give 1.
        int d = distance[n][m];
        return 1.0F - (float) d / Math.max(s1.length(), s2.length());
    }
}
