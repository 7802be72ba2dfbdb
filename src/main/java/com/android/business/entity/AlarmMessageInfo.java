/*
 * Carries one alarm message across the app as a plain Serializable bean. It holds where the alarm
 * came from (source, device and channel ids, channel number, name), what it is (type, level, event
 * type, time) and how it was handled (handle state, read state, handle user, date, message,
 * comment). It also holds attached data: picture urls, linked videos, handle steps, face match
 * data and a message group. The handle state and the read state start at "unprocessed" and
 * "unread", so a new message shows as open and unread before any server data is copied in.
 * FaceInfo is nested as a static class, so it can be built and serialized on its own.
 */
package com.android.business.entity;

import com.android.business.AlarmStayNumberRuleInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An alarm message: source, type, level, time, handle state, pictures, linked videos and face data.
 */
public class AlarmMessageInfo implements Serializable {
    private String alarmId;
    /**
     * A second id beside alarmId; nothing in this class links the two, so each must be set on its
     * own.
     */
    private String alarmDBId;
    private String alarmSourceId;
    private String deviceId;
    private String channelId;
    /**
     * An int, so it reads 0 until it is set, and 0 cannot be told apart from a real channel 0.
     */
    private int channelNum;
    private String name;
    private int alarmType;
    private int level;
    /**
     * Kept as a number beside localDate below; nothing here keeps the two in step.
     */
    private long time;
    private String localDate;
    /**
     * Null until set. AlarmEventType.getValue gives null for an unknown value, so this can stay
     * null even after a set.
     */
    private AlarmEventType eventType;
    /**
     * The default makes a new message read as unprocessed. Passing null to setDealWith clears it,
     * and AlarmDealwithType.parseToInt then maps that null to 0, the "all" value.
     */
    private AlarmDealwithType dealWith = AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED;
    /**
     * A new message starts as unread.
     */
    private ReadType readType = ReadType.Unread;
    private String message;
    private String comment;
    private String handleUser;
    private String handleDate;
    /**
     * Starts as an empty list, so getPicurlArray is never null unless setPicurlArray is given
     * null.
     */
    private List<String> picurlArray = new ArrayList<String>();
    /**
     * Unlike the picture list, these two lists start as null, so callers must check them before
     * they iterate.
     */
    private List<AlarmSchemeLinkVideo> linkVideos;
    private List<AlarmHandleInfo> alarmHandleInfos;
    /**
     * Null for an alarm that has no face data.
     */
    private FaceInfo faceInfo;
    private MsgGroupInfo msgGroupInfo;
    private AlarmStayNumberRuleInfo alarmStayNumberRuleInfo;
    /**
     * The field name starts with a capital, so the accessors are isDPSDKAlarm and setDPSDKAlarm.
     */
    private boolean DPSDKAlarm;
    /**
     * Set only through setSelected; nothing in this class reads it or reacts to it.
     */
    private boolean selected;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmDBId() {
        return alarmDBId;
    }

    public void setAlarmDBId(String alarmDBId) {
        this.alarmDBId = alarmDBId;
    }

    public String getAlarmSourceId() {
        return alarmSourceId;
    }

    public void setAlarmSourceId(String alarmSourceId) {
        this.alarmSourceId = alarmSourceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public AlarmEventType getEventType() {
        return eventType;
    }

    public void setEventType(AlarmEventType eventType) {
        this.eventType = eventType;
    }

    public AlarmDealwithType getDealWith() {
        return dealWith;
    }

    public void setDealWith(AlarmDealwithType dealWith) {
        this.dealWith = dealWith;
    }

    public ReadType getReadType() {
        return readType;
    }

    public void setReadType(ReadType readType) {
        this.readType = readType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    /**
     * Gives back the live list, not a copy, so adding to it changes this message.
     */
    public List<String> getPicurlArray() {
        return picurlArray;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show here
     * too.
     */
    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public List<AlarmSchemeLinkVideo> getLinkVideos() {
        return linkVideos;
    }

    public void setLinkVideos(List<AlarmSchemeLinkVideo> linkVideos) {
        this.linkVideos = linkVideos;
    }

    /**
     * Null until set, since the field has no starting value.
     */
    public List<AlarmHandleInfo> getAlarmHandleInfos() {
        return alarmHandleInfos;
    }

    public void setAlarmHandleInfos(List<AlarmHandleInfo> alarmHandleInfos) {
        this.alarmHandleInfos = alarmHandleInfos;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public MsgGroupInfo getMsgGroupInfo() {
        return msgGroupInfo;
    }

    public void setMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        this.msgGroupInfo = msgGroupInfo;
    }

    public AlarmStayNumberRuleInfo getAlarmStayNumberRuleInfo() {
        return alarmStayNumberRuleInfo;
    }

    public void setAlarmStayNumberRuleInfo(AlarmStayNumberRuleInfo alarmStayNumberRuleInfo) {
        this.alarmStayNumberRuleInfo = alarmStayNumberRuleInfo;
    }

    public boolean isDPSDKAlarm() {
        return DPSDKAlarm;
    }

    public void setDPSDKAlarm(boolean DPSDKAlarm) {
        this.DPSDKAlarm = DPSDKAlarm;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only two states; readType starts at Unread and changes only through setReadType.
     */
    public enum ReadType {
        Unread, Readed;

    }

    /**
     * Static, so a FaceInfo holds no reference to the message around it and serializes on its own.
     */
    public static class FaceInfo implements Serializable {
        private String faceImageUrl;
        private String housePhotoUrl;
        private String name;
        private String personId;
        private String personTypeId;
        private String personTypeName;
        private String gender;
        private String birthday;
        private String nationality;
        private String memo;
        private String repositoryId;
        private String repositoryName;
        private String repositoryColor;
        /**
         * A plain double that reads 0.0 until it is set; nothing here fixes its range.
         */
        private double similarity;
        /**
         * Text, kept apart from the outer message's numeric time.
         */
        private String time;

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public String getHousePhotoUrl() {
            return housePhotoUrl;
        }

        public void setHousePhotoUrl(String housePhotoUrl) {
            this.housePhotoUrl = housePhotoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getPersonTypeId() {
            return personTypeId;
        }

        public void setPersonTypeId(String personTypeId) {
            this.personTypeId = personTypeId;
        }

        public String getPersonTypeName() {
            return personTypeName;
        }

        public void setPersonTypeName(String personTypeName) {
            this.personTypeName = personTypeName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getRepositoryId() {
            return repositoryId;
        }

        public void setRepositoryId(String repositoryId) {
            this.repositoryId = repositoryId;
        }

        public String getRepositoryName() {
            return repositoryName;
        }

        public void setRepositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
        }

        public String getRepositoryColor() {
            return repositoryColor;
        }

        public void setRepositoryColor(String repositoryColor) {
            this.repositoryColor = repositoryColor;
        }

        public double getSimilarity() {
            return similarity;
        }

        public void setSimilarity(double similarity) {
            this.similarity = similarity;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
