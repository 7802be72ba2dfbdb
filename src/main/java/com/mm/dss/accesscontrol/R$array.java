/*
 * Holds int identifiers for two array resources, read statically and never instantiated.
 */
package com.mm.dss.accesscontrol;

public final class R$array {
    public static final int CrashType = 2130903040;
    public static final int userlevel = 2130903046;

    private R$array() {
    }
}
