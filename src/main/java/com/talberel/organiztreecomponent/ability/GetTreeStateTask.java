/*
 * AspectJ around-closure whose run ignores its arguments, casts state[0] to a JoinPoint and
 * returns whatever getUserInfoAdvice gives back for it.
 */
package com.talberel.organiztreecomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTreeStateTask extends AroundClosure {
    public GetTreeStateTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return OrganizeTreeComponentAbilityIndex.getUserInfoAdvice((JoinPoint) state[0] );
    }
}
