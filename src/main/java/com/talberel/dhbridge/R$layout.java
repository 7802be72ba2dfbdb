/*
 * Generated resource ID constant for the web view activity layout.
 */
package com.talberel.dhbridge;

public final class R$layout {
    public static final int activity_dhbridge_web_view = 0x7f0c0031;

    private R$layout() {
    }
}
