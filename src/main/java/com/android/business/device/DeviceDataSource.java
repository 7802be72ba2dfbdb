/*
 * Declares the sources of device lists, each returning a DeviceWithChannelList filtered by group,
 * type list or channel list, plus a request for a device's channel status under a resource mask.
 */
package com.android.business.device;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface DeviceDataSource {
	public DeviceWithChannelList getDeviceList(
			String groupId, List<String> typeList) throws BusinessException;
	
	public DeviceWithChannelList getDeviceList(
			List<String> typeList) throws BusinessException;

	public DeviceWithChannelList getDeviceListByChannelList(
			List<String> channelList)throws BusinessException;

	public void queryDevChannelsStatus(String deviceUuId, int resourceMask)throws BusinessException;
}
