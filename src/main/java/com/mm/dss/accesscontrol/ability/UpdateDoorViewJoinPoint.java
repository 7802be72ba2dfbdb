/*
 * Around closure for updateDoorViewWithFragment that keeps the constructor's array and, when run,
 * calls the matching body method.
 */
package com.mm.dss.accesscontrol.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDoorViewJoinPoint extends AroundClosure
{
    public UpdateDoorViewJoinPoint(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slots are fragment, status string and join point; the void body's result is reported as
        // null.
        AccessComponentAbilityIndex.updateDoorViewBody((BaseFragment)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
