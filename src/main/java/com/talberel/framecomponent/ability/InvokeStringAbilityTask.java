package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its two captured strings and join point to
 * {@link FrameComponentAbilityIndex} and returns the result.
 */
public class InvokeStringAbilityTask extends g.a.b.a.a_2 {

    public InvokeStringAbilityTask(Object[] __state){super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Two strings are expected at indexes 0 and 1, with the join point at 2. The result is
        // passed back unchanged.
        return FrameComponentAbilityIndex.hasMenuRightJoinPoint((String) state[0],(String) state[1],(g.a.a.a_2) state[2]);
    }
}
