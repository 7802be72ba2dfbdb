package com.android.business.groupsource.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.dao.AlarmGroupDao;
import com.android.business.dao.CustomGroupDao;
import com.android.business.dao.DoorGroupDao;
import com.android.business.dao.GroupInfoDao;
import com.android.business.dao.PlaybackGroupDao;
import com.android.business.dao.RealGroupDao;
import com.android.business.dao.VideoGroupDao;
import com.android.business.dao.VideoTalkGroupDao;
import com.android.business.database.dao.PlatformUserDao;
import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * All group database operation manager
 * 
 */
public class GroupDBOprMgr
{

    private Context appContext;
    private PlatformUserDao platformUserDao;
    private GroupInfoDao groupInfoDao;
    private RealGroupDao realGroupDao;
    private PlaybackGroupDao playbackGroupDao;
    private VideoGroupDao videoGroupDao;
    private AlarmGroupDao alarmGroupDao;
    private DoorGroupDao doorGroupDao;
    private VideoTalkGroupDao videoTalkGroupDao;
    private CustomGroupDao customGroupDao;

    /**
     * Holder class: the instance is built on the first successful getInstance() call, which is
     * synchronized so it is created only once, even across threads; a failed build is retried.
     */
    static class Instance
    {
        static GroupDBOprMgr instance;
    }

    public static GroupDBOprMgr getInstance()
    {
        synchronized (Instance.class)
        {
            if (Instance.instance == null)
            {
                Instance.instance = new GroupDBOprMgr();
            }
            return Instance.instance;
        }
    }

