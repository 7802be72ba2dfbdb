package com.android.business.entity;

/**
 * A channel of a favourites folder.
 */
public class FavoritesChannel {
    private ChannelDBO channelDBO;

    public ChannelDBO getChannelDBO() {
        return channelDBO;
    }

    public void setChannelDBO(ChannelDBO channelDBO) {
        this.channelDBO = channelDBO;
    }
}
