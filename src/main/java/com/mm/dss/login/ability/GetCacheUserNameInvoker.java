/*
 * Closure that LoginModuleAbilityIndex.getCacheUserName hands to intercept; running it forwards
 * the packed context and join point to the advice and returns its String.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCacheUserNameInvoker extends AroundClosure {
    public GetCacheUserNameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoginModuleAbilityIndex.getCacheUserNameAdvice((Context) state[0], (JoinPoint) state[1]);
    }
}
