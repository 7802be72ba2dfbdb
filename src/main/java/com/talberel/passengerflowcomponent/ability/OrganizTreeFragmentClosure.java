/*
 * AspectJ around-closure for getOrganizTreeFrameFragmentNew. Its run method reads the stored state
 * and forwards it to fetchOrganizTreeFrameFragment.
 */
package com.talberel.passengerflowcomponent.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class OrganizTreeFragmentClosure extends AroundClosure {
    public OrganizTreeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] storedState = this.state;
        // The stored array holds the three call arguments followed by the join point, the same
        // layout getOrganizTreeFrameFragmentNew builds. The fragment returned here becomes the
        // closure's result.
        return PassengerFlowComponentAbilityIndex.fetchOrganizTreeFrameFragment((String) storedState[0], (String) storedState[1], (OrganizTreeCompleteInterface) storedState[2], (JoinPoint) storedState[3]);
    }
}
