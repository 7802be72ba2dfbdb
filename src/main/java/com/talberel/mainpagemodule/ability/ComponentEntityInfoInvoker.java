/*
 * AspectJ around-closure that, when run, reads a String key at state[0] and a JoinPoint at
 * state[1] and returns dispatchComponentEntityInfo's result for them.
 */
package com.talberel.mainpagemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComponentEntityInfoInvoker extends AroundClosure {
    public ComponentEntityInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MainPageComponentAbilityIndex.dispatchComponentEntityInfo((String) state[0], (JoinPoint) state[1]);
    }
}
