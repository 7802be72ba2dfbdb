/*
 * AspectJ around-closure whose run ignores its arguments, casts state[0] to a JoinPoint and
 * returns whatever getUserLoginInfoAdvice gives back for it.
 */
package com.talberel.organiztreecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTreeCheckCountTask extends AroundClosure {
    public GetTreeCheckCountTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return OrganizeTreeComponentAbilityIndex.getUserLoginInfoAdvice((JoinPoint) state[0] );
    }
}
