/*
 * Exposes the device module's operations as registered ability methods. Each method carries
 * @RegMethod and hands its arguments, unchanged and in order, to the DeviceModuleManager
 * singleton. Where the manager returns a value, that value is returned as is. No state is kept
 * here, so behavior and any exceptions come from the manager.
 */
package com.android.business.device.ability;

import com.android.business.device.logic.DeviceModuleManager;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.velvara.ability.annotation.RegMethod;

import java.util.ArrayList;
import java.util.List;

public class DeviceModuleAbilityProvider {

    /**
     * Returns the manager's boolean as is; a BusinessException thrown by the manager reaches the
     * caller unchanged.
     */
    @RegMethod
    public boolean Init() throws BusinessException{
        return DeviceModuleManager.getInstance().Init();
    }

    /**
     * Counterpart of Init, forwarded the same way.
     */
    @RegMethod
    public boolean Uninit() throws BusinessException {
        return DeviceModuleManager.getInstance().Uninit();
    }

    /**
     * Nothing is returned; the watcher is added inside the manager.
     */
    @RegMethod
    public void addWatcher() throws BusinessException {
        DeviceModuleManager.getInstance().addWatcher();
    }

    /**
     * Returns the manager's DeviceInfo for the uuid within this same call.
     */
    @RegMethod
    public DeviceInfo asynGetDeviceInfo(String uuid) throws BusinessException {
        return DeviceModuleManager.getInstance().asynGetDeviceInfo(uuid);
    }

    /**
     * The channel uuid comes first here, while operatePTZ takes the operation first; the remaining
     * three values go through unchanged.
     */
    @RegMethod
    public boolean controlPtz(String channelUuid, ChannelInfo.PtzOperation action, int op, int arg)
            throws BusinessException{
        return DeviceModuleManager.getInstance().controlPtz(channelUuid, action, op, arg);
    }

    /**
     * Acts on every device the manager holds, while destroyDevice below acts on one and reports a
     * boolean.
     */
    @RegMethod
    public void destroyAllDevice() throws BusinessException {
        DeviceModuleManager.getInstance().destroyAllDevice();
    }

    @RegMethod
    public boolean destroyDevice(String deviceUuid)  throws BusinessException{
        return DeviceModuleManager.getInstance().destroyDevice(deviceUuid);
    }

