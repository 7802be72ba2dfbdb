/*
 * Holds one alarm group as cached by CachedAlarmDataSource: its MsgGroupInfo and the list of alarm
 * types that belong to it.
 */
package com.velvara.business.data;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.velvara.business.accessfilter.ChannelFilter;

import java.util.ArrayList;
import java.util.List;

public class AlarmGroupEntry {

    public MsgGroupInfo groupInfo;

    List<AlarmTypeInfo> alarmTypes;

    public AlarmGroupEntry() {
        ChannelModuleProxy.getInstance().getBusiness();
        DeviceModuleProxy.getInstance().getBusiness();
    }

    public void setGroupConfig(ChannelFilter config) {

    }

    public void setGroupInfo(MsgGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Null when no type list was set; otherwise a new list of the type ids in list order.
     */
    public List<Integer> getAlarmTypeIds() {
        if (alarmTypes == null)
            return null;
        List<Integer> ids = new ArrayList<>();
        for (AlarmTypeInfo eAlarmType : alarmTypes) {
            ids.add(eAlarmType.getAlarmTypeId());
        }
        return ids;
    }

    public MsgGroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Requires groupInfo to be set, or it throws NullPointerException.
     */
    public String getGroupId() {
        return groupInfo.getId();
    }

    public List<AlarmTypeInfo> getAlarmTypes() {
        return alarmTypes;
    }

    /**
     * Stores the given list itself, so later changes to it show through getAlarmTypes.
     */
    public void setAlarmTypes(List<AlarmTypeInfo> types) {
        this.alarmTypes = types;
    }


}
