/*
 * Chooses where group-tree reads come from: the database reader or the in-memory cache reader,
 * held in mReader. checkGroupDataSource picks the database when it holds tree data and otherwise
 * the cache, and each GroupBuilder build switches back to the database. Queries without a property
 * always go to the cache reader. Queries with a property go to mReader, with an empty parentId
 * replaced by the root's uuid.
 */
package com.android.business.groupsource;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.business.device.GroupChannelIdRelation;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.builder.GroupBuilder;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.groupsource.cache.GroupCacheReader;
import com.android.business.groupsource.persistence.GroupDBReader;

import java.util.List;

public class GroupSrcManager {
    private GroupSrcInterface mDBGroupReader = GroupDBReader.instance();
    private GroupSrcInterface mCacheGroupReader = GroupCacheReader.instance();

    /**
     * Starts on the database reader; the only writers are checkGroupDataSource and the build
     * listener below.
     */
    private GroupSrcInterface mReader = mDBGroupReader;

    private GroupSrcManager() {

        // Registered once, when the singleton is first created; after every tree build, reads
        // return to the database reader.
        GroupBuilder.instance().setListener(new GroupBuilder.GroupBuildListener() {
            @Override
            public void groupBuildFinishedNotify() {
                mReader = mDBGroupReader;
            }
        });
    }

    private static class Instance {
        static GroupSrcManager instance = new GroupSrcManager();
    }

    public static GroupSrcManager getInstance() {
        return GroupSrcManager.Instance.instance;
    }

    /**
     * 检查数据源
     */
    public void checkGroupDataSource() {
        //TODO 判断 DB是否可用
        if (mDBGroupReader.hasGroupTreeData()) {
            mReader = mDBGroupReader;

            try {
                // The root is fetched and discarded. A failure is printed, and the database reader
                // stays selected.
                mReader.getRoot();
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }else {
            //数据库无组织数据
            mReader = mCacheGroupReader;

        }
    }

    public void clearCache() {
        // Clears the group data held by GroupCacheManager; mReader is left as it is.
        GroupCacheManager.getInstance().clearGroupData();
    }

    /**
     * 获取子组织列表
     */
    public List<GroupInfo> getChildGroups(@Nullable String property, String parentId) throws BusinessException {
        // A null or empty property always reads from the cache reader, whatever mReader is, and
        // passes parentId on unchanged even if empty. Only property-scoped reads default an empty
        // parentId to the root's uuid.
        if (TextUtils.isEmpty(property)) {
            return mCacheGroupReader.getChildGroups(property, parentId);
        }

        if (TextUtils.isEmpty(parentId)) {
            parentId = mReader.getRoot().getUuid();
        }

        return mReader.getChildGroups(property, parentId);
    }

    public GroupInfo getGroup(String uuid) throws BusinessException {
        // The cache reader is tried first whenever it has a tree, then the database reader if it
        // is selected. Example: with an empty cache and mReader still on the cache reader, this
        // throws BusinessException with code 5.
        if (mCacheGroupReader.hasGroupTreeData()) {
            return mCacheGroupReader.getGroup(uuid);
        } else if (mReader != mCacheGroupReader) {
            return mReader.getGroup(uuid);
        } else {
            throw new BusinessException(5);
        }
    }

    /**
     * 获取某组织的路径列表
     *
     * @return
     */
    public List<String> getGroupPathList(String groupId) throws BusinessException {
        return GroupCacheManager.getInstance().getParentGroupNameList(groupId);
    }

    /**
     * 分页加载逻辑
     * 1、页面有通道层级。如切换空间，从组合屏进入到组织树， mDBGroupReader
     *
     * 2、页面无通道 mCacheGroupReader
     * 3、域过滤  mDBGroupReader
     * @param property
     * @param parentId
     * @param lastGroupInfo
     * @param count
     * @return
     * @throws BusinessException
     */
    public List<GroupInfo> getNextPageGroups(@Nullable String property, String parentId, GroupInfo lastGroupInfo, int count) throws BusinessException{

        if (TextUtils.isEmpty(property)) {
            // The cache reader receives null here, not the empty property.
            return mCacheGroupReader.getNextSiblingGroups(null, parentId, lastGroupInfo, count);
        }

        if (TextUtils.isEmpty(parentId)) {
            parentId = mReader.getRoot().getUuid();
        }

        return mReader.getNextSiblingGroups(property, parentId, lastGroupInfo, count);
    }

    public GroupInfo getNextSiblingGroup(@Nullable String property, String parentId, GroupInfo lastGroupInfo) throws BusinessException {
        if (TextUtils.isEmpty(property)) {
            return mCacheGroupReader.getNextSiblingGroup(property, parentId, lastGroupInfo);
        }

        if (TextUtils.isEmpty(parentId)) {
            parentId = mReader.getRoot().getUuid();
        }

        return mReader.getNextSiblingGroup(property, parentId, lastGroupInfo);
    }

    public GroupInfo getRoot() throws BusinessException {
        return mReader.getRoot();
    }

    /**
     * 组织树是否在加载
     *
     * @return true 没加载完成  false 加载完成
     */
    public boolean isGroupLoading() {
        // Reflects only the selected reader. With the database reader chosen, this turns false as
        // soon as the database holds a tree, even while the cache is still being rebuilt.
        return !mReader.hasGroupTreeData();
    }

    /**
     * @return true 空
     */
    public boolean isGroupsChannelListEmpty(){
        // Counts only the channel relation, so groups that hold no channels still report empty.
        return GroupChannelIdRelation.instance().getSize() == 0;
    }
}
