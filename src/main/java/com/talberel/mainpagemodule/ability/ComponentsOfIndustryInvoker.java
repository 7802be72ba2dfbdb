package com.talberel.mainpagemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComponentsOfIndustryInvoker extends AroundClosure {
    public ComponentsOfIndustryInvoker(Object[] objArr) {
        super(objArr);
    }

    /**
     * The run argument is ignored; the state holds the industry string at index 0 and the join
     * point at 1.
     */
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return MainPageComponentAbilityIndex.dispatchComponentsOfIndustry((String) objArr2[0], (JoinPoint) objArr2[1]);
    }
}
