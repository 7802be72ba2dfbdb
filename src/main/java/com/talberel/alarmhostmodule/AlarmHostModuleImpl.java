/*
 * Exposes alarm host operations through one shared instance that forwards every call, with its
 * device id and config string unchanged, to the data adapter singleton and returns the adapter's
 * result. Any BusinessException from the adapter reaches the caller untouched.
 */
package com.talberel.alarmhostmodule;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.alarmhost.AlarmHostInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class AlarmHostModuleImpl  implements AlarmHostModuleInterface{


    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the instance, on the
     * first getInstance call, which makes creation lazy and thread-safe without locks.
     */
    private static class SingletonHolder {
        static AlarmHostModuleImpl instance = new AlarmHostModuleImpl();
    }

    DataAdapterInterface adapter = DataAdapterImpl.getInstance();



    public static AlarmHostModuleImpl getInstance() {
        return AlarmHostModuleImpl.SingletonHolder.instance;
    }


    @Override
    public void alarmHostConfig(String devId, String config) throws BusinessException {
        adapter.alarmHostConfig(devId,config );
    }

    @Override
    public List<String> alarmHostConfigDefenceArea(String devId, String config) throws BusinessException {
        return  adapter.alarmHostConfigDefenceArea(devId, config);
    }

    @Override
    public List<String> alarmHostConfigSubSystem(String devId, String config) throws BusinessException {
        return adapter.alarmHostConfigSubSystem(devId, config);
    }

    @Override
    public AlarmHostInfo alarmHostSubInfo(String devId) throws BusinessException {
        return adapter.alarmHostSubInfo(devId);
    }


}
