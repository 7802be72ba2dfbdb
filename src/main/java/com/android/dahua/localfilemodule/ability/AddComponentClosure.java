/*
 * Carries AddComponent's list and join point so the aspect can proceed with the call. Its run
 * method passes both values to doAddComponent and returns null.
 */
package com.android.dahua.localfilemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class AddComponentClosure extends AroundClosure {
    public AddComponentClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        // The constructor's array is kept as state; slot 0 is the list and slot 1 is the join
        // point, in the order AddComponent fills them.
        Object[] state = this.state;
        LocalFileComponentAbilityIndex.doAddComponent((List)state[0], (JoinPoint)state[1]);
        return null;
    }
}
