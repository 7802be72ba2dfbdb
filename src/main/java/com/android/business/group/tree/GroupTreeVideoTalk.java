/*
 * Singleton group tree over door channels, with device loading taken from the device module's
 * video-talk list. Paging of group children is left to the base class. isDevNodesNeed is fixed to
 * true and isChlNodesNeed to false, so getGroupDevOrChlDepth and getGroupDevListDepth always load
 * devices, and getGroupChlListDepth always returns null.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class GroupTreeVideoTalk extends GroupTreeBase implements ITree {

    public static GroupTreeVideoTalk getInstance() {
        return Instance.instance;
    }

    /**
     * @Description 获取是否展示设备节点
     */
    private boolean isShowDevice() {
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String grpId, DataInfo sibling, int count)
            throws BusinessException {
        return super.getGroupChildDatas(grpId, sibling, count);
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String parentId, DataInfo dataInfo,
                                               int length) throws BusinessException {
        // Never passes, because isChlNodesNeed is fixed to false.
        if (!isChlNodesNeed()) {
            return null;
        }
        return super.loadGroupPageChannelDepth(parentId, dataInfo, length);
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String parentId, DataInfo dataInfo,
                                               int length) throws BusinessException {
        if (!isDevNodesNeed()) {
            return null;
        }
        return super.loadGroupPageDeviceDepth(parentId, dataInfo, length);
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String parentId, DataInfo dataInfo, int length) throws BusinessException {
        // Always true here, so this always loads devices.
        if (isDevNodesNeed()) {
            return super.loadGroupPageDeviceDepth(parentId, dataInfo, length);
        }
        return super.loadGroupPageChannelDepth(parentId, dataInfo, length);
    }

    @Override
    public boolean isChlNodesNeed() {
        // Fixed regardless of the show-device setting, so this tree always lists devices, not bare
        // channels.
        return false;
    }

    @Override
    public boolean isDevNodesNeed() {
        return true;
    }


    @Override
    public List<ChannelInfo> loadChannels(List<String> ids) throws BusinessException {
        return super.loadChannelsCheckRights(ids);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> ids) throws BusinessException {
        // Devices come from the device module's video-talk list rather than from the base class's
        // device interface.
        return DeviceModuleImpl.getInstance().loadVideoTalkDeviceList(ids);
    }

    private static class Instance {
        public static GroupTreeVideoTalk instance = new GroupTreeVideoTalk();
    }

    private GroupTreeVideoTalk() {
        ArrayList<ChannelInfo.ChannelCategory> chlCtgry = new ArrayList<>();
        chlCtgry.add(ChannelInfo.ChannelCategory.doorChannel);
        // Sets the base filter to the door channel category only and sets tree key "6".
        super.setFilter(7, chlCtgry, -1L);
        mTreeKey = "6";
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String id) throws BusinessException {
        return null;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String id) throws BusinessException {
        // Every device node is reported as expandable, without a lookup.
        return true;
    }
}
