/*
 * Holds the generated resource identifier for the app_name string and cannot be instantiated.
 */
package com.android.dahua.dhplaycomponent;

public final class R$string {
    public static final int app_name = 2131755248;

    private R$string() {
    }
}
