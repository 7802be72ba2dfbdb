/*
 * AspectJ around-closure that ignores run's args and forwards the industry String at state[0] and
 * the JoinPoint at state[1] to dispatchComponentsOfIndustry.
 */
package com.talberel.mainpagemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComponentsOfIndustryInvoker extends AroundClosure {
    public ComponentsOfIndustryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MainPageComponentAbilityIndex.dispatchComponentsOfIndustry((String) state[0], (JoinPoint) state[1]);
    }
}
