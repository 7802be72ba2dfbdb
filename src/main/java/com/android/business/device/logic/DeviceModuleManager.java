package com.android.business.device.logic;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function: 设备Manager类
 */
public class DeviceModuleManager {

    // DeviceModuleManager单例
    private static volatile DeviceModuleManager instance = null;

    // 设备模块接口
    private final DeviceModuleInterface deviceModuleInterface = DeviceModuleImpl.getInstance();

    // 通道模块接口
    private final ChannelModuleInterface channelModuleInterface = ChannelModuleImpl.getInstance();

    /**
     * 单例方法
     * 
     * @return 返回DeviceModuleManager类型的单例对象
     */
    public static DeviceModuleManager getInstance() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
        // under the class lock stops two threads that both saw null from building two managers.
        // The field is volatile so no thread sees a half-built instance.
        if (null == instance) {
            synchronized (DeviceModuleManager.class) {
                if (null == instance) {
                    // Building the manager also fetches the DeviceModuleImpl and ChannelModuleImpl
                    // instances into its final fields. Every method below only forwards to one of
                    // these two, and a BusinessException from them reaches the caller unchanged.
                    instance = new DeviceModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化模块
     * 
     * @return 是否初始化成功
     * @throws BusinessException
     */
    public boolean Init() throws BusinessException {
        // Only the device module is initialised here; the channel module gets no Init call through
        // this manager.
        return deviceModuleInterface.Init();
    }


    /**
     * 反初始化模块
     * 
     * @return 是否反初始化成功
     * @throws BusinessException
     */
    public boolean Uninit() throws BusinessException {
        // Mirrors Init: only the device module is uninitialised.
        return deviceModuleInterface.Uninit();
    }

    /**
     * 添加监听
     * 
     * @throws BusinessException
     */
    public void addWatcher() throws BusinessException {
        deviceModuleInterface.addWatcher();
    }

    /**
     * 异步获取设备信息
     * 
     * @param deviceid  设备id
     * @throws BusinessException
     */
    public DeviceInfo asynGetDeviceInfo(String deviceid) throws BusinessException {
        // Returns whatever the device module returns; this layer adds no waiting or callback.
        return deviceModuleInterface.asynGetDeviceInfo(deviceid);
    }

    /**
     * PTZ控制
     * 
     * @param deviceid 设备id
     * @param ptzType 控制类型
     * @param param1 控制参数1
     * @param param2 控制参数2
     * @return 是否成功
     * @throws BusinessException
     */
    public boolean controlPtz(String deviceid, ChannelInfo.PtzOperation ptzType, int param1, int param2) throws BusinessException {
    	// PTZ control goes to the channel module although the parameter is named deviceid. The id,
    	// param1 and param2 are passed through without checks.
    	return channelModuleInterface.controlPtz(deviceid, ptzType, param1, param2);
    }

    /**
     * 销毁所有设备
     * 
     * @throws BusinessException
     */
    public void destroyAllDevice() throws BusinessException {
        deviceModuleInterface.destroyAllDevice();
    }

    /**
     * 销毁设备
     * 
     * @param deviceid  设备id
     * @return 是否销毁成功
     * @throws BusinessException
     */
    public boolean destroyDevice(String deviceid) throws BusinessException {
        // Only the device module is asked to destroy; this layer does no channel-side cleanup.
        return deviceModuleInterface.destroyDevice(deviceid);
    }

    /**
     * 过滤通道
     *
     * @param channelList 通道列表
     * @param categoryList 通道分类
     * @return 通道列表
     */
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> channelList, List<ChannelInfo.ChannelCategory> categoryList) {
    	// Declares no BusinessException, unlike most methods here, so callers need no try block.
    	return channelModuleInterface.filterChannelListByCategory(channelList, categoryList);
    }

    /**
     * 过滤视频设备
     * 
     * @param deviceList  设备列表
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> filterVideoDev(List<DeviceInfo> deviceList) throws BusinessException {
        return deviceModuleInterface.filterVideoDev(deviceList);
    }

    /**
     * 获取所有通道列表
     * 
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getAllChannelList(boolean isIgnoreRight) throws BusinessException {
        // isIgnoreRight is handed on as is; any rights filtering it controls is left to the
        // channel module.
        return channelModuleInterface.getAllChannelList(isIgnoreRight);
    }

    /**
     * 获取所有数据列表
     * 
     * @return 数据列表
     * @throws BusinessException
     */
    public List<DataInfo> getAllDataList() throws BusinessException {
        return deviceModuleInterface.getAllDataList();
    }

    /**
     * 获取设备总数
     * 
     * @return 设备总数
     * @throws BusinessException
     */
    public int getAllDeviceCount() throws BusinessException {
        return deviceModuleInterface.getAllDeviceCount();
    }

    /**
     * 获取所有设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public ArrayList<DeviceInfo> getAllDeviceList() throws BusinessException {
        return deviceModuleInterface.getAllDeviceList();
    }

    /**
     * 获取摄像机通道列表
     * 
     * @param channelList 通道列表
     * @return 返回摄像机通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> channelList) throws BusinessException {
    	return channelModuleInterface.getCameraChannelList(channelList);
    }

    /**
     * 获取通道
     * 
     * @param channelid  通道id
     * @return 返回通道信息
     * @throws BusinessException
     */
    public ChannelInfo getChannel(String channelid) throws BusinessException {
        return channelModuleInterface.getChannel(channelid);
    }

    /**
     * 根据设备id，通道类型和索引获取设备通道
     * 
     * @param deviceuuid  设备id
     * @param category 通道类型
     * @param index 通道索引
     * @return 通道信息
     * @throws BusinessException
     */
    public ChannelInfo getChannelByCategoryIndex(String deviceuuid, ChannelInfo.ChannelCategory category, int index) throws BusinessException {
        return channelModuleInterface.getChannelByCategoryIndex(deviceuuid, category, index);
    }

    /**
     * 根据设备id和索引获取设备通道
     * 
     * @param deviceuuid  设备id
     * @param index 通道索引
     * @return 通道信息
     * @throws BusinessException
     */
    public ChannelInfo getChannelByIndex(String deviceuuid, int index) throws BusinessException {
        return channelModuleInterface.getChannelByIndex(deviceuuid, index);
    }

    /**
     * 根据通道sn获取通道信息
     * 
     * @param channelsn 通道sn
     * @return 返回通道信息
     * @throws BusinessException
     */
    public ChannelInfo getChannelBySN(String channelsn) throws BusinessException {
        return channelModuleInterface.getChannelBySN(channelsn);
    }

    /**
     * 根据设备id获取通道id列表
     * 
     * @param deviceuuid  设备id
     * @return 返回通道id列表
     * @throws BusinessException
     */
    public List<String> getChannelIdList(String deviceuuid) throws BusinessException {
        return channelModuleInterface.getChannelIdList(deviceuuid);
    }

    /**
     * 获取设备通道列表
     * 
     * @param deviceid  设备id
     * @param categoryList 通道类型列表
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getChannelListByCatagorys(String deviceid, List<ChannelInfo.ChannelCategory> categoryList) throws BusinessException {
        // Despite the name, this forwards to the two-argument getChannelList overload, the same
        // method as getChannelListByDeviceuuid but with a category list.
        return channelModuleInterface.getChannelList(deviceid, categoryList);
    }

    /**
     * 根据通道类型获取通道列表
     * 
     * @param categoryList 通道类型列表
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getChannelListByCategory(String list, List<ChannelInfo.ChannelCategory> categoryList) throws BusinessException {
        // The first argument, named list, is passed on as the first argument of
        // getChannelListByCategory with no parsing here.
        return channelModuleInterface.getChannelListByCategory(list, categoryList);
    }

    /**
     * 根据设备id获取通道列表
     * 
     * @param deviceuuid  设备id
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getChannelListByDeviceuuid(String deviceuuid) throws BusinessException {
        // One-argument getChannelList overload; no category list is passed.
        return channelModuleInterface.getChannelList(deviceuuid);
    }

    /**
     * 根据通道状态获取通道列表
     * 
     * @param videoState 通道状态
     * @return 通道列表
     */
    public ArrayList<ChannelInfo> getChannelListByState(ChannelInfo.ChannelState videoState) {
        // Takes no device id and declares no BusinessException.
        return channelModuleInterface.getChannelListByState(videoState);
    }

    /**
     * 获取设备下的所有通道
     *
     * @param deviceId 设备Id
     * @return 通道列表
     */
    public List<ChannelInfo> getChannels(String deviceId) throws BusinessException {
        // getChannels and getChannelListByDeviceuuid both take a device id but call different
        // channel module methods; keep them apart when changing either.
        return channelModuleInterface.getChannels(deviceId);
    }

    /**
     * 获取设备当前播放的媒体文件
     * 
     * @param deviceid  设备id
     * @return 返回媒体VK
     * @throws BusinessException
     */
    public VictoryKey getCurrentMediaVK(String deviceid) throws BusinessException {
        return deviceModuleInterface.getCurrentMediaVK(deviceid);
    }

    /**
     * 获取设备上有实况权限的通道列表
     * 
     * @param deviceuuid  设备id
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String deviceuuid) throws BusinessException {
        return channelModuleInterface.getDevLiveRightChannelList(deviceuuid);
    }

    /**
     * 获取设备上有回放权限的通道列表
     * 
     * @param deviceuuid  设备id
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String deviceuuid) throws BusinessException {
        return channelModuleInterface.getDevPlayBackRightChannelList(deviceuuid);
    }

    /**
     * 获取设备上视频权限通道列表
     * 
     * @param deviceuuid  设备id
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String deviceuuid) throws BusinessException {
        return channelModuleInterface.getDevVideoRightChannelList(deviceuuid);
    }

    /**
     * 根据通道获取所属设备信息
     * 
     * @param channelid  通道id
     * @return 返回设备信息
     * @throws BusinessException
     */
    public DeviceInfo getDevicByChnlUuid(String channelid) throws BusinessException {
        // A device lookup from a channel id is answered by the channel module, not the device
        // module.
        return channelModuleInterface.getDevicByChnlUuid(channelid);
    }

    /**
     * 根据设备id获取设备信息
     * 
     * @param deviceuuid  设备id
     * @return 返回设备信息
     * @throws BusinessException
     */
    public DeviceInfo getDevice(String deviceuuid) throws BusinessException {
        // getDevice and loadDevice go to separate device module methods; this layer adds no
        // caching of its own.
        return deviceModuleInterface.getDevice(deviceuuid);
    }

    /**
     * 获取设备
     * 
     * @param devicesn 设备sn
     * @return 设备信息
     * @throws BusinessException
     */
    public DeviceInfo getDeviceBySnCode(String devicesn) throws BusinessException {
        return deviceModuleInterface.getDeviceBySnCode(devicesn);
    }

    /**
     * 根据设备类型获取设备数量
     * 
     * @param deviceType 设备类型
     * @return 设备数量
     * @throws BusinessException
     */
    public int getDeviceCountByType(DeviceType deviceType) throws BusinessException {
        return deviceModuleInterface.getDeviceCountByType(deviceType);
    }

    /**
     * 根据设备类型获取设备列表
     * 
     * @param deviceType 设备类型
     * @return 设备列表
     * @throws BusinessException
     */
    public ArrayList<DeviceInfo> getDeviceListByType(DeviceType deviceType) throws BusinessException {
        return deviceModuleInterface.getDeviceListByType(deviceType);
    }

    /**
     * 获取设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public ArrayList<DeviceInfo> getENCDeviceList() throws BusinessException {
        return deviceModuleInterface.getENCDeviceList();
    }

    /**
     * 获取指定时间范围内的媒体vk列表
     * 
     * @param deviceuuid  设备id
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return 媒体vk列表
     * @throws BusinessException
     */
    public List<VictoryKey> getMediaVKs(String deviceuuid, long startTime, long endTime) throws BusinessException {
        return deviceModuleInterface.getMediaVKs(deviceuuid, startTime, endTime);
    }

    /**
     * 根据设备id获取单个通道
     * 
     * @param deviceuuid  设备id
     * @return 返回通道信息
     * @throws BusinessException
     */
    public ChannelInfo getSingleChannel(String deviceuuid) throws BusinessException {
        return channelModuleInterface.getSingleChannel(deviceuuid);
    }

    /**
     * 获取拥有视频权限的通道列表
     * 
     * @param channelList 通道列表
     * @return 视频通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> channelList) throws BusinessException {
        return channelModuleInterface.getVideoRightChannelList(channelList);
    }

    /**
     * 判断是否有门禁权限
     * 
     * @param channelid  通道id
     * @return 是否有权限
     * @throws BusinessException
     */
    public boolean hasDoorRightChannel(String channelid) throws BusinessException {
        return channelModuleInterface.hasDoorRightChannel(channelid);
    }

    /**
     * 获取是否有实况权限
     * 
     * @param channelid  通道id
     * @return 是否有实况权限
     * @throws BusinessException
     */
    public boolean hasLiveRightChannel(String channelid) throws BusinessException {
        return channelModuleInterface.hasLiveRightChannel(channelid);
    }

    /**
     * 判断是否有回放权限
     * 
     * @param channelid  通道id
     * @return 是否有回放权限
     * @throws BusinessException
     */
    public boolean hasPlaybackRightChannel(String channelid) throws BusinessException {
        return channelModuleInterface.hasPlaybackRightChannel(channelid);
    }

    /**
     * 判断是否有视频权限
     * 
     * @param channelid  通道id
     * @return 是否有视频权限
     * @throws BusinessException
     */
    public boolean hasVideoRightChannel(String channelid) throws BusinessException {
        return channelModuleInterface.hasVideoRightChannel(channelid);
    }

    /**
     * 获取IsAllDevLoadFinished
     * 
     * @return 是否所有设备加载完成
     */
    public boolean isAllDevLoadFinished() {
        // Pairs with setAllDevLoadFinished; both go to the device module and neither declares
        // BusinessException.
        return deviceModuleInterface.isAllDevLoadFinished();
    }

    /**
     * 判断是否为摄像机通道
     * 
     * @param channelid  通道id
     * @return 是否为摄像机通道
     * @throws BusinessException
     */
    public boolean isCameraChannel(String channelid) throws BusinessException {
        return channelModuleInterface.isCameraChannel(channelid);
    }

    /**
     * 判断是否为多通道设备
     * 
     * @param deviceid  设备id
     * @return 是否为多通道设备
     * @throws BusinessException
     */
    public boolean isMultiChannel(String deviceid) throws BusinessException {
        return deviceModuleInterface.isMultiChannel(deviceid);
    }

    /**
     * 判断是否在线
     * 
     * @param deviceid  设备id
     * @return 是否在线
     * @throws BusinessException
     */
    public boolean isOnline(String deviceid) throws BusinessException {
        return deviceModuleInterface.isOnline(deviceid);
    }

    /**
     * 加载通道
     * 
     * @param channelid  通道id
     * @return 返回通道信息
     * @throws BusinessException
     */
    public ChannelInfo loadChannel(String channelid) throws BusinessException {

        return channelModuleInterface.loadChannel(channelid);
    }

    /**
     * 加载通道列表
     * 
     * @param iDlist  通道id列表
     * @return 通道列表
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> loadChannelList(List<String> iDlist) throws BusinessException {
        // LoaderImplByDevChlIds calls this same channel module method, one page of channel ids at
        // a time.
        return channelModuleInterface.loadChannelList(iDlist);
    }

    /**
     * 加载通道列表
     * 
     * @param idlist  设备id列表
     * @param categoryList 通道类型
     * @return 通道列表
     * @throws BusinessException
     */
    public List<ChannelInfo> loadChannelListByCategory(List<String> idlist, List<ChannelInfo.ChannelCategory> categoryList) throws BusinessException {
        return channelModuleInterface.loadChannelListByCategory(idlist, categoryList);
    }

    /**
     * 加载设备信息
     * 
     * @param deviceid  设备id
     * @return 设备信息
     * @throws BusinessException
     */
    public DeviceInfo loadDevice(String deviceid) throws BusinessException {
        return deviceModuleInterface.loadDevice(deviceid);
    }

    /**
     * 加载视频门禁设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadDoorDeviceList(List<String> deviceidList) throws BusinessException {
        return deviceModuleInterface.loadDoorDeviceList(deviceidList);
    }

    /**
     * 加载联动设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadEncDeviceList(List<String> idList) throws BusinessException {
        return deviceModuleInterface.loadEncDeviceList(idList);
    }

    /**
     * 加载分组设备列表
     * 
     * @param groupid  分组id
     * @param iDlist 设备id列表
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadGroupDeviceList(String groupid, List<String> iDlist) throws BusinessException {
        // This method and loadGroupDeviceListWithGroupIdAndDeviceList make the identical call;
        // either may be used.
        return deviceModuleInterface.loadGroupDeviceList(groupid, iDlist);
    }
    
    /**
     * 加载分组设备列表
     * 
     * @param iDlist  设备id列表
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadGroupDeviceListWithDeviceList(List<String> iDlist) throws BusinessException {
        // Single-argument overload of loadGroupDeviceList, with no group id; LoaderImplByDevChlIds
        // uses the same overload when it pages device ids.
        return deviceModuleInterface.loadGroupDeviceList(iDlist);
    }
    
    /**
     * 加载分组设备列表
     * 
     * @param groupid  分组id
     * @param iDlist 设备id列表
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadGroupDeviceListWithGroupIdAndDeviceList(String groupid,List<String> iDlist) throws BusinessException {
        // LoaderImplByGroupId calls this two-argument overload with a null id list to load a whole
        // group.
        return deviceModuleInterface.loadGroupDeviceList(groupid,iDlist);
    }

    /**
     * 加载回放设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadPlayBackDeviceList(List<String> deviceidList) throws BusinessException {
        return deviceModuleInterface.loadPlayBackDeviceList(deviceidList);
    }

    /**
     * 加载实况设备列表
     * 
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> loadRealDeviceList(List<String> deviceidList) throws BusinessException {
        return deviceModuleInterface.loadRealDeviceList(deviceidList);
    }

    /**
     * 云台操作
     * 
     * @param type 操作类型
     * @param deviceid  设备id
     * @param position 位置信息
     * @param isStop 是否停止
     * @return 操作结果
     * @throws BusinessException
     */
    public int operatePTZ(ChannelInfo.PtzOperation type, String deviceid, int position, boolean isStop) throws BusinessException {
        // The int result of the channel module is returned unchanged. position and isStop are
        // passed on without checks.
        return channelModuleInterface.operatePTZ(type, deviceid, position, isStop);
    }

    /**
     * 预置点操作
     * 
     * @param operation 操作类型
     * @param deviceid  设备Id
     * @return 操作结果
     */
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String deviceid, 
    		int position, String name) throws BusinessException { 
    	// Preset operations go to the channel module; name and position are passed on without
    	// checks.
    	return channelModuleInterface.operatePtzPrePoint(operation, deviceid, position, name);
    }

    /**
     * 设置SitPostion
     * 
     * @param deviceuuid  设备id
     * @param wndIndex 窗口编号
     * @param maxWndCount 最大窗口个数
     * @param splitMode 拆分模式
     * @param resolution 分辨率
     */
    public void operateSitPostion(String deviceuuid, String wndIndex, String maxWndCount, String splitMode, String resolution) throws BusinessException { 
    	// All window and layout values are strings and are passed on without parsing; nothing is
    	// returned.
    	channelModuleInterface.operateSitPostion(deviceuuid, wndIndex, maxWndCount, splitMode, resolution);
    }

    /**
     * 查询通道信息
     * 
     * @param deviceuuid  设备id
     * @param position 位置
     * @return 通道信息
     * @throws BusinessException
     */
    public ChannelInfo queryChannelInfoBySnAndIndex(String deviceuuid, int position) throws BusinessException {
        // The name mentions SN, but this takes the device id and position and forwards them
        // unchanged.
        return channelModuleInterface.queryChannelInfoBySnAndIndex(deviceuuid, position);
    }

    /**
     * 查询预置点列表
     * 
     * @param channelId 通道id
     * @return 预置点列表
     * @throws BusinessException
     */
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
    	return channelModuleInterface.queryPtzPrePoints(channelId);
    }


