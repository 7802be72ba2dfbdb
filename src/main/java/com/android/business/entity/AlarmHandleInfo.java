/*
 * Carries one handling step of an alarm: what raised it, when it was raised, who handled it and
 * what they wrote. It has only plain getters and setters and no checks. It implements
 * Serializable, so each step can travel in an AlarmMessageInfo's handle list.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * One handling step of an alarm, as the server reports it.
 */
public class AlarmHandleInfo implements Serializable {
    /**
     * This record holds only the codes of the alarm, node and device, not the objects they name.
     */
    private String alarmCode;
    private String nodeCode;
    private String deviceCode;
    private String alarmSourceName;
    /**
     * The type, grade and state are plain ints. Each one reads 0 until it is set, so 0 cannot be
     * told apart from an unset value.
     */
    private int alarmType;
    private int alarmGrade;
    private int alarmStat;
    /**
     * The alarm and handle dates are kept as the text that was set; nothing here parses or
     * compares them.
     */
    private String alarmDate;
    private String alarmPic;
    /**
     * This is a raw int with no mapping to an enum here, so a value that no enum knows still
     * passes through.
     */
    private int handleStatus;
    private String handleUser;
    private String dispatchUser;
    private String handleDate;
    private String handleMessage;
    private String comment;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getAlarmSourceName() {
        return alarmSourceName;
    }

    public void setAlarmSourceName(String alarmSourceName) {
        this.alarmSourceName = alarmSourceName;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public int getAlarmStat() {
        return alarmStat;
    }

    public void setAlarmStat(int alarmStat) {
        this.alarmStat = alarmStat;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getAlarmPic() {
        return alarmPic;
    }

    public void setAlarmPic(String alarmPic) {
        this.alarmPic = alarmPic;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
