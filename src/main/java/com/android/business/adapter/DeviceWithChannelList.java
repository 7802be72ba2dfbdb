package com.android.business.adapter;

import java.util.List;

/**
 * Devices as the platform returns them, each with its channels.
 */
public class DeviceWithChannelList {

    private List<DeviceWithChannelListBean> devWithChannelList;

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }
}
