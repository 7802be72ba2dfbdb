/*
 * Configures the inherited group-tree logic as a singleton door tree whose channel filter holds
 * only door channels and whose tree key is "5". Node display follows the shared show-device-node
 * setting. Channels are loaded with the inherited rights check, and devices through the
 * door-specific device loader.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class GroupTreeDoor extends GroupTreeBase implements ITree {



	public static GroupTreeDoor getInstance(){
		// The holder class creates the singleton on the first call, and class initialisation
		// guarantees one instance.
		return Instance.instance;
	}
	
	private boolean isShowDevice(){
	    // Read on every call, so a change to the setting applies to the next query.
	    return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
	}

	private static class Instance{
		public static GroupTreeDoor instance = new GroupTreeDoor();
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
        // Device paging when device nodes are shown, channel paging otherwise; one of the two
        // always runs.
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
    	// Always the negation of isDevNodesNeed.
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
    	// Unlike the device tree, channels here pass through the inherited rights check when
    	// loaded.
    	return super.loadChannelsCheckRights(chlIds);
    }
    
    @Override
    public List<DeviceInfo> loadDevices(List<String> devIds) throws BusinessException{
    	// Devices go through the door-specific loader rather than the group device loader the
    	// device tree uses.
    	return DeviceModuleImpl.getInstance().loadDoorDeviceList(devIds);
    }
	
	/**
     * 构造函数，设定筛选通道类型
     */
    private GroupTreeDoor(){
        
        List<ChannelCategory> list = new ArrayList<ChannelCategory>();

        // The door category is the only entry, so only door channels pass this tree's category
        // filter.
        list.add(ChannelCategory.doorChannel);
        
        setFilter(7,
                list, -1L);
        
        // Tree key "5", the number the factory maps to this class.
        mTreeKey = "5";
    }

}
