/*
 * Storage contract for recent-play channels: saving one channel and listing all channels.
 */
package com.android.dahua.recentplaymodule.data;

import com.android.business.entity.RecentChannel;

import java.util.List;

public interface RecentPlayDataSource {

    /**
     * 保存最近播放通道
     */
    RecentChannel saveRecentChannel(RecentChannel recentChannel);

    /**
     * 查询所有的最近播放
     */
    List<RecentChannel> queryAll();
}
