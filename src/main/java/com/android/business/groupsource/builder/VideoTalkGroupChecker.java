/*
 * Treats a channel or device as belonging to the video-talk group when its device type lies in a
 * fixed range. channelHasRight looks up the owning device from the channel's serial code and
 * compares its type value with two range markers. devHasRight hands the whole check to
 * ChannelModuleImpl. Any BusinessException is printed and answered with false.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

public class VideoTalkGroupChecker implements IGroupChecker {
	
	public static VideoTalkGroupChecker getInstance(){
		return Instance.instance;
	}
	
	private static class Instance{
		static VideoTalkGroupChecker instance = new VideoTalkGroupChecker();
	}

	@Override
	public boolean channelHasRight(ChannelInfo info) {
		try {
			DeviceInfo devInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(info.getChnSncode());
			DeviceType devType = devInfo.getType();
			int devTypeValue = devType.getValue();
			// Both bounds are exclusive, so the marker types never qualify; if BEGIN were 10 and
			// END 20, only values 11 through 19 would pass.
			if(devTypeValue > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() &&
			   devTypeValue < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()){
				return true;
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public boolean devHasRight(DeviceInfo info) {
		try {
			return ChannelModuleImpl.getInstance().hasVideoTalkRightChannel(info.getUuid());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return false;
	}

	
}
