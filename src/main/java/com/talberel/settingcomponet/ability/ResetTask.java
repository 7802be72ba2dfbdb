/*
 * Calls SettingComponentAbilityIndex.closeGestureLockAdvice with the single JoinPoint held in its
 * AspectJ closure state, then returns null; args is ignored.
 */
package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetTask extends AroundClosure {
    public ResetTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SettingComponentAbilityIndex.closeGestureLockAdvice((JoinPoint)this.state[0]);
        return null;
    }
}
