/*
 * Records a single channel. Index, id, name, type and owning-object name are fixed at
 * construction, while the selection flag and capability can change later through setters. The two
 * constructors differ only in whether capability is supplied; the shorter one leaves it at 0.
 */
package com.android.business.entity;

public class ChannelDBO {

    private long channelIndex;
    private String channelId;
    private String channelName;
    private String channelType;
    private String parentName;// 所属对象名称
    /**
     * Stays false until setSelect is called, because neither constructor sets it.
     */
    private boolean isSelect;//是否选中
    /**
     * Stored and returned as a raw long; no bits are interpreted here.
     */
    private long capability; //通道能力
    public ChannelDBO(long channelIndex, String channelId, String channelName, String channelType, String parentName) {
        super();
        this.channelIndex = channelIndex;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.parentName = parentName;
    }
    public long getCapability() {
        return capability;
    }
    public void setCapability(long capability) {
        this.capability = capability;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getChannelIndex() {
        return channelIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getParentName() {
        return parentName;
    }
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    //有参构造函数
    public ChannelDBO(long channelIndex, String channelId, String channelName, String channelType, String parentName, long capability) {
        super();
        this.channelIndex = channelIndex;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.parentName = parentName;
        this.capability = capability;
    }
}
