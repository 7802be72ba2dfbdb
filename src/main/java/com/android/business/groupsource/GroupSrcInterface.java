/*
 * Read contract for the group tree, implemented by the database reader and the cache reader that
 * GroupSrcManager switches between. The sibling methods page through a parent's children after a
 * given group, and every lookup may throw BusinessException.
 */
package com.android.business.groupsource;

import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface GroupSrcInterface {
    /**
     * 是否已经有组织树
     * @return
     */
    boolean hasGroupTreeData();

    GroupInfo getGroup(String id) throws BusinessException;

    GroupInfo getRoot() throws BusinessException;

    /********************** 子组织系列操作 ***********************/
    List<GroupInfo> getChildGroups(String groupProperty, String parentId) throws BusinessException;

    GroupInfo getNextSiblingGroup(String groupProperty, String parentId, GroupInfo groupInfo) throws BusinessException;

    List<GroupInfo> getNextSiblingGroups(String groupProperty, String parentId, GroupInfo lastGroup, int nodeCount) throws BusinessException;
}
