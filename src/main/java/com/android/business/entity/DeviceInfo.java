/*
 * Describes one device node through plain getters and setters. The constructor sets the base node
 * type to 2, and state starts at Offline. The group link is a single field reached through two
 * accessor pairs, getGroupUuid/setGroupUuid and getGroupUuId/setGroupUuId, so a value written
 * through either pair is read by both.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A device of the platform: serial code, name, type, state, manufacturer and video-talk data.
 */
public class DeviceInfo extends DataInfo {
    private String snCode;
    private String name;
    /**
     * Stays null until set; DeviceType.getIntValue turns a null type into -1.
     */
    private DeviceType type;
    private DeviceState state = DeviceState.Offline;
    private String manufacturer;
    private String groupUuid;
    private String callNumber;
    /**
     * The setter keeps the caller's list reference rather than a copy, and the field stays null
     * until set.
     */
    private List<String> vthRelatedConfirmVTOSipId;

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public List<String> getVthRelatedConfirmVTOSipId() {
        return vthRelatedConfirmVTOSipId;
    }

    public void setVthRelatedConfirmVTOSipId(List<String> vthRelatedConfirmVTOSipId) {
        this.vthRelatedConfirmVTOSipId = vthRelatedConfirmVTOSipId;
    }


public DeviceInfo() {
    setNodeType(2);
}

/**
 * Same as groupUuid; the tree code uses both spellings.
 */
public String getGroupUuId() {
    return groupUuid;
}

/**
 * Writes the same field as setGroupUuid, so whichever of the two runs last decides the value.
 */
public void setGroupUuId(String groupUuid) {
    this.groupUuid = groupUuid;
}

    public enum DeviceState {
        Online, Offline;

    }
}
