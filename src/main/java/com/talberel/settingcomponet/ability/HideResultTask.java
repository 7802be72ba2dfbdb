package com.talberel.settingcomponet.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HideResultTask extends AroundClosure {
    public HideResultTask(Object[] state) {
        super(state);
    }

    /**
     * Same layout as ShowResultTask but calls setVideoTalkOfflineSubscribeStatusAdvice. The args parameter is never read.
     */
    @Override
    public Object run(Object[] args) {
        SettingComponentAbilityIndex.setVideoTalkOfflineSubscribeStatusAdvice(Conversions.booleanValue(this.state[0]), (JoinPoint)this.state[1]);
        return null;
    }
}
