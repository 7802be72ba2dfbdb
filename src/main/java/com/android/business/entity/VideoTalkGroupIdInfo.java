package com.android.business.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of the video-talk tree and its parent, stored per platform.
 */
@DatabaseTable
public class VideoTalkGroupIdInfo extends GroupIdInfo {
public VideoTalkGroupIdInfo() {
}

public VideoTalkGroupIdInfo(String groupId, String parentGroupId) {
    super(groupId, parentGroupId);
}
}
