/*
 * Attribute id arrays for the pattern views. Each array is paired with index constants that give
 * an attribute's position in that array, which is how styled attribute values are read by index.
 */
package com.velvara.lock.gesture.patternlocker;

public final class R$styleable {
    /**
     * The array holds only pscv_mode, so PatternBaseView_pscv_mode is 0.
     */
    public static final int[] PatternBaseView = {2130969244};
    public static final int PatternBaseView_pscv_mode = 0;
    public static final int[] PatternIndicatorView = {2130969223, 2130969224, 2130969225, 2130969226, 2130969227};
    public static final int PatternIndicatorView_piv_color = 0;
    public static final int PatternIndicatorView_piv_errorColor = 1;
    public static final int PatternIndicatorView_piv_fillColor = 2;
    public static final int PatternIndicatorView_piv_hitColor = 3;
    public static final int PatternIndicatorView_piv_lineWidth = 4;
    /**
     * For example, PatternLockerView_plv_lineWidth is 8, which is the ninth and last element,
     * equal to R$attr.plv_lineWidth. If the array were reordered without changing the index
     * constants, reads would return the wrong attribute.
     */
    public static final int[] PatternLockerView = {2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236};
    public static final int PatternLockerView_plv_color = 0;
    public static final int PatternLockerView_plv_enableAutoClean = 1;
    public static final int PatternLockerView_plv_enableHapticFeedback = 2;
    public static final int PatternLockerView_plv_enableSkip = 3;
    public static final int PatternLockerView_plv_errorColor = 4;
    public static final int PatternLockerView_plv_fillColor = 5;
    public static final int PatternLockerView_plv_freezeDuration = 6;
    public static final int PatternLockerView_plv_hitColor = 7;
    public static final int PatternLockerView_plv_lineWidth = 8;

    private R$styleable() {
    }
}
