/*
 * Color resource id for the pattern views' error color.
 */
package com.velvara.lock.gesture.patternlocker;

public final class R$color {
    public static final int pl_error_color = 2131099962;

    private R$color() {
    }
}
