/*
 * Holds a Fragment, two int values and a JoinPoint as AspectJ closure state and, when run, passes
 * them to SettingComponentAbilityIndex.startVerifyActivityForResultByFragmentAdvice, returning
 * null.
 */
package com.talberel.settingcomponet.ability;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFragmentWithOptionsTask extends AroundClosure {
    public ShowFragmentWithOptionsTask(Object[] state) {
        super(state);
    }

    /**
     * Same Fragment, Conversions.intValue, Conversions.intValue, JoinPoint layout as ShowFragmentAndPairTask,
     * but calls startVerifyActivityForResultByFragmentAdvice instead of
     * startVerifyActivityForResultLandByFragmentAdvice.
     */
    @Override
    public Object run(Object[] args) {
        // All inputs come from the state array fixed at construction; slots 1 and 2 are boxed and
        // get unwrapped by Conversions.intValue below.
        Object[] state = this.state;
        SettingComponentAbilityIndex.startVerifyActivityForResultByFragmentAdvice((Fragment)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
