/*
 * Alarm host status snapshot made of thirteen String fields. They cover channel counts, alarm and
 * device status, battery and power state, deviceTime, name, code and softVersion. Even the counts
 * and chargePercent are Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressalarmHostqueryResp {
    public DataBean data;

    public static class DataBean {
        public String alarmInChannelCount;
        public String alarmOutChannelCount;
        public String alarmOutputControl;
        public String alarmStatus;
        public String batteryStatus;
        public String chargePercent;
        public String deviceCode;
        public String deviceName;
        public String deviceStatus;
        public String deviceTime;
        public String encoderChannelCount;
        public String powerStatus;
        public String softVersion;
    }
}
