/*
 * Marks a cached channel of the video-input category; adds nothing to Channel.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;

/**
 * A video input channel.
 */
public class ChannelCamera extends Channel {
    public ChannelCamera(ChannelInfo data) {
        super(data);
    }
}
