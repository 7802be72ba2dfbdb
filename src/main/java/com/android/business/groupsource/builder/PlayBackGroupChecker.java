/*
 * Decides whether a channel or a device belongs in the playback view. Both paths first reject
 * devices whose type lies strictly between the video-talk begin and end markers, unless the type
 * is one of the two VTO types. A channel then needs a video or mixed input category with bit 2 of
 * its rights set. A device instead relies on the channel module's playback-right lookup. Business
 * errors are logged and count as no right.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class PlayBackGroupChecker implements IGroupChecker {
    private static class Instance {
        static PlayBackGroupChecker instance = new PlayBackGroupChecker();
    }

    public static PlayBackGroupChecker getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean channelHasRight(ChannelInfo channelInfo) {
        try {
            // Finds the owning device from the channel's serial code so its type can be tested.
            DeviceInfo device = ChannelModuleProxy.getInstance().getDevicByChnlID(channelInfo.getChnSncode());
            int type = device.getType().getValue();

            // Example: a type between the markers that is neither VTO type returns false before
            // any rights are read, while the markers themselves and both VTO types pass on.
            if (type > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() 
                    && type < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()
                    && type != DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() 
                    && type != DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
                return false;
            }
            
            // bit 2: playback right
            if ((channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel
                    || channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)
                    && ((channelInfo.getRights() & 2L) != 0)) {
                // With rights 3, 3 & 2 = 2, so the channel qualifies; with rights 1 the result is
                // 0 and it does not.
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
            // finds a playback-right channel under the device's uuid.
            return ChannelModuleImpl.getInstance().hasPlaybackRightChannel(deviceInfo.getUuid());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
