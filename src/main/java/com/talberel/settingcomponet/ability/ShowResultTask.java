package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowResultTask extends AroundClosure {
    public ShowResultTask(Object[] state) {
        super(state);
    }

    /**
     * Reads two slots from state: a value passed through Conversions.booleanValue, then the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingComponentAbilityIndex.setAlarmVoiceEnableAdvice(Conversions.booleanValue(state[0]), (JoinPoint)state[1]);
        return null;
    }
}
