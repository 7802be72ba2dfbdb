/*
 * Carries one position report together with the device and channel it came from, through plain
 * accessors. The class is Serializable, so a report can be passed as one object.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * A GPS position reported for a device or channel.
 */
public class GPSAlarmInfo implements Serializable {
    private String deviceId;
    private String deviceName;
    /**
     * Typed as the DeviceType enum, so it is serialized as that enum constant; it stays null until
     * set.
     */
    private DeviceType deviceType;
    private String channelId;
    private String channelName;
    /**
     * Both coordinates are doubles that default to 0.0, so a report whose position was never set
     * reads as 0, 0 rather than as missing.
     */
    private double latidude;
    private double longitude;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public double getLatidude() {
        return latidude;
    }

    public void setLatidude(double latidude) {
        this.latidude = latidude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
