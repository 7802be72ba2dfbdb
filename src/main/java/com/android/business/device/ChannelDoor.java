/*
 * Marks a cached channel of the door category; adds nothing to Channel.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;

/**
 * A door (access-control) channel.
 */
public class ChannelDoor extends Channel {
    public ChannelDoor(ChannelInfo data) {
        super(data);
    }
}
