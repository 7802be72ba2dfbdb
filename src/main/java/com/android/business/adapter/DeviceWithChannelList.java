package com.android.business.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices as the platform returns them, each with its channels.
 */
public class DeviceWithChannelList {
    private final List<DeviceWithChannelListBean> devWithChannelList = new ArrayList<>();

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }
}
