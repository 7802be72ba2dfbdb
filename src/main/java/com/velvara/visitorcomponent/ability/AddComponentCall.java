/*
 * Closure that the ability interceptor runs to execute AddComponentBody, reading the component
 * list from state[0] and the join point from state[1].
 */
package com.velvara.visitorcomponent.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddComponentCall extends AroundClosure {
    public AddComponentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        VisitorComponentAbilityIndex.AddComponentBody((List) state[0], (JoinPoint) state[1]);
        return null;
    }


}
