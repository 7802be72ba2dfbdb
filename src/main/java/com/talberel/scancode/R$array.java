/*
 * Holds one integer array-resource identifier, CrashType, in a holder class that cannot be
 * instantiated.
 */
package com.talberel.scancode;

public final class R$array
{

    private R$array()
    {
    }

    public static final int CrashType = 0x7f030000;
}
