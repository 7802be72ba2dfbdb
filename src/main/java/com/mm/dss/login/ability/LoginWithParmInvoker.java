/*
 * Closure for loginWithParm; run unpacks userName, psw and join point from state and returns the
 * advice's result.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginWithParmInvoker extends AroundClosure {
    public LoginWithParmInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes the Integer that intObject boxed when the state was packed.
        return LoginModuleAbilityIndex.loginWithParmAdvice((String) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
