/*
 * Binds GroupIdDao to the VideoTalkGroupIdInfo table, so video-talk-tree groups are stored per
 * platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.VideoTalkGroupIdInfo;

public class VideoTalkGroupDao extends GroupIdDao<VideoTalkGroupIdInfo> {
    public VideoTalkGroupDao(Context context) {
        super(context, VideoTalkGroupIdInfo.class);
    }
}
