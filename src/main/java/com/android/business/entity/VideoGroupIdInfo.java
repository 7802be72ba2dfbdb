package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the video tree and its parent, stored per platform.
 */
@DatabaseTable
public class VideoGroupIdInfo extends GroupIdInfo {
public VideoGroupIdInfo() {
}

public VideoGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
