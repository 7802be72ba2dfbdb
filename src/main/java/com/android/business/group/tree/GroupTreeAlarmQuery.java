/*
 * Alarm-query variant of the group tree, kept as a single lazily created instance. Its constructor
 * sets the filter to all three node type flags, the video-input and alarm-input channel
 * categories, and rights -1, which turns off the base class's channel rights filter. Child listing
 * uses the base class's level paging, and every device reports that it has children. The depth and
 * device-channel queries return null. Channels load without a rights check, and devices load
 * through the device module's group list.
 */
package com.android.business.group.tree;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警查询分组树
 *
 */
public class GroupTreeAlarmQuery extends GroupTreeBase implements ITree {

    @Override
    public boolean isDevNodesNeed() {
        return true;
    }

    @Override
    public boolean isChlNodesNeed() {
        return true;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String devUUID) throws BusinessException {
        // Returning true without a lookup makes every device node expandable.
        return true;
    }

    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> devList) {
        return devList;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String groupUuid, DataInfo parent, int count) throws BusinessException {
        return super.getGroupChildDatas(groupUuid, parent, count);
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String groupUUId, DataInfo parent, int count)
            throws BusinessException {
        return null;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String groupUUId, DataInfo parent, int count)
            throws BusinessException {
        return null;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String groupUUId, DataInfo parent, int count) throws BusinessException {
        return null;
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String DevUUID) throws BusinessException {
        return null;
    }

    /**
     * Holder idiom: the JVM creates the instance on first access through getInstance, and class
     * initialization runs only once.
     */
    private static class Instance {
        public static GroupTreeAlarmQuery instance = new GroupTreeAlarmQuery();
    }

    public static GroupTreeAlarmQuery getInstance() {
        return Instance.instance;
    }

    private GroupTreeAlarmQuery() {
        ArrayList<ChannelInfo.ChannelCategory> cha = new ArrayList<ChannelInfo.ChannelCategory>();
        cha.add(ChannelInfo.ChannelCategory.videoInputChannel);
        cha.add(ChannelInfo.ChannelCategory.alarmInputChannel);

        // 7 is the OR of the group, device and channel flags (1, 2 and 4).
        setFilter(7, cha, -1);
        mTreeKey = "3";
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> chlUuidList) throws BusinessException {
        // Category filtering still applies; only the rights mask is skipped.
        return super.loadChannelsNotCheckRights(chlUuidList);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> devUuidList) throws BusinessException {
        return devInterface.loadGroupDeviceList(devUuidList);
    }
}
