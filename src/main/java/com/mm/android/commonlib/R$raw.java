/*
 * Holds two ascending int compile-time constants in a class with a private constructor.
 */
package com.mm.android.commonlib;

public final class R$raw {
    public static final int city = 2131689495;
    public static final int special_event = 2131689498;

    private R$raw() {
    }
}
