/*
 * Integer attribute resource ids for the pattern views. The piv_ entries appear, in this order, in
 * R$styleable.PatternIndicatorView, the plv_ entries in R$styleable.PatternLockerView, and
 * pscv_mode in R$styleable.PatternBaseView.
 */
package com.velvara.lock.gesture.patternlocker;

public final class R$attr {
    public static final int piv_color = 2130969223;
    public static final int piv_errorColor = 2130969224;
    public static final int piv_fillColor = 2130969225;
    public static final int piv_hitColor = 2130969226;
    public static final int piv_lineWidth = 2130969227;
    public static final int plv_color = 2130969228;
    public static final int plv_enableAutoClean = 2130969229;
    public static final int plv_enableHapticFeedback = 2130969230;
    public static final int plv_enableSkip = 2130969231;
    public static final int plv_errorColor = 2130969232;
    public static final int plv_fillColor = 2130969233;
    public static final int plv_freezeDuration = 2130969234;
    public static final int plv_hitColor = 2130969235;
    public static final int plv_lineWidth = 2130969236;
    public static final int pscv_mode = 2130969244;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$attr() {
    }
}
