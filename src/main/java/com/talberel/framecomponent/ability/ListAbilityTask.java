package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its captured join point to
 * {@link FrameComponentAbilityIndex}.
 */
public class ListAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public ListAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        // Reads the inherited state array directly. Index 0 must hold the join point or the cast
        // throws.
        FrameComponentAbilityIndex.getMapTypeAsyncJoinPoint((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
