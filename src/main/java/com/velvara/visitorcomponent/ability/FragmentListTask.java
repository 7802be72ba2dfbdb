/*
 * Wraps a packed argument array so that advice can run setSelectedListWithFragmentBody later: slot
 * 0 is the fragment, slot 1 the list and slot 2 the join point.
 */
package com.velvara.visitorcomponent.ability;

import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that calls the original method body with the captured arguments.
public class FragmentListTask extends AroundClosure {
    public FragmentListTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] aState) {
        Object[] state = this.state;
        VisitorComponentAbilityIndex.setSelectedListWithFragmentBody((BaseFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        // Returns null and ignores the aState argument passed in.
        return null;
    }
}
