/*
 * Carries a Fragment, a boolean-converted value, an int-converted value and a JoinPoint in its
 * AspectJ closure state and hands them to
 * SettingComponentAbilityIndex.startGestureSettingActivityForResultLandByFragmentAdvice when run.
 */
package com.talberel.settingcomponet.ability;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFragmentPairTask extends AroundClosure {
    public ShowFragmentPairTask(Object[] state) {
        super(state);
    }

    /**
     * Differs from ShowFragmentAndPairTask only by using Conversions.booleanValue on slot 1. The slot order
     * matters.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions unwraps the boxed slots 1 and 2 into the primitive boolean and int that the
        // advice takes.
        SettingComponentAbilityIndex.startGestureSettingActivityForResultLandByFragmentAdvice((Fragment)state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
