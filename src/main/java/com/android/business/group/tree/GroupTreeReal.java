/*
 * Builds and serves a cached group tree for live viewing. generateTreeData walks the groups
 * depth-first from the root group through addGroup. For each group it caches the devices that have
 * at least one live-right channel, together with those channels. getGroupChildDataList then pages
 * a group's children from these caches: child groups come first, then devices or channels
 * depending on the show-device setting, then logical channels, each stage filling what is left of
 * count. Until a build finishes, paging falls back to the base class.
 */
package com.android.business.group.tree;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcManager;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.dahua.dhcommon.util.ListUtil;
import com.android.dahua.dhcommon.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTreeReal extends GroupTreeBase implements ITree {



    // 分组、可见设备、可见通道缓存
    private ArrayMap<String, List<DeviceInfo>> mGroupDeviceList                     = new ArrayMap<String, List<DeviceInfo>>();
    /**
     * Keyed by group id. Holds the live-right channels of the devices kept in mGroupDeviceList for
     * that group, in device order, and its index order drives channel paging.
     */
    private ArrayMap<String, List<ChannelInfo>> mGroupChannelsOfDeviceList          = new ArrayMap<String, List<ChannelInfo>>();
    /**
     * Keyed by group id. Read by the logical-channel page and its index lookup.
     */
    private ArrayMap<String, List<ChannelInfo>> mGroupLogicChannelList              = new ArrayMap<String, List<ChannelInfo>>();

    /**
     * 分组子节点生成完毕
     */
    private boolean                             isTreeGenerated                     = false;

    /**
     * Recurses into each child group of id under this tree's key. If the lookup throws, the
     * exception is printed and that subtree is skipped, so the rest of the build still runs.
     */
    private void addChildGroups(String id) {
        try {
            List<GroupInfo> groupCollection = GroupSrcManager.getInstance()
                    .getChildGroups(mTreeKey + "", id);
            if (ListUtil.isEmpty(groupCollection)) {
                return;
            }
            for (GroupInfo info : groupCollection) {
                addGroup(info.getGroupId());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-order walk: a group's own devices and channels are cached before its child groups, and
     * the recursion depth equals the group nesting depth.
     */
    private void addGroup(String id) {
        addGroupDevicesToTree(id);
        addGroupChannelsToTree(id);
        addChildGroups(id);
    }

    private void addGroupChannelsToTree(String id) {
    }
    /**
     * Keeps only devices whose live-right channel list is non-empty. For example, devices A (2
     * channels), B (none) and C (1 channel) give devices [A, C] and channels [A1, A2, C1]. A
     * device whose lookup throws is left out.
     */
    private void addGroupDevicesToTree(String id) {
        List<String> devIds = GroupDeviceIdRelation.instance().getDevices(id);
        if (ListUtil.isEmpty(devIds)) {
            return;
        }
        List<DeviceInfo> array = new ArrayList<DeviceInfo>();
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        List<ChannelInfo> temp = null;
        for (String devId : devIds) {
            try {
                temp = channelInterface.getDevLiveRightChannelList(devId);
                if (ListUtil.isEmpty(temp)) {
                    continue;
                }
                channels.addAll(temp);
                array.add(devInterface.getDevice(devId));
            } catch (BusinessException e) {
                e.printStackTrace();
            }

        }
        // Only non-empty lists are stored, so index lookups on a group with nothing kept return
        // -1.
        if (ListUtil.isNotEmpty(array)) {
            mGroupDeviceList.put(id, array);
        }
        if (ListUtil.isNotEmpty(channels)) {
            mGroupChannelsOfDeviceList.put(id, channels);
        }
    }

    /**
     * Returns up to count channels from the head of the group's cache. A null or GroupInfo sibling
     * is accepted. A ChannelInfo sibling is accepted only if it is in the cache. Anything else
     * gives null. The page starts just after a cached ChannelInfo sibling, otherwise at 0.
     */
    private List<ChannelInfo> addGroupPageChannels(String groupId,
                                                   int count, DataInfo sibling) {
        boolean check = sibling instanceof GroupInfo;
        int siblingIndex = -1;
        if (check || null == sibling) {
            siblingIndex = 0;
        } else {
            if (sibling instanceof ChannelInfo
                    && getChannelInfoIndex(groupId, (ChannelInfo) sibling) >= 0) {
                // Resume just after the sibling: a sibling at cache index 3 starts the page at
                // index 4.
                siblingIndex = getChannelInfoIndex(groupId, (ChannelInfo) sibling) + 1;
            }
        }
        if (siblingIndex < 0) {
            return null;
        }
        List<ChannelInfo> channelInfos = getGroupChannelList(groupId);
        return ListUtil.subList(channelInfos, siblingIndex, count);
    }

    /**
     * @Description 分组下的设备
     */
    private List<DeviceInfo> addGroupPageDevices(String groupId, int count, DataInfo sibling) {
        // A null or GroupInfo sibling means no devices have been paged yet, so the page starts at
        // 0. A DeviceInfo, bare or wrapped in a LogicalInfo, resumes after its cached index. Any
        // other sibling, or one not in the cache, returns null.
        int siblingIndex = -1;

        if (null == sibling) {
            siblingIndex = 0;
        } else if (sibling instanceof GroupInfo) {
            siblingIndex = 0;
        } else if (sibling instanceof DeviceInfo) {
            if (getDeviceInfoIndex(groupId, (DeviceInfo) sibling) >= 0) {
                siblingIndex = getDeviceInfoIndex(groupId, (DeviceInfo) sibling) + 1;
            }
        } else if (sibling instanceof LogicalInfo) {
            LogicalInfo temp = (LogicalInfo) sibling;
            if (temp.getDataInfo() instanceof DeviceInfo
                    && getDeviceInfoIndex(groupId, (DeviceInfo) temp.getDataInfo()) >= 0) {
                siblingIndex = getDeviceInfoIndex(groupId, (DeviceInfo) temp.getDataInfo()) + 1;
            }
        }
        if (siblingIndex < 0) {
            return null;
        }

        return ListUtil.subList(getGroupDeviceList(groupId), siblingIndex, count);
    }

    /**
     * Starts at index 0 for a null sibling and for a ChannelInfo found in the logical cache,
     * whether bare or wrapped in a LogicalInfo. Any other sibling returns null.
     */
    private List<ChannelInfo> addGroupPageLogicalChannels(String groupId, int count,
                                                          DataInfo sibling) {
        int siblingIndex = -1;

        if (null == sibling) {
            siblingIndex = 0;
        } else if (sibling instanceof ChannelInfo) {
            if (getLogicalChannelInfoIndex(groupId, (ChannelInfo) sibling) >= 0) {
                siblingIndex = 0;
            }
        } else if (sibling instanceof LogicalInfo) {
            LogicalInfo temp = (LogicalInfo) sibling;
            if (temp.getDataInfo() instanceof ChannelInfo
                    && getLogicalChannelInfoIndex(groupId, (ChannelInfo) temp.getDataInfo()) >= 0) {
                siblingIndex = 0;
            }
        }
        if (siblingIndex < 0) {
            return null;
        }

        return ListUtil.subList(getGroupLogicalChannelList(groupId), siblingIndex, count);
    }

    /**
     * True for the sibling kinds that let getGroupChildDataList continue into logical channels:
     * null, a ChannelInfo, or a LogicalInfo wrapping a ChannelInfo.
     */
    private boolean checkIsAddLgcChlsToGroupPage(DataInfo sibling) {
        return (null == sibling) || (sibling instanceof ChannelInfo)
                || (sibling instanceof LogicalInfo && ((LogicalInfo) sibling).getDataInfo() instanceof ChannelInfo);
    }

    /**
     * Returns -1 when the group has no cached channels or the channel is absent. Otherwise it
     * returns the position found by indexOf, which depends on ChannelInfo.equals.
     */
    private int getChannelInfoIndex(String id, ChannelInfo dataInfo) {
        int index = -1;
        List<ChannelInfo> array = mGroupChannelsOfDeviceList.get(id);
        if (ListUtil.isEmpty(array)) {
            return index;
        }
        index = array.indexOf(dataInfo);
        return index;
    }

    /**
     * Same lookup as getChannelInfoIndex but over the group's kept devices. A page resumes at this
     * index plus one.
     */
    private int getDeviceInfoIndex(String id, DeviceInfo dataInfo) {
        int index = -1;
        List<DeviceInfo> array = mGroupDeviceList.get(id);
        if (ListUtil.isEmpty(array)) {
            return index;
        }
        index = array.indexOf(dataInfo);
        return index;
    }

    private List<ChannelInfo> getGroupChannelList(String id) {
        return mGroupChannelsOfDeviceList.get(id);
    }

    private List<DeviceInfo> getGroupDeviceList(String id) {
        return mGroupDeviceList.get(id);
    }

    private List<ChannelInfo> getGroupLogicalChannelList(String id) {
        return mGroupLogicChannelList.get(id);
    }

    /**
     * The holder class creates the single instance the first time Instance is loaded, which is on
     * the first call here.
     */
    public static GroupTreeReal getInstance() {
        return Instance.instance;
    }

    private int getLogicalChannelInfoIndex(String id, ChannelInfo dataInfo) {
        int index = -1;
        List<ChannelInfo> array = mGroupLogicChannelList.get(id);
        if (ListUtil.isEmpty(array)) {
            return index;
        }
        index = array.indexOf(dataInfo);
        return index;
    }

    /**
     * @Description 获取是否展示设备节点
     */
    private boolean isShowDevice() {
        // Reads the common show-device-node setting on every call, so a change affects the next
        // page or depth load without rebuilding the tree.
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    /**
     * 过滤
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> tempDevs) {
        // Mutates and returns the given list. It drops devices with no live-right channel and
        // devices whose check throws. A null list gives null.
        if (tempDevs == null) {
            return null;
        }
        Iterator<DeviceInfo> iterator = tempDevs.iterator();
        DeviceInfo deviceInfo = null;
        while (iterator.hasNext()) {
            deviceInfo = iterator.next();
            try {
                if (!channelInterface.hasLiveRightChannel(deviceInfo.getUuid())) {
                    iterator.remove();
                    continue;
                }
            } catch (BusinessException e) {
                iterator.remove();
            }
        }
        return tempDevs;
    }

    /**
     * Clears the flag and caches before walking, so a caller paging during the rebuild gets the
     * base-class path instead of half-filled caches.
     */
    public void generateTreeData() {
        isTreeGenerated = false;
        mGroupDeviceList.clear();
        mGroupChannelsOfDeviceList.clear();
        GroupInfo rootGrp = GroupCacheManager.getInstance().getRootGroup().mData;
        if (null == rootGrp) {
            return;
        }
        addGroup(rootGrp.getGroupId());
        isTreeGenerated = true;
    }

    /**
     * Pages a group's children. With count 20, 5 child groups and device nodes shown, the page
     * holds the 5 groups followed by the first 15 cached devices. A later call that passes the
     * last device as sibling skips the groups and resumes after that device.
     */
    @Override
    public List<DataInfo> getGroupChildDataList(String grpId, DataInfo sibling, int count) throws BusinessException {
        if (!isTreeGenerated) {
            return super.getGroupChildDatas(grpId, sibling, count);
        }
        if (TextUtils.isEmpty(grpId)) {
            // An empty group id means the root group.
            grpId = GroupCacheManager.getInstance().getRootGroup().mData.getGroupId();
        }
        List<DataInfo> datas = new ArrayList<>();
        // 获取子节点分组
        if ((null == sibling) || sibling instanceof GroupInfo) {
            // A null sibling casts to a null GroupInfo, which starts the child groups from the
            // beginning.
            ListUtil.addAll(datas, super.getSiblingChildGroupList(grpId, (GroupInfo) sibling, count));
            // 获取子分组数据达到limit
            if (datas.size() >= count) {
                return datas;
            }

            // 此处重置兄弟节点sibling，获取子节点设备
            sibling = null;
        }

        // 如果达到两个条件，就把下级节点收集：1.分组下的节点兄弟节点为空或是分组或设备 2.需要添加设备节点
        boolean isOk = checkAddDevNodesToParentGroup(sibling);
        // Devices and channels are alternatives: the device stage runs only when device nodes are
        // shown, and otherwise the channel branch is tried.
        if (isOk && isDevNodesNeed()) {
            ListUtil.addAll(datas,
                    addGroupPageDevices(grpId, count - datas.size(), sibling));
            // 获取子节点达到limit
            if (datas.size() >= count) {
                return datas;
            }
            // Cleared so the logical-channel stage starts from its first entry after the devices.
            sibling = null;
        } else {
            // 如果达到两个条件，就把下级节点收集：1.分组下的节点兄弟节点为空或是分组或通道 2.需要添加通道节点
            isOk = checkAddChlNodesToParentGroup(sibling);
            if (isOk && isChlNodesNeed()) {
                ListUtil.addAll(datas,
                        addGroupPageChannels(grpId, count - datas.size(), sibling));
                // 获取子节点达到limit
                if (datas.size() >= count) {
                    return datas;
                }
                // 此处重置兄弟节点sibling，获取逻辑通道
                sibling = null;
            }
        }
        // Fills only what is left of count; a device or group sibling that reached here without
        // being reset stops the page.
        if (checkIsAddLgcChlsToGroupPage(sibling)) {
            ListUtil.addAll(datas, addGroupPageLogicalChannels(grpId, count - datas.size(), sibling));
        }
        return datas;
    }

    /**
     * Returns null when device nodes are shown, because channels are then reached through their
     * devices.
     */
    @Override
    public List<DataInfo> getGroupChlListDepth(String parentId, DataInfo dataInfo,
                                               int length) throws BusinessException {
        if (!isChlNodesNeed()) {
            return null;
        }
        return super.loadGroupPageChannelDepth(parentId, dataInfo, length);
    }

    /**
     * Returns null when channel nodes are shown instead of devices.
     */
    @Override
    public List<DataInfo> getGroupDevListDepth(String parentId, DataInfo dataInfo,
                                               int length) throws BusinessException {
        if (!isDevNodesNeed()) {
            return null;
        }
        return super.loadGroupPageDeviceDepth(parentId, dataInfo, length);
    }

    /**
     * Chooses device or channel depth loading from the same setting that getGroupChildDataList
     * uses.
     */
    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String parentId, DataInfo dataInfo, int length) throws BusinessException {
        if (isDevNodesNeed()) {
            return super.loadGroupPageDeviceDepth(parentId, dataInfo, length);
        }
        return super.loadGroupPageChannelDepth(parentId, dataInfo, length);
    }

    @Override
    public boolean isChlNodesNeed() {
        // Always the opposite of isDevNodesNeed, so exactly one node kind is paged.
        return !isShowDevice();
    }

    @Override
    public boolean isDevNodesNeed() {
        return isShowDevice() ? true : false;
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> ids) throws BusinessException {
        // Delegates to the base loader, which filters the channels by rights.
        return super.loadChannelsCheckRights(ids);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> ids) throws BusinessException {
        // Devices come from the real device list for the given ids.
        return devInterface.loadRealDeviceList(ids);
    }

    private static class Instance {
        public static GroupTreeReal instance = new GroupTreeReal();
    }

    /**
     * Sets the base filter to video, picture and mixed input channel categories, and sets tree key
     * "1", which addChildGroups uses to look up child groups.
     */
    private GroupTreeReal() {
        ArrayList<ChannelInfo.ChannelCategory> chlCtgry = new ArrayList<>();
        chlCtgry.add(ChannelInfo.ChannelCategory.videoInputChannel);
        chlCtgry.add(ChannelInfo.ChannelCategory.picInputChannel);
        chlCtgry.add(ChannelInfo.ChannelCategory.mixInputChannel);
        super.setFilter(7, chlCtgry, 1L);
        mTreeKey = "1";
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String id) throws BusinessException {
        return null;
    }

    /**
     * Every device node is reported as expandable, without a lookup.
     */
    @Override
    public boolean isTreeDevNodeHasChild(String id) throws BusinessException {
        return true;
    }
}