    /**
     * 刷新设备信息
     * 
     * @param deviceuuid  设备id
     * @return 是否刷新成功
     * @throws BusinessException
     */
    public boolean refreshDevice(String deviceuuid) throws BusinessException {
        return deviceModuleInterface.refreshDevice(deviceuuid);
    }

    /**
     * 刷新设备列表
     * 
     * @param devIdList 设备id列表
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> refreshDeviceListWithPages(List<String> devIdList) throws BusinessException {
        // The name mentions pages, but the whole id list goes to refreshDeviceList in one call;
        // any split into pages is left to the caller.
        return deviceModuleInterface.refreshDeviceList(devIdList);
    }

    /**
     * 在设备列表中搜索通道
     * 
     * @param deviceidList 设备id列表
     * @param sContent 搜索内容
     * @param video 通道类型列表
     * @return 通道列表
     * @throws BusinessException
     */
    public List<ChannelInfo> searchChannelsInDevList(List<String> deviceidList, String sContent, List<ChannelInfo.ChannelCategory> video) throws BusinessException {
        // Takes device ids; searchChannelsInList below takes a general id list. Both pass the
        // category list named video through unchanged.
        return channelModuleInterface.searchChannelsInDevList(deviceidList, sContent, video);
    }

    /**
     * 在列表中搜索通道
     * 
     * @param idList id列表
     * @param sContent 搜索内容
     * @param video 通道类型列表
     * @return 通道列表
     * @throws BusinessException
     */
    public List<ChannelInfo> searchChannelsInList(List<String> idList, String sContent, List<ChannelInfo.ChannelCategory> video) throws BusinessException {
        return channelModuleInterface.searchChannelsInList(idList, sContent, video);
    }

    /**
     * 在设备列表中搜索设备
     * 
     * @param deviceidList  设备id列表
     * @param keys 关键字
     * @return 设备列表
     * @throws BusinessException
     */
    public List<DeviceInfo> searchDevicesInList(List<String> deviceidList, String keys) throws BusinessException {
        return deviceModuleInterface.searchDevicesInList(deviceidList, keys);
    }

    /**
     * 设置SetAllDevLoadFinished
     * 
     * @param isflag 所有设备是否加载完成
     */
    public void setAllDevLoadFinished(boolean isflag) {
        // Writes the flag that isAllDevLoadFinished reads on the device module.
        deviceModuleInterface.setAllDevLoadFinished(isflag);
    }

    /**
     * 设置步长
     * 
     * @param distence 步长值
     */
    public void setStep(int distence) throws BusinessException {
        // The step value is passed on as is; no range check happens here.
        channelModuleInterface.setStep(distence);
    }


}
