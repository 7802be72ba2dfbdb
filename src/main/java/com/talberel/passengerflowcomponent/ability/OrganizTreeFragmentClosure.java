package com.talberel.passengerflowcomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Unpacks the state array and runs the local fallback body. The indexes mirror how
 * getOrganizTreeFrameFragmentNew packs it.
 */
public class OrganizTreeFragmentClosure extends AroundClosure {
    public OrganizTreeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the stored state field. The run argument is ignored.
        Object[] state2 = this.state;
        return PassengerFlowComponentAbilityIndex.fetchOrganizTreeFrameFragment((String) state2[0], (String) state2[1], (OrganizTreeCompleteInterface) state2[2], (JoinPoint) state2[3]);
    }
}
