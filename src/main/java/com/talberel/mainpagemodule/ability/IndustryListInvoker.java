/*
 * AspectJ around-closure whose state holds only the JoinPoint at index 0, which run passes to
 * dispatchIndustryList, returning that list.
 */
package com.talberel.mainpagemodule.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndustryListInvoker extends AroundClosure {
    public IndustryListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return MainPageComponentAbilityIndex.dispatchIndustryList((JoinPoint) this.state[0]);
    }
}
