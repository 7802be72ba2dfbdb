/*
 * AspectJ around-closure whose state holds FragmentManager, String and JoinPoint in that order;
 * run forwards them to DHPlayModuleAbilityIndex.lookupTreeDialog and returns null, ignoring its
 * own arguments.
 */
package com.android.dahua.dhplaymodule.ability;

import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentManagerStringTask extends AroundClosure {
    public FragmentManagerStringTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DHPlayModuleAbilityIndex.lookupTreeDialog((FragmentManager) state[0], (String) state[1], (JoinPoint)state[2]);
        return null;
    }
}
