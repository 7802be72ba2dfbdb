/*
 * Unpacks a Fragment, a boolean, an int and a JoinPoint from its AspectJ closure state and passes
 * them to SettingComponentAbilityIndex.startGestureSettingActivityForResultByFragmentAdvice.
 */
package com.talberel.settingcomponet.ability;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFragmentWithPairTask extends AroundClosure {
    public ShowFragmentWithPairTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 are boxed; Conversions turns them into the primitive boolean and int the
        // advice takes.
        SettingComponentAbilityIndex.startGestureSettingActivityForResultByFragmentAdvice((Fragment)state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
