package com.talberel.framecomponent.ability;

/**
 * Closure that forwards its two captured strings and join point to
 * {@link FrameComponentAbilityIndex} and returns the result.
 */
public class InvokeStringAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public InvokeStringAbilityTask(Object[] __state){super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Two strings are expected at indexes 0 and 1, with the join point at 2. The result is
        // passed back unchanged.
        return FrameComponentAbilityIndex.hasMenuRightJoinPoint((String) state[0],(String) state[1],(org.aspectj.lang.JoinPoint) state[2]);
    }
}
