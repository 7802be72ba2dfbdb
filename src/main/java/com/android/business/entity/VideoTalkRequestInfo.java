/*
 * Bundles a call time range, kept as strings, with a list of device codes so they travel as one
 * call-log query. It is Serializable, so it can be passed between components.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The conditions of a call-log query.
 */
public class VideoTalkRequestInfo implements Serializable {
    private String callStartTime;
    private String callEndTime;
    /**
     * The list is kept by reference and is not copied.
     */
    private List<String> deviceCodes;

    public String getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }

    public String getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(String callEndTime) {
        this.callEndTime = callEndTime;
    }

    public List<String> getDeviceCodes() {
        return deviceCodes;
    }

    public void setDeviceCodes(List<String> deviceCodes) {
        this.deviceCodes = deviceCodes;
    }
}
