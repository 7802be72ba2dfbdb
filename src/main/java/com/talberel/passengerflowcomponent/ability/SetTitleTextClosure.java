/*
 * AspectJ around-closure for setTitleTextWithFragment. When run, it passes the stored fragment,
 * title and join point to applyTitleText and returns null.
 */
package com.talberel.passengerflowcomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SetTitleTextClosure extends AroundClosure {
    public SetTitleTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The state comes from the constructor, and the run argument is ignored. Index 0 is the
        // fragment, 1 the title and 2 the join point.
        Object[] storedState = this.state;
        PassengerFlowComponentAbilityIndex.applyTitleText((BaseFragment) storedState[0], (String) storedState[1], (JoinPoint) storedState[2]);
        return null;
    }
}
