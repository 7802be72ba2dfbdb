/*
 * Pairs a group id and display name with the list of alarm types in that group. The setters store
 * the given references as they are, so the list is shared with the caller and stays null until
 * set.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A group of alarm types.
 */
public class AlarmTypeGroupInfo {
    private String groupId;
    private String groupName;
    private List<AlarmTypeInfo> alarmTypeInfoList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<AlarmTypeInfo> getAlarmTypeInfoList() {
        return alarmTypeInfoList;
    }

    public void setAlarmTypeInfoList(List<AlarmTypeInfo> alarmTypeInfoList) {
        this.alarmTypeInfoList = alarmTypeInfoList;
    }
}
