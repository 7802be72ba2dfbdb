/*
 * Exposes the group table writes as one object that forwards each call to the shared
 * GroupDBOprMgr. Each write*Group call replaces the current platform's rows of one group kind: it
 * stamps the platform id on every entity, clears that platform's rows, then inserts the list. A
 * null list is ignored and leaves old rows in place, while an empty list clears them.
 */
package com.android.business.groupsource.persistence;

import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Encapsulates group database writer
 * 
 */
public class GroupDBWriter
{
    private GroupDBOprMgr s_GroupDBOpr = null;

    /**
     * Holds the one writer, created on the first getInstance() call; the private constructor
     * prevents other instances.
     */
    static class Instance
    {
        static GroupDBWriter writer = new GroupDBWriter();
    }

    public static GroupDBWriter getInstance()
    {
        return Instance.writer;
    }

    private GroupDBWriter()
    {
        s_GroupDBOpr = GroupDBOprMgr.getInstance();
    }

    /**
     * Updates local group information
     * 
     * @param groupInfo
     * @throws BusinessException
     */
    public void updateDBGroupInfo(GroupInfo groupInfo) throws BusinessException
    {
        s_GroupDBOpr.updateGroupInfo(groupInfo);
    }

    /**
     * Writes alarm group to database.all old data in same platform will be deleted
     * 
     * @param groupIdInfos
     */
    public void writeAlarmGroup(List<AlarmGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writeAlarmGroup(groupIdInfos);
    }

    /**
     * Write all group info DB
     * 
     * @throws BusinessException
     */
    public void writeAllGroupToDB(List<GroupInfo> groups)
            throws BusinessException
    {
        // Also replaces the platform's rows, but throws BusinessException with code 14 when the
        // manager has no group info DAO.
        s_GroupDBOpr.writeAllGroupToDB(groups);
    }

    /**
     * Reads with a non-numeric filter type are answered from these custom group rows.
     */
    public void writeCustomGroup(List<CustomFilterGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writeCustomGroup(groupIdInfos);
    }

    public void writeDoorGroup(List<DoorGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writeDoorGroup(groupIdInfos);
    }

    public void writePlaybackGroup(List<PlaybackGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writePlaybackGroup(groupIdInfos);
    }

    public void writeRealGroup(List<RealGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writeRealGroup(groupIdInfos);
    }

    public void writeVideoGroup(List<VideoGroupIdInfo> groupIdInfos)
    {
        // Video group rows also decide hasGroupTreeData for the platform.
        s_GroupDBOpr.writeVideoGroup(groupIdInfos);
    }

    public void writeVideoTalkGroup(List<VideoTalkGroupIdInfo> groupIdInfos)
    {
        s_GroupDBOpr.writeVideoTalkGroup(groupIdInfos);
    }

}
