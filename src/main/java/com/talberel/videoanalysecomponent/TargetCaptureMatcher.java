/*
 * Decides whether a whole device, or a single channel, supports target capture by testing the
 * TargetCapture bit in channel capability masks. A BusinessException from any lookup is printed,
 * and the method then reports no match.
 */
package com.talberel.videoanalysecomponent;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 智能抓拍匹配器
 */

public class TargetCaptureMatcher implements ICustomMatcher {

    @Override
    public boolean isDeviceMatch(String devSN) {
        // The device is first resolved by serial number, then its channels are listed by the
        // device uuid. It matches as soon as any one channel has the bit set. A device with no
        // channels yields false.
        try {
            DataInfo dataInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(devSN);
            List<ChannelInfo> channels = ChannelModuleProxy.getInstance().getChannelList(dataInfo.getUuid());
            for (ChannelInfo channelInfo : channels) {
                // The AND keeps only the flag bit. For example, if the flag value were 4, a
                // capability of 6 gives 6 & 4 = 4, which is nonzero and matches, while a
                // capability of 3 gives 0 and does not.
                if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.TargetCapture.getValue()) != 0) {
                    return true;
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isChannelMatch(String channelSN) {
        try {
            // This is the same bit test as in the device check, applied to the one channel found
            // by its serial number.
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelSN);
            if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.TargetCapture.getValue()) != 0) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
