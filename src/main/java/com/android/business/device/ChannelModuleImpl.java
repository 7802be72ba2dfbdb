/*
 * Answers channel queries for the business layer from the ChannelFactory cache. Device-scoped
 * calls go through device(), which has DeviceManager load a device that DeviceFactory lacks before
 * reading it. Lookups by code go through getChannelBySN and loadChannelList, which fetch the
 * devices owning uncached channels with one platform call and cache them. PTZ moves, presets,
 * positioning, background images and video shares pass straight to the data adapter. The only
 * state held here is the default PTZ step.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.ChannelInfo.ChannelState;
import com.android.business.entity.ChannelInfo.PtzOperation;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels: answered from the channel cache that DeviceManager fills (loading from the platform
 * what is not cached yet); PTZ, presets and shares go to the platform.
 */
public class ChannelModuleImpl implements ChannelModuleInterface {
    /**
     * One instance serves every caller, so a step set by one caller applies to all later
     * operatePTZ calls.
     */
    private static final ChannelModuleImpl INSTANCE = new ChannelModuleImpl();
    private final DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();
    /**
     * The value operatePTZ sends when the caller's time is 0 or negative; only setStep changes it.
     */
    private int mStep = 4;

    public static ChannelModuleImpl getInstance() {
        return INSTANCE;
    }

    /**
     * When the device is not cached, DeviceManager loads it first; the result is then read back
     * from DeviceFactory.
     */
    private Device device(String deviceId) throws BusinessException {
        if (!DeviceFactory.getInstance().containsDev(deviceId)) {
            DeviceManager.getInstance().loadDevice(deviceId);
        }
        return DeviceFactory.getInstance().getDevice(deviceId);
    }

    /**
     * A time of 0 or less moves by the step set with setStep.
     */
    @Override
    public int operatePTZ(PtzOperation op, String chnlUuid, int time, boolean intermissionable) throws BusinessException {
        // For example, time 0 with the default step sends 4, and time 10 sends 10.
        return dataAdapter.operatePTZ(op, chnlUuid, time > 0 ? time : mStep, intermissionable);
    }

    @Override
    public boolean controlPtz(String channelSn, PtzOperation op, int step, int time) throws BusinessException {
        // True only when the adapter's result is exactly 0.
        return dataAdapter.operatePTZ(op, channelSn, step, false) == 0;
    }

    @Override
    public ArrayList<ChannelInfo> getChannelList(String deviceId) throws BusinessException {
        // Loads the device if needed; the returned ChannelInfo objects are the cached ones, not
        // copies.
        return device(deviceId).getChnlList().toInfoList();
    }

    @Override
    public ArrayList<ChannelInfo> getChannelList(String deviceId, List<ChannelCategory> categoryList) throws BusinessException {
        return device(deviceId).getChnlList(categoryList).toInfoList();
    }

    @Override
    public List<ChannelInfo> getChannels(String deviceID) throws BusinessException {
        return getChannelList(deviceID);
    }

    @Override
    public ArrayList<ChannelInfo> getChannelListByCategory(String deviceId, List<ChannelCategory> categoryList) throws BusinessException {
        return getChannelList(deviceId, categoryList);
    }

    @Override
    public ArrayList<ChannelInfo> getAllChannelList(boolean forceRefresh) throws BusinessException {
        // Reports only what is already cached; no platform request is made, so channels of devices
        // not yet loaded are absent.
        return ChannelFactory.getInstance().getAllChannelList().toInfoList();
    }

    @Override
    public ChannelInfo getChannel(String uuid) throws BusinessException {
        // Resolves the uuid through getChannelBySN, so it matches a uuid or a serial code and may
        // load from the platform.
        return getChannelBySN(uuid);
    }

    @Override
    public List<String> getChannelIdList(String deviceId) throws BusinessException {
        List<String> ids = new ArrayList<>();
        // Ids follow the order of the device's channel list.
        for (Channel channel : device(deviceId).getChnlList()) {
            ids.add(channel.getId());
        }
        return ids;
    }

    @Override
    public boolean hasChannelCategory(String chnlId, ChannelCategory category) throws BusinessException {
        // Resolves through getChannel, so an unknown id throws instead of returning false.
        return getChannel(chnlId).getCategory() == category;
    }

    @Override
    public ArrayList<ChannelInfo> getChannelListByState(ChannelState state) {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        // Scans only cached channels; nothing is loaded here.
        for (Channel channel : ChannelFactory.getInstance().getAllChannelList()) {
            if (channel.mData.getState() == state) {
                list.add(channel.mData);
            }
        }
        return list;
    }

    @Override
    public DeviceInfo getDevicByChnlUuid(String chnlUuid) throws BusinessException {
        // The channel, loaded if needed, gives its device uuid, and device() then loads that
        // device if it is not cached.
        return device(getChannel(chnlUuid).getDeviceUuid()).mData;
    }

    @Override
    public boolean hasLiveRightChannel(String devId) throws BusinessException {
        return device(devId).hasRealRightsChannel();
    }

