package com.android.business.message.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlatformInfoClosure extends AroundClosure {
    public PlatformInfoClosure(Object[] objList){
        super(objList);
    }

    @Override
    public Object run(Object[] objList2){
        // Uses the join point saved in state[0]; the body it calls returns null.
        return MessageModuleAbilityIndex.getPlatformInfoBody((JoinPoint)this.state[0]);
    }
}
