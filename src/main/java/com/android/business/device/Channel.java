/*
 * Wraps one ChannelInfo as it is held in ChannelFactory's cache under its uuid, and tests that
 * channel's rights bitmask.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;

/**
 * A cached channel. Rights bits: 1 live, 2 playback.
 */
public class Channel {
    public ChannelInfo mData;

    public Channel(ChannelInfo data) {
        mData = data;
    }

    public String getId() {
        return mData.getUuid();
    }

    public boolean hasRight(long right) {
        // True if any bit of right is set; for example, right 3 on rights 2 gives true.
        return (mData.getRights() & right) != 0;
    }

    /**
     * Live or playback.
     */
    public boolean hasVideoRights() {
        return hasRight(1L) || hasRight(2L);
    }
}
