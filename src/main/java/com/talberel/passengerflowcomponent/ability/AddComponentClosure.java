/*
 * AspectJ around-closure for AddComponent calls. When run, it ignores its argument and passes the
 * stored list (index 0) and join point (index 1) to applyComponents, then returns null.
 */
package com.talberel.passengerflowcomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class AddComponentClosure extends AroundClosure {
    public AddComponentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] storedState = this.state;
        PassengerFlowComponentAbilityIndex.applyComponents((List) storedState[0], (JoinPoint) storedState[1]);
        return null;
    }
}
