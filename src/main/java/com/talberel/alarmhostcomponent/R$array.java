/*
 * Holds a single named int constant in a class that cannot be instantiated.
 */
package com.talberel.alarmhostcomponent;

public final class R$array {

    private R$array() {
    }

    public static final int CrashType = 2130903040;
}
