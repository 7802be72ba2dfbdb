/*
 * Declares the push operations that PushAdapterImp implements: reading and changing alarm message
 * subscriptions and registering a device, each of which may throw BusinessException.
 */
package com.android.business.adapter.pushexp;

import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.exception.BusinessException;

/**
 * 推送适配器接口
 */
public interface PushAdapterInterface {
    AlarmSubscribeStatus getAlarmSubscribeStatus(String deviceId) throws BusinessException;
    void registerDevice(String pushId,String deviceId,String pushService) throws BusinessException;
    void setAlarmSubscribeStatus(String msgType,String status,String msgData) throws BusinessException;
}
