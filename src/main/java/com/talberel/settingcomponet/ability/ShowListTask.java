/*
 * Passes the List and the JoinPoint held in its AspectJ closure state to
 * SettingComponentAbilityIndex.addComponentAdvice and returns null.
 */
package com.talberel.settingcomponet.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowListTask extends AroundClosure {
    public ShowListTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The raw List cast checks no element type; args is never read.
        SettingComponentAbilityIndex.addComponentAdvice((List)state[0], (JoinPoint)state[1]);
        return null;
    }
}
