package com.velvara.lock.gesture.patternlocker;

/**
 * String resource ids. app_name has the same value as com.velvara.logmodule.R$string.app_name, so
 * both name one resource.
 */
public final class R$string {
    public static final int app_name = 2131755248;
    public static final int confirm_pattern = 2131755358;
    public static final int draw_pattern = 2131755394;
    public static final int pattern_check_ok = 2131755881;
    public static final int pattern_check_pswd_err = 2131755882;
    public static final int pattern_error_redraw = 2131755883;
    public static final int pattern_min_dot_notify = 2131755884;
    public static final int pattern_reset = 2131755885;
    public static final int pattern_setting_ok = 2131755886;

    private R$string() {
    }
}
