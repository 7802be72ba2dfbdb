package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its captured join point to
 * {@link FrameComponentAbilityIndex} and returns the result.
 */
public class ResolveAbilityTask extends g.a.b.a.a_2 {

    public ResolveAbilityTask(Object[] __state){super(__state);}

    @Override
    public Object run(Object[] __args) {
        // Reads the inherited state array directly. Index 0 must hold the join point or the cast
        // throws.
        return FrameComponentAbilityIndex.getReusedStatusJoinPoint((g.a.a.a_2) state[0]);
    }
}
