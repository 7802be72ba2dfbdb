/*
 * AspectJ around-closure that ignores run's arguments and unpacks a FragmentManager, two Strings
 * and a JoinPoint from state[0] to state[3], in that order. It passes them to
 * startDoorDialogAdvice and always returns null.
 */
package com.talberel.organiztreecomponent.ability;

import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowTreeFragmentTask extends AroundClosure {
    public ShowTreeFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrganizeTreeComponentAbilityIndex.startDoorDialogAdvice((FragmentManager)state[0], (String)state[1], (String)state[2], (JoinPoint) state[3] );
        return null;
    }
}
