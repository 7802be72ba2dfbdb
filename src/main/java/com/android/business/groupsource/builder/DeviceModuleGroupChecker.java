/*
 * Answers, for one shared checker, whether a channel or a device belongs in the device tree by
 * matching channel categories against the list set beforehand. Nothing passes until
 * setChannelCategoryList has been given categories.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * The device tree's check: a channel of one of the set categories (door channels when the door
 * module is configured), or a device with such a channel.
 */
public class DeviceModuleGroupChecker implements IGroupChecker {
    private static final DeviceModuleGroupChecker INSTANCE = new DeviceModuleGroupChecker();
    private List<ChannelInfo.ChannelCategory> channelCategoryList = new ArrayList<>();

    public static DeviceModuleGroupChecker getInstance() {
        return INSTANCE;
    }

    public void setChannelCategoryList(List<ChannelInfo.ChannelCategory> categories) {
        // A null list becomes an empty one, so both checks then answer false; any other list is
        // kept as given, not copied.
        channelCategoryList = categories == null ? new ArrayList<ChannelInfo.ChannelCategory>() : categories;
    }

    @Override
    public boolean channelHasRight(ChannelInfo info) {
        // Matches by the channel's category alone, so a channel of a listed category passes even
        // when its device has no other qualifying channels.
        return channelCategoryList.contains(info.getCategory());
    }

    @Override
    public boolean devHasRight(DeviceInfo info) {
        // Skips the channel module lookup when no categories are set.
        if (channelCategoryList.isEmpty()) {
            return false;
        }
        try {
            // A device passes when the channel module finds at least one of its channels, by
            // device uuid, in any listed category.
            return !ChannelModuleImpl.getInstance().getChannelListByCategory(info.getUuid(), channelCategoryList).isEmpty();
        } catch (BusinessException e) {
            // A failed lookup counts as no right rather than propagating.
            e.printStackTrace();
        }
        return false;
    }
}
