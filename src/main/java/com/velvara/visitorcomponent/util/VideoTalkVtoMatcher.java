/*
 * Filters channels and devices for video-talk stations. A channel matches on the doorChannel
 * category, and a device matches when its type value equals either DEV_TYPE_VIDEO_TALK_VTO or
 * DEV_TYPE_VIDEO_FENCE_VTO. A BusinessException from a lookup is printed and gives false.
 */
package com.velvara.visitorcomponent.util;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class VideoTalkVtoMatcher implements ICustomMatcher {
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
            // Any other type value, including values in the door-control range, falls through to
            // false.
            if (info.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || info.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
