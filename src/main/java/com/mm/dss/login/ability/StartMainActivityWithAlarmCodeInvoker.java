/*
 * Closure for startMainActivityWithAlarmCode; run reads the context, alarm code and join point
 * from state slots 0 to 2 and calls the void advice, returning null.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartMainActivityWithAlarmCodeInvoker extends AroundClosure {
    public StartMainActivityWithAlarmCodeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginModuleAbilityIndex.startMainActivityWithAlarmCodeAdvice((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
