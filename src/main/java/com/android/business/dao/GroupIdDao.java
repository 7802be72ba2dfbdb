/*
 * Reads and writes one group-tree table through ORMLite, and every query and delete is scoped to a
 * platform id, so several accounts' trees share one table. Subclasses only fix the entity class.
 * Replacing a platform's tree means clearPlatformData followed by addAll, because addAll alone
 * appends. queryChildren walks a single level of the tree, and hasData tells whether a tree is
 * stored at all.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.database.dao.BaseDao;
import com.android.business.entity.GroupIdInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The groups of one tree type (live, playback, video, alarm, door, video talk), stored per
 * platform as group id and parent group id.
 */
public class GroupIdDao<T extends GroupIdInfo> extends BaseDao {
    protected Dao<T, Integer> groupIdDao;

    public GroupIdDao(Context context, Class<T> table) {
        super(context);
        try {
            // The ORMLite DAO comes from the process-wide DatabaseHelper for the table class the
            // subclass passes in.
            groupIdDao = helper.getDao(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addAll(List<T> list) {
        try {
            // Inserts the rows exactly as given; nothing here checks for duplicates or existing
            // rows.
            groupIdDao.create(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearPlatformData(int platformId) {
        try {
            DeleteBuilder<T, Integer> deleteBuilder = groupIdDao.deleteBuilder();
            // Only this platform's rows are removed; trees stored for other platforms in the same
            // table stay untouched.
            deleteBuilder.where().eq("platformId", platformId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids of the groups under parentGroupId in this tree; null if the query fails.
     */
    public List<String> queryChildren(String parentGroupId, int platformId) {
        try {
            List<String> ids = new ArrayList<>();
            // Children must match both the platform and the parent id; an unknown parent gives an
            // empty list rather than null.
            for (T child : groupIdDao.queryBuilder().where().eq("platformId", platformId).and()
                    .eq("parentGroupId", parentGroupId).query()) {
                ids.add(child.getGroupId());
            }
            return ids;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean hasData(int platformId) {
        try {
            // Counts rows instead of loading them; a failed query also yields false, the same as
            // an empty table.
            return groupIdDao.queryBuilder().where().eq("platformId", platformId).countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
