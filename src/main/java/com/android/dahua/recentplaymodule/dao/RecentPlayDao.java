/*
 * Records and lists recently played channels in an ORMLite table, scoped to the user name and
 * server IP read once at construction. Adding a channel already stored for that scope replaces its
 * row; adding a new one first deletes the oldest row when 50 or more exist. Reads return the
 * scoped rows newest first.
 */
package com.android.dahua.recentplaymodule.dao;

import android.content.Context;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.RecentChannel;
import com.android.dahua.recentplaymodule.ability.RecentPlayModuleAbilityIndex;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近播放记录数据库访问
 */
public class RecentPlayDao extends BaseDao {

  protected Dao<RecentChannel, Integer> dao;

  private String userName;

  private String ip;

  public RecentPlayDao(Context context) {
    super(context);
    try {
      dao = helper.getDao(RecentChannel.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }

    // Missing user or server info, or any exception while reading it, leaves userName or ip null.
    try {
      if (RecentPlayModuleAbilityIndex.getUserInfo() != null) {
        userName = RecentPlayModuleAbilityIndex.getUserInfo().getName();
      }
      if (RecentPlayModuleAbilityIndex.getEnvironmentInfo() != null) {
        ip = RecentPlayModuleAbilityIndex.getEnvironmentInfo().getServerIp();
      }
    } catch (Exception e) {
    }
  }

  public RecentChannel addRecentChannel(RecentChannel recentChannel) {
    // The scope is stamped onto the caller's entity before any query.
    recentChannel.setIp(ip);
    recentChannel.setUserName(userName);
    RecentChannel add = null;
    try {
      /* 按ID 查询 */
      RecentChannel channel = dao.queryBuilder()
          .where().eq("channelId", recentChannel.getChannelId()).and()
          .eq("userName", userName).and()
          .eq("ip", ip)
          .queryForFirst();

      if (channel != null) { // 该通道已在最近播放中
        dao.delete(channel);
        add = dao.createIfNotExists(recentChannel);
      } else { // 新的最近播放通道

        /* 查询最近播放列表 */
        List<RecentChannel> list = dao.queryBuilder().orderBy(
            "time",
            false)
            .where()
            .eq("userName", userName).and()
            .eq("ip", recentChannel.getIp()).query();

        /**
         * 最近播放列表超过最大数50
         */
        if (list.size() >= 50) {
          // The list is sorted by time descending, so the last row is the oldest; with 50 rows,
          // index 49 goes and the insert brings it back to 50.
          long listId = list.size();//移除最后一个
          dao.delete(list.get((int) listId - 1));
        }
        add = dao.createIfNotExists(recentChannel);
      }

    } catch (SQLException e) {
      e.printStackTrace();
    }

    // Null when a database call throws.
    return add;

  }

  public List<RecentChannel> queryRecentChannels() {
    List<RecentChannel> channelList = new ArrayList<>();
    try {
      channelList = dao.queryBuilder()
          .orderBy("time", false)
          .where()
          .eq("userName", userName).and()
          .eq("ip", ip).query();
    } catch (SQLException exception) {
      exception.printStackTrace();
    }
    // An empty list is returned when the query fails.
    return channelList;
  }
}
