/*
 * Returns the result of SettingComponentAbilityIndex.getGesturePswdAdvice for the single JoinPoint
 * held in its AspectJ closure state; args is never read.
 */
package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryTask extends AroundClosure {
    public QueryTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return SettingComponentAbilityIndex.getGesturePswdAdvice((JoinPoint)this.state[0]);
    }
}
