package com.talberel.passengerflowcomponent.ability;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

import java.util.List;

/**
 * Index 0 is the list and 1 the join point. It returns null for the void target.
 */
public class AddComponentClosure extends AroundClosure {
    public AddComponentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        PassengerFlowComponentAbilityIndex.applyComponents((List) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
