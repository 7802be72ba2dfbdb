/*
 * Closure for getUserInfoFromDBWithIpName; run reads ip, name and join point from the state array
 * in the order that method packed them.
 */
package com.mm.dss.login.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserInfoFromDbWithIpNameInvoker extends AroundClosure {
    public GetUserInfoFromDbWithIpNameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoginModuleAbilityIndex.getUserInfoFromDBWithIpNameAdvice((String) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
