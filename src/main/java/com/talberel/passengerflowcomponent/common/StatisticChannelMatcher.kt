/*
 * Answers ICustomMatcher queries by checking capability bits. A channel matches when its
 * capability mask has the CrossStatistic or the AreaStatistic bit set. A device matches when any
 * channel listed under its uuid does.
 */
package com.talberel.passengerflowcomponent.common

import com.android.business.cusfilter.ICustomMatcher
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.exception.BusinessException

class StatisticChannelMatcher : ICustomMatcher {
    /**
     * 匹配通道
     */
    override fun isChannelMatch(sn: String?): Boolean {
        try {
            val channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(sn)
            // Either bit is enough for a match. The AND is compared with 0L because the capability
            // mask is a Long.
            return (channelInfo.capability and ChannelInfo.CameraFunction.CrossStatistic.value) != 0L
                    ||
                    (channelInfo.capability and ChannelInfo.CameraFunction.AreaStatistic.value) != 0L
        } catch (e: BusinessException) {
            // A failed channel lookup is printed and treated as no match.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 匹配设备
     */
    override fun isDeviceMatch(sn: String?): Boolean {
        try {
            val deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(sn)
            // The first matching channel returns true at once. An empty channel list or a lookup
            // failure returns false.
            val list = ChannelModuleProxy.getInstance().getChannelList(deviceInfo.uuid)
            for (channelInfo in list) {
                if ((channelInfo.capability and ChannelInfo.CameraFunction.CrossStatistic.value) != 0L
                    ||
                    (channelInfo.capability and ChannelInfo.CameraFunction.AreaStatistic.value) != 0L
                ) {
                    return true
                }
            }
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
        return false
    }
}
