/*
 * Around-closure whose run ignores its arguments and returns the user info fallback body for the
 * join point in state[0].
 */
package com.android.business.message.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoClosure extends AroundClosure {
    public UserInfoClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        return MessageModuleAbilityIndex.getUserInfoBody((JoinPoint)this.state[0]);
    }
}
