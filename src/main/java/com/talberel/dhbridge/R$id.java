/*
 * Generated resource ID constant for the webview view; no instances.
 */
package com.talberel.dhbridge;

public final class R$id {
    public static final int webview = 0x7f09078e;

    private R$id() {
    }
}
