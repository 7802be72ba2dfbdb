/*
 * Carries one alarm's fields as public members with no methods, so a JSON reader can fill them
 * directly. The two nested classes describe the entries of the two linked-channel lists.
 */
package com.android.business.entity;

import java.util.List;

/**
 * An alarm as the platform pushes it (JSON fields), turned into an AlarmMessageInfo by the message group.
 */
public class BaseAlarmMsgInfo {
    public String alarmID;
    public String strDeviceID;
    public int nChannel;
    public int eventType;
    public long time;
    public String alarmCode;
    public int alarmType;
    public int alarmGrade;
    public long alarmDate;
    public String alarmSourceName;
    public int nodeType;
    public String nodeCode;
    public String deviceCode;
    public String deviceName;
    public String channelCode;
    public String channelName;
    public String alarmPicture;
    public String message;
    public String handleUser;
    public String comment;
    /**
     * Channel codes linked to this alarm for live view; the list stays null unless the parsed
     * message fills it.
     */
    public List<LinkRealMonitor> linkRealMonitors;
    public List<LinkVideoChannel> linkVideoChannels;

    public static class LinkRealMonitor {
        public String channelCode;
    }

    /**
     * One linked video channel, given by its id and its display name.
     */
    public static class LinkVideoChannel {
        public String channelId;
        public String channelName;
    }
}
