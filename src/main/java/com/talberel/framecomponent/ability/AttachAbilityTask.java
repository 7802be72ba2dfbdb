package com.talberel.framecomponent.ability;

import android.content.Context;

/**
 * Closure that forwards its captured context and join point to
 * {@link FrameComponentAbilityIndex}.
 */
public class AttachAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public AttachAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // The state must hold the Context at index 0 and the join point at index 1. Nothing is
        // returned.
        FrameComponentAbilityIndex.connectSCSWithoutPortJoinPoint((Context) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
