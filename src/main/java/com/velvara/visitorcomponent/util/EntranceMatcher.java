/*
 * Filters channels and devices for entrances. A channel matches on the doorChannel category, the
 * same test the other matchers use, and a device matches only when its type value equals
 * DEV_TYPE_ENTRANCE. A BusinessException from either lookup is printed, and the result is false.
 */
package com.velvara.visitorcomponent.util;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class EntranceMatcher implements ICustomMatcher {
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
            // Compares the types' numeric values rather than the enum constants themselves.
            if (DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceId).getType().getValue() == DeviceType.DEV_TYPE_ENTRANCE.getValue()) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
