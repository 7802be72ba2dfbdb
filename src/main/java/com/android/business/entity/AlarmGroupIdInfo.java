package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the alarm tree and its parent, stored per platform.
 */
@DatabaseTable
public class AlarmGroupIdInfo extends GroupIdInfo {
public AlarmGroupIdInfo() {
}

public AlarmGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
