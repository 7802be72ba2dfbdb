/*
 * ORMLite maps each annotated field to a column of a call-record table. A row keeps the call id,
 * platform id, number, type, call and talk times, end state and a count. isCheck and the two
 * formatted times carry no annotation, so they live only in memory and are not restored when a row
 * is read back.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A video-talk call record (local database, per platform).
 */
@DatabaseTable
public class VideoTalkInfo {
    @DatabaseField
    public String endState;
    /**
     * This is not a column, so every object read from the database starts with false.
     */
    public boolean isCheck;
    /**
     * The database assigns this key on insert; the String id below is a separate column, not the
     * primary key.
     */
    @DatabaseField(generatedId = true)
    private int videotalkinfoId;
    @DatabaseField
    private String id;
    @DatabaseField
    private int platformId;
    @DatabaseField
    private String callNumber;
    @DatabaseField
    private String callType;
    @DatabaseField
    private String callTime;
    @DatabaseField
    private String talkTime;
    /**
     * A new object starts at 1. ORMLite runs the constructor and then sets the fields, so rows
     * read back take the stored value instead.
     */
    @DatabaseField
    private int count = 1;
    private String formatCallTime;
    private String formatTalkTime;

    public int getVideotalkinfoId() {
        return videotalkinfoId;
    }

    public void setVideotalkinfoId(int videotalkinfoId) {
        this.videotalkinfoId = videotalkinfoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFormatCallTime() {
        return formatCallTime;
    }

    public void setFormatCallTime(String formatCallTime) {
        this.formatCallTime = formatCallTime;
    }

    public String getFormatTalkTime() {
        return formatTalkTime;
    }

    public void setFormatTalkTime(String formatTalkTime) {
        this.formatTalkTime = formatTalkTime;
    }


/**
 * isCheck() and setCheck() read and write the public field of the same name.
 */
public boolean isCheck() {
    return isCheck;
}

public void setCheck(boolean check) {
    isCheck = check;
}
}
