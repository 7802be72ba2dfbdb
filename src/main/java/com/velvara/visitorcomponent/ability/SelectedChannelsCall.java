/*
 * Closure for getSelectedChannelsWithFragment: it reads the fragment and then the join point from
 * state and returns whatever the local body returns.
 */
package com.velvara.visitorcomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectedChannelsCall extends AroundClosure {
    public SelectedChannelsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        return VisitorComponentAbilityIndex.getSelectedChannelsWithFragmentBody((BaseFragment) state[0], (JoinPoint) state[1]);
    }


}
