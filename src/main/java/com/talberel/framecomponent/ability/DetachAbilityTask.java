package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its captured join point to
 * {@link FrameComponentAbilityIndex}.
 */
public class DetachAbilityTask extends g.a.b.a.a_2 {

    public DetachAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        // Index 0 must hold the join point. The call produces no value, so run returns null.
        FrameComponentAbilityIndex.detachJoinPoint((g.a.a.a_2) state[0]);
        return null;
    }
}
