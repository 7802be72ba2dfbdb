/*
 * Decides whether a device or a channel may be acted on for a group by looking up that group's
 * ChannelFilter in AlarmConfigLoader and testing the records fetched from the device and channel
 * modules against it. A group with no filter allows everything, and a failed device or channel
 * fetch denies. For a device, the filter's device rule is tested first. Channels are fetched only
 * when the filter asks for a channel check, and then one matching channel is enough.
 */
package com.velvara.business.accessfilter;

import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.velvara.business.config.AlarmConfigLoader;

import java.util.List;

/**
 * 根据分组对应的过滤规则，判断设备或通道是否允许操作。没有规则时默认允许。
 */
public class ChannelAccessChecker {

    /**
     * Both modules are taken once, when the single instance is built, and every check reuses them.
     */
    ChannelModuleInterface channelModule = ChannelModuleProxy.getInstance().getBusiness();
    DeviceModuleInterface deviceModule = DeviceModuleProxy.getInstance().getBusiness();
    private static ChannelAccessChecker instance;

    public static ChannelAccessChecker getInstance() {
        // The whole lookup runs under the class lock, so concurrent first callers all get the same
        // instance.
        synchronized (ChannelAccessChecker.class) {
            if (null == instance) {
                instance = new ChannelAccessChecker();
            }

            return instance;
        }
    }

    public boolean isDeviceAllowed(String groupCode, String deviceId) {
        ChannelFilter filter = AlarmConfigLoader.getInstance().getGroupConfig(groupCode);
        if (null == filter)
            return true;

        DeviceInfo device = null;
        try {
            device = deviceModule.getDevice(deviceId);
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }

        if (!filter.matchesDevice(device))
            return false;

        // 设备满足，而且也不需要检查设备通道匹配 过
        if (!filter.needsChannelCheck())
            return true;

        List<ChannelInfo> channelInfoList = null;
        try {
            // A failed channel fetch is only printed; the list stays null and is still handed to
            // matchesAnyChannel.
            channelInfoList = channelModule.getChannels(deviceId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return filter.matchesAnyChannel(channelInfoList);
    }

    public boolean isChannelAllowed(String groupCode, String channelId) {
        ChannelFilter filter = AlarmConfigLoader.getInstance().getGroupConfig(groupCode);
        if (null == filter)
            return true;

        ChannelInfo channelInfo = null;
        try {
            channelInfo = channelModule.getChannel(channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }

        return filter.matchesChannel(channelInfo);
    }
}
