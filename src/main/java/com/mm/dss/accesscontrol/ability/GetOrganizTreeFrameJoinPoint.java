/*
 * Around closure for getOrganizTreeFrameFragment that keeps the constructor's array as state and,
 * when run, calls the matching body method with it.
 */
package com.mm.dss.accesscontrol.ability;

import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOrganizTreeFrameJoinPoint extends AroundClosure
{
    public GetOrganizTreeFrameJoinPoint(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        // Reads the stored state, not run's args. Slots 0, 1 and 2 are the tree type, the callback
        // and the join point, as the index built them.
        final Object[] state = this.state;
        return AccessComponentAbilityIndex.getOrganizTreeFrameFragmentBody((String)state[0], (OrganizTreeCompleteInterface)state[1], (JoinPoint)state[2]);
    }
}
