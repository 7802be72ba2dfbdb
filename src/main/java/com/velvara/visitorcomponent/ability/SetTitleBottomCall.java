/*
 * Closure for setTitleBottomShowWithFragment; state holds the fragment, the two flags boxed as
 * Booleans in title-then-bottom order, and the join point, and the flags are unboxed before the
 * body runs.
 */
package com.velvara.visitorcomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetTitleBottomCall extends AroundClosure {
    public SetTitleBottomCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        return VisitorComponentAbilityIndex.setTitleBottomShowWithFragmentBody((BaseFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }


}
