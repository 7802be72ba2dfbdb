/*
 * Around closure whose run ignores its argument and calls
 * DHPushModuleAbilityIndex.invokeEnvironmentInfo with the join point stored first in the state
 * given at construction.
 */
package com.talberel.dhpush.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the original body of getEnvironmentInfo.
 */
public class EnvironmentInfoInvoker extends AroundClosure {
    public EnvironmentInfoInvoker(Object[] localState) {
        super(localState);
    }

    @Override
    public Object run(Object[] state) {
        return DHPushModuleAbilityIndex.invokeEnvironmentInfo((JoinPoint) this.state[0]);
    }
}
