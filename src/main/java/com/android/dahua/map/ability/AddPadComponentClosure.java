/*
 * AroundClosure for AddPadComponent: run ignores its argument, unpacks the {list, joinPoint} state
 * built there, passes it to addPadComponentBody and returns null because the body is void.
 */
package com.android.dahua.map.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddPadComponentClosure extends AroundClosure {
    public AddPadComponentClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MapModuleAbilityIndex.addPadComponentBody((List) state[0], (JoinPoint) state[1]);
        return null;
    }
}
