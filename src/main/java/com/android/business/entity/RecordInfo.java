/*
 * Describes one recording found for a channel: its identifiers, file name and length, start and
 * end times, and storage ids. Three nested enums give where the recording is kept, what triggered
 * it and which stream it came from. Three of these enums also have an All-style member beside
 * their specific values.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * A recording of a channel: where it is (device or platform), its span, type and stream.
 */
public class RecordInfo implements Serializable {
    private String uuid;
    private String chnlUuid;
    private String cameraId;
    private String fileName;
    private long fileLength;
    private long startTime;
    private long endTime;
    private String ssId;
    private String diskId;
    /**
     * This is an Integer rather than an int, so a handle can be absent (null) as something
     * distinct from 0.
     */
    private Integer fileHandle;
    private RecordResource recordResource;
    private RecordEventType eventType;
    private StreamType streamType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChnlUuid() {
        return chnlUuid;
    }

    public void setChnlUuid(String chnlUuid) {
        this.chnlUuid = chnlUuid;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public Integer getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(Integer fileHandle) {
        this.fileHandle = fileHandle;
    }

    public RecordResource getRecordResource() {
        return recordResource;
    }

    public void setRecordResource(RecordResource recordResource) {
        this.recordResource = recordResource;
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * ordinal() follows the order in which the members are declared here, so inserting or
     * reordering members changes the ordinals that any code relying on them sees.
     */
    public enum RecordResource {
        All, Device, Platform;

    }

    /**
     * There are ten trigger kinds, and the same ordinal caution applies: the order of declaration
     * fixes ordinal().
     */
    public enum RecordEventType {
        All, All_Day, Alarm, Motion_Detect, Video_Lost, Video_Shelter, Timer, Manual, File_Transform, Normal;

    }

    public enum StreamType {
        All_Type, Main_Type, Assist_Type;

    }

    /**
     * Unlike the other enums, each member carries a fixed Integer code, which is read through the
     * public final value field; DSSPlantForm carries 1.
     */
    public enum DomainType {
        DSSPlantForm(1);


    /**
     * Because this is a boxed Integer, compare it with equals or intValue(), since == on Integer
     * objects compares references.
     */
    public final Integer value;

    DomainType(Integer value) {
        this.value = value;
    }
    }
}
