package com.android.business.adapter.alarmhost;

import com.android.business.entity.alarmhost.AlarmHostInfo;
import com.android.business.entity.alarmhost.SubSystemsInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Operations on alarm hosts, their subsystems and defence areas. In AlarmHostAdapterImpl every
 * method throws BusinessException when no response comes back. alarmHostConfigDefenceArea and
 * alarmHostConfigSubSystem return the ids the server reports as failed; that list is never null
 * and is empty when none are reported.
 */
public interface AlarmHostAdapterInterface
{
    /**
     * 报警主机配置接口
     *
     * @param body
     * @throws BusinessException
     */
    void alarmHostConfig(String body, String uuid) throws BusinessException;

    /**
     * 报警主机手动布撤防/手动清除报警输出
     *
     * @param body
     * @throws BusinessException
     */
    void alarmHostConfigAlarmOutput(String body, String uuid) throws BusinessException;

    /**
     *  配置报警主机报警状态；
     * @param body
     * @throws BusinessException
     */
    void alarmHostConfigAlarmStatus(String body, String uuid) throws BusinessException;

    /**
     * 报警主机配置设防区域
     * @param body
     * @throws BusinessException
     */
    List<String> alarmHostConfigDefenceArea(String body, String uuid) throws BusinessException;

    /**
     * 报警主机配置子系统
     * @param body
     * @throws BusinessException
     */
    List<String> alarmHostConfigSubSystem(String body, String uuid) throws BusinessException;

    /**
     * 把设防区域移到另一个子系统；
     * @param body
     * @throws BusinessException
     */
    void alarmHostMoveDefenceArea(String body, String uuid) throws BusinessException;

    /**
     * 查询报警主机状态；
     * @param deviceId
     * @throws BusinessException
     */
    AlarmHostInfo alarmHostQuery(String deviceId) throws BusinessException;

    /**
     * 查询子系统状态
     * @param subSystemId
     * @throws BusinessException
     */
    SubSystemsInfo alarmHostQuerySubSystem(String subSystemId) throws BusinessException;

    /**
     * 刷新子系统分区状态
     * @param body
     * @throws BusinessException
     */
    void alarmHostRefreshAlarmHostSubInfo(String body) throws BusinessException;

    /**
     * 查询报警主机子系统及防区信息
     * @param body
     * @throws BusinessException
     */
    AlarmHostInfo alarmHostSubInfo(String body) throws BusinessException;

    /**
     * 更新子系统
     * @param subSystemId
     * @param body
     * @throws BusinessException
     */
    void alarmHostUpdateSubSystem(String subSystemId, String body) throws BusinessException;

}
