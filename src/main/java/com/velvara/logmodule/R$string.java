/*
 * String resource id for the log module's application name.
 */
package com.velvara.logmodule;

public final class R$string {
    public static final int app_name = 2131755248;

    private R$string() {
    }
}
