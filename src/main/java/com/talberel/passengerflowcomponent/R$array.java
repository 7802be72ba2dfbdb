/*
 * Holds a single named int constant identifying an array resource.
 */
package com.talberel.passengerflowcomponent;

public final class R$array {
    public static final int CrashType = 2130903040;

    private R$array() {
    }
}
