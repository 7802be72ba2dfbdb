/*
 * Configures the inherited group-tree logic as a singleton device tree covering video, picture and
 * mixed channels, plus door channels when the door module is configured. The constructor fills the
 * inherited channel-category filter and tree key. filterChannelByRight then drops each channel
 * that fails checkChannel's category and rights rules. Whether devices or channels appear as nodes
 * is read from CommonModuleProxy on every call, and channels are loaded without a rights check.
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

/**
 * 群组树-设备对象
 * 
 */
public class GroupTreeDevice extends GroupTreeBase implements ITree{

	

	/**
	 * 通道是否符合权限
	 * 
	 * @param channelInfo 通道信息
	 * @return true 符合、false 不符合
	 */
	private boolean checkChannel(ChannelInfo channelInfo) {
		ChannelCategory channelType = channelInfo.getCategory();
		// Three independent rules follow, and the channel is kept if any one of them passes.
		boolean checkRight = false;

		// 视频/混合通道需要具备对应权限位
		if (channelType == ChannelCategory.videoInputChannel || channelType == ChannelCategory.mixInputChannel) {
			long right = channelInfo.getRights();
			// True when either of the two lowest rights bits is set. For example, rights 2 passes
			// this rule and rights 4 does not.
			if ((right & 3L) != 0) {
				checkRight = true;
			}
		}

		// Door channels pass with no rights bit checked, but only when the door category was added
		// to mChannelCategory.
		if (tryCheckDoorChannel(channelInfo)) {
			checkRight = true;
		}

		// 智能门禁
		if ((channelType == ChannelCategory.mixInputChannel || channelType == ChannelCategory.picInputChannel)
				&& (channelInfo.getRights() & 0x2000L) != 0) {
			// Bit 0x2000 (8192) admits mixed and picture channels. A picture channel with rights
			// 0x2001 passes here even though the video rule never applies to picture channels.
			checkRight = true;
		}
		return checkRight;
	}

	public static GroupTreeDevice getInstance(){
		// The holder class creates the instance on the first getInstance call, and JVM class
		// initialisation runs that creation only once.
		return Instance.instance;
	}

	private static class Instance{
		public static GroupTreeDevice instance = new GroupTreeDevice();
	}
	private boolean isShowDevice(){
	    // Read on every call, so a change to this setting takes effect on the next query.
	    return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
	}
	
	private boolean tryCheckDoorChannel(ChannelInfo info){
        // mChannelCategory contains the door category only if the door module was configured when
        // the singleton was built.
        if (!mChannelCategory.contains(ChannelCategory.doorChannel))
            return false;
        if (info.getCategory() == ChannelCategory.doorChannel){
            return true;
        }
        return false;
	}
	
	private boolean tryCheckDoorDevice(DeviceInfo info){
	    if (!mChannelCategory.contains(ChannelCategory.doorChannel))
	        return false;
        try {
            if (channelInterface.hasDoorRightChannel(info.getUuid()))
                return true;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
	}
	
	@Override
	protected boolean filterChannelByRight(List<ChannelInfo> channelInfos) {
		// Returns false only for null input, and true even when every channel was removed.
		if (channelInfos == null)
			return false;
		Iterator<ChannelInfo> iterator = channelInfos.iterator();
		while (iterator.hasNext()) {
			ChannelInfo channelInfo = iterator.next();
			if (!checkChannel(channelInfo)) {
				iterator.remove();
			}
		}
		return true;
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
    	// Always the opposite of isDevNodesNeed, so channel and device nodes are never both
    	// requested.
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
    	// Channels are loaded without a rights check, unlike the door and playback trees, which
    	// use loadChannelsCheckRights.
    	return super.loadChannelsNotCheckRights(chlIds);
    }
    
    @Override
    public List<DeviceInfo> loadDevices(List<String> devIds) throws BusinessException{
    	List<DeviceInfo> devList = devInterface.loadGroupDeviceList(devIds);
    	return devList==null?null:devList;
	}
	
	/**
     * 构造函数，设定筛选通道类型
     */
    private GroupTreeDevice(){
        
        List<ChannelCategory> list = new ArrayList<ChannelCategory>();
        list.add(ChannelCategory.videoInputChannel);
        // The door module setting is read once, when the singleton is created; later changes do
        // not alter this tree's categories.
        if(CommonModuleProxy.getInstance().isConfigDoorModule()){
            list.add(ChannelCategory.doorChannel);
        }
        list.add(ChannelCategory.picInputChannel);
        list.add(ChannelCategory.mixInputChannel);
        
        setFilter(7,
                list, -1L);
        
        // Tree key "4", the same number the factory maps to this class.
        mTreeKey = "4";
    }

}
