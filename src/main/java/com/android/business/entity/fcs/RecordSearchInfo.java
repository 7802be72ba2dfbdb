/*
 * Collects the conditions of a face-record search: channels, time span, age range, gender,
 * glasses, emotion, a picture with a similarity, and paging. Some fields are public and also have
 * accessors, while others are private with accessors only, so callers may fill it either way. It
 * can be serialized as long as the channel list set on it is serializable.
 */
package com.android.business.entity.fcs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a face-record search: channels, time, age, gender, attributes or a picture, and the page.
 */
public class RecordSearchInfo implements Serializable {
    /**
     * These public fields are read and written directly; gender, page and pageSize also have
     * accessors below that use these same fields.
     */
    public String locale;
    public String gender;
    public String page;
    public String pageSize;
    public String pageByTime;
    /**
     * Starts as an empty ArrayList, so channels can be added without a null check; setChannelIds
     * replaces the list and may set it to null.
     */
    private List<String> channelIds = new ArrayList<String>();
    private String beginTime;
    private String endTime;
    /**
     * Age bounds are text and are not checked, so beginAge may be higher than endAge.
     */
    private String beginAge;
    private String endAge;
    private String glasses;
    private String emotion;
    /**
     * imageData and localPicPath are separate fields, and setting one does not fill the other.
     */
    private String imageData;
    private String similarity;
    private String localPicPath;
    private String optional;

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginAge() {
        return beginAge;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }


/**
 * Reads the same public field that direct access uses, so both ways see the latest value.
 */
public String getGender() {
    return gender;
}

public void setGender(String gender) {
    this.gender = gender;
}

public String getPage() {
    return page;
}

public void setPage(String page) {
    this.page = page;
}

public String getPageSize() {
    return pageSize;
}

public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
}
}
