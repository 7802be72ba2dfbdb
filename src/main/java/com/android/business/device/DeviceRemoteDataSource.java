/*
 * Supplies device data to the device layer by forwarding each DeviceDataSource call to the data
 * adapter singleton and returning its result unchanged.
 */
package com.android.business.device;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.exception.BusinessException;

import java.util.List;

public class DeviceRemoteDataSource implements DeviceDataSource {
    private static DeviceRemoteDataSource INSTANCE;
    private DataAdapterInterface mDataAdapterInterface;

    private DeviceRemoteDataSource() {
        mDataAdapterInterface = DataAdapterImpl.getInstance();
    }

    /**
     * Created lazily on the first call and reused for every later call.
     */
    public static DeviceRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public DeviceWithChannelList getDeviceList(List<String> deviceIds) throws BusinessException {
        return mDataAdapterInterface.getDeviceList(deviceIds);
    }
    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIdList) throws BusinessException {
        return mDataAdapterInterface.getDeviceListByChannelList(channelIdList);
    }

    @Override
    public void queryDevChannelsStatus(String channelIds, int type) throws BusinessException {
        // Only triggers the status query for the given id string and type; nothing comes back to
        // the caller here.
        mDataAdapterInterface.queryChannelStatus(channelIds, type);
    }

    @Override
    public DeviceWithChannelList getDeviceList(String groupId, List<String> deviceIds) throws BusinessException {
        // The group overload calls queryGroupDevices rather than getDeviceList, passing the group
        // id along with the device ids.
        return mDataAdapterInterface.queryGroupDevices(groupId, deviceIds);
    }

}
