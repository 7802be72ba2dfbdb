package com.talberel.framecomponent.ability;

import android.content.Context;

/**
 * Closure that forwards its captured context, string, unboxed value and
 * join point to {@link FrameComponentAbilityIndex}.
 */
public class BindAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public BindAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // The order is fixed: Context, String, the value passed through Conversions.intValue, then
        // the join point. Any other order fails the casts.
        FrameComponentAbilityIndex.startAlarmPendingActivityForResultJoinPoint((Context) state[0],(String) state[1],org.aspectj.runtime.internal.Conversions.intValue(state[2]),(org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
