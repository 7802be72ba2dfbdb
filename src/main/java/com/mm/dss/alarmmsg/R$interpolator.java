/*
 * Four interpolator names map to the consecutive constants 2131427328 to 2131427331, which are
 * 0x7f0b0000 to 0x7f0b0003.
 */
package com.mm.dss.alarmmsg;

public final class R$interpolator {

    public static final int mtrl_fast_out_linear_in = 2131427328;
    public static final int mtrl_fast_out_slow_in = 2131427329;
    public static final int mtrl_linear = 2131427330;
    public static final int mtrl_linear_out_slow_in = 2131427331;

    private R$interpolator() {}
}
