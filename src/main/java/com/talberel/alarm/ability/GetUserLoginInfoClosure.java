/*
 * Around closure for the login-info request. Its state holds only the join point, and run returns
 * invokeGetUserLoginInfo's result, which is null.
 */
package com.talberel.alarm.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserLoginInfoClosure extends AroundClosure {
    public GetUserLoginInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AlarmComponentAbilityIndex.invokeGetUserLoginInfo((JoinPoint)state[0]);
    }
}
