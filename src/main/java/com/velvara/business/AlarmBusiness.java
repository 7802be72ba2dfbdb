/*
 * Declares the alarm operations the app relies on: loading alarm types, looking up groups and
 * their type lists, mapping a type id to its group id, and initialising with an Android Context.
 * init sets up what the other calls read.
 */
package com.velvara.business;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface AlarmBusiness {
    public List<Integer> getAlarmTypeIds(String type) throws BusinessException;

    public List<AlarmTypeInfo> getAlarmTypes(String type) throws BusinessException;

    public String getGroupIdByType(int firstType);

    public void loadAlarmTypes() throws BusinessException;

    public List<MsgGroupInfo> getAllGroups();

    public List<MsgGroupInfo> getFilteredGroups();

    public MsgGroupInfo getGroupInfo(String type);

    public boolean isValidGroup(String type);

    public void init(Context context);
}
