package com.talberel.dhpush.ability;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.dhpush.DHPushModuleProxy;

public class DHPushModuleAbilityProvider {

    /**
     * 1 for FCM, 3 for Huawei push, as chosen by DHPushModuleProxy.inject.
     */
    @RegMethod
    public int getPushType() {
        return DHPushModuleProxy.getInstance().getPushType();
    }
}
