/*
 * Layout resource ids; both pattern views inflate layout_pattern_setting through PatternBaseView.
 */
package com.velvara.lock.gesture.patternlocker;

public final class R$layout {
    public static final int layout_pattern_check = 2131493232;
    public static final int layout_pattern_setting = 2131493233;

    private R$layout() {
    }
}
