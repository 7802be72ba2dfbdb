package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the playback tree and its parent, stored per platform.
 */
@DatabaseTable
public class PlaybackGroupIdInfo extends GroupIdInfo {
public PlaybackGroupIdInfo() {
}

public PlaybackGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
