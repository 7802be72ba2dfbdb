/*
 * Closure for startMainActivity; run ignores its argument array and takes the context and join
 * point from the state given to the constructor.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartMainActivityInvoker extends AroundClosure {
    public StartMainActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.startMainActivityAdvice((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
