/*
 * Filters channels and devices for door control. A channel matches when its category is
 * doorChannel, and a device matches when its type value lies within the door-control range. A
 * lookup failure reported as BusinessException is printed and counts as no match.
 */
package com.velvara.visitorcomponent.util;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class DoorControlMatcher implements ICustomMatcher {
    @Override
    public boolean isChannelMatch(String channelId) {
        try {
            if (ChannelModuleProxy.getInstance().getChannelBySn(channelId).getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDeviceMatch(String deviceId) {
        try {
            DeviceInfo info = DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceId);
            // Both bounds are inclusive: a type value equal to DEV_TYPE_DOORCTRL_BEGIN or to
            // DEV_TYPE_DOORCTRL_END still matches.
            if (info.getType().getValue() < DeviceType.DEV_TYPE_DOORCTRL_BEGIN.getValue() || info.getType().getValue() > DeviceType.DEV_TYPE_DOORCTRL_END.getValue()) {
                return false;
            }
            return true;
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }
    }
}
