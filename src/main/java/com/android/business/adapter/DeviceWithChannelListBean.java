/*
 * Pairs one DeviceInfo with its ChannelInfo list and never hands out a null list.
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One device and its channels.
 */
public class DeviceWithChannelListBean {
    private final DeviceInfo deviceInfo;
    private final List<ChannelInfo> channelList;

    public DeviceWithChannelListBean(DeviceInfo deviceInfo, List<ChannelInfo> channelList) {
        this.deviceInfo = deviceInfo;
        // A null list becomes a new empty list, so getChannelList is never null; a given list is
        // kept as the same object.
        this.channelList = channelList == null ? new ArrayList<ChannelInfo>() : channelList;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }
}
