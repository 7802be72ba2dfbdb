/*
 * Decides whether an alarm-input channel, or a device that owns one, passes this group check.
 * channelHasRight rejects every channel that is not an alarm-input channel and then tests one
 * rights bit. devHasRight fetches the device's alarm-input channels through ChannelModuleImpl and
 * succeeds on the first one that channelHasRight accepts. A single shared instance is created
 * lazily through a holder class.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class VideoAlarmMduGroupChecker implements IGroupChecker {
	public static VideoAlarmMduGroupChecker getInstance(){
		return Instance.instance;
	}
	
	private static class Instance{
		static VideoAlarmMduGroupChecker instance = new VideoAlarmMduGroupChecker();
	}
	
	@Override
	public boolean channelHasRight(ChannelInfo info) {
		if(info.getCategory() != ChannelCategory.alarmInputChannel)
			return false;
		long rights = info.getRights();
		// Only bit 0x40 of the rights mask counts: rights 0x41 gives true and 0x3F gives false.
		return ((rights & 0x0000000000000040L)) != 0 ? true : false;
	}

	@Override
	public boolean devHasRight(DeviceInfo info) {
		List<ChannelCategory> chnlCategory = new ArrayList<ChannelInfo.ChannelCategory>();
		chnlCategory.add(ChannelCategory.alarmInputChannel);
		try {
			// The query asks only for alarm-input channels, yet channelHasRight still checks each
			// channel's category.
			ArrayList<ChannelInfo> channels = ChannelModuleImpl.getInstance().getChannelListByCategory(info.getUuid(), chnlCategory);
			if(channels == null)
				return false;
			for (ChannelInfo channelInfo : channels) {
				if(channelHasRight(channelInfo))
					return true;
			}
		} catch (BusinessException e) {
			// A failed channel query is printed and ends in false, the same answer as a null list
			// or a list with no accepted channel.
			e.printStackTrace();
		}
		
		return false;
	}

}
