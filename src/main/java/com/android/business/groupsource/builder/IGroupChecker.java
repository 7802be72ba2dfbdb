package com.android.business.groupsource.builder;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

/**
 * Decides whether a device or channel gives its group a place in one tree type.
 */
public interface IGroupChecker {
    boolean channelHasRight(ChannelInfo info);

    boolean devHasRight(DeviceInfo info);
}
