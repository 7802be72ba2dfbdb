/*
 * Builds a group tree whose groups, devices and channels are limited by a named custom filter from
 * CustomFilterSources. The constructor resolves the key once to reject unknown filters, then
 * stores it in key and the inherited mTreeKey. Each query method fetches the filter again and asks
 * its matcher whether a channel id or device serial passes. Group paging goes to GroupSrcManager
 * and the inherited paging helpers, and the filter's show-device flag decides whether device or
 * channel nodes are listed. The search methods trim the caller's id lists in place before asking
 * the inherited channel or device interface to search the remaining ids.
 */
package com.android.business.group.tree;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.GroupFilter;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcManager;
import com.android.dahua.dhcommon.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 群组树自定义筛选。
 */
public class GroupTreeCustom extends GroupTreeBase implements ITree {

    /**
     * Name of the custom filter this tree serves. It is set once in the constructor and is passed
     * to every filter lookup below.
     */
    private String key = "";

    private GroupTreeCustom(String key) throws BusinessException {

        // The returned filter is discarded; the call only lets an unknown key throw
        // BusinessException before either key field is assigned, so no instance is ever built for
        // an undefined filter.
        getFilter(key);// 未定义的自定义筛选将会抛出异常

        this.key = key;

        // Kept equal to key so that inherited code and getSiblingChildGroupList, which read
        // mTreeKey, see the same filter name.
        mTreeKey = key;

    }

    private GroupFilter getFilter(String filterKey) throws BusinessException {
        return CustomFilterSources.getInstance().getFilter(filterKey);
    }

    public static GroupTreeCustom newInstance(String key) throws BusinessException {
        // Each call builds a new object bound to one key, unlike the singleton trees the factory
        // returns for numeric keys.
        return new GroupTreeCustom(key);
    }

    @Override
    protected List<GroupInfo> getChildGroups(String gcode)
            throws BusinessException {
        // Child groups come from the group source registered under this filter's key.
        return GroupSrcManager.getInstance().getChildGroups(key, gcode);
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String snCode) throws BusinessException {
        GroupFilter groupFilter = getFilter(key);
        List<ChannelInfo> channelInfos = channelInterface.getChannelList(snCode);
        // Null is returned when the device has no channels at all; if channels exist but none
        // match, the caller gets an empty list instead.
        if (ListUtil.isEmpty(channelInfos)) {
            return null;
        }
        // 根据通道编码筛选通道

        Iterator<ChannelInfo> iterator = channelInfos.iterator();
        while (iterator.hasNext()) {
            ChannelInfo channelInfo = iterator.next();
            if (!groupFilter.getMatcher().isChannelMatch(channelInfo.getUuid())) {
                // Removing through the iterator edits the list returned by getChannelList
                // directly, without a ConcurrentModificationException.
                iterator.remove();
            }
        }

        return channelInfos;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String groupCode, DataInfo lastDataInfo, int count)
            throws BusinessException {
        return super.getGroupChildDatas(groupCode, lastDataInfo, count);
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String groupCode,
                                               DataInfo lastDataInfo, int count) throws BusinessException {
        boolean chlNode = isChlNodesNeed();
        // Returns null when the filter shows device nodes, since then isChlNodesNeed is false.
        return chlNode ? super.loadGroupPageChannelDepth(groupCode, lastDataInfo, count) : null;
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String groupCode,
                                               DataInfo lastDataInfo, int count) throws BusinessException {
        boolean devNodes = isDevNodesNeed();
        return devNodes ? super.loadGroupPageDeviceDepth(groupCode, lastDataInfo, count) : null;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String groupCode,
                                                DataInfo lastDataInfo, int count) throws BusinessException {
        // Exactly one paging helper runs: device pages when the filter's show-device flag is set,
        // and channel pages otherwise, including when reading that flag throws.
        return isDevNodesNeed() ? super.loadGroupPageDeviceDepth(groupCode, lastDataInfo,
                count) : super.loadGroupPageChannelDepth(groupCode, lastDataInfo, count);
    }

    @Override
    public List<GroupInfo> getSiblingChildGroupList(String gcodeParent,
                                                    GroupInfo lastChildGroupInfo, int count) throws BusinessException {
        GroupFilter groupFilter = getFilter(mTreeKey);
        // 判断是否需要组织结构
        if (groupFilter.isFilterOrg()) {
            return GroupSrcManager.getInstance().getNextPageGroups(mTreeKey, gcodeParent,
                    lastChildGroupInfo, count);
        } else {
            return GroupSrcManager.getInstance().getNextPageGroups(null, gcodeParent,
                    lastChildGroupInfo, count);
        }
    }

