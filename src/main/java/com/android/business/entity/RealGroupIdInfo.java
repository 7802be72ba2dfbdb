package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the live tree and its parent, stored per platform.
 */
@DatabaseTable
public class RealGroupIdInfo extends GroupIdInfo {
public RealGroupIdInfo() {
}

public RealGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
