/*
 * Serves the device module as one process-wide instance and answers each call by handing it to a
 * collaborator. DeviceManager handles loading, refreshing, destroying, searching, online checks
 * and the all-loaded flag. DeviceFactory handles lookups, counts and type lists over devices it
 * already holds, and the data adapter handles media keys and a direct remote query. Results that
 * come back as device collections are turned into plain DeviceInfo lists with toInfoList. Init
 * only records a flag, Uninit tears DeviceManager down, and DeviceManager.init is reached through
 * addWatcher, not through Init.
 */
package com.android.business.device;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceModuleImpl implements DeviceModuleInterface {
    /**
     * Set by Init and cleared by Uninit. Init returns true whether or not the flag was already
     * set, and nothing else in this class reads it.
     */
    private boolean mInit = false;

    /**
     * Taken once when the singleton is built. The media key methods use this field, while
     * asynGetDeviceInfo calls DataAdapterImpl.getInstance() again.
     */
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    private DeviceModuleImpl() {

    }

    /**
     * Holder class: the instance is created the first time getInstance touches Instance, and class
     * initialisation runs only once, so every caller gets the same object.
     */
    private static class Instance {
        static DeviceModuleImpl instance = new DeviceModuleImpl();
    }

    public static DeviceModuleInterface getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean Init() throws BusinessException {
        if (mInit) {
            return true;
        }
        mInit = true;
        return true;
    }

    @Override
    public boolean Uninit() throws BusinessException {
        // The manager is torn down before the flag is cleared, so an exception from uninit leaves
        // mInit set.
        DeviceManager.getInstance().uninit();
        mInit = false;
        return true;
    }

    @Override
    public void addWatcher() throws BusinessException {
        // Starts DeviceManager. Init does not do this, so the manager is only brought up through
        // this call.
        DeviceManager.getInstance().init();
    }

    @Override
    public DeviceInfo asynGetDeviceInfo(String devSnCode) throws BusinessException {
        // The argument is used only to find the cached device, whose serial code is what gets
        // queried. The factory must hold a device for it, since its data is read straight away.
        Device device = DeviceFactory.getInstance().getDevice(devSnCode);
        ArrayList<String> snCodeList = new ArrayList<>();
        snCodeList.add(device.mData.getSnCode());
        DeviceWithChannelList deviceWithChannelList = DataAdapterImpl.getInstance().queryDeviceList
                (snCodeList, true);
        // Anything other than exactly one match gives null, for example no match or two entries
        // for the same serial code.
        if (deviceWithChannelList ==
             null || deviceWithChannelList.getDevWithChannelList().size() != 1) {
            return null;
        }
        return deviceWithChannelList.getDevWithChannelList().get(0).getDeviceInfo();
    }

    @Override
    public void destroyAllDevice() throws BusinessException {
        DeviceManager.getInstance().clearDevices();
    }

    @Override
    public boolean destroyDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().destoryDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> filterVideoDev(List<DeviceInfo> videoDevList) throws
                                                                                          BusinessException {
        // Null or empty input returns at once without any device lookups.
        if (videoDevList == null || videoDevList.size() == 0) {
            return null;
        }
        Iterator<DeviceInfo> iterator = videoDevList.iterator();
        while (iterator.hasNext()) {
            DataInfo deviceInfo = iterator.next();
            // Each entry's uuid is looked up in the factory, so every listed device must already
            // be held there.
            Device device = DeviceFactory.getInstance().getDevice(deviceInfo.getUuid());
            if (!device.hasVideoRightsChannel()) {
                // Removal goes through the iterator, which keeps the loop from throwing
                // ConcurrentModificationException. The caller's list is changed in place and must
                // support removal.
                iterator.remove();
            }
        }
        return null;
    }

    @Override
    public List<DataInfo> getAllDataList() throws BusinessException {
        return DeviceManager.getInstance().getAllDataList();
    }

    @Override
    public int getAllDeviceCount() throws BusinessException {
        return DeviceFactory.getInstance().getAllDeviceCount();
    }

    @Override
    public ArrayList<DeviceInfo> getAllDeviceList() throws BusinessException {
        return DeviceFactory.getInstance().getAllDeviceList().toInfoList();
    }

    @Override
    public VictoryKey getCurrentMediaVK(String devUuid) throws BusinessException {
        return dataAdapterInterface.getCurrentMediaVK(devUuid);
    }

    @Override
    public DeviceInfo getDevice(String devUuid) throws BusinessException {
        Device device = DeviceFactory.getInstance().getDevice(devUuid);
        // Returns the device's own data object, not a copy, so changes made to it act on the
        // cached device.
        return device.mData;
    }

    @Override
    public DeviceInfo getDeviceBySnCode(String snCode) throws BusinessException {
        return DeviceManager.getInstance().getDeviceBySnCode(snCode);
    }

    @Override
    public int getDeviceCountByType(DeviceType deviceType) throws BusinessException {
        return DeviceFactory.getInstance().getDeviceCountByType(deviceType);
    }

    @Override
    public ArrayList<DeviceInfo> getDeviceListByType(DeviceType deviceType) throws
                                                                                       BusinessException {
        return DeviceFactory.getInstance().getDeviceListByType(deviceType).toInfoList();
    }

    @Override
    public ArrayList<DeviceInfo> getENCDeviceList() throws BusinessException {
        List<DeviceType> encDevTypes = new ArrayList<>();
        for (DeviceType deviceType : DeviceType.values()) {
            // Both comparisons are strict, so the begin and end markers themselves are left out.
            // For example, with markers valued 10 and 20, only types valued 11 to 19 would be
            // collected, whatever their order in values().
            if (deviceType.getValue() > DeviceType.DEV_TYPE_ENC_BEGIN.getValue()
                    && deviceType.getValue() < DeviceType.DEV_TYPE_ENC_END.getValue()) {
                encDevTypes.add(deviceType);
            }
        }
        // All matching encoder types are requested in one factory call rather than one call per
        // type.
        return DeviceFactory.getInstance().getDeviceListByTypes(encDevTypes)
                .toInfoList();
    }

    @Override
    public List<VictoryKey> getMediaVKs(String devUuid,
                                        long startTime, long endTime)
            throws BusinessException {
        return dataAdapterInterface.getMediaVKs(devUuid, startTime, endTime);
    }

    @Override
    public boolean isAllDevLoadFinished() {
        return DeviceManager.getInstance().isDevsLoadFinished();
    }

    @Override
    public boolean isMultiChannel(String devUuid) throws BusinessException {
        Device device = DeviceFactory.getInstance().getDevice(devUuid);
        return device.isMultiChannel();
    }

    @Override
    public boolean isOnline(String deviceSnCode) throws BusinessException {
        return DeviceManager.getInstance().isOnline(deviceSnCode);
    }

    @Override
    public DeviceInfo loadDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().loadDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> loadDoorDeviceList(List<String> deviceList) throws BusinessException {
        return DeviceManager.getInstance().loadDoorDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadEncDeviceList(List<String> deviceList) throws
                                                                                     BusinessException {
        return DeviceManager.getInstance().loadEncDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadGroupDeviceList(List<String> deviceList) throws BusinessException {
        // Both loadGroupDeviceList overloads go to DeviceManager.loadDeviceList; this one passes
        // only the id list, the other also passes the group id.
        return DeviceManager.getInstance().loadDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadGroupDeviceList(String groupId, List<String> deviceIds) throws BusinessException {
        return DeviceManager.getInstance().loadDeviceList(groupId, deviceIds).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadPlayBackDeviceList(List<String> deviceList) throws
                                                                                          BusinessException {
        return DeviceManager.getInstance().loadPlayBackDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadRealDeviceList(List<String> deviceList) throws BusinessException {
        return DeviceManager.getInstance().loadRealDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> loadVideoTalkDeviceList(List<String> deviceList) throws
                                                                                            BusinessException {
        return DeviceManager.getInstance().loadVideoTalkDeviceList(deviceList).toInfoList();
    }

    @Override
    public boolean refreshDevice(String devUuid) throws BusinessException {
        return DeviceManager.getInstance().refreshDevice(devUuid);
    }

    @Override
    public List<DeviceInfo> refreshDeviceList(List<String> deviceList) throws BusinessException {
        return DeviceManager.getInstance().refreshDeviceList(deviceList).toInfoList();
    }

    @Override
    public List<DeviceInfo> searchDevicesInList(List<String> deviceList,
                                                String key)
            throws BusinessException {
        // Unlike the load methods, the manager's result is returned as is, with no toInfoList
        // conversion.
        return DeviceManager.getInstance().searchDevInList(deviceList, key);
    }

    @Override
    public void setAllDevLoadFinished(boolean finished) {
        // Writes the flag kept by DeviceManager; isAllDevLoadFinished reads the same flag back.
        DeviceManager.getInstance().setDevicesLoadFinished(finished);
    }

}
