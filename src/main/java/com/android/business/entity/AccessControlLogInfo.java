/*
 * Holds one access-control log record as four text values with plain getters and setters; nothing
 * is parsed or checked, so each value comes back exactly as it was set.
 */
package com.android.business.entity;

/**
 * An access-control (door) log record.
 */
public class AccessControlLogInfo {
    private String deviceName;
    private String channelName;
    private String subeventType;
    /**
     * Kept as text, not a number, so no time zone or format is applied here; it stays null until
     * setTime is called.
     */
    private String time;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSubeventType() {
        return subeventType;
    }

    public void setSubeventType(String subeventType) {
        this.subeventType = subeventType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
