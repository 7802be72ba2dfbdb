/*
 * Mirrors the platform's visitor settings as plain values: switches for automatic visit, automatic
 * leave, regular clearing and default rights, some paired with a mode or a time, plus three lists
 * of channel ids and device codes. Nothing here parses or checks a value, so each field keeps
 * exactly the text or list it was given.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The visitor settings of the platform: automatic visit and leave, regular clearing and default rights.
 */
public class VisitorConfigInfo implements Serializable {
    /**
     * The enable switches are Strings, not booleans. Code that reads them has to compare text and
     * has to handle null, which is what each switch holds before its setter runs.
     */
    private String enableAutoVisit;
    private String autoVisitMode;
    private String enableAutoLeave;
    private String autoLeaveMode;
    private String enableRegularClear;
    /**
     * The clearing time is text as well, and no time format is enforced here.
     */
    private String regularClearTime;
    private String enableDefaultRight;
    /**
     * The three lists are kept by reference: setters do not copy them and getters hand back the
     * same list, so an edit made through either side changes this object.
     */
    private List<String> acsChannelIds;
    private List<String> vtoChannelIds;
    private List<String> entranceDeviceCodes;

    public String getEnableAutoVisit() {
        return enableAutoVisit;
    }

    public void setEnableAutoVisit(String enableAutoVisit) {
        this.enableAutoVisit = enableAutoVisit;
    }

    public String getAutoVisitMode() {
        return autoVisitMode;
    }

    public void setAutoVisitMode(String autoVisitMode) {
        this.autoVisitMode = autoVisitMode;
    }

    public String getEnableAutoLeave() {
        return enableAutoLeave;
    }

    public void setEnableAutoLeave(String enableAutoLeave) {
        this.enableAutoLeave = enableAutoLeave;
    }

    public String getAutoLeaveMode() {
        return autoLeaveMode;
    }

    public void setAutoLeaveMode(String autoLeaveMode) {
        this.autoLeaveMode = autoLeaveMode;
    }

    public String getEnableRegularClear() {
        return enableRegularClear;
    }

    public void setEnableRegularClear(String enableRegularClear) {
        this.enableRegularClear = enableRegularClear;
    }

    public String getRegularClearTime() {
        return regularClearTime;
    }

    public void setRegularClearTime(String regularClearTime) {
        this.regularClearTime = regularClearTime;
    }

    public String getEnableDefaultRight() {
        return enableDefaultRight;
    }

    public void setEnableDefaultRight(String enableDefaultRight) {
        this.enableDefaultRight = enableDefaultRight;
    }

    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    public void setAcsChannelIds(List<String> acsChannelIds) {
        this.acsChannelIds = acsChannelIds;
    }

    public List<String> getVtoChannelIds() {
        return vtoChannelIds;
    }

    public void setVtoChannelIds(List<String> vtoChannelIds) {
        this.vtoChannelIds = vtoChannelIds;
    }

    public List<String> getEntranceDeviceCodes() {
        return entranceDeviceCodes;
    }

    public void setEntranceDeviceCodes(List<String> entranceDeviceCodes) {
        this.entranceDeviceCodes = entranceDeviceCodes;
    }
}
