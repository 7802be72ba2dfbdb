/*
 * Decides door access for the group builder. A channel qualifies only when its category is door
 * channel, and a device qualifies when the channel module reports a door-right channel under its
 * uuid. Failures are logged and count as no right.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

public class DoorGroupChecker implements IGroupChecker {

    private static class Instance {
        static DoorGroupChecker instance = new DoorGroupChecker();
    }

    public static DoorGroupChecker getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean channelHasRight(ChannelInfo channelInfo) {
        // The broad catch turns any exception raised while reading the category into false.
        try {
            if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean devHasRight(DeviceInfo deviceInfo) {
        try {
            return ChannelModuleImpl.getInstance().hasDoorRightChannel(deviceInfo.getUuid());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
