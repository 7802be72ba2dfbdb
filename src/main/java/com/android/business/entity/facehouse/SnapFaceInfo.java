/*
 * Records one captured face as plain strings: the channel and time of the capture, three picture
 * links, the face attributes recognised on it and a similarity score. Fields are set and read one
 * by one with no parsing or checks, and the object can be serialized because every field is a
 * String.
 */
package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A captured (snapped) face: channel, time, picture and face attributes.
 */
public class SnapFaceInfo implements Serializable {
    private String id;
    private String channelId;
    private String channelName;
    /**
     * A single time string with no matching end time, and its format is not checked here.
     */
    private String beginTime;
    /**
     * imgUrl, faceImgUrl and pictureUrl are three separate links; none is derived from another,
     * and any of them may be null.
     */
    private String imgUrl;
    private String faceImgUrl;
    private String pictureUrl;
    /**
     * Age is text, so a range test needs parsing first, because as Strings "30" compares below
     * "4".
     */
    private String age;
    private String gender;
    /**
     * Emotion and the attribute fields below hold values as strings, and this class gives them no
     * meaning and sets no default.
     */
    private String emotion;
    private String glasses;
    private String eye;
    private String mask;
    private String mouth;
    private String fringe;
    private String beard;
    /**
     * Stays null unless set, so readers must treat a missing score differently from a score of
     * "0".
     */
    private String similarity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getEye() {
        return eye;
    }

    public void setEye(String eye) {
        this.eye = eye;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getFringe() {
        return fringe;
    }

    public void setFringe(String fringe) {
        this.fringe = fringe;
    }

    public String getBeard() {
        return beard;
    }

    public void setBeard(String beard) {
        this.beard = beard;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
