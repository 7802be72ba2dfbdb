/*
 * Closure for getUserInfoFromDbWithIp: the state array built there holds the ip string at index 0
 * and the join point at index 1.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserInfoFromDbWithIpInvoker extends AroundClosure {
    public GetUserInfoFromDbWithIpInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoginModuleAbilityIndex.getUserInfoFromDbWithIpAdvice((String) state[0], (JoinPoint) state[1]);
    }
}
