package com.talberel.framecomponent.ability;

/**
 * Closure that unboxes its first captured value and forwards it with the
 * join point to {@link FrameComponentAbilityIndex}.
 */
public class UnwrapAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public UnwrapAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Index 0 goes through Conversions.booleanValue instead of a cast, and index 1 must hold the
        // join point.
        FrameComponentAbilityIndex.setCMSOnlineJoinPoint(org.aspectj.runtime.internal.Conversions.booleanValue(state[0]), (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
