/*
 * Closure for setHost; run reads the host string and join point from state, calls the void advice,
 * and returns null.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetHostInvoker extends AroundClosure {
    public SetHostInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.setHostAdvice((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
