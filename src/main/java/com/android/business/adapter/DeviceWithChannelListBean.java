package com.android.business.adapter;

import com.android.business.entity.DeviceInfo;

/**
 * One device of a DeviceWithChannelList.
 */
public class DeviceWithChannelListBean {

    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
