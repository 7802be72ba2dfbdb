/*
 * AspectJ around-closure that ignores run's arguments and casts state[0] to a FragmentManager and
 * state[1] to a JoinPoint. It passes both to startDoorStatusDialogAdvice and always returns null.
 */
package com.talberel.organiztreecomponent.ability;

import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowTreeFragmentWithCallbackTask extends AroundClosure {
    public ShowTreeFragmentWithCallbackTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrganizeTreeComponentAbilityIndex.startDoorStatusDialogAdvice((FragmentManager)state[0], (JoinPoint) state[1] );
        return null;
    }
}
