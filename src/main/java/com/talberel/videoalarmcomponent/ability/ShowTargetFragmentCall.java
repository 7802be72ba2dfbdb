package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

/**
 * Expects state as context, transaction, string, join point, in the order built by
 * showTargetFragmentByMsgGroup.
 */
public class ShowTargetFragmentCall extends g.a.b.a.a_2 {
    public ShowTargetFragmentCall(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] t) {
        VideoAlarmComponentAbilityIndex.addTargetFragment((Context) this.state[0], (FragmentTransaction) this.state[1], (String) this.state[2], (g.a.a.a_2) this.state[3]);
        return null;
    }
}
