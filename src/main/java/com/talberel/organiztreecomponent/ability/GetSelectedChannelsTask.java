/*
 * AspectJ around-closure whose run ignores its arguments, casts state[0] to a JoinPoint and
 * returns whatever getGlobalDoorChannelsAdvice gives back for it.
 */
package com.talberel.organiztreecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSelectedChannelsTask extends AroundClosure {
    public GetSelectedChannelsTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return OrganizeTreeComponentAbilityIndex.getGlobalDoorChannelsAdvice((JoinPoint) state[0] );
    }
}
