package com.android.business.entity;

/**
 * What a user sends when handling (confirming) an alarm.
 */
public class AlarmConfirmInfo {
    public String alarmId;
    public String alarmSrcDevId;
    public int alarmType;
    public long alarmOccurTime;
    public int channelNo;
    public int dealWith;
    public String alarmMessage;
    public String comment;
    public String dispatchUser;
    public String handleUser;
    public long confirmTime;
}
