/*
 * Closure for switchPageWithFragment that unboxes the page index from state[1] and passes it, with
 * the fragment and join point, to the local body, returning its result.
 */
package com.velvara.visitorcomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SwitchPageCall extends AroundClosure {
    public SwitchPageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        return VisitorComponentAbilityIndex.switchPageWithFragmentBody((BaseFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }


}
