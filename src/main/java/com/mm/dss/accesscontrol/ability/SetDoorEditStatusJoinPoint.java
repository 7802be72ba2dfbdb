/*
 * Around closure for setDoorEditStatusWithFragment that keeps the constructor's array as state
 * and, when run, calls the matching body method.
 */
package com.mm.dss.accesscontrol.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetDoorEditStatusJoinPoint extends AroundClosure
{
    public SetDoorEditStatusJoinPoint(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 holds a boxed Boolean that is unboxed here. A null there would fail, and the void
        // body's result becomes null.
        AccessComponentAbilityIndex.setDoorEditStatusBody((BaseFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
