/*
 * Decides whether a channel or a device belongs in the real view. Both paths first reject devices
 * whose type lies strictly between the video-talk begin and end markers, unless the type is one of
 * the two VTO types. A channel then needs a video or mixed input category with bit 1 of its rights
 * set. A device instead relies on the channel module's live-right lookup. Business errors are
 * logged and count as no right.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class RealGroupChecker implements IGroupChecker {

    private static class Instance {
        static RealGroupChecker instance = new RealGroupChecker();
    }

    public static RealGroupChecker getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean channelHasRight(ChannelInfo channelInfo) {
        try {
            // Finds the owning device from the channel's serial code so its type can be tested.
            DeviceInfo device = ChannelModuleProxy.getInstance().getDevicByChnlID(channelInfo.getChnSncode());
            int type = device.getType().getValue();

            // Applies the same exclusion as the playback checker: a type inside the markers
            // returns false unless it is one of the two VTO types.
            if (type > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() 
                    && type < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                    && type != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() 
                    && type != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
                return false;
            }

            // bit 1: live monitor right
            if ((channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel
                    || channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)
                    && (channelInfo.getRights() & 1L) != 0) {
                // Rights 1 or 3 have bit 1 set and qualify; rights 2 gives 2 & 1 = 0 and fails
                // here, even though it would pass the playback check.
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean devHasRight(DeviceInfo deviceInfo) {
        try {
            int type = deviceInfo.getType().getValue();

            if (type > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() 
                    && type < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                    && type != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() 
                    && type != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
                return false;
            }

            // For a device that passes the type filter, the answer is whether the channel module
            // finds a live-right channel under the device's uuid.
            return ChannelModuleImpl.getInstance().hasLiveRightChannel(deviceInfo.getUuid());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

}
