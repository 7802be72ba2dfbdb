/*
 * Holds the integer resource identifier for the app_name string; the class cannot be instantiated.
 */
package com.android.dahua.dhplaysdkmodule;

public final class R$string {
    public static final int app_name = 2131755248;

    private R$string() {
    }
}
