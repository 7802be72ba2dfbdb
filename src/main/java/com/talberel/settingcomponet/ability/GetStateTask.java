/*
 * Returns whatever SettingComponentAbilityIndex.getVideoTalkOfflineSubscribeStatusAdvice produces
 * for the single JoinPoint held in its AspectJ closure state; args is never read.
 */
package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetStateTask extends AroundClosure {
    public GetStateTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return SettingComponentAbilityIndex.getVideoTalkOfflineSubscribeStatusAdvice((JoinPoint)this.state[0]);
    }
}
