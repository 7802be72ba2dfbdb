/*
 * Calls SettingComponentAbilityIndex.checkVideoShareInstallStateAdvice with the one JoinPoint in
 * its AspectJ closure state and always returns null, ignoring args.
 */
package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshTask extends AroundClosure {
    public RefreshTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SettingComponentAbilityIndex.checkVideoShareInstallStateAdvice((JoinPoint)this.state[0]);
        return null;
    }
}
