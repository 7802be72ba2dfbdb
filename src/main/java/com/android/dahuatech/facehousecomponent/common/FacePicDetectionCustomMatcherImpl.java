/*
 * A stricter form of the face-capability matcher: a channel or device matches only when its device
 * is of type IVSS or NVR and a channel has the face detection or face recognition capability bit.
 * The channel check looks up the channel and then its owning device. The device check tests the
 * type first and fetches the channel list only for those two types. A BusinessException from any
 * lookup is printed and treated as no match.
 */
package com.android.dahuatech.facehousecomponent.common;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FacePicDetectionCustomMatcherImpl implements ICustomMatcher {

    @Override
    public boolean isChannelMatch(String channelId) {
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
            DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(channelInfo.getDeviceUuid());
            // The type test runs before the capability test, so a face-capable channel on a device
            // of any other type still returns false.
            if (deviceInfo.getType() == DeviceType.DEV_TYPE_IVSS || deviceInfo.getType() == DeviceType.DEV_TYPE_NVR) {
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

    @Override
    public boolean isDeviceMatch(String deviceCode) {
        try {
            DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceCode);
            // Devices of other types return false without their channel list ever being fetched.
            if (deviceInfo.getType() == DeviceType.DEV_TYPE_IVSS || deviceInfo.getType() == DeviceType.DEV_TYPE_NVR) {
                List<ChannelInfo> chList = ChannelModuleProxy.getInstance().getChannelList(deviceInfo.getUuid());
                // Returns true at the first channel with either capability bit set. An empty list
                // falls through to false.
                for (ChannelInfo channelInfo : chList) {
                    if (((channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0)
                            || (channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0) {
                        return true;
                    }
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return false;
    }
}
