/*
 * tv_information, tv_errorMsg and patternLockerView are the ids PatternBaseView looks up after
 * inflating its layout.
 */
package com.velvara.lock.gesture.patternlocker;

public final class R$id {
    public static final int check = 2131296409;
    public static final int patternLockerView = 2131297185;
    public static final int setting = 2131297574;
    public static final int tv_errorMsg = 2131297757;
    public static final int tv_information = 2131297769;

    private R$id() {
    }
}