    /**
     * Declares no BusinessException, unlike most methods here; both lists go to the manager
     * unchanged.
     */
    @RegMethod
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> orgChannels,
                                                         List<ChannelInfo.ChannelCategory> categorys) {
        return DeviceModuleManager.getInstance().filterChannelListByCategory(orgChannels,
                categorys);
    }

    @RegMethod
    public List<DeviceInfo> filterVideoDev(List<DeviceInfo> deviceInfos) throws BusinessException {
        return DeviceModuleManager.getInstance().filterVideoDev(deviceInfos);
    }

    /**
     * The flag is passed through, so any filtering by online state happens in the manager.
     */
    @RegMethod
    public ArrayList<ChannelInfo> getAllChannelList(boolean isGetOnlyOnline) throws BusinessException {
        return DeviceModuleManager.getInstance().getAllChannelList(isGetOnlyOnline);
    }

    @RegMethod
    public List<DataInfo> getAllDataList() throws BusinessException {
        return DeviceModuleManager.getInstance().getAllDataList();
    }

    @RegMethod
    public int getAllDeviceCount() throws BusinessException {
        return DeviceModuleManager.getInstance().getAllDeviceCount();
    }

    @RegMethod
    public ArrayList<DeviceInfo> getAllDeviceList() throws BusinessException {
        return DeviceModuleManager.getInstance().getAllDeviceList();
    }

    /**
     * Works on a channel list the caller supplies rather than loading one by id.
     */
    @RegMethod
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> orgChannels) throws BusinessException {
        return DeviceModuleManager.getInstance().getCameraChannelList(orgChannels);
    }

    @RegMethod
    public ChannelInfo getChannel(String channelUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannel(channelUUID);
    }

    /**
     * Device uuid, category and index are passed in that order; getChannelByIndex below takes no
     * category.
     */
    @RegMethod
    public ChannelInfo getChannelByCategoryIndex(String deviceUuid, ChannelInfo.ChannelCategory category, int channelIndex) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelByCategoryIndex(deviceUuid, category, channelIndex);
    }

    @RegMethod
    public ChannelInfo getChannelByIndex(String deviceUUID, int index) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelByIndex(deviceUUID, index);
    }

    @RegMethod
    public ChannelInfo getChannelBySN(String sn) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelBySN(sn);
    }

    @RegMethod
    public List<String> getChannelIdList(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelIdList(deviceUuid);
    }

    /**
     * getChannelListByCatagorys and getChannelListByCategory take the same argument types but call
     * two separate manager methods.
     */
    @RegMethod
    public ArrayList<ChannelInfo> getChannelListByCatagorys(String deviceUuid, List<ChannelInfo.ChannelCategory> channelCategorys) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelListByCatagorys(deviceUuid, channelCategorys);
    }

    @RegMethod
    public ArrayList<ChannelInfo> getChannelListByCategory(String deviceUUID, List<ChannelInfo.ChannelCategory> categoryList) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelListByCategory(deviceUUID, categoryList);
    }

    @RegMethod
    public ArrayList<ChannelInfo> getChannelListByDeviceuuid(String deviceUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannelListByDeviceuuid(deviceUUID);
    }

    /**
     * Declares no BusinessException; the state value is passed as given.
     */
    @RegMethod
    public ArrayList<ChannelInfo> getChannelListByState(ChannelInfo.ChannelState state) {
        return DeviceModuleManager.getInstance().getChannelListByState(state);
    }

    @RegMethod
    public List<ChannelInfo> getChannels(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().getChannels(deviceUuid);
    }

    /**
     * Asks for a single key for the channel, while getMediaVKs below takes a time range.
     */
    @RegMethod
    public VictoryKey getCurrentMediaVK(String channelId) throws BusinessException {
        return DeviceModuleManager.getInstance().getCurrentMediaVK(channelId);
    }

    /**
     * Each of the three per-device right lists calls its own manager method with only the device
     * uuid.
     */
    @RegMethod
    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().getDevLiveRightChannelList(deviceUuid);
    }

    @RegMethod
    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().getDevPlayBackRightChannelList(deviceUuid);
    }

    @RegMethod
    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().getDevVideoRightChannelList(deviceUuid);
    }


    @RegMethod
    public DeviceInfo getDevicByChnlUuid(String channelUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().getDevicByChnlUuid(channelUUID);
    }

    @RegMethod
    public DeviceInfo getDevice(String deviceId) throws BusinessException {
        return DeviceModuleManager.getInstance().getDevice(deviceId);
    }

    @RegMethod
    public DeviceInfo getDeviceBySnCode(String sncode) throws BusinessException {
        return DeviceModuleManager.getInstance().getDeviceBySnCode(sncode);
    }

    @RegMethod
    public int getDeviceCountByType(DeviceType type) throws BusinessException {
        return DeviceModuleManager.getInstance().getDeviceCountByType(type);
    }

    @RegMethod
    public ArrayList<DeviceInfo> getDeviceListByType(DeviceType type) throws BusinessException {
        return DeviceModuleManager.getInstance().getDeviceListByType(type);
    }

    @RegMethod
    public ArrayList<DeviceInfo> getENCDeviceList() throws BusinessException {
        return DeviceModuleManager.getInstance().getENCDeviceList();
    }

    /**
     * Both time bounds are passed as given; their order is not checked here.
     */
    @RegMethod
    public List<VictoryKey> getMediaVKs(String channelId, long timestart, long timefinish) throws BusinessException {
        return DeviceModuleManager.getInstance().getMediaVKs(channelId, timestart, timefinish);
    }

    @RegMethod
    public ChannelInfo getSingleChannel(String channelUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().getSingleChannel(channelUUID);
    }

    @RegMethod
    public ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> orgChannels) throws BusinessException {
        return DeviceModuleManager.getInstance().getVideoRightChannelList(orgChannels);
    }

    /**
     * Each of the four has-right checks forwards only the device uuid and returns the manager's
     * boolean.
     */
    @RegMethod
    public boolean hasDoorRightChannel(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().hasDoorRightChannel(deviceUuid);
    }

    @RegMethod
    public boolean hasLiveRightChannel(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().hasLiveRightChannel(deviceUuid);
    }

    @RegMethod
    public boolean hasPlaybackRightChannel(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().hasPlaybackRightChannel(deviceUuid);
    }

    @RegMethod
    public boolean hasVideoRightChannel(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().hasVideoRightChannel(deviceUuid);
    }

    /**
     * Pairs with setAllDevLoadFinished; neither declares BusinessException.
     */
    @RegMethod
    public boolean isAllDevLoadFinished() {
        return DeviceModuleManager.getInstance().isAllDevLoadFinished();
    }

    @RegMethod
    public boolean isCameraChannel(String channelUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().isCameraChannel(channelUuid);
    }

    @RegMethod
    public boolean isMultiChannel(String channelUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().isMultiChannel(channelUuid);
    }

    @RegMethod
    public boolean isOnline(String deviceUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().isOnline(deviceUuid);
    }

    @RegMethod
    public ChannelInfo loadChannel(String channeluuid) throws BusinessException {
        return DeviceModuleManager.getInstance().loadChannel(channeluuid);
    }

    /**
     * Takes a list of channel uuids, while loadChannel above takes one.
     */
    @RegMethod
    public ArrayList<ChannelInfo> loadChannelList(List<String> channelUuids) throws BusinessException {
        return DeviceModuleManager.getInstance().loadChannelList(channelUuids);
    }

    /**
     * The device uuid list and the category filter are passed in that order.
     */
    @RegMethod
    public List<ChannelInfo> loadChannelListByCategory(List<String> deviceUuidList, List<ChannelInfo.ChannelCategory> filterCategory) throws BusinessException {
        return DeviceModuleManager.getInstance().loadChannelListByCategory(deviceUuidList, filterCategory);
    }

    @RegMethod
    public DeviceInfo loadDevice(String deviceUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().loadDevice(deviceUUID);
    }

    @RegMethod
    public List<DeviceInfo> loadDoorDeviceList(List<String> deviceUuids) throws BusinessException {
        return DeviceModuleManager.getInstance().loadDoorDeviceList(deviceUuids);
    }

    @RegMethod
    public List<DeviceInfo> loadEncDeviceList(List<String> deviceUuids) throws BusinessException {
        return DeviceModuleManager.getInstance().loadEncDeviceList(deviceUuids);
    }

    @RegMethod
    public List<DeviceInfo> loadGroupDeviceList(String key, List<String> filterCategory) throws BusinessException {
        return DeviceModuleManager.getInstance().loadGroupDeviceList(key, filterCategory);
    }

    /**
     * Takes no key, only the category filter.
     */
    @RegMethod
    public List<DeviceInfo> loadGroupDeviceListWithDeviceList(List<String> filterCategory)
            throws BusinessException {
        return DeviceModuleManager.getInstance().loadGroupDeviceListWithDeviceList(filterCategory);
    }

    /**
     * Calls the same manager method as loadGroupDeviceList with the same arguments, so the two
     * give the same result.
     */
    @RegMethod
    public List<DeviceInfo> loadGroupDeviceListWithGroupIdAndDeviceList(String key,
                                                                        List<String> filterCategory) throws BusinessException {
        return DeviceModuleManager.getInstance().loadGroupDeviceList(key, filterCategory);
    }

    @RegMethod
    public List<DeviceInfo> loadPlayBackDeviceList(List<String> deviceUuids) throws BusinessException {
        return DeviceModuleManager.getInstance().loadPlayBackDeviceList(deviceUuids);
    }

    @RegMethod
    public List<DeviceInfo> loadRealDeviceList(List<String> deviceUuids) throws BusinessException {
        return DeviceModuleManager.getInstance().loadRealDeviceList(deviceUuids);
    }

    /**
     * The operation comes first, then the channel uuid; compare controlPtz, which takes them the
     * other way round.
     */
    @RegMethod
    public int operatePTZ(ChannelInfo.PtzOperation operator, String channelUUID, int param1, boolean param2) throws BusinessException {
        return DeviceModuleManager.getInstance().operatePTZ(operator, channelUUID, param1, param2);
    }

    /**
     * Passes the preset operation, channel uuid, numeric argument and preset name in that order.
     */
    @RegMethod
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation ptzPrePointOperation, String channelUuid, int param1, String presetPointName) throws BusinessException {
        return DeviceModuleManager.getInstance().operatePtzPrePoint(ptzPrePointOperation, channelUuid, param1, presetPointName);
    }

    /**
     * The coordinates travel as strings, start before end, with no parsing here.
     */
    @RegMethod
    public void operateSitPostion(String deviceUuid, String startLatitude, String startLongitude, String endLatitude, String endLongitude) throws BusinessException {
        DeviceModuleManager.getInstance().operateSitPostion(deviceUuid, startLatitude, startLongitude, endLatitude, endLongitude);
    }

    /**
     * The value named pu goes to the manager as the first argument, ahead of the channel index.
     */
    @RegMethod
    public ChannelInfo queryChannelInfoBySnAndIndex(String pu, int channelIndex) throws BusinessException {
        return DeviceModuleManager.getInstance().queryChannelInfoBySnAndIndex(pu, channelIndex);
    }

    @RegMethod
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelUuid) throws BusinessException {
        return DeviceModuleManager.getInstance().queryPtzPrePoints(channelUuid);
    }

    @RegMethod
    public boolean refreshDevice(String deviceUUID) throws BusinessException {
        return DeviceModuleManager.getInstance().refreshDevice(deviceUUID);
    }

    /**
     * Takes a list of device ids and returns the manager's list, while refreshDevice above takes
     * one uuid and returns a boolean.
     */
    @RegMethod
    public List<DeviceInfo> refreshDeviceListWithPages(List<String> deviceIds) throws BusinessException {
        return DeviceModuleManager.getInstance().refreshDeviceListWithPages(deviceIds);
    }

    /**
     * searchChannelsInDevList and searchChannelsInList both pass a list, a filter key and
     * categories, in that order, to separate manager methods.
     */
    @RegMethod
    public List<ChannelInfo> searchChannelsInDevList(List<String> orgDeviceList, String filterKey,
                                                     List<ChannelInfo.ChannelCategory> filterCategorys) throws BusinessException {
        return DeviceModuleManager.getInstance().searchChannelsInDevList(orgDeviceList, filterKey, filterCategorys);
    }

    @RegMethod
    public List<ChannelInfo> searchChannelsInList(List<String> idList, String filterKey, List<ChannelInfo.ChannelCategory> filterCategorys) throws BusinessException {
        return DeviceModuleManager.getInstance().searchChannelsInList(idList, filterKey, filterCategorys);
    }

    /**
     * Passes the id list and the filter key, with no category filter.
     */
    @RegMethod
    public List<DeviceInfo> searchDevicesInList(List<String> idList, String filterKey) throws BusinessException {
        return DeviceModuleManager.getInstance().searchDevicesInList(idList, filterKey);
    }

    @RegMethod
    public void setAllDevLoadFinished(boolean allDevLoadFinished) {
        DeviceModuleManager.getInstance().setAllDevLoadFinished(allDevLoadFinished);
    }

    /**
     * The step value is passed through unchanged.
     */
    @RegMethod
    public void setStep(int step) throws BusinessException {
        DeviceModuleManager.getInstance().setStep(step);
    }

}
