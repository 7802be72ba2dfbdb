package com.talberel.settingcomponet.ability;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowActivityTask extends AroundClosure {
    public ShowActivityTask(Object[] state) {
        super(state);
    }

    /**
     * Reads the captured state, not args: an Activity, then slots for Conversions.booleanValue and
     * Conversions.intValue, then the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingComponentAbilityIndex.startGestureSettingActivityForResultAdvice((Activity)state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
