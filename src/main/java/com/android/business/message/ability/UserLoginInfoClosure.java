package com.android.business.message.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLoginInfoClosure extends AroundClosure {
    public UserLoginInfoClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        // Ignores args; the body always gets the join point stored first in state.
        return MessageModuleAbilityIndex.getUserLoginInfoBody((JoinPoint)this.state[0]);
    }
}
