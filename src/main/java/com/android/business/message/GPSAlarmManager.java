/*
 * Turns a GPS alarm message into a GPS update broadcast. `dispatchGPSAlarm` looks up the alarm's
 * device and channel through the device and channel modules. It then reads longitude and latitude
 * out of the message text with the static prefix/suffix helpers. The resulting `GPSAlarmInfo` is
 * sent under the key "GPSInfo" with action "CHANNEL_ACTION_GPS_UPDATE". A single instance is
 * created lazily by a holder class.
 */
package com.android.business.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.common.BroadCase;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.exception.BusinessException;

/**
 * GPS报警管理类
 */
public class GPSAlarmManager {

    /**
     * Both module interfaces are fetched once, when the single instance is built.
     */
    private DeviceModuleInterface deviceModuleInterface = DeviceModuleProxy.getInstance().getBusiness();
    private ChannelModuleInterface channelModuleInterface = ChannelModuleProxy.getInstance().getBusiness();

    private GPSAlarmManager() {

    }

    /**
     * Holder idiom: `Instance` is initialised on first access, and JVM class initialisation makes
     * the creation happen once even across threads.
     */
    public static GPSAlarmManager getInstance() {
        return GPSAlarmManager.Instance.instance;
    }

    /**
     * Markers are matched exactly as spelled, e.g. "longitude(120.5)latidude(30.2)" gives 120.5
     * and 30.2; a missing marker yields 0.
     */
    private void parseGPSLocation(GPSAlarmInfo gpsAlarmInfo, String strMsg) {
        double longitude = splitGetDouble("longitude(", ")", strMsg);
        double latitude = splitGetDouble("latidude(", ")", strMsg);
        gpsAlarmInfo.setLongitude(longitude);
        gpsAlarmInfo.setLatidude(latitude);
    }

    public static double splitGetDouble(String prefix, String suffix, String from) {
        // Only the first occurrence of the prefix is used.
        int index = from.indexOf(prefix);
        if (index < 0) {
            return 0;
        }
        // The suffix search starts at the prefix position, so the value ends at the first suffix
        // after the prefix begins.
        int endIndex = from.indexOf(suffix, index);
        if (endIndex >= 0) {
            String numberText = from.substring(index + prefix.length(), endIndex);
            // Non-numeric or empty text makes `parseDouble` throw `NumberFormatException`, which
            // `dispatchGPSAlarm` catches.
            return Double.parseDouble(numberText);
        }
        return 0;
    }

    public static int splitGetInt(String prefix, String suffix, String from) {
        int index = from.indexOf(prefix);
        if (index < 0) {
            return 0;
        }
        int endIndex = from.indexOf(suffix, index);
        if (endIndex >= 0) {
            String numberText = from.substring(index + prefix.length(), endIndex);
            return Integer.parseInt(numberText);
        }
        return 0;
    }

    /**
     * Same search as the numeric helpers but returns the raw text, and "" when either marker is
     * missing.
     */
    public static String splitGetString(String prefix, String suffix, String from) {
        int index = from.indexOf(prefix);
        if (index < 0) {
            return "";
        }
        int endIndex = from.indexOf(suffix, index);
        if (endIndex >= 0) {
            return from.substring(index + prefix.length(), endIndex);
        }
        return "";
    }


    /**
     * Returns without broadcasting on null info, an empty device id, or an unknown device or
     * channel.
     */
    public void dispatchGPSAlarm(Context context, AlarmMessageInfo info) {
        if (info == null || TextUtils.isEmpty(info.getDeviceId())) {
            return;
        }
        try {
            DeviceInfo deviceInfo = deviceModuleInterface.loadDevice(info.getDeviceId());
            if (deviceInfo == null) {
                return;
            }
            // The channel is looked up by its own id only and is not checked against the device.
            ChannelInfo channelInfo = channelModuleInterface.getChannel(info.getChannelId());
            if (channelInfo == null) {
                return;
            }
            GPSAlarmInfo gpsAlarmInfo = new GPSAlarmInfo();
            gpsAlarmInfo.setChannelId(channelInfo.getUuid());
            gpsAlarmInfo.setChannelName(channelInfo.getName());
            gpsAlarmInfo.setDeviceId(deviceInfo.getUuid());
            gpsAlarmInfo.setDeviceName(deviceInfo.getName());
            gpsAlarmInfo.setDeviceType(deviceInfo.getType());
            // A null message is parsed as "", which gives coordinates 0 and 0.
            parseGPSLocation(gpsAlarmInfo, info.getMessage() == null ? "" : info.getMessage());
            Bundle bundle = new Bundle();
            bundle.putSerializable("GPSInfo", gpsAlarmInfo);
            BroadCase.send("CHANNEL_ACTION_GPS_UPDATE", bundle, context);
        } catch (BusinessException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    static class Instance {
        static GPSAlarmManager instance = new GPSAlarmManager();
    }
}
