package com.velvara.visitorcomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that calls the original method body with the captured arguments.
public class OrganizTreeCallTask extends AroundClosure {
    public OrganizTreeCallTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] aState) {
        Object[] state = this.state;
        // State slots are read in a fixed order: a string, two booleans unboxed through Conversions,
        // the completion callback, then the join point; the packed array must match this order.
        return VisitorComponentAbilityIndex.getOrganizTreeFrameFragmentForVisitorBody((String) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (OrganizTreeCompleteInterface) state[3], (JoinPoint) state[4]);
    }
}
