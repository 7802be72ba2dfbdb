package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its captured join point to
 * {@link FrameComponentAbilityIndex} and returns the result.
 */
public class ResolveAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public ResolveAbilityTask(Object[] __state){super(__state);}

    @Override
    public Object run(Object[] __args) {
        // Reads the inherited state array directly. Index 0 must hold the join point or the cast
        // throws.
        return FrameComponentAbilityIndex.getReusedStatusJoinPoint((org.aspectj.lang.JoinPoint) state[0]);
    }
}
