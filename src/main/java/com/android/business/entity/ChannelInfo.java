/*
 * Describes one channel node through plain getters and setters, with nested enums and one small
 * class that supply its field values. The constructor sets the base node type to 3, and state
 * starts at Offline, so a new channel reads as offline until a setter says otherwise. Two enums
 * map to platform numbers: ChannelCategory converts both ways and ChannelStreamType only to a
 * number. CameraFunction supplies bit flags that are tested against the capability mask.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * A channel of a device: video input, alarm input or output, door; with its state, rights and capabilities.
 */
public class ChannelInfo extends DataInfo {
    private String chnSncode;
    private String name;
    private String deviceUuid;
    private String groupUuId;
    private int index;
    private ChannelType type;
    private ChannelCategory category;
    private ChannelState state = ChannelState.Offline;
    private ChannelStreamType streamType;
    private ChannelDoorStatus channelDoorStatus;
    private CameraInputInfo cameraInputInfo;
    private long rights;
    /**
     * A bit mask of CameraFunction values, tested with (capability & f.getValue()) != 0. For
     * example, 5 (binary 101) holds FishEyeFunction and AreaStatistic.
     */
    private long capability;

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getGroupUuId() {
        return groupUuId;
    }

    public void setGroupUuId(String groupUuId) {
        this.groupUuId = groupUuId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public ChannelCategory getCategory() {
        return category;
    }

    public void setCategory(ChannelCategory category) {
        this.category = category;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public ChannelStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(ChannelStreamType streamType) {
        this.streamType = streamType;
    }

    public ChannelDoorStatus getChannelDoorStatus() {
        return channelDoorStatus;
    }

    public void setChannelDoorStatus(ChannelDoorStatus channelDoorStatus) {
        this.channelDoorStatus = channelDoorStatus;
    }

    public CameraInputInfo getCameraInputInfo() {
        return cameraInputInfo;
    }

    public void setCameraInputInfo(CameraInputInfo cameraInputInfo) {
        this.cameraInputInfo = cameraInputInfo;
    }

    public long getRights() {
        return rights;
    }

    public void setRights(long rights) {
        this.rights = rights;
    }

    public long getCapability() {
        return capability;
    }

    public void setCapability(long capability) {
        this.capability = capability;
    }


/**
 * Sets node type 3 while the object is built, so every ChannelInfo reports itself as a channel
 * node before any setter runs.
 */
public ChannelInfo() {
    setNodeType(3);
}

    public enum ChannelCategory {
        /**
         * The values run from 1 to 7 in declaration order. valueOf(int) overloads the built-in
         * valueOf(String), so passing a String still looks the constant up by its name.
         */
        videoInputChannel(1), videoOutputChannel(2), alarmInputChannel(3), alarmOutputChannel(4), picInputChannel(5), mixInputChannel(6), doorChannel(7);


    private final int value;

    ChannelCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The category with this value, or null for a value that none has.
     */
    public static ChannelCategory valueOf(int value) {
        // Scans the seven constants in order. For example, 3 returns alarmInputChannel, while 0 or
        // 8 return null, so callers must handle null.
        for (ChannelCategory category : values()) {
            if (category.value == value) {
                return category;
            }
        }
        return null;
    }
    }

    public enum ChannelState {
        Online, Offline;

    }

    public enum ChannelType {
        Camera, PtzCamera, AlarmIn, AlarmOut, Door;

    }

    public enum CameraType {
        Normal, HalfSD, CameraPtz;

    }

    public enum ChannelDoorStatus {
        Open, Close;

    }

    public enum ChannelStreamType {
        Main(1), Assist(2), Third(3);


    private final int value;

    ChannelStreamType(int value) {
        this.value = value;
    }

    /**
     * The method is static and takes the type as an argument, so null maps to Main's value. For
     * example, getValue(null) is 1 and getValue(Third) is 3.
     */
    public static int getValue(ChannelStreamType type) {
        return type == null ? Main.value : type.value;
    }
    }

    public enum CameraFunction {
        /**
         * Each constant is a distinct single bit (1, 2, 4, 8, 16, 32), so any set of functions
         * fits in one long. For example, FaceDetection | FaceRecognition is 8 | 16 = 24.
         */
        FishEyeFunction(1L), CrossStatistic(1L << 1), AreaStatistic(1L << 2), FaceDetection(1L << 3), FaceRecognition(1L << 4), TargetCapture(1L << 5);


    private final long value;

    CameraFunction(long value) {
        this.value = value;
    }

    /**
     * This function's bit in ChannelInfo.getCapability().
     */
    public long getValue() {
        return value;
    }
    }

    public enum PtzOperation {
        up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomAdd, zoomReduce, focusAdd, focusReduce, apertureAdd, apertureReduce, stop;

    }

    /**
     * Must be Serializable because ChannelInfo inherits Serializable from DataInfo and keeps one
     * of these in a non-transient field. Without it, serializing a channel that holds camera input
     * data would throw NotSerializableException.
     */
    public static class CameraInputInfo implements Serializable {
        private CameraType cameraType = CameraType.Normal;

        public CameraType getCameraType() {
            return cameraType;
        }

        public void setCameraType(CameraType cameraType) {
            this.cameraType = cameraType;
        }
    }
}
