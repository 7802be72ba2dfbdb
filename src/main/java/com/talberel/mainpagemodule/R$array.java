/*
 * Holds the single int identifier for one array resource.
 */
package com.talberel.mainpagemodule;

public final class R$array
{

    private R$array()
    {
    }

    public static final int CrashType = 0x7f030000;
}
