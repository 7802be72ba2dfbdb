/*
 * Implements the recent-play data source with a RecentPlayDao built from the given context,
 * passing saves and queries straight to the DAO's add and query methods.
 */
package com.android.dahua.recentplaymodule.data;

import android.content.Context;

import com.android.business.entity.RecentChannel;
import com.android.dahua.recentplaymodule.dao.RecentPlayDao;

import java.util.List;

public class RecentPlayDataSourceImpl implements RecentPlayDataSource {

    private RecentPlayDao dao;

    public RecentPlayDataSourceImpl(Context context) {
        dao = new RecentPlayDao(context);
    }

    @Override
    public RecentChannel saveRecentChannel(RecentChannel recentChannel) {
        // Returns whatever channel the DAO's add method returns.
        return dao.addRecentChannel(recentChannel);
    }

    @Override
    public List<RecentChannel> queryAll() {
        return dao.queryRecentChannels();
    }
}
