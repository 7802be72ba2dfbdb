package com.android.dahua.recentplaymodule.data;

import android.content.Context;

import com.android.business.entity.RecentChannel;
import com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityIndex;

import java.util.List;

public class RecentPlayManager {

    private static RecentPlayManager instance;

    private RecentPlayDataSource dataSource;

    private Context context;

    /**
     * The Context is the application from EnvironmentInfo, fetched through the ability index. If
     * that throws, the error is only logged, and context and dataSource stay null.
     */
    public RecentPlayManager() {
        try {
            context = RecentPlayModuleAbilityIndex.getEnvironmentInfo().getApplication();
            dataSource = new RecentPlayDataSourceImpl(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on first use, which triggers the environment lookup in the constructor. An instance
     * whose lookup failed is not kept; the next call tries again.
     */
    public static RecentPlayManager getInstance() {
        if (instance == null || instance.dataSource == null) {
            instance = new RecentPlayManager();
        }
        return instance;
    }

    public RecentChannel saveRecentChannel(RecentChannel recentChannel) {
        return dataSource.saveRecentChannel(recentChannel);
    }


    public List<RecentChannel> queryAll() {
        return dataSource.queryAll();
    }

    public Context getContext() {
        return context;
    }
}
