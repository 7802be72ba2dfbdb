/*
 * Passes the String and the JoinPoint held in its AspectJ closure state to
 * SettingComponentAbilityIndex.setGesturePswdAdvice and returns null; args is never read.
 */
package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigateTask extends AroundClosure {
    public NavigateTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingComponentAbilityIndex.setGesturePswdAdvice((String)state[0], (JoinPoint)state[1]);
        return null;
    }
}
