package com.talberel.framecomponent.ability;

import com.talberel.dssdecouplelibrary.entity.ComponentMode;

/**
 * Closure that forwards its captured component mode and join point to
 * {@link FrameComponentAbilityIndex} and returns the result.
 */
public class ComponentModeAbilityTask extends org.aspectj.runtime.internal.AroundClosure {

    public ComponentModeAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Index 0 must be a ComponentMode and index 1 the join point. The result goes straight
        // back to the caller.
        return FrameComponentAbilityIndex.getComponentsByStyleJoinPoint((ComponentMode) state[0],(org.aspectj.lang.JoinPoint) state[1]);
    }
}
