/*
 * Around-closure for showTargetFragmentByMsgGroup. Its state holds the context, the fragment
 * transaction, the string item and the join point at indexes 0 to 3, and run passes them on to
 * addTargetFragment before returning null.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

public class ShowTargetFragmentCall extends org.aspectj.runtime.internal.AroundClosure {
    public ShowTargetFragmentCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        VideoAlarmComponentAbilityIndex.addTargetFragment((Context) this.state[0], (FragmentTransaction) this.state[1], (String) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
        return null;
    }
}
