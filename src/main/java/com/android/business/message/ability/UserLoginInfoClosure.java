package com.android.business.message.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLoginInfoClosure extends AroundClosure {
    public UserLoginInfoClosure(Object[] objList){
        super(objList);
    }

    @Override
    public Object run(Object[] objList2){
        // Ignores objList2; the body always gets the join point stored first in state.
        return MessageModuleAbilityIndex.getUserLoginInfoBody((JoinPoint)this.state[0]);
    }
}
