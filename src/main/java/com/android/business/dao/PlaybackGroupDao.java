/*
 * Binds GroupIdDao to the PlaybackGroupIdInfo table, so playback-tree groups are stored per
 * platform.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.PlaybackGroupIdInfo;

public class PlaybackGroupDao extends GroupIdDao<PlaybackGroupIdInfo> {
    public PlaybackGroupDao(Context context) {
        super(context, PlaybackGroupIdInfo.class);
    }
}
