/*
 * DeviceFactory and ChannelFactory are the cache that every lookup reads, and loadDeviceList is
 * the single path that fills it for ids not yet present. The per-type loaders, loadDevice,
 * searchDevInList and refreshDevice all go through loadDeviceList and then filter its result. init
 * must run first so that status pushes reach updateDeviceStatus, which changes the cached
 * DeviceInfo and ChannelInfo objects in place. uninit unregisters and empties the cache.
 */
package com.android.business.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device cache: loads devices with their channels from the platform into DeviceFactory and
 * ChannelFactory, answers the tree's per-type device lists, and keeps the online state up to date
 * from the platform's device status pushes.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();
    /**
     * Written only by setDevicesLoadFinished and by clearDevices, which resets it; nothing in this
     * class sets it to true on its own.
     */
    private volatile boolean devsLoadFinished;
    private final PushWatcher statusWatcher = new PushWatcher() {
        @Override
        public boolean isAcceptMessageCmd(int cmd) {
            return cmd == PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue();
        }

        @Override
        public void notify(Context context, Intent msgIntent, int cmd, String msgId, String content) {
            if (cmd == PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue()) {
                updateDeviceStatus(content);
            }
        }
    };

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        PushModuleProxy.getInstance().addEventWatcher(statusWatcher);
    }

    public void uninit() {
        PushModuleProxy.getInstance().removeWatcher(statusWatcher);
        clearDevices();
    }

    public void clearDevices() {
        DeviceFactory.getInstance().clear();
        ChannelFactory.getInstance().clear();
        devsLoadFinished = false;
    }

    /**
     * A BusinessException from the factory lookup ends in false with nothing removed; otherwise
     * the device is cleared before it leaves the factory.
     */
    public boolean destoryDevice(String devUuid) {
        try {
            Device device = DeviceFactory.getInstance().getDevice(devUuid);
            device.clear();
            DeviceFactory.getInstance().remove(devUuid);
            return true;
        } catch (BusinessException e) {
            return false;
        }
    }

    /**
     * Every cached device and channel.
     */
    public List<DataInfo> getAllDataList() throws BusinessException {
        List<DataInfo> list = new ArrayList<>();
        for (Device device : DeviceFactory.getInstance().getAllDeviceList()) {
            list.add(device.mData);
            list.addAll(device.getChnlList().toInfoList());
        }
        return list;
    }

    /**
     * Reads only the cache and never asks the platform; a serial code with no cached device gives
     * error 5.
     */
    public DeviceInfo getDeviceBySnCode(String snCode) throws BusinessException {
        Device device = DeviceFactory.getInstance().getDeviceBySnCode(snCode);
        if (device == null) {
            throw new BusinessException(5);
        }
        return device.mData;
    }

    public boolean isOnline(String snCode) throws BusinessException {
        return getDeviceBySnCode(snCode).getState() == DeviceInfo.DeviceState.Online;
    }

    /**
     * A single-id call of loadDeviceList; error 5 when neither the cache nor the platform has the
     * device.
     */
    public DeviceInfo loadDevice(String devUuid) throws BusinessException {
        List<String> ids = new ArrayList<>();
        ids.add(devUuid);
        DeviceList list = loadDeviceList(ids);
        if (list.isEmpty()) {
            throw new BusinessException(5);
        }
        return list.get(0).mData;
    }

    /**
     * The devices with these ids: cached ones as they are, the others fetched from the platform.
     */
    public DeviceList loadDeviceList(List<String> devUuids) throws BusinessException {
        // Null ids return an empty list without a platform call.
        if (devUuids == null) {
            return new DeviceList();
        }
        // Only the ids that are not cached are fetched, in one request: for ids [A, B, C] with A
        // cached, the platform is asked for [B, C].
        List<String> missing = new ArrayList<>();
        for (String id : devUuids) {
            if (!DeviceFactory.getInstance().containsDev(id)) {
                missing.add(id);
            }
        }
        if (!missing.isEmpty()) {
            cacheDevices(dataAdapter.getDeviceList(missing));
        }
        // The answer is read back from the factory for all requested ids, so cached and newly
        // fetched devices come back together.
        return DeviceFactory.getInstance().getDeviceList(devUuids);
    }

    /**
     * The devices of a group; with no ids, all the group's devices.
     */
    public DeviceList loadDeviceList(String groupId, List<String> devUuids) throws BusinessException {
        // Always asks the platform, whatever is already cached, and records the result as the
        // group's device list.
        DeviceList list = cacheDevices(dataAdapter.queryGroupDevices(groupId, devUuids));
        DeviceFactory.getInstance().putGroupDeviceList(groupId, list);
        return list;
    }

    public DeviceList loadRealDeviceList(List<String> devUuids) throws BusinessException {
        DeviceList result = new DeviceList();
        for (Device device : loadDeviceList(devUuids)) {
            if (device.hasRealRightsChannel()) {
                result.add(device);
            }
        }
        return result;
    }

    public DeviceList loadPlayBackDeviceList(List<String> devUuids) throws BusinessException {
        DeviceList result = new DeviceList();
        for (Device device : loadDeviceList(devUuids)) {
            if (device.hasPlayBackRightsChannel()) {
                result.add(device);
            }
        }
        return result;
    }

    public DeviceList loadDoorDeviceList(List<String> devUuids) throws BusinessException {
        DeviceList result = new DeviceList();
        for (Device device : loadDeviceList(devUuids)) {
            if (!device.getDoorChnlList().isEmpty()) {
                result.add(device);
            }
        }
        return result;
    }

    public DeviceList loadVideoTalkDeviceList(List<String> devUuids) throws BusinessException {
        return loadDeviceListInRange(devUuids, DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN, DeviceType.DEV_TYPE_VIDEO_TALK_END);
    }

    public DeviceList loadEncDeviceList(List<String> devUuids) throws BusinessException {
        return loadDeviceListInRange(devUuids, DeviceType.DEV_TYPE_ENC_BEGIN, DeviceType.DEV_TYPE_ENC_END);
    }

    private DeviceList loadDeviceListInRange(List<String> devUuids, DeviceType begin, DeviceType end) throws BusinessException {
        DeviceList result = new DeviceList();
        for (Device device : loadDeviceList(devUuids)) {
            int type = DeviceType.getIntValue(device.mData.getType());
            // Both bounds are exclusive, so a device whose type value equals begin or end is left
            // out.
            if (type > begin.getValue() && type < end.getValue()) {
                result.add(device);
            }
        }
        return result;
    }

    /**
     * Fetches the device again from the platform and replaces the cached one.
     */
    public boolean refreshDevice(String devUuid) throws BusinessException {
        List<String> ids = new ArrayList<>();
        ids.add(devUuid);
        // True when the reloaded list is not empty, i.e. the platform returned the device again.
        return !refreshDeviceList(ids).isEmpty();
    }

    /**
     * Dropping the cached devices first makes loadDeviceList treat every id as missing and fetch
     * it again; the result of destoryDevice is ignored, so ids that were never cached are simply
     * fetched.
     */
    public DeviceList refreshDeviceList(List<String> devUuids) throws BusinessException {
        for (String id : devUuids) {
            destoryDevice(id);
        }
        return loadDeviceList(devUuids);
    }

    /**
     * The devices among these ids whose name or serial code holds the key (ignoring case).
     */
    public List<DeviceInfo> searchDevInList(List<String> devUuids, String key) throws BusinessException {
        List<DeviceInfo> result = new ArrayList<>();
        // A null key becomes "", which every string contains, so every device with a non-null name
        // or serial code matches; devices whose name and code are both null never match.
        String lowerKey = key == null ? "" : key.toLowerCase();
        for (Device device : loadDeviceList(devUuids)) {
            String name = device.mData.getName();
            String sn = device.mData.getSnCode();
            // toLowerCase uses the default locale on both sides of each comparison.
            if ((name != null && name.toLowerCase().contains(lowerKey))
                    || (sn != null && sn.toLowerCase().contains(lowerKey))) {
                result.add(device.mData);
            }
        }
        return result;
    }

    public void setDevicesLoadFinished(boolean finished) {
        devsLoadFinished = finished;
    }

    public boolean isDevsLoadFinished() {
        return devsLoadFinished;
    }

    /**
     * Puts the platform's devices and their channels into the caches.
     */
    DeviceList cacheDevices(DeviceWithChannelList devices) {
        DeviceList list = new DeviceList();
        // A null answer caches nothing and gives an empty list.
        if (devices == null) {
            return list;
        }
        for (DeviceWithChannelListBean bean : devices.getDevWithChannelList()) {
            // Each platform device is created in the factory and each of its channels is created
            // in ChannelFactory and attached to it; the list keeps the platform's order.
            Device device = DeviceFactory.getInstance().createDevice(bean.getDeviceInfo());
            for (ChannelInfo channel : bean.getChannelList()) {
                device.addChannel(ChannelFactory.getInstance().createChannel(channel));
            }
            list.add(device);
        }
        return list;
    }

    /**
     * A status push: {"deviceId": code, "status": 1 online, else offline}; the device's channels
     * follow it.
     */
    private void updateDeviceStatus(String content) {
        try {
            JSONObject json = new JSONObject(content);
            String deviceId = json.optString("deviceId");
            // A push without a deviceId, or for a device that is not cached, is ignored, so a
            // status push arriving after clearDevices changes nothing.
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
            if (device == null) {
                return;
            }
            // optInt gives 0 when "status" is missing, so only exactly 1 means online:
            // {"deviceId":"X","status":1} marks X online, and "status":2 or no status marks it
            // offline.
            boolean online = json.optInt("status") == 1;
            device.mData.setState(online ? DeviceInfo.DeviceState.Online : DeviceInfo.DeviceState.Offline);
            // Every channel of the device is set to the device's new state, whatever its own
            // earlier state was.
            for (Channel channel : device.getChnlList()) {
                channel.mData.setState(online ? ChannelInfo.ChannelState.Online : ChannelInfo.ChannelState.Offline);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no state changes.
            e.printStackTrace();
        }
    }
}
