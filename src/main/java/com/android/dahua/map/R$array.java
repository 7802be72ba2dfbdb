/*
 * Holds the one array resource ID, CrashType, as an inlined compile-time constant.
 */
package com.android.dahua.map;

public final class R$array {
    public static final int CrashType = 2130903040;
    private R$array() {
    }
}
