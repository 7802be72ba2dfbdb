/*
 * Answers group tree reads for GroupSrcInterface by passing each call unchanged to the shared
 * GroupDBOprMgr, so results reflect what was last written for the current platform.
 */
package com.android.business.groupsource.persistence;

import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcInterface;

import java.util.List;

public class GroupDBReader implements GroupSrcInterface
{
    private GroupDBOprMgr s_GroupDBOpr = null;

    /**
     * Built on the first instance() call; if GroupDBOprMgr construction throws, this holder's
     * initialization fails too.
     */
    private static class Instance
    {
        static GroupDBReader instance = new GroupDBReader();
    }

    public static GroupDBReader instance()
    {
        return Instance.instance;
    }

    /**
     * Package-private; every reader shares one GroupDBOprMgr.
     */
    GroupDBReader()
    {
        s_GroupDBOpr = GroupDBOprMgr.getInstance();
    }

    @Override
    public List<GroupInfo> getChildGroups(String filterType, String groupID)
            throws BusinessException
    {

        return s_GroupDBOpr.getChildGroups(filterType, groupID);
    }

    @Override
    public GroupInfo getGroup(String groupID) throws BusinessException
    {
        return s_GroupDBOpr.getGroupInfo(groupID);
    }

    @Override
    public GroupInfo getNextSiblingGroup(String filterType, String groupID,
            GroupInfo targetGroupInfo) throws BusinessException
    {

        return s_GroupDBOpr.getNextSiblingGroup(filterType, groupID,
                targetGroupInfo);
    }

    /**
     * Paging starts after targetGroupInfo's uuid, or at the first child when it is null or absent:
     * children a, b, c, d with target b and limit 2 give c, d; target d gives null.
     */
    @Override
    public List<GroupInfo> getNextSiblingGroups(String filterType,
            String groupID, GroupInfo targetGroupInfo, int limit)
            throws BusinessException
    {
        return s_GroupDBOpr.getNextSiblingGroups(filterType, groupID,
                targetGroupInfo, limit);
    }

    @Override
    public GroupInfo getRoot() throws BusinessException
    {
        return s_GroupDBOpr.getRootGroup();
    }

    @Override
    public boolean hasGroupTreeData() {
        return s_GroupDBOpr.hasGroupTreeData();
    }

}
