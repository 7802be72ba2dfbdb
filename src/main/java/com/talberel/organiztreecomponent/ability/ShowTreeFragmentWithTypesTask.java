/*
 * AspectJ around-closure that ignores run's arguments and unpacks a FragmentManager, three Strings
 * and a JoinPoint from state[0] to state[4], in that order. It passes them to
 * startVideoTalkDialogAdvice and always returns null.
 */
package com.talberel.organiztreecomponent.ability;

import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowTreeFragmentWithTypesTask extends AroundClosure {
    public ShowTreeFragmentWithTypesTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrganizeTreeComponentAbilityIndex.startVideoTalkDialogAdvice((FragmentManager)state[0], (String)state[1], (String)state[2], (String)state[3], (JoinPoint) state[4] );
        return null;
    }
}
