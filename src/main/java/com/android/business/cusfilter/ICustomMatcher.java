package com.android.business.cusfilter;

/**
 * Decides which devices and channels a custom tree (filter) shows.
 */
public interface ICustomMatcher {
    boolean isDeviceMatch(String deviceId);

    boolean isChannelMatch(String channelId);
}
