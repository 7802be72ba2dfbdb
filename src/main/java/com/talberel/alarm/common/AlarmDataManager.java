/*
 * Central in-memory store for the alarm screens, plus static helpers that map alarm data to
 * drawable, string and color resources. One shared instance from getInstance() holds the current
 * query parameters and state, the selectable items, the loaded alarm list and the alarm being
 * viewed; screens write these through setters and read them back later. The static helpers fill in
 * missing alarm names from device or channel lookups, build confirmation records, parse FTP server
 * settings and decode their password, and add the REST token to image URLs. No synchronization
 * guards the instance fields, so callers must order their writes and reads themselves.
 */
package com.talberel.alarm.common;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.CameraType;
import com.android.business.entity.ChannelInfo.ChannelState;
import com.android.business.entity.ChannelInfo.ChannelType;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.group.BaseMsgGroup;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.bumptech.glide.load.model.GlideUrl;
import com.velvara.logmodule.FileLogger;
import com.talberel.alarm.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataManager {

    /**
     * Query parameters for the alarm list; null until setQueryParam is called.
     */
    private BaseMsgGroup.AlarmQueryParam queryParam;
    /**
     * Filter, sort and paging state; null until setQueryState is called.
     */
    private AlarmQueryState queryState;
    /**
     * Items for a selection list; null until set, and the getter hands out this same list
     * reference.
     */
    private List<SelectableItem> selectableItems = null;

    /**
     * Alarm being viewed; set by callers and read back unchanged by getCurrentAlarm.
     */
    private AlarmMessageInfo currentAlarm;
    private boolean showDetail = false;

    /**
     * Alarm group type to list icon; getIconRes falls back to the urgent-help icon for keys not
     * put here.
     */
    private ArrayMap<String, Integer> iconMap = new ArrayMap<>();
    /**
     * Alarm group type to cover icon, filled with the same keys as iconMap; getCoverIconRes has
     * its own urgent-help fallback.
     */
    private ArrayMap<String, Integer> coverIconMap = new ArrayMap<>();

    /**
     * Starts as an empty list so getAlarmList returns non-null before any load; setAlarmList swaps
     * in the caller's list instead of copying it.
     */
    private List<AlarmMessageInfo> alarmList = new ArrayList<>();

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AlarmDataManager instance;


    /**
     * Public, so code may build its own instances, but they share no state with the one from
     * getInstance().
     */
    public AlarmDataManager() {
        iconMap.put(AlarmGroupType.DEVICE, R.drawable.icon_alarm_device_alarm);
        iconMap.put(AlarmGroupType.ENC_CHL, R.drawable.icon_video_channel);
        iconMap.put(AlarmGroupType.ALARM_INPUT_CHL, R.drawable.icon_alarm_input_channel);
        iconMap.put(AlarmGroupType.IVS_CHANNEL, R.drawable.icon_alarm_intelligent_channel);
        iconMap.put(AlarmGroupType.DOOR_CHANNEL, R.drawable.icon_alarm_access_channel);
        iconMap.put(AlarmGroupType.SYSTEM, R.drawable.icon_alarm_system);
        iconMap.put(AlarmGroupType.ENVIRONMENT, R.drawable.icon_alarm_moving_ring);
        iconMap.put(AlarmGroupType.ALARM_HOST, R.drawable.icon_alarm_alarm_host);
        iconMap.put(AlarmGroupType.VECHILE, R.drawable.icon_alarm_vehicle);
        iconMap.put(AlarmGroupType.VTT, R.drawable.icon_video_intercom);
        iconMap.put(AlarmGroupType.THERMAL, R.drawable.icon_alarm_thermal_imaging);
        iconMap.put(AlarmGroupType.MCS, R.drawable.icon_alarm_mcs);
        iconMap.put(AlarmGroupType.TRAFFIC_ALARM, R.drawable.icon_alarm_type_traffic);
        iconMap.put(AlarmGroupType.DOOR_EXCEPTION, R.drawable.icon_alarm_access_anomaly);
        iconMap.put(AlarmGroupType.DOOR_ALARM, R.drawable.icon_alarm_access);
        iconMap.put(AlarmGroupType.TRAFFIC_VIOLATION, R.drawable.icon_alarm_traffic_violations);
        iconMap.put(AlarmGroupType.PERSON_TYPE, R.drawable.icon_alarm_blacklist);
        iconMap.put(AlarmGroupType.FACE_RECOGNIZE, R.drawable.icon_alarm_face_recognition);
        iconMap.put(AlarmGroupType.EMERGENCY, R.drawable.icon_alarm_urgent_help);
        iconMap.put(AlarmGroupType.EVS_NVR_DEVICE, R.drawable.icon_alarm_evs_nvr_device);
        iconMap.put(AlarmGroupType.ACCESS, R.drawable.icon_alarm_access_in_out);
        iconMap.put(AlarmGroupType.AUDIO_DETECTION, R.drawable.icon_alarm_audio_detection);
        iconMap.put(AlarmGroupType.AC_DEVICE, R.drawable.icon_alarm_access_device);

        coverIconMap.put(AlarmGroupType.DEVICE, R.drawable.icon_alarm_device_alarm_cover);
        coverIconMap.put(AlarmGroupType.ENC_CHL, R.drawable.icon_video_channel_cover);
        coverIconMap.put(AlarmGroupType.ALARM_INPUT_CHL, R.drawable.icon_alarm_input_channel_cover);
        coverIconMap.put(AlarmGroupType.IVS_CHANNEL, R.drawable.icon_alarm_intelligent_channel_cover);
        coverIconMap.put(AlarmGroupType.DOOR_CHANNEL, R.drawable.icon_alarm_access_channel_cover);
        coverIconMap.put(AlarmGroupType.SYSTEM, R.drawable.icon_alarm_system_cover);
        coverIconMap.put(AlarmGroupType.ENVIRONMENT, R.drawable.icon_alarm_moving_ring_cover);
        coverIconMap.put(AlarmGroupType.ALARM_HOST, R.drawable.icon_alarm_alarm_host_cover);
        coverIconMap.put(AlarmGroupType.VECHILE, R.drawable.icon_alarm_vehicle_cover);
        coverIconMap.put(AlarmGroupType.VTT, R.drawable.icon_video_intercom_cover);
        coverIconMap.put(AlarmGroupType.THERMAL, R.drawable.icon_alarm_thermal_imaging_cover);
        coverIconMap.put(AlarmGroupType.MCS, R.drawable.icon_alarm_mcs_cover);
        coverIconMap.put(AlarmGroupType.TRAFFIC_ALARM, R.drawable.icon_alarm_type_traffic_cover);
        coverIconMap.put(AlarmGroupType.DOOR_EXCEPTION, R.drawable.icon_alarm_access_anomaly_cover);
        coverIconMap.put(AlarmGroupType.DOOR_ALARM, R.drawable.icon_alarm_access_cover);
        coverIconMap.put(AlarmGroupType.TRAFFIC_VIOLATION, R.drawable.icon_alarm_traffic_violations_cover);
        coverIconMap.put(AlarmGroupType.PERSON_TYPE, R.drawable.icon_alarm_blacklist_cover);
        coverIconMap.put(AlarmGroupType.FACE_RECOGNIZE, R.drawable.icon_alarm_face_recognition_cover);
        coverIconMap.put(AlarmGroupType.EMERGENCY, R.drawable.icon_alarm_urgent_help_cover);
        coverIconMap.put(AlarmGroupType.EVS_NVR_DEVICE, R.drawable.icon_alarm_evs_nvr_device_cover);
        coverIconMap.put(AlarmGroupType.ACCESS, R.drawable.icon_alarm_access_in_out);
        coverIconMap.put(AlarmGroupType.AUDIO_DETECTION, R.drawable.icon_alarm_audio_detection_cover);
        coverIconMap.put(AlarmGroupType.AC_DEVICE, R.drawable.icon_alarm_access_device_cover);
    }

    public int getCoverIconRes(String alarmGroupType) {
        // A group type that is null or unknown gets the default cover icon instead of failing.
        Integer num = coverIconMap.get(alarmGroupType);
        return num != null ? num : R.drawable.icon_alarm_urgent_help_cover;
    }

    public int getIconRes(String alarmGroupType) {
        Integer num = iconMap.get(alarmGroupType);
        return num != null ? num : R.drawable.icon_alarm_urgent_help;
    }

    public AlarmMessageInfo getCurrentAlarm() {
        return this.currentAlarm;
    }

    public List<SelectableItem> getSelectableItems() {
        return this.selectableItems;
    }

    public static AlarmDataManager getInstance() {
        // The first null check skips the lock once the instance exists; the second one, inside the
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AlarmDataManager.class) {
                if (instance == null) {
                    instance = new AlarmDataManager();
                }
            }
        }
        return instance;
    }

    public boolean isShowDetail() {
        return this.showDetail;
    }

    public static int getLevelBgRes(int level) {
        // Level 1 gives high, 2 medium and 3 low; any other value, such as 0 or 4, also gives the
        // high background.
        if (level != 1) {
            if (level != 2) {
                return level != 3 ? R.drawable.shape_alarm_level_bg_high : R.drawable.shape_alarm_level_bg_low;
            }
            return R.drawable.shape_alarm_level_bg_medium;
        }
        return R.drawable.shape_alarm_level_bg_high;
    }

    public static int getLevelStringRes(int level) {
        if (level != 1) {
            if (level != 2) {
                // Same mapping as getLevelBgRes, so an unknown level is labelled high.
                return level != 3 ? R.string.alarm_level_high : R.string.alarm_level_low;
            }
            return R.string.alarm_level_medium;
        }
        return R.string.alarm_level_high;
    }

    public static int getScoreColorRes(int score) {
        // Three bands: above 80 gives C10, below 50 gives C9, and 50 to 80 inclusive gives C13
        // (for example, 80 gives C13 and 81 gives C10).
        if (score > 80) {
            return R.color.C10;
        }
        return score < 50 ? R.color.C9 : R.color.C13;
    }

    public static int getChannelIconRes(ChannelInfo channelInfo) {
        // The order of checks matters: the alarm and door channel types win before any camera info
        // is looked at. Each branch picks its online or offline icon from getState(), and a null
        // channelInfo throws.
        if (channelInfo.getType() == ChannelType.AlarmIn || channelInfo.getType() == ChannelType.AlarmOut) {
            return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_alarm_input_n : R.mipmap.icon_grouptree_alarm_input_h;
        }
        if (channelInfo.getType() == ChannelType.Door) {
            return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_door_channel_closeonline : R.mipmap.icon_grouptree_door_channel_closeoffline;
        }
        // Without camera input info, only the channel type decides between the PTZ icon and the
        // normal camera icon.
        if (channelInfo.getCameraInputInfo() == null) {
            if (channelInfo.getType() == ChannelType.PtzCamera) {
                return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
            }
            return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
        }
        // With camera input info, the camera type decides instead: PTZ, half-speed-dome or the
        // normal icon.
        if (channelInfo.getCameraInputInfo().getCameraType() == CameraType.CameraPtz) {
            return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
        }
        if (channelInfo.getCameraInputInfo().getCameraType() == CameraType.HalfSD) {
            return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_channel_halfbool_online2 : R.mipmap.icon_grouptree_channel_halfbool_offline2;
        }
        return channelInfo.getState() == ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
    }

    public static List<AlarmDealwithType> getDealwithTypes() {
        // Fixed order of resolve, ignore, pending; a new list is built on each call, so callers
        // may change it.
        ArrayList arrayList = new ArrayList();
        arrayList.add(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
        arrayList.add(AlarmDealwithType.ALARM_DEALWITH_IGNORED);
        arrayList.add(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        return arrayList;
    }

    public static int getDealStatusStringRes(AlarmDealwithType dealwithType) {
        int intValue = AlarmDealwithType.parseToInt(dealwithType);
        // Types are compared by their parseToInt codes; resolve and ignore count as processed,
        // while pending and any other value count as not dealt with.
        return (intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) || intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)) ? R.string.alarm_status_processed : R.string.alarm_status_not_deal;
    }

    public static int getDealStatusColorRes(AlarmDealwithType dealwithType) {
        int intValue = AlarmDealwithType.parseToInt(dealwithType);
        // Same split as getDealStatusStringRes, giving C_T2 for processed and C_T1 otherwise.
        return (intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) || intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)) ? R.color.C_T2 : R.color.C_T1;
    }

    public static void fillAlarmName(AlarmMessageInfo alarmMessageInfo) {
        // Only fills an empty name; an alarm that already has a name is left as it is.
        if (TextUtils.isEmpty(alarmMessageInfo.getName())) {
            String name = "";
            try {
                // A source id equal to the device id means the device itself raised the alarm, so
                // the device name is used; any other source id, including an empty one, is looked
                // up as a channel.
                if (!TextUtils.isEmpty(alarmMessageInfo.getAlarmSourceId()) && TextUtils.equals(alarmMessageInfo.getAlarmSourceId(), alarmMessageInfo.getDeviceId())) {
                    DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(alarmMessageInfo.getDeviceId());
                    if (device != null) {
                        name = device.getName();
                    }
                } else {
                    ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(alarmMessageInfo.getAlarmSourceId());
                    if (channel != null) {
                        name = channel.getName();
                    }
                }
                // If the lookup returns null, the name is set to an empty string; if it throws
                // BusinessException, the name is not touched.
                alarmMessageInfo.setName(name);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    public static AlarmConfirmInfo buildConfirmInfo(AlarmMessageInfo alarmMessageInfo) {
        AlarmConfirmInfo alarmConfirmInfo = new AlarmConfirmInfo();
        alarmConfirmInfo.alarmId = alarmMessageInfo.getAlarmId();
        alarmConfirmInfo.alarmSrcDevId = alarmMessageInfo.getAlarmSourceId();
        alarmConfirmInfo.alarmType = alarmMessageInfo.getAlarmType();
        // A confirmation is always recorded as pending, whatever the alarm's current deal type.
        alarmConfirmInfo.dealWith = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        alarmConfirmInfo.alarmOccurTime = alarmMessageInfo.getTime();
        // Seconds since the epoch, not milliseconds.
        alarmConfirmInfo.confirmTime = System.currentTimeMillis() / 1000;
        try {
            // If the user lookup throws, handleUser stays unset and the record is still returned.
            alarmConfirmInfo.handleUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return alarmConfirmInfo;
    }

    public static int getDealTypeStringRes(AlarmDealwithType alarmDealwithType) {
        int intValue = AlarmDealwithType.parseToInt(alarmDealwithType);
        // Resolve maps to processed, pending to dispatch and ignore to ignore; any other value
        // falls back to processed.
        return intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) ? R.string.alarm_deal_type_processed : intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING) ? R.string.alarm_handle_dispatch : intValue == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED) ? R.string.alarm_deal_type_ignore : R.string.alarm_deal_type_processed;
    }

    public void setSelectableItems(List<SelectableItem> list) {
        this.selectableItems = list;
    }

    public AlarmQueryState getQueryState() {
        return this.queryState;
    }

    public List<AlarmMessageInfo> getAlarmList() {
        return this.alarmList;
    }

    // Splits the FTP url into host and port; without an explicit port, 990 is used.
    public static FtpServerInfo parseFtpServerInfo(FtpServerInfo ftpServerInfo) throws Exception {
        FtpServerInfo parsedInfo = new FtpServerInfo();
        // Returns null unless the url has both a ':' and a '/'.
        if (ftpServerInfo == null || TextUtils.isEmpty(ftpServerInfo.url) || !ftpServerInfo.url.contains(":") || !ftpServerInfo.url.contains("/")) {
            return null;
        }
        // True whenever "ftps" appears anywhere in the url, not only in the scheme.
        parsedInfo.isFtps = ftpServerInfo.url.contains("ftps");
        // The scheme supplies the first ':', so a second, later ':' means a port is given.
        boolean hasExplicitPort = ftpServerInfo.url.indexOf(":") != ftpServerInfo.url.lastIndexOf(":");
        int hostStart = ftpServerInfo.url.indexOf("/") + 2;
        // Ends at the port's ':' or at the first '/' after the host. This runs outside the try, so
        // an exception here reaches the caller.
        parsedInfo.ip = ftpServerInfo.url.substring(hostStart, hasExplicitPort ? ftpServerInfo.url.lastIndexOf(":") : ftpServerInfo.url.indexOf("/", hostStart));
        try {
            // The port text runs from just after the last ':' to the next '/', so a url with no
            // '/' after the port, or a non-numeric port, lands in the catch and returns null.
            parsedInfo.port = hasExplicitPort ? Integer.valueOf(ftpServerInfo.url.substring(ftpServerInfo.url.lastIndexOf(":") + 1, ftpServerInfo.url.indexOf("/", ftpServerInfo.url.lastIndexOf(":")))).intValue() : 990;
        } catch (Exception e) {
            FileLogger.error("FTP port String to int exception ", e.getMessage());
            return null;
        }
        // Index just after the host, where ":990" is spliced in when the url has no port.
        int hostEnd = hostStart + parsedInfo.ip.length();
        parsedInfo.url = hasExplicitPort ? ftpServerInfo.url : ftpServerInfo.url.substring(0, hostEnd) + ":990" + ftpServerInfo.url.substring(hostEnd);
        parsedInfo.userName = ftpServerInfo.userName;
        // The stored password goes through DeflateUtils' two-layer decode and inflate; a failure
        // there yields a null password, not an exception.
        parsedInfo.password = DeflateUtils.decodeWrapped(ftpServerInfo.password);
        return parsedInfo;
    }

    public static String joinAlarmPath(String ftpUrl, String picPath) {
        return ftpUrl + "alarm/" + picPath;
    }

    // Appends the REST token to the url when one is available.
    public static GlideUrl buildAuthUrl(String uri) {
        // A failing environment lookup leaves the token null, so the plain GlideUrl is used.
        String token = null;
        try {
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            return new GlideUrl(uri);
        } else {
            // TokenGlideUrl gets both the bare uri and the tokenized one. The token is added after
            // '?', so uri is expected to carry no query string of its own.
            return new TokenGlideUrl(uri, uri + ("?token=" + token));
        }
    }

    public void setAlarmList(List<AlarmMessageInfo> alarmMessageInfos) {
        // Stores the caller's list itself, so later changes to it show through getAlarmList.
        this.alarmList = alarmMessageInfos;
    }

    public void setCurrentAlarm(AlarmMessageInfo alarmMessageInfo) {
        this.currentAlarm = alarmMessageInfo;
    }

    public BaseMsgGroup.AlarmQueryParam getQueryParam() {
        return this.queryParam;
    }

    public void setQueryParam(BaseMsgGroup.AlarmQueryParam alarmQueryParam) {
        this.queryParam = alarmQueryParam;
    }

    public void setQueryState(AlarmQueryState alarmQueryState) {
        this.queryState = alarmQueryState;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }
}
