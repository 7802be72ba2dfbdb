/*
 * Decides whether a device or channel passes a custom filter: a device matches only when its
 * looked-up type equals the alarm host type, and every channel matches.
 */
package com.talberel.alarmhostcomponent

import com.android.business.cusfilter.ICustomMatcher
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.DeviceType

class AlarmHostDeviceMatcher : ICustomMatcher {
    override fun isDeviceMatch(snCode: String): Boolean {
        try {
            val deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(snCode)
            return DeviceType.DEV_TYPE_ALARMHOST == deviceInfo.type
        } catch (ex: Exception) {
            // Any exception during the lookup or the type read counts as no match.
            return false
        }
    }

    override fun isChannelMatch(channelCode: String?): Boolean {
        return true
    }
}
