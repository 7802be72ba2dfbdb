/*
 * Contract for alarm host operations keyed by device id: applying a config, configuring defence
 * areas or subsystems (each returning a list of strings), and reading sub info, all able to throw
 * BusinessException.
 */
package com.talberel.alarmhostmodule;

import com.android.business.entity.alarmhost.AlarmHostInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface AlarmHostModuleInterface {

    void alarmHostConfig(String devId, String config) throws BusinessException;

    List<String> alarmHostConfigDefenceArea(String devId, String config) throws BusinessException;

    List<String> alarmHostConfigSubSystem(String devId, String config) throws BusinessException;

    AlarmHostInfo alarmHostSubInfo(String devId) throws BusinessException;

}