    private GroupDBOprMgr()
    {
        // Every DAO is bound to the application context. If the environment lookup throws
        // BusinessException, the exception is printed and rethrown as IllegalStateException, so
        // no instance with unassigned DAO fields is created.
        try
        {
            appContext = CommonModuleProxy.getInstance().getEnvironmentInfo()
                    .getApplication();

            platformUserDao = new PlatformUserDao(appContext);
            groupInfoDao = new GroupInfoDao(appContext);
            realGroupDao = new RealGroupDao(appContext);
            playbackGroupDao = new PlaybackGroupDao(appContext);
            videoGroupDao = new VideoGroupDao(appContext);
            alarmGroupDao = new AlarmGroupDao(appContext);
            doorGroupDao = new DoorGroupDao(appContext);
            videoTalkGroupDao = new VideoTalkGroupDao(appContext);
            customGroupDao = new CustomGroupDao(appContext);
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

    }

    /**
     * Get next sibling group
     * 
     * @param filterType
     * @param nodeID
     * @param targetNode
     * @return
     * @throws BusinessException
     */
    public GroupInfo getNextSiblingGroup(String filterType, String nodeID, GroupInfo targetNode)
            throws BusinessException
    {
        // Asks for a window of one sibling. The result is null when there is no child list or the
        // target is the last child.
        List<GroupInfo> result = getNextSiblingGroups(filterType, nodeID, targetNode, 1);
        if (result != null && result.size() > 0)
        {
            return result.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Get all child group according to filter type and parent node
     * 
     * @param filterType
     *            needed filtered type, also the entity type
     * @param groupID
     *            parent node
     * @return need node info list
     * @throws BusinessException
     */
    public List<GroupInfo> getChildGroups(String filterType, String groupID)
            throws BusinessException
    {
        // A null result means the filter type was empty or the lookup gave null; it is passed
        // through rather than turned into an empty list.
        List<String> ids = getChildGroupIds(filterType, groupID);
        if (ids == null)
        {
            return null;
        }
        return getGroupInfos(ids);
    }

    /**
     * get child id list according to filterType and groupId
     * 
     * @param filterType
     * @param groupId
     * @return child group id list; non-numeric filter types are looked up as custom groups
     */
    private List<String> getChildGroupIds(String filterType, String groupId)
    {
        // A null or empty filter type yields null, not an empty list.
        if(TextUtils.isEmpty(filterType))
        {
            return null;
        }
        int type;
        try
        {
            type = Integer.parseInt(filterType);
        }
        // 如果字符串中的字符不能全部解析成数字，则抛出此异常
        catch (NumberFormatException e)
        {
            // A filter type that does not parse as an integer is taken as a custom filter name and
            // passed to the custom group table as an extra key.
            return customGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId(),
                    filterType);

        }
        List<String> ids = null;
        // Numeric codes select the table: 1 real, 2 playback, 3 alarm, 4 video, 5 door, 6 video
        // talk. Any other number leaves ids null.
        switch (type)
        {
        case 4:
            ids = videoGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        case 3:
            ids = alarmGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        case 5:
            ids = doorGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        case 1:
            ids = realGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        case 2:
            ids = playbackGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        case 6:
            ids = videoTalkGroupDao.queryChildren(groupId,
                    platformUserDao.getPlatformId());
            break;
        default:
            break;
        }

        return ids;
    }

    /**
     * Queries group info according to group ID
     * 
     * @param groupId
     *            group ID,"" for root node
     * @return group info
     */
    public GroupInfo getGroupInfo(String groupId)
    {
        // A null or empty id means the root node, so getGroupInfos also maps empty entries to the
        // root group.
        if (TextUtils.isEmpty(groupId))
        {
            return getRootGroup();
        }

        return groupInfoDao.queryGroupById(groupId,
                platformUserDao.getPlatformId());
    }

    /**
     * Get group info list according to ids
     * 
     * @param ids
     *            group id list
     * @return group info list
     * @throws BusinessException
     */
    public List<GroupInfo> getGroupInfos(List<String> ids)
            throws BusinessException
    {
        if (ids == null)
        {
            return null;
        }

        // One result per id, in the same order, with duplicates kept.
        List<GroupInfo> result = new ArrayList<GroupInfo>();
        for (String id : ids)
        {
            result.add(getGroupInfo(id));
        }

        return result;
    }

    /**
     * Get next sibling groups
     * 
     * @param filterType
     * @param groupID
     * @param targetGroupInfo
     * @param limit
     * @return
     * @throws BusinessException
     */
    public List<GroupInfo> getNextSiblingGroups(String filterType,
            String groupID, GroupInfo targetGroupInfo, int limit)
            throws BusinessException
    {
        List<String> ids = getChildGroupIds(filterType, groupID);
        if (ids == null)
        {
            return null;
        }

        // With no target given, the window starts at the first child.
        int index = 0;
        if (targetGroupInfo != null)
        {
            // indexOf gives -1 for a target not in the list, so an unknown target also starts at
            // index 0.
            index = ids.indexOf(targetGroupInfo.getUuid()) + 1;// 在下级列表中的位置
        }

        int maxIndex = ids.size();
        // The target was the last child, or the list is empty: the end is signalled with null, not
        // an empty list.
        if (index >= maxIndex)
        {
            return null;// no more data
        }

        // Example: 5 ids, target at position 1, limit 2 gives index 2 and endIndex 4, so ids 2 and
        // 3 are returned; a limit of 10 is clamped to 5. A limit of 0 gives an empty list, and a
        // negative limit makes subList throw IllegalArgumentException.
        int endIndex = index + limit;// exclusive end index of the sublist
        if (endIndex > maxIndex)
        {
            endIndex = maxIndex;
        }

        // subList is a view backed by ids; it is only read here.
        List<String> needFilterIds = ids.subList(index, endIndex);

        return getGroupInfos(needFilterIds);
    }

    /**
     * Queries root group
     * 
     * @return root group
     */
    public GroupInfo getRootGroup()
    {
        return groupInfoDao.queryRoot(platformUserDao.getPlatformId());
    }

    /**
     * Queries group tree data in indicate platform
     * 
     * @return true if has. false if not
     */
    public boolean hasGroupTreeData()
    {
        // Only the video group table is checked.
        return videoGroupDao.hasData(platformUserDao.getPlatformId());

    }

    /**
     * Updates group info in the local table
     * 
     * @param groupInfo
     * @throws BusinessException
     */
    public void updateGroupInfo(GroupInfo groupInfo) throws BusinessException
    {
        groupInfoDao.updateGroup(groupInfo, platformUserDao.getPlatformId());

    }

    /**
     * Writes alarm group to database.all old data in same platform will be deleted
     * 
     * @param groupIdInfos
     */
    public void writeAlarmGroup(List<AlarmGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        // Each entity is stamped with the current platform before insertion, so the clear below
        // and later platform-scoped queries match it. A null list leaves stored data untouched; an
        // empty list clears this platform's rows and adds nothing.
        for (AlarmGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        alarmGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        alarmGroupDao.addAll(groupIdInfos);
    }

    /**
     * Writes group information
     * 
     * @param groups
     * @throws BusinessException
     */
    public void writeAllGroupToDB(List<GroupInfo> groups)
            throws BusinessException
    {
        if (groups == null)
        {
            return;
        }

        if (groupInfoDao != null)
        {
            // The platform id is read once here; the other write methods read it for each entity.
            int platformId = platformUserDao.getPlatformId();
            for (GroupInfo entity : groups)
            {
                entity.setPlatformId(platformId);
            }

            // Replace, not merge: this platform's old rows are cleared before the new list is
            // added.
            groupInfoDao.clearPlatformTable(platformId);
            groupInfoDao.addAll(groups);
        }
        else
        {
            // Only reached if groupInfoDao was not created.
            throw new BusinessException(14);
        }
    }

    /**
     * Same replace pattern as writeAlarmGroup, applied to the custom filter table: stamp the
     * platform id, clear that platform's rows, then add.
     */
    public void writeCustomGroup(List<CustomFilterGroupIdInfo> groupIdInfos)
    {

        if (groupIdInfos == null)
        {
            return;
        }

        for (CustomFilterGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }
        customGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        customGroupDao.addAll(groupIdInfos);
    }

    /**
     * Replaces this platform's door groups. The other type-specific write methods below follow the
     * same pattern for their own tables.
     */
    public void writeDoorGroup(List<DoorGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        for (DoorGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        doorGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        doorGroupDao.addAll(groupIdInfos);
    }

    public void writePlaybackGroup(List<PlaybackGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        for (PlaybackGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        playbackGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        playbackGroupDao.addAll(groupIdInfos);
    }

    public void writeRealGroup(List<RealGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        for (RealGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        realGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        realGroupDao.addAll(groupIdInfos);
    }

    public void writeVideoGroup(List<VideoGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        for (VideoGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        videoGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        videoGroupDao.addAll(groupIdInfos);
    }

    public void writeVideoTalkGroup(List<VideoTalkGroupIdInfo> groupIdInfos)
    {
        if (groupIdInfos == null)
        {
            return;
        }

        for (VideoTalkGroupIdInfo entity : groupIdInfos)
        {
            entity.setPlatformId(platformUserDao.getPlatformId());
        }

        videoTalkGroupDao.clearPlatformData(platformUserDao.getPlatformId());
        videoTalkGroupDao.addAll(groupIdInfos);
    }

}
