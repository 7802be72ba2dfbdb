/*
 * Holds one group's filter rules under a string key and answers whether a device or a channel
 * passes them. A device passes on its type, either by being listed in deviceTypes or by falling
 * inside the minType to maxType range. A channel passes when the channel rule is enabled and both
 * its category and its capability bits match. ChannelAccessChecker calls matchesDevice first, then
 * uses needsChannelCheck to decide whether matchesAnyChannel must also pass.
 */
package com.velvara.business.accessfilter;

import androidx.annotation.NonNull;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.dahua.dhcommon.util.ListUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 按设备类型、通道类别和通道能力过滤设备与通道。
 */
public class ChannelFilter {
    String key;
    DeviceRule deviceRule;
    ChannelRule channelRule;

    public static class DeviceRule {
        public List<Integer> deviceTypes;
        public int minType = 0;
        public int maxType = 0;
        // 是否要检查通道
        public boolean checkChannels = false;
    }

    public static class ChannelRule {
        public List<ChannelInfo.ChannelCategory> categories;
        public boolean enabled = true;
        /**
         * Bit mask; zero or less means no capability is required.
         */
        public int capability = 0;
    }

    public ChannelFilter(@NonNull String key, @NonNull DeviceRule deviceRule, @NonNull ChannelRule channelRule) {
        this.key = key;
        this.deviceRule = deviceRule;
        this.channelRule = channelRule;
    }

    private boolean matchesCategory(ChannelInfo channelInfo) {
        if (channelRule == null)
            return false;

        // An empty category list accepts every category.
        if (ListUtil.isEmpty(channelRule.categories))
            return true;

        return channelRule.categories.contains(channelInfo.getCategory());
    }

    public String getKey() {
        return key;
    }

    public boolean needsChannelCheck() {
        // A missing device rule is taken to mean that channels must be checked.
        return deviceRule == null ? true : deviceRule.checkChannels;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public boolean matchesDevice(DeviceInfo device) {
        return matchesDeviceRule(device);
    }

    /**
     * Example with deviceTypes [5], minType 10, maxType 20: type 5 is listed and passes; type 15
     * is not listed but lies within 10..20 and passes; type 30 fails. With an empty list and
     * maxType 0 every device passes, but if only one range bound is positive, every unlisted type
     * fails.
     */
    private boolean matchesDeviceRule(DeviceInfo device) {
        if (ListUtil.isEmpty(deviceRule.deviceTypes) && deviceRule.maxType <= 0)
            return true;

        int type = DeviceType.getIntValue(device.getType());

        if(!ListUtil.isEmpty(deviceRule.deviceTypes) && deviceRule.deviceTypes.contains(type)) {
             return true;
        }else{
            if (deviceRule.minType <= 0|| deviceRule.maxType <= 0) {
                return false;
            }

            return deviceRule.minType <=type && deviceRule.maxType >= type ? true : false;
        }
    }

    public boolean matchesAnyChannel(List<ChannelInfo> channelInfoList) {
        if (channelRule == null || !channelRule.enabled)
            return false;

        if (ListUtil.isEmpty(channelInfoList))
            return false;

        for (ChannelInfo channelInfo : channelInfoList) {
            if (matchesChannel(channelInfo))
                return true;
        }

        return false;
    }

    public boolean matchesChannel(ChannelInfo channelInfo) {
        if (!channelRule.enabled)
            return false;

        return matchesCategory(channelInfo) && matchesCapability(channelInfo);
    }

    private boolean matchesCapability(ChannelInfo channelInfo) {
        if (channelRule == null)
            return false;

        if (channelRule.capability <= 0)
            return true;

        // Any shared bit is enough. A rule mask of 6 (binary 110) accepts a channel with
        // capability 4 and rejects one with capability 1.
        return (channelInfo.getCapability() & channelRule.capability) != 0;
    }
}
