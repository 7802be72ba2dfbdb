/*
 * Carries three lists of identifiers that a visitor may use, and can be serialized together with
 * them.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The doors, video-talk channels and entrance devices a visitor may use.
 */
public class VisitorRightInfo implements Serializable {
    /**
     * Each list field starts null, and serializing this object also needs the list set here to be
     * serializable.
     */
    private List<String> acsChannelIds;
    private List<String> vtoChannelIds;
    private List<String> entranceDeviceCodes;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    public void setAcsChannelIds(List<String> acsChannelIds) {
        this.acsChannelIds = acsChannelIds;
    }

    public List<String> getVtoChannelIds() {
        return vtoChannelIds;
    }

    public void setVtoChannelIds(List<String> vtoChannelIds) {
        this.vtoChannelIds = vtoChannelIds;
    }

    public List<String> getEntranceDeviceCodes() {
        return entranceDeviceCodes;
    }

    public void setEntranceDeviceCodes(List<String> entranceDeviceCodes) {
        this.entranceDeviceCodes = entranceDeviceCodes;
    }
}
