package com.mm.dahua.sipbaseadaptermodule.bean;

/**
 * A channel of a talk device: its video channel or its door channel.
 */
public class ChannelBean {
    private String channelId;
    private String channelName;

    public ChannelBean(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
