/*
 * Binds GroupIdDao to the VideoGroupIdInfo table, so video-tree groups are stored per platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.VideoGroupIdInfo;

public class VideoGroupDao extends GroupIdDao<VideoGroupIdInfo> {
    public VideoGroupDao(Context context) {
        super(context, VideoGroupIdInfo.class);
    }
}
