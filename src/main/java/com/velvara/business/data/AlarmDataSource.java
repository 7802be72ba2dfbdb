/*
 * Contract for the store behind AlarmBusinessImpl. loadAlarmTypes fills it, and the other methods
 * answer group lookups, a group's alarm types or their ids, and the group that owns a given type
 * id.
 */
package com.velvara.business.data;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface AlarmDataSource {

    public MsgGroupInfo getGroupInfo(String groupType);

    public boolean isValidGroup(String groupType);

    public List<Integer> getAlarmTypeIds(String type);

    public List<AlarmTypeInfo> getAlarmTypes(String type);

    public String getGroupIdByType(int firstType);

    public List<MsgGroupInfo> getAllGroups();

    public List<MsgGroupInfo> getFilteredGroups();

    public void loadAlarmTypes() throws BusinessException;
}
