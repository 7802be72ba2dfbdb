package com.talberel.mainpagemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComponentEntityInfoInvoker extends AroundClosure {
    public ComponentEntityInfoInvoker(Object[] objArr) {
        super(objArr);
    }

    /**
     * The run argument is ignored and the captured state is read instead: key at index 0, join
     * point at 1.
     */
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return MainPageComponentAbilityIndex.dispatchComponentEntityInfo((String) objArr2[0], (JoinPoint) objArr2[1]);
    }
}
