package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its captured join point to
 * {@link FrameComponentAbilityIndex}.
 */
public class DetachAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public DetachAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        // Index 0 must hold the join point. The call produces no value, so run returns null.
        FrameComponentAbilityIndex.logoutClearPswdJoinPoint((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