    @Override
    public boolean hasPlaybackRightChannel(String devId) throws BusinessException {
        return device(devId).hasPlayBackRightsChannel();
    }

    @Override
    public boolean hasVideoRightChannel(String devId) throws BusinessException {
        return device(devId).hasVideoRightsChannel();
    }

    /**
     * A video-talk device (its type lies between the video-talk bounds).
     */
    @Override
    public boolean hasVideoTalkRightChannel(String devId) throws BusinessException {
        int type = DeviceType.getIntValue(device(devId).mData.getType());
        // Both bounds are exclusive, so a type equal to either bound returns false.
        return type > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() && type < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue();
    }

    @Override
    public boolean hasDoorRightChannel(String devId) throws BusinessException {
        // True once the device's door-channel list has at least one entry.
        return !device(devId).getDoorChnlList().isEmpty();
    }

    @Override
    public void setStep(int mStep) throws BusinessException {
        // The value is stored as given; it applies only to operatePTZ calls without a positive
        // time.
        this.mStep = mStep;
    }

    @Override
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> channelInfos, List<ChannelCategory> categorys) {
        List<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo info : channelInfos) {
            // A null or empty category list keeps every channel; otherwise a channel stays only if
            // its category is listed. Input order is kept.
            if (categorys == null || categorys.isEmpty() || categorys.contains(info.getCategory())) {
                list.add(info);
            }
        }
        return list;
    }

    private ArrayList<ChannelInfo> cameraChannels(String devId, long right) throws BusinessException {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        for (Channel channel : device(devId).getCameraChnlList()) {
            // A right of 0 means live or playback, through hasVideoRights; any other value tests
            // those bits alone. For example, right 2 keeps cameras with rights 2 or 3 but not 1.
            if (right == 0 ? channel.hasVideoRights() : channel.hasRight(right)) {
                list.add(channel.mData);
            }
        }
        return list;
    }

    @Override
    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String devId) throws BusinessException {
        return cameraChannels(devId, 1L);
    }

    @Override
    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String devId) throws BusinessException {
        return cameraChannels(devId, 2L);
    }

    @Override
    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String devId) throws BusinessException {
        return cameraChannels(devId, 0);
    }

    /**
     * The device's only camera channel, or null if it has none or several.
     */
    @Override
    public ChannelInfo getSingleChannel(String devId) throws BusinessException {
        ChannelList cameras = device(devId).getCameraChnlList();
        return cameras.size() == 1 ? cameras.get(0).mData : null;
    }

    @Override
    public ChannelInfo loadChannel(String chnlSnCode) throws BusinessException {
        return getChannelBySN(chnlSnCode);
    }

    @Override
    public ChannelInfo queryChannelInfoBySnAndIndex(String deviceSnCode, int chnIndex) throws BusinessException {
        Device dev = DeviceFactory.getInstance().getDeviceBySnCode(deviceSnCode);
        // A device found by serial code supplies its id; otherwise the code itself is tried as a
        // device id, which device() loads.
        return getChannelByIndex(dev == null ? deviceSnCode : dev.getId(), chnIndex);
    }

    @Override
    public void operateSitPosition(String chnlId, int W, int H, int X, int Y, int reserveW, int reserveH, String extend) throws BusinessException {
        dataAdapter.operateSitPosition(chnlId, W, H, X, Y, reserveW, reserveH, extend);
    }

    @Override
    public void operateSitPostion(String chnlId, String pointZ, String pointX, String pointY, String extend) throws BusinessException {
        dataAdapter.operateSitPostion(chnlId, pointZ, pointX, pointY, extend);
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String chnUuid) throws BusinessException {
        return dataAdapter.queryPtzPrePoints(chnUuid);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointOperation operation, String chnUuid, int index, String name) throws BusinessException {
        return dataAdapter.operatePtzPrePoint(operation, chnUuid, index, name);
    }

    @Override
    public ChannelInfo setBackgroudImg(String chnlId, byte[] filebyte) throws BusinessException {
        return dataAdapter.setBackgroudImg(chnlId, filebyte);
    }

    /**
     * From the cache, else loaded from the platform; BusinessException 5 if the platform has no
     * such channel.
     */
    @Override
    public ChannelInfo getChannelBySN(String chnlSNCode) throws BusinessException {
        // The code may be a uuid or a serial code. On a miss, loadChannelList fetches the owning
        // device and the first channel it returns is used.
        Channel channel = ChannelFactory.getInstance().getChannelBySn(chnlSNCode);
        if (channel == null) {
            List<String> ids = new ArrayList<>();
            ids.add(chnlSNCode);
            ArrayList<ChannelInfo> loaded = loadChannelList(ids);
            if (loaded.isEmpty()) {
                throw new BusinessException(5);
            }
            return loaded.get(0);
        }
        return channel.mData;
    }

    /**
     * The channels with these codes, in their order; the ones not cached are fetched with their
     * devices from the platform.
     */
    @Override
    public ArrayList<ChannelInfo> loadChannelList(List<String> chnlSNCodes) throws BusinessException {
        List<String> missing = new ArrayList<>();
        // The first pass collects the codes the cache lacks, matching by uuid or serial code.
        for (String sn : chnlSNCodes) {
            if (ChannelFactory.getInstance().getChannelBySn(sn) == null) {
                missing.add(sn);
            }
        }
        if (!missing.isEmpty()) {
            // One platform call returns the devices owning all missing channels; caching them puts
            // their channels into ChannelFactory, which the second pass reads.
            DeviceManager.getInstance().cacheDevices(dataAdapter.getDeviceListByChannelList(missing));
        }
        ArrayList<ChannelInfo> list = new ArrayList<>();
        // The second pass keeps the caller's order and drops codes that are still unknown, so
        // codes [a, b, c] with b unknown give [a, c].
        for (String sn : chnlSNCodes) {
            Channel channel = ChannelFactory.getInstance().getChannelBySn(sn);
            if (channel != null) {
                list.add(channel.mData);
            }
        }
        return list;
    }

    @Override
    public List<ChannelInfo> loadChannelListByCategory(List<String> deviceIds, List<ChannelCategory> categoryList) throws BusinessException {
        List<ChannelInfo> list = new ArrayList<>();
        // DeviceManager loads the listed devices, and their channels are appended device by
        // device.
        for (Device dev : DeviceManager.getInstance().loadDeviceList(deviceIds)) {
            list.addAll(dev.getChnlList(categoryList).toInfoList());
        }
        return list;
    }

    @Override
    public List<ChannelInfo> searchChannelsInList(List<String> ids, String keyWord, List<ChannelCategory> categoryList) throws BusinessException {
        // The category filter runs before the name search.
        return search(filterChannelListByCategory(loadChannelList(ids), categoryList), keyWord);
    }

    @Override
    public List<ChannelInfo> searchChannelsInDevList(List<String> ids, String keyWord, List<ChannelCategory> categoryList) throws BusinessException {
        return search(loadChannelListByCategory(ids, categoryList), keyWord);
    }

    /**
     * The channels whose name holds the key, ignoring case.
     */
    private List<ChannelInfo> search(List<ChannelInfo> channels, String keyWord) {
        List<ChannelInfo> list = new ArrayList<>();
        // A null key becomes empty, which every name contains, so every named channel matches;
        // channels with no name never match.
        String key = keyWord == null ? "" : keyWord.toLowerCase();
        for (ChannelInfo info : channels) {
            if (!TextUtils.isEmpty(info.getName()) && info.getName().toLowerCase().contains(key)) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public ChannelInfo getChannelByIndex(String deviceid, int index) throws BusinessException {
        // Returns the first channel with this index, whatever its category.
        for (Channel channel : device(deviceid).getChnlList()) {
            if (channel.mData.getIndex() == index) {
                return channel.mData;
            }
        }
        throw new BusinessException(5);
    }

    @Override
    public ChannelInfo getChannelByCategoryIndex(String deviceId, ChannelCategory category, int index) throws BusinessException {
        for (Channel channel : device(deviceId).getChnlList()) {
            if (channel.mData.getCategory() == category && channel.mData.getIndex() == index) {
                return channel.mData;
            }
        }
        throw new BusinessException(5);
    }

    /**
     * Whether a channel of the device has capability bit appabiblityIndex.
     */
    @Override
    public boolean hasCapabilityCamera(String deviceId, int appabiblityIndex) throws BusinessException {
        for (Channel channel : device(deviceId).getCameraChnlList()) {
            // For example, index 3 tests mask 8, so capability 10 (binary 1010) matches. Java uses
            // only the low six bits of the shift count, so index 64 tests bit 0 again.
            if ((channel.mData.getCapability() & (1L << appabiblityIndex)) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> channelList) throws BusinessException {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo info : channelList) {
            // Identity comparison picks only video-input channels; input order is kept.
            if (info.getCategory() == ChannelCategory.videoInputChannel) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> localList) throws BusinessException {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo info : getCameraChannelList(localList)) {
            // 3 is live (1) plus playback (2), so either right keeps a camera channel.
            if ((info.getRights() & 3L) != 0) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public boolean isCameraChannel(String chnlId) throws BusinessException {
        // Resolves through getChannel, so an unknown id throws rather than returning false.
        return getChannel(chnlId).getCategory() == ChannelCategory.videoInputChannel;
    }

    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> videoShareUserInfoList, List<VideoShareChannelInfo> videoShareChannelInfoList,
                                                       int shareType, String auditUserCode, String memo) throws BusinessException {
        // The share calls keep no local state; results and errors come straight from the data
        // adapter.
        return dataAdapter.accessVideoShareAdd(videoShareUserInfoList, videoShareChannelInfoList, shareType, auditUserCode, memo);
    }

    @Override
    public void accessVideoShareCancel(int recordId) throws BusinessException {
        dataAdapter.accessVideoShareCancel(recordId);
    }

    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String currentUserCode, int queryType, int state,
                                                         String orderFieldColumn, String orderType) throws BusinessException {
        return dataAdapter.accessVideoShareList(pageNo, pageSize, currentUserCode, queryType, state, orderFieldColumn, orderType);
    }
}
