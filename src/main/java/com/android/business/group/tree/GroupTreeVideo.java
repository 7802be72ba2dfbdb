/*
 * Singleton group tree over video-input channels that leaves all paging of group children to the
 * base class. A device is kept only if it has a video-right channel. Devices are loaded through
 * the encoder device list, and channels through the base rights check. All three depth loads
 * return null, while isDevNodesNeed and isChlNodesNeed follow the common show-device setting.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTreeVideo extends GroupTreeBase implements ITree {

    /**
     * The holder class creates the single instance the first time Instance is loaded.
     */
    public static GroupTreeVideo getInstance() {
        return Instance.instance;
    }

    /**
     * @Description 获取是否展示设备节点
     */
    private boolean isShowDevice() {
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    /**
     * 过滤
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> tempDevs) {
        // Mutates and returns the given list. It drops devices with no video-right channel and
        // devices whose check throws. A null list gives null.
        if (tempDevs == null) {
            return null;
        }
        Iterator<DeviceInfo> iterator = tempDevs.iterator();
        DeviceInfo deviceInfo = null;
        while (iterator.hasNext()) {
            deviceInfo = iterator.next();
            try {
                if (!channelInterface.hasVideoRightChannel(deviceInfo.getUuid())) {
                    iterator.remove();
                    continue;
                }
            } catch (BusinessException e) {
                iterator.remove();
            }
        }
        return tempDevs;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String grpId, DataInfo sibling, int count)
            throws BusinessException {
        return super.getGroupChildDatas(grpId, sibling, count);
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String parentId, DataInfo dataInfo, int length)
            throws BusinessException {
        // Depth loading is not offered by this tree: this and the other two depth methods return
        // null whatever the arguments.
        return null;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String parentId, DataInfo dataInfo, int length)
            throws BusinessException {
        return null;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String parentId, DataInfo dataInfo, int length) throws BusinessException {
        return null;
    }

    @Override
    public boolean isChlNodesNeed() {
        // Always the opposite of isDevNodesNeed, so only one node kind is reported.
        return isShowDevice() ? false : true;
    }

    @Override
    public boolean isDevNodesNeed() {
        return isShowDevice() ? true : false;
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> ids) throws BusinessException {
        return super.loadChannelsCheckRights(ids);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> ids) throws BusinessException {
        // Devices come from the encoder device list for the given ids.
        return devInterface.loadEncDeviceList(ids);
    }

    private static class Instance {
        public static GroupTreeVideo instance = new GroupTreeVideo();
    }

    /**
     * Sets the base filter to the video input category only and sets tree key "4".
     */
    private GroupTreeVideo() {
        ArrayList<ChannelInfo.ChannelCategory> chlCtgry = new ArrayList<>();
        chlCtgry.add(ChannelInfo.ChannelCategory.videoInputChannel);
        super.setFilter(7, chlCtgry, 3L);
        mTreeKey = "4";
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String id) throws BusinessException {
        return null;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String id) throws BusinessException {
        return true;
    }
}
