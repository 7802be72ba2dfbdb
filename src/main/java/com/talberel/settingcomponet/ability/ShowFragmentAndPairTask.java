package com.talberel.settingcomponet.ability;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFragmentAndPairTask extends AroundClosure {
    public ShowFragmentAndPairTask(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored. state must hold a Fragment, two values for Conversions.intValue, and
     * then the JoinPoint, in that order.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingComponentAbilityIndex.startVerifyActivityForResultLandByFragmentAdvice((Fragment)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
