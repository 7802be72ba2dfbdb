/*
 * Closure for setIMEI; run reads the imei string and join point from state, calls the void advice,
 * and returns null.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetImeiInvoker extends AroundClosure {
    public SetImeiInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.setIMEIAdvice((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
