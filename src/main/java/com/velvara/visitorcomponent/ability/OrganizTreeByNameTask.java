package com.velvara.visitorcomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that calls the original method body with the captured arguments.
public class OrganizTreeByNameTask extends AroundClosure {
    public OrganizTreeByNameTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] aState) {
        Object[] state = this.state;
        // State slots are read in a fixed order: two strings, one boolean unboxed through Conversions,
        // the completion callback, then the join point; the packed array must match this order.
        return VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForSwitchPageBody((String) state[0], (String) state[1], Conversions.booleanValue(state[2]), (OrganizTreeCompleteInterface) state[3], (JoinPoint) state[4]);
    }
}
