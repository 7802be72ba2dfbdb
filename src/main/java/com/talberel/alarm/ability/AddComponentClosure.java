/*
 * Wraps the component list and join point as around-closure state; run ignores its own args,
 * passes the stored values to invokeAddComponent and returns null.
 */
package com.talberel.alarm.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddComponentClosure extends AroundClosure {
    public AddComponentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AlarmComponentAbilityIndex.invokeAddComponent((List)state[0],(JoinPoint)state[1]);
        return null;
    }
}