    /**
     * 获取到的设备沿树是否需要展示通道节点
     */
    @Override
    public boolean isChlNodesNeed() {
        boolean isShowDev = false;
        try {
            isShowDev = CustomFilterSources.getInstance().isShowDev(key);
        } catch (BusinessException e) {
            e.printStackTrace();
            // If the flag cannot be read, channel nodes are shown. isDevNodesNeed returns false in
            // the same case, so the two methods always give opposite answers.
            return true;
        }
        return !isShowDev;
    }

    /**
     * 获取到的设备沿树是否需要展示设备节点
     */
    @Override
    public boolean isDevNodesNeed() {
        try {
            return CustomFilterSources.getInstance().isShowDev(key);
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询树设备是否有子通道
     * 
     * @param treeKey 树类型标识
     */
    @Override
    public boolean isTreeDevNodeHasChild(String treeKey) throws BusinessException {
        // Uses the treeKey argument rather than this instance's key, so the answer may come from a
        // different filter.
        return getFilter(treeKey).isDevHasChild();
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> chlIds) throws BusinessException {

        // The filter is looked up before the null check, so an undefined key throws even when
        // chlIds is null.
        GroupFilter groupFilter = getFilter(key);
        if (chlIds == null)
            return null;
        List<String> filteredChannels = new ArrayList<String>();
        for (String chlUcid : chlIds) {
            // 判断通道是否匹配
            if (groupFilter.getMatcher().isChannelMatch(chlUcid)) {
                filteredChannels.add(chlUcid);
            }
        }
        // Null rather than an empty list when no id passes, so the channel loader is never called
        // with an empty list.
        if (filteredChannels.isEmpty())
            return null;
        return ChannelModuleImpl.getInstance().loadChannelList(
                filteredChannels);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> devIds) throws BusinessException {
        GroupFilter groupFilter = getFilter(key);
        if (devIds == null)
            return null;
        List<String> filteredDevices = new ArrayList<String>();
        for (String devUcid : devIds) {
            // 判断设备是否匹配
            if (groupFilter.getMatcher().isDeviceMatch(devUcid)) {
                filteredDevices.add(devUcid);
            }
        }
        // Same rule as loadChannels: null when no device serial matches, and the device loader
        // only sees ids that passed.
        if (filteredDevices.isEmpty())
            return null;
        return DeviceModuleImpl.getInstance().loadGroupDeviceList(
                filteredDevices);
    }

    @Override
    public boolean searchChannel(List<ChannelInfo> chlList, List<String> chlUcids, String condition)
            throws BusinessException {

        GroupFilter groupFilter = getFilter(key);
        // True is returned only for null or empty input; every other path returns false.
        if (chlUcids == null || chlUcids.isEmpty())
            return true;

        // Two passes edit the caller's list in place. Each channel id must match, then the owning
        // device must match by serial. For example, with ids a, b and c, where a fails the channel
        // check and b's device fails, only c is searched.
        Iterator<String> chlIterator = chlUcids.iterator();
        while (chlIterator.hasNext()) {
            // 判断通道是否匹配
            if (!groupFilter.getMatcher().isChannelMatch(chlIterator.next())) {
                chlIterator.remove();
            }
        }
        Iterator<String> devIterator = chlUcids.iterator();
        while (devIterator.hasNext()) {
            // 判断设备是否匹配
            DeviceInfo devInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(
                    devIterator.next());
            if (!groupFilter.getMatcher().isDeviceMatch(devInfo.getSnCode())) {
                devIterator.remove();
            }
        }

        if (chlUcids == null || chlUcids.isEmpty())
            return false;

        // Hits are appended to chlList. Nothing is added when the search returns null or an empty
        // list.
        List<ChannelInfo> result = channelInterface.searchChannelsInList(chlUcids, condition,
                mChannelCategory);
        if (result != null && result.size() > 0) {
            chlList.addAll(result);
        }

        return false;
    }

    @Override
    public boolean searchDevice(List<DataInfo> dataList, List<String> devUcids, String condition)
            throws BusinessException {

        GroupFilter groupFilter = getFilter(key);
        // Returns true without touching dataList when the filter hides device nodes.
        if (!groupFilter.isShowDev()) {
            return true;
        }

        if (devUcids == null || devUcids.size() == 0)
            return true;

        // Device ids that the matcher rejects are removed from the caller's list, so only the
        // survivors reach searchDevicesInList.
        Iterator<String> devIterator = devUcids.iterator();
        while (devIterator.hasNext()) {
            // 判断设备是否匹配
            if (!groupFilter.getMatcher().isDeviceMatch(devIterator.next())) {
                devIterator.remove();
            }
        }

        if (devUcids == null || devUcids.isEmpty()) {
            return false;
        }

        List<DeviceInfo> result = devInterface.searchDevicesInList(devUcids, condition);
        dataList.addAll(result);

        return false;
    }
}
