package com.android.business.user.ability;

import com.android.business.common.PushWatcher;
import com.android.business.entity.EnvironmentInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

/**
 * Method bodies are stubs; calls are intercepted by the ability framework's aspect
 * and routed to the ability named in each annotation.
 */
@AbilityRetrieve("com.android.business.common.ability.CommonModuleAbility")
public class UserModuleAbilityIndex {

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setPlatform(String platform) throws Exception {
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void setWebPort(int port) throws Exception {
    }

    /**
     * Boxed Boolean so the stub body can return null.
     */
    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static Boolean addEventWatcher(PushWatcher pushWatcher) throws Exception {
        return null;
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        return null;
    }

    @AUMethod(key = "com.android.business.common.ability.CommonModuleAbility")
    public static void addMsg(String jsonMsg) throws Exception {
    }

    @AUMethod(key = "com.talberel.dhpush.ability.DHPushModuleAbility")
    public static int getPushType() throws Exception {
        // int is primitive, so the stub returns 0 instead of null.
        return 0;
    }

}
