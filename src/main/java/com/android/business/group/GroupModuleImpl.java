/*
 * Implements the group module as a single shared instance that mostly forwards work to other
 * managers. GroupLoadDriver starts group loading, while GroupSrcManager and GroupCacheManager hold
 * the loaded groups. GroupTreeFactory supplies the ITree views that page and search devices and
 * channels. Most query methods first resolve the caller's group id through GroupSrcManager and
 * throw BusinessException(5) when it is unknown. They then hand the resolved group's uuid, not the
 * caller's id, to the tree. Device and channel path lookups find the owning group from the entity
 * or from the id relation tables, then write the resolved uuid back onto the entity.
 */
package com.android.business.group;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.device.GroupDeviceIdRelationUtils;
import com.android.business.device.GroupDeviceLoadConfig;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.tree.GroupTreeFactory;
import com.android.business.group.tree.ITree;
import com.android.business.groupsource.GroupLoadDriver;
import com.android.business.groupsource.GroupSrcManager;
import com.android.business.groupsource.cache.GroupCacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupModuleImpl implements GroupModuleInterface
{
    /**
     * 是否显示设备节点
     */
    private boolean mbShowGroupTreeDevNode = true;
    /**
     * Reference to GroupSrcManager taken once in the constructor; some methods use it, others call
     * GroupSrcManager.getInstance() directly.
     */
    private GroupSrcManager s_groupSrcManager;
    private Context envApplication;
    private boolean mIsLoadByGroupId = false;
    /**
     * Field initializers run before the constructor body, so both module interfaces are fetched
     * when the singleton is first built, not on each call.
     */
    private DeviceModuleInterface devInterface = DeviceModuleProxy.getInstance().getBusiness();
    private ChannelModuleInterface channelInterface = ChannelModuleProxy.getInstance().getBusiness();

    /**
     * Holder class: the JVM initializes it on the first getInstance call, which constructs the
     * single instance lazily and only once, even with concurrent callers.
     */
    private static class Instance
    {
        static GroupModuleImpl instance = new GroupModuleImpl();
    }

    public static GroupModuleInterface getInstance()
    {
        return Instance.instance;
    }

    private GroupModuleImpl()
    {
        // A BusinessException here is only printed and envApplication stays null; construction
        // still completes, so the singleton exists either way.
        try
        { // 设置上下文
            envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo()
                    .getApplication();
        } catch (BusinessException e)
        {
            e.printStackTrace();
        }
        // The device-node setting is copied from the common module once; later changes there are
        // not seen by this instance.
        mbShowGroupTreeDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        this.s_groupSrcManager = GroupSrcManager.getInstance();
    }

    @Override
    public void addGroupTreeFilter(String treeId, boolean bShowDevNode, ICustomMatcher itemMatcher)
    {
        // Filter state lives in CustomFilterSources keyed by tree id; this class keeps none of it.
        CustomFilterSources.getInstance().addFilter(treeId, bShowDevNode, itemMatcher);
    }
    
    @Override
    public void addGroupTreeFilter(String treeId, boolean bShowDevNode,boolean bShowOnlineDevice,boolean bShowOnlineChannel, ICustomMatcher itemMatcher)
    {
        CustomFilterSources.getInstance().addFilter(treeId, bShowDevNode,bShowOnlineDevice,bShowOnlineChannel, itemMatcher);
    }

    @Override
    public void setLoadByGroupId(boolean bLoadDevByGroup)
    {
        // The setting is stored in GroupDeviceLoadConfig, and isNeedPreLoadDevices reads it back
        // from there.
        GroupDeviceLoadConfig.getInstance().setLoadByGroupId(bLoadDevByGroup);
    }

    @Override
    public void init()
    {
        GroupLoadDriver.getInstance().init();
    }

    @Override
    public void loadAllGroup() throws BusinessException
    {
        // The no-argument form delegates with bLoadGroupOnly set to false.
        loadAllGroup(false);
    }

    @Override
    public void loadAllGroup(boolean bLoadGroupOnly) throws BusinessException
    {
        GroupLoadDriver.getInstance().startLoad();
    }

    @Override
    public void reloadAllGroup(boolean bLoadGroupOnly) throws BusinessException
    {
        // Existing devices are destroyed and the all-loaded flag is cleared before the reload
        // starts, so the device module does not report the old device set as complete while groups
        // are loading again.
        devInterface.destroyAllDevice();
        devInterface.setAllDevLoadFinished(false);
        GroupLoadDriver.getInstance().startLoadAllGroups();
    }

    @Override
    public boolean isLoadingAllGroup() throws BusinessException
    {
        // The loading state is owned by GroupSrcManager, not tracked here.
        return s_groupSrcManager.isGroupLoading();
    }

    @Override
    public boolean isRootGroupLoaded() throws BusinessException
    {
        // Reports true as soon as a root group exists, whether or not the rest of the load has
        // finished.
        return GroupSrcManager.getInstance().getRoot() != null;
    }

    @Override
    public GroupInfo getGroupInfo(String groupId) throws BusinessException
    {
        return GroupSrcManager.getInstance().getGroup(groupId);
    }

    @Override
    public List<GroupInfo> getGroupList(String groupId, String sort) throws BusinessException
    {
        return s_groupSrcManager.getChildGroups(groupId, sort);
    }

    @Override
    public boolean isNeedPreLoadDevices(String groupId)
    {
        // The answer depends only on the global setting; groupId does not affect it.
        return GroupDeviceLoadConfig.getInstance().isLoadByGroupId();
    }

    @Override
    public List<ChannelInfo> getCustomTreeChannelsOfDev(String treeUuid, String devId)
            throws BusinessException
    {

        return GroupTreeFactory.getInstance().getTree(treeUuid).getCstmTreeChannelsOfDevice(devId);
    }

    @Override
    public void checkAndLoadDevicesByGroupId(String groupUuid) throws BusinessException
    {
        // The per-group finished flag in the cache makes repeat calls return at once. The flag is
        // set only after the devices are loaded and their device and channel ids are registered in
        // the relation tables. If loadGroupDeviceList throws, the flag stays false and the next
        // call tries again.
        if (GroupCacheManager.getInstance().getGroup(groupUuid).mData.isDeviceLoadFinished())
            return;
        List<DeviceInfo> devinfos = devInterface.loadGroupDeviceList(groupUuid, null);
        GroupDeviceIdRelationUtils.getInstance().addDeviceChlIdsToManager(groupUuid, devinfos);
        GroupCacheManager.getInstance().getGroup(groupUuid).mData.setDeviceLoadFinished(true);
    }

    @Override
    public void clearCacheGroups()
    {
        this.s_groupSrcManager.clearCache();
    }

    @Override
    public List<String> getDeviceGroupPath(String devId) throws BusinessException
    {
        String groupId = null;
        // The device's own group uuid is preferred. If it is empty, the id relation table is
        // consulted by devId, and BusinessException(10) is thrown when neither source has a group.
        DeviceInfo deviceInfo = devInterface.getDeviceBySnCode(devId);
        groupId = deviceInfo.getGroupUuid();

        if (TextUtils.isEmpty(deviceInfo.getGroupUuid()))
        {
            groupId = GroupDeviceIdRelation.instance().getDeviceGroupId(devId);

            if (TextUtils.isEmpty(groupId))
                throw new BusinessException(10);
        }

        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        // The resolved uuid is stored on the device object before the path is built from it.
        deviceInfo.setGroupUuid(groupInfo.getUuid());
        return GroupSrcManager.getInstance().getGroupPathList(groupInfo.getUuid());
    }

    @Override
    public List<String> getChannelGroupPath(String devId) throws BusinessException
    {
        String groupId = null;
        ChannelInfo deviceInfo = channelInterface.getChannel(devId);
        groupId = deviceInfo.getGroupUuId();

        if (TextUtils.isEmpty(groupId))
        {
            // The fallback lookup is keyed by the channel's sncode, not by the id passed in.
            groupId = GroupChannelIdRelation.instance().getChannelGroupId(deviceInfo.getChnSncode());

            if (TextUtils.isEmpty(groupId))
                throw new BusinessException(10);
        }

        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        // As with devices, the resolved group uuid is written back onto the channel object.
        deviceInfo.setGroupUuId(groupInfo.getUuid());
        return GroupSrcManager.getInstance().getGroupPathList(groupInfo.getUuid());
    }

    /**
     * 获取分组路径
     *
     * @param groupId 分组标识
     * @return List<String> 列表
     * @throws BusinessException 异常
     */
    @Override
    public List<String> getGroupPath(String groupId) throws BusinessException
    {
        DataInfo groupInfo = null;
        // The path is built from the stored group's uuid, not from the caller's id.
        groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        return GroupSrcManager.getInstance().getGroupPathList(groupInfo.getUuid());
    }

    @Override
    public List<DataInfo> getGroupPageDevOrChlDepth(String treeUuid, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException
    {
        List<DataInfo> dataList = null;
        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeUuid);
        // Only for tree id "4" is the result filtered. A device is dropped when its type value
        // lies strictly between DEV_TYPE_VIDEO_TALK_BEGIN and DEV_TYPE_VIDEO_TALK_END and is
        // neither VTO nor FENCE_VTO. A channel is judged by its owning device's type. The bounds
        // are exclusive, so a type equal to BEGIN or END is kept.
        if (treeUuid.equals("4"))
        {
            dataList = dataTree.getGroupDevOrChlDepth(groupInfo.getUuid(), startItem, maxDepth);
            if (dataList != null && dataList.size() > 0)
            {
                // An explicit Iterator is used so items can be removed with iter.remove() while
                // looping, which avoids a ConcurrentModificationException.
                Iterator<DataInfo> iter = dataList.iterator();
                for (; iter.hasNext();)
                {
                    DataInfo dataInfo = iter.next();
                    // The flag is reset for each item, so anything that is neither a DeviceInfo
                    // nor a ChannelInfo is always kept.
                    boolean displayIPC = false;
                    if (dataInfo instanceof DeviceInfo)
                    {
                        DeviceInfo device = (DeviceInfo) dataInfo;
                        int devType = device.getType().getValue();
                        if (devType > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() && devType < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                            && devType != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                            && devType != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue())
                        {
                            displayIPC = true;
                        }
                        else
                        {
                            displayIPC = false;

                        }
                    }
                    else if (dataInfo instanceof ChannelInfo)
                    {
                        ChannelInfo channel = (ChannelInfo) dataInfo;
                        // The channel's owning device is looked up by the channel sncode, and its
                        // type decides the channel's fate.
                        DeviceInfo device = ChannelModuleProxy.getInstance()
                                .getDevicByChnlID(channel.getChnSncode());
                        int devType = device.getType().getValue();
                        if (devType > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() && devType < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                            && devType != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
                            && devType != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue())
                        {
                            displayIPC = true;
                        }
                        else
                        {
                            displayIPC = false;

                        }
                    }
                    if (displayIPC)
                    {
                        iter.remove();
                    }
                }
            }
        }
        else
        {
            // Every other tree returns the tree's list unchanged.
            dataList = dataTree.getGroupDevOrChlDepth(groupInfo.getUuid(), startItem, maxDepth);
        }
        return dataList;
    }

    @Override
    public List<DataInfo> getCstGroupPageDevChlDataDepth(String treeUuid, String groupId, DataInfo startItem,
            int maxDepth) throws BusinessException
    {
        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);

        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeUuid);
        // Like getGroupPageDevOrChlDepth, but without the type filter for any tree id.
        return dataTree.getGroupDevOrChlDepth(groupInfo.getUuid(), startItem, maxDepth);
    }

    @Override
    public List<DataInfo> getGroupTreePageData(String treeUuid, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException
    {
        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);

        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeUuid);
        // An unknown tree raises the same code 5 as an unknown group, so callers cannot tell the
        // two cases apart.
        if (dataTree == null)
            throw new BusinessException(5);

        return dataTree.getGroupChildDataList(groupInfo.getUuid(), startItem, maxDepth);
    }

    @Override
    public boolean searchTreeChannelsInList(List<ChannelInfo> outChnInfos, String treeUId, List<String> chnListToSearch, String keyword) throws BusinessException
    {
        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeUId);
        if (dataTree == null)
            throw new BusinessException(5);
        // Matches are added to the caller's outChnInfos list; the boolean result comes straight
        // from the tree's searchChannel.
        return dataTree.searchChannel(outChnInfos, chnListToSearch, keyword);
    }

    @Override
    public boolean searchTreeDevsInList(List<DataInfo> ouDevInfos, String treeUId, List<String> devListToSearch, String keyword) throws BusinessException
    {
        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeUId);
        if (dataTree == null)
            throw new BusinessException(5);
        // Matches go into the caller's ouDevInfos list, and the tree's boolean is returned as is.
        return dataTree.searchDevice(ouDevInfos, devListToSearch, keyword);
    }

    @Override
    public boolean isTreeDevNodeHasChild(String srcType) throws BusinessException
    {
        boolean bShowDevNode = false;
        GroupTreeFactory.getInstance().getTree(srcType);

        return bShowDevNode;
    }

    @Override
    public List<DataInfo> getGroupPageChannelListDepth(int treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException
    {
        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        // This overload selects the tree by an int type rather than by a uuid string.
        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (dataTree == null)
            throw new BusinessException(5);
        return dataTree.getGroupChlListDepth(groupInfo.getUuid(), startItem, maxDepth);
    }

    @Override
    public List<DataInfo> getGroupPageDevListDepth(int treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException
    {
        DataInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        ITree dataTree = GroupTreeFactory.getInstance().getTree(treeType);
        if (dataTree == null)
            throw new BusinessException(5);
        // Same resolution steps as the channel variant, but it asks the tree for devices.
        return dataTree.getGroupDevListDepth(groupInfo.getUuid(), startItem, maxDepth);
    }

    @Override
    public List<ChannelInfo> searchGroupChannelsDepth(String groupId, String keyword,
            List<ChannelInfo.ChannelCategory> searchCategories) throws BusinessException
    {

        GroupInfo groupInfo = GroupSrcManager.getInstance().getGroup(groupId);
        if (groupInfo == null)
            throw new BusinessException(5);
        
        List<ChannelInfo> searchResult = new ArrayList<ChannelInfo>();
        // The candidates are the channels of the group and of all its descendant groups. The
        // relation table is keyed by group id, the cached tree by uuid.
        List<String> chnListToSearch = new ArrayList<String>();
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        groups.add(groupInfo);
        // Breadth-first walk: children are appended to groups while it is being walked, so an
        // index loop is used instead of an iterator, and the loop ends when no new children are
        // added. For example, if A has children B and C, and B has child D, the list grows to A,
        // B, C, D and all four are visited.
        for (int i = 0; i < groups.size(); i++)
        {
            chnListToSearch.addAll(GroupChannelIdRelation.instance().getChannels(groups.get(i).getGroupId()));
            groups.addAll(GroupSrcManager.getInstance().getChildGroups(null, groups.get(i).getUuid()));
        }
        if (chnListToSearch != null)
        {
            // A single channel-module search covers every collected channel id; its results are
            // copied in only when non-empty.
            List<ChannelInfo> chnInfoList = channelInterface.searchChannelsInList(chnListToSearch, keyword,
                    searchCategories);
            if (chnInfoList != null && chnInfoList.size() > 0)
            {
                searchResult.addAll(chnInfoList);
            }
        }

        // Never null. The list is empty when no channel of the group or its descendants matches
        // the keyword and categories.
        return searchResult;
    }

    @Override
    public List<GroupInfo> getSiblingChildGroupList(String groupId, String keyword,
            GroupInfo startGroup, int pageMaxSize) throws BusinessException
    {
        
        // Paging is handled entirely by GroupSrcManager: startGroup marks where the page begins
        // and pageMaxSize caps its length.
        return GroupSrcManager.getInstance().getNextPageGroups(groupId, keyword, startGroup, pageMaxSize);
    }
}
