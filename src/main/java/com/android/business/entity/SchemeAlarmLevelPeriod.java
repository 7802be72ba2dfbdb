package com.android.business.entity;

/**
 * A time span of a day (seconds since midnight) and the alarm level it gives.
 */
public class SchemeAlarmLevelPeriod {
    public int level;
    private long beginTimeStamp;
    private long endTimeStamp;

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }
}
