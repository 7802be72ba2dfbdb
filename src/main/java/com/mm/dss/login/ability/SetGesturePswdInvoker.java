/*
 * Closure for setGesturePswd; run passes the stored string and join point to the void advice and
 * returns null.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGesturePswdInvoker extends AroundClosure {
    public SetGesturePswdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.setGesturePswdAdvice((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
