/*
 * Closure passed to intercept by LoginModuleAbilityIndex.getEnvironmentInfo; its state holds only
 * the join point, since that method takes no arguments.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetEnvironmentInfoInvoker extends AroundClosure {
    public GetEnvironmentInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return LoginModuleAbilityIndex.getEnvironmentInfoAdvice((JoinPoint) this.state[0]);
    }
}
