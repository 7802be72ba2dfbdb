/*
 * Offers two alarm lookups to the ability layer. Each is marked @RegMethod and forwarded unchanged
 * to the shared MessageModuleImpl instance, so a BusinessException from the implementation reaches
 * the caller as is. The class holds no fields besides its lazily built singleton, created with
 * double-checked locking on the class, so separate instances behave the same.
 */
package com.android.business.message.ability;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.velvara.ability.annotation.RegMethod;

public class MessageModuleAbilityProvider {
    private static volatile MessageModuleAbilityProvider instance;

    public static MessageModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (MessageModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new MessageModuleAbilityProvider();
                }
            }
        }
        return instance;
    }


    /**
     * 获取最新一条监控报警数据
     *
     * @param sourceId 源id
     * @return 报警数据
     * @throws BusinessException 抛出异常
     */
    @RegMethod
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        return MessageModuleImpl.getInstance().getLastAlarmBySourceId(sourceId);
    }

    /**
     * 根据msgId获取报警详情信息
     *
     * @param groupId 报警组id
     * @param msgId   报警id
     * @throws BusinessException 抛出异常
     */
    @RegMethod
    public AlarmMessageInfo getMsgById(String groupId, String msgId) throws BusinessException {
        return MessageModuleImpl.getInstance().getMsgById(groupId, msgId);
    }
}
