/*
 * Configures the inherited group-tree logic as a singleton playback tree over video, picture and
 * mixed channels, with tree key "2". The shared show-device-node setting decides whether device or
 * channel nodes are paged. Channel loads use the inherited rights check, and filterDeviceInfos
 * drops each device that has no channel with a playback right.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTreePlayBack extends GroupTreeBase implements ITree{

	

	public static GroupTreePlayBack getInstance(){
		// The holder class creates the singleton lazily, once, on the first call.
		return Instance.instance;
	}

	private static class Instance{
		public static GroupTreePlayBack instance = new GroupTreePlayBack();
	}
	
	private boolean isShowDevice(){
	    // Read on every call, so toggling the setting affects the next query.
	    return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
	}
	
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> deviceInfoList) {
        // Null in, null out. Otherwise the same list is edited in place and returned.
        if (deviceInfoList == null) {
            return null;
        }
        Iterator<DeviceInfo> iterator = deviceInfoList.iterator();
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = iterator.next();
            boolean hasPlaybackRight = false;
            try {
                hasPlaybackRight = channelInterface.hasPlaybackRightChannel(deviceInfo.getUuid());
                if (!hasPlaybackRight) {
                    iterator.remove();
                }
            } catch (BusinessException e) {
                // A failed rights lookup is treated as having no playback right, so the device is
                // removed rather than kept.
                iterator.remove();
            }
        }
        return deviceInfoList;
    }
	@Override
	public List<DataInfo> getGroupChildDataList(String groupCode, DataInfo lastDataInfo , int count)
			throws BusinessException {
		return super.getGroupChildDatas(groupCode,lastDataInfo,count);
	}

	
	@Override
	public List<DataInfo> getGroupChlListDepth(String groupCode,
			DataInfo lastDataInfo, int count) throws BusinessException {
		boolean chlNode = isChlNodesNeed();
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
    	// Device pages when device nodes are shown, channel pages otherwise.
    	return isDevNodesNeed() ? super.loadGroupPageDeviceDepth(groupCode, lastDataInfo, count) : super.loadGroupPageChannelDepth(groupCode, lastDataInfo, count);
    }
    
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String snCode) throws BusinessException{
        return null;
    }
    
    @Override
    public boolean isTreeDevNodeHasChild(String treeKey) throws BusinessException{
        return true;
    }
    
    /**
     * 获取到的设备沿树是否需要展示通道节点
     */
    @Override
    public boolean isChlNodesNeed() {
    	boolean isShowDev = isShowDevice();
    	// Always the opposite of isDevNodesNeed.
    	return !isShowDev;
    }
    
    /**
     * 获取到的设备沿树是否需要展示设备节点
     */
    @Override
    public boolean isDevNodesNeed() {
		return isShowDevice() ? true : false;
    }
    
    @Override
    public List<ChannelInfo> loadChannels(List<String> chlIds) throws BusinessException{
    	// Loaded with the inherited rights check, like the door tree and unlike the device tree.
    	return super.loadChannelsCheckRights(chlIds);
    }
     
    @Override
    public List<DeviceInfo> loadDevices(List<String> devIds) throws BusinessException {
        // A null id list returns null without calling the playback device loader.
        if (devIds == null) {
            return null;
        }
        return devInterface.loadPlayBackDeviceList(devIds);
    }
	/**
     * 构造函数，设定筛选通道类型
     */
    private GroupTreePlayBack(){
        
        List<ChannelCategory> list = new ArrayList<ChannelCategory>();
        // No door category is added, so door channels never pass this tree's filter.
        list.add(ChannelCategory.videoInputChannel);
        list.add(ChannelCategory.picInputChannel);
        list.add(ChannelCategory.mixInputChannel);
        
        // The third argument is 2L here, whereas the device and door trees pass -1L.
        setFilter(7,
                list, 2L);
        
        // Tree key "2", the number the factory maps to this class.
        mTreeKey = "2";
    }

}
