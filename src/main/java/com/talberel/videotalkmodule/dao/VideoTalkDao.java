/*
 * ORMLite access to stored VideoTalkInfo rows, with every query, insert, delete and update limited
 * to the current platform id from PlatformUserDao. Rows are listed highest videotalkinfoId first
 * and inserted with the platform id set. Rows are deleted by id and platform, and updated by
 * copying the stored row's primary key onto the new object. SQL errors are printed and swallowed,
 * so callers see an empty list or no change.
 */
package com.talberel.videotalkmodule.dao;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.database.dao.BaseDao;
import com.android.business.database.dao.PlatformUserDao;
import com.android.business.entity.VideoTalkInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoTalkDao extends BaseDao {

    protected Dao<VideoTalkInfo, Integer> talkInfoDao;

    private PlatformUserDao platformUserDao;

    public VideoTalkDao(Context context) {
        super(context);
        // If either lookup fails, the error is only printed and talkInfoDao or platformUserDao is
        // left unset.
        try {
            platformUserDao = new PlatformUserDao(CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication());
            this.talkInfoDao = helper.getDao(VideoTalkInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询对讲信息列表.
     *
     */
    public List<VideoTalkInfo> queryAll() {
        List<VideoTalkInfo> talkInfoList = new ArrayList<>();
        try {
            // The platform id is compared as a string made by appending "" to it, so id 5 matches
            // "5".
            talkInfoList = this.talkInfoDao.queryBuilder().orderBy("videotalkinfoId", false).where().
                    eq("platformId", platformUserDao.getPlatformId() + "").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return talkInfoList;
    }

    /**
     * 插入对讲信息.
     *
     * @param info 对讲信息对象
     */
    public void insert(VideoTalkInfo info) {
        try {
            // The current platform id overwrites whatever info carried, so the row is stored under
            // the current platform.
            info.setPlatformId(platformUserDao.getPlatformId());
            this.talkInfoDao.create(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除对讲信息.
     *
     * @param code 对讲code
     */
    public void delete(String code) {
        try {
            DeleteBuilder<VideoTalkInfo, Integer> builder = this.talkInfoDao.deleteBuilder();
            // Removes only rows whose id equals code on the current platform; a code from another
            // platform deletes nothing.
            builder.where().eq("platformId", platformUserDao.getPlatformId() + "").and().eq("id", code);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新对讲信息.
     *
     * @param code 对讲code
     * @param info 对讲信息对象
     */
    public void update(String code, VideoTalkInfo info) {
        try {
            //先查询出对应的信息
            List<VideoTalkInfo> list = this.talkInfoDao.queryBuilder().
                    where().eq("platformId", platformUserDao.getPlatformId() + "")
                    .and().eq("id", code).query();
            // Example: for a stored row with code A1 and videotalkinfoId 12, info gets id 12 and
            // the current platform id and replaces that row; with no match, nothing is written.
            if (list != null && list.size() > 0) {
                info.setVideotalkinfoId(list.get(0).getVideotalkinfoId());
                info.setPlatformId(platformUserDao.getPlatformId());
                this.talkInfoDao.update(info);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
