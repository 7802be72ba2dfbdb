/*
 * Filter matcher that accepts a channel, or a device, when a channel's capability mask has the
 * face detection bit or the face recognition bit. Each capability is tested with a bitwise AND
 * against that function's value, so either bit on its own is enough. If a lookup throws
 * BusinessException, the stack trace is printed and the method returns false, so a failed lookup
 * counts as no match.
 */
package com.android.dahuatech.facehousecomponent.common;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FaceDetectionCustomMatcherImpl implements ICustomMatcher {

    @Override
    public boolean isChannelMatch(String channelId) {
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
            // A nonzero AND result means that function's bit is set in the mask. Other capability
            // bits do not change the outcome.
            if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0
                    || (channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isDeviceMatch(String deviceCode) {
        try {
            DataInfo devInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceCode);
            // Fetches the device's channels by its uuid and returns true at the first channel with
            // either bit set. An empty channel list returns false.
            List<ChannelInfo> chList = ChannelModuleProxy.getInstance().getChannelList(devInfo.getUuid());
            for (ChannelInfo channelInfo : chList) {
                if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0
                        || (channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0) {
                    return true;
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
