/*
 * Exposes the channel-position lookup to the router by delegating to the shared EMapModuleManager.
 * The transfer class creates its own instance with new, apart from getInstance, which is harmless
 * because the class holds no state.
 */
package com.android.business.emap.ability;

import com.android.business.emap.logic.EMapModuleManager;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.velvara.ability.annotation.RegMethod;

public class EMapModuleAbilityProvider {

    private volatile static EMapModuleAbilityProvider instance;

    public static EMapModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (EMapModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new EMapModuleAbilityProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Marked for registration with the router. A BusinessException from the manager passes through
     * unchanged.
     */
    @RegMethod
    public EMapChannelPoint getPositionByChannelId(String channelId) throws BusinessException {
        return EMapModuleManager.getInstance().getPositionByChannelId(channelId);
    }


}
