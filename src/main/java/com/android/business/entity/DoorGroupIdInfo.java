package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the door tree and its parent, stored per platform.
 */
@DatabaseTable
public class DoorGroupIdInfo extends GroupIdInfo {
public DoorGroupIdInfo() {
}

public DoorGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
