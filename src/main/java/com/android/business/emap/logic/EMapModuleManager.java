/*
 * Acts as the entry point for map queries. It fetches the module implementation once in its
 * constructor and forwards each channel-position lookup to it with the second argument set to
 * true.
 */
package com.android.business.emap.logic;

import com.android.business.emap.EMapModuleInterface;
import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;

/**
 * @Description: 电子地图manager，所有有关电子地图的操作在此类进行
 */

public class EMapModuleManager {


    private final EMapModuleInterface mapModuleInterface;

    private volatile static EMapModuleManager instance;

    public static EMapModuleManager getInstance() {
        if (instance == null) {
            synchronized (EMapModuleManager.class) {
                if (instance == null) {
                    instance = new EMapModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Being public, this lets callers build instances outside getInstance. Each one keeps whatever
     * EMapMoudleImpl.getInstance() returns at the time it is constructed.
     */
    public EMapModuleManager(){

        mapModuleInterface = EMapMoudleImpl.getInstance();
    }

    public EMapChannelPoint getPositionByChannelId(String channelId) throws BusinessException{
        return mapModuleInterface.queryEMapChannel(channelId,true);
    }

}
