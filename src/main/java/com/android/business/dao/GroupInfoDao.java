/*
 * Stores the group tree of each platform as GroupInfo rows linked by groupId and groupParentId,
 * with reads and updates keyed by group id and platform. The root group is cached in mRoot after
 * queryRoot finds it, and clearPlatformTable resets that cache when it deletes a platform's rows.
 */
package com.android.business.dao;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.GroupInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class GroupInfoDao extends BaseDao {
    protected Dao<GroupInfo, Integer> groupInfoDao;
    /**
     * Cached root; null means not yet found or reset by clearPlatformTable.
     */
    private GroupInfo mRoot;

    public GroupInfoDao(Context context) {
        super(context);
        try {
            groupInfoDao = helper.getDao(GroupInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    /**
     * An SQLException is logged but not rethrown, so the caller cannot tell whether the row was
     * stored.
     */
    public void add(GroupInfo info) {
        try {
            groupInfoDao.create(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch insert of all groups in one create call; errors are only printed.
     */
    public void addAll(List<GroupInfo> infoList) {
        try {
            groupInfoDao.create(infoList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * mRoot is cleared only when the delete does not throw, so the next queryRoot reads from the
     * table again.
     */
    public void clearPlatformTable(int platformId) {
        try {
            String deleteSQL = "delete from tb_groupinfo where platformId = " + platformId;
            groupInfoDao.executeRawNoArgs(deleteSQL);

            mRoot = null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null parent id returns every row of every platform; otherwise it returns the
     * children of that parent on all platforms. Null on SQL error.
     */
    public List<GroupInfo> queryChildGroupsById(String parentGroupId) {

        try {
            if (TextUtils.isEmpty(parentGroupId)) {
                return  groupInfoDao.queryForAll();
            }
            return  groupInfoDao.queryForEq("groupParentId", parentGroupId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * First group with this id on the platform, or null when none exists or the query fails.
     */
    public GroupInfo queryGroupById(String id,int platformId) {
        try {
            List<GroupInfo> children = groupInfoDao.queryBuilder().where().eq("groupId",id).and().eq("platformId",platformId).query();
            if(children != null && children.size()>0){
                return children.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row of the platform with no parent id. Once found, later calls return it
     * without a query until clearPlatformTable clears it; if none is found, null is returned and
     * the next call searches again.
     */
    public GroupInfo queryRoot(int platformId) {
        if (mRoot == null) {
            try {
                Iterator<GroupInfo> iterator = groupInfoDao.queryForEq("platformId", platformId).iterator();
                while (iterator.hasNext()) {
                    GroupInfo item = iterator.next();
                    if (TextUtils.isEmpty(item.getGroupParentId())) {
                        mRoot = item;
                        break;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mRoot;
    }

    /**
     * Copies the database id of the stored row with the same groupId and platform onto group, so
     * the ORMLite update writes over that row; does nothing when no row matches.
     */
    public void updateGroup(GroupInfo group, int platformId) {
        if(group == null){
            return;
        }
        try {
            List<GroupInfo>groupInfos = groupInfoDao.queryBuilder().where().eq("groupId",group.getGroupId()).and().eq("platformId",platformId).query();
            if(groupInfos != null && groupInfos.size()>0){
                GroupInfo tempGroup = groupInfos.get(0);
                group.setDBId(tempGroup.getDBId());
                groupInfoDao.update(group);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
