/*
 * Gathers one alarm host's state: identity, time and version, alarm and power readings, channel
 * counts, and two lists that hold its defence areas and its subsystems. Every scalar is kept as a
 * String exactly as set, and the lists are stored as given, so the class does no parsing, range
 * checks or copying.
 */
package com.android.business.entity.alarmhost;

import java.util.List;

/**
 * An alarm host: status, counts, power, and its defence areas and subsystems.
 */
public class AlarmHostInfo {
    /**
     * Not checked for null or uniqueness.
     */
    private String deviceCode;
    private String deviceName;
    private String deviceStatus;
    private String deviceTime;
    private String softVersion;
    /**
     * Alarm, battery and power states are opaque strings here, and this class gives them no
     * meaning.
     */
    private String alarmStatus;
    private String alarmOutputControl;
    /**
     * Channel counts are text, not numbers, so a reader must parse them and handle null, empty or
     * non-numeric values itself; for example "8" gives 8 with Integer.parseInt, while null or ""
     * makes that call throw.
     */
    private String alarmInChannelCount;
    private String alarmOutChannelCount;
    private String encoderChannelCount;
    private String batteryStatus;
    /**
     * Stored as given with no range check, so a value such as "120" is kept unchanged.
     */
    private String chargePercent;
    private String powerStatus;
    /**
     * This list and the lists inside each SubSystemsInfo are set separately, so nothing here keeps
     * them in step or stops one area from appearing in both.
     */
    private List<DefenceAreasInfo> defenceAreasInfos;
    private List<SubSystemsInfo> subSystemsInfos;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmOutputControl() {
        return alarmOutputControl;
    }

    public void setAlarmOutputControl(String alarmOutputControl) {
        this.alarmOutputControl = alarmOutputControl;
    }

    public String getAlarmInChannelCount() {
        return alarmInChannelCount;
    }

    public void setAlarmInChannelCount(String alarmInChannelCount) {
        this.alarmInChannelCount = alarmInChannelCount;
    }

    public String getAlarmOutChannelCount() {
        return alarmOutChannelCount;
    }

    public void setAlarmOutChannelCount(String alarmOutChannelCount) {
        this.alarmOutChannelCount = alarmOutChannelCount;
    }

    public String getEncoderChannelCount() {
        return encoderChannelCount;
    }

    public void setEncoderChannelCount(String encoderChannelCount) {
        this.encoderChannelCount = encoderChannelCount;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getChargePercent() {
        return chargePercent;
    }

    public void setChargePercent(String chargePercent) {
        this.chargePercent = chargePercent;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * Returns the held list itself, or null if it was never set, so changes made through it change
     * this host.
     */
    public List<DefenceAreasInfo> getDefenceAreasInfos() {
        return defenceAreasInfos;
    }

    public void setDefenceAreasInfos(List<DefenceAreasInfo> defenceAreasInfos) {
        this.defenceAreasInfos = defenceAreasInfos;
    }

    public List<SubSystemsInfo> getSubSystemsInfos() {
        return subSystemsInfos;
    }

    public void setSubSystemsInfos(List<SubSystemsInfo> subSystemsInfos) {
        this.subSystemsInfos = subSystemsInfos;
    }
}
