/*
 * Declares the device module's operations: start and stop, loading device lists by purpose,
 * refresh and destroy, lookups and counts, media key queries, online checks and a shared
 * all-loaded flag.
 */
package com.android.business.device;

import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public interface DeviceModuleInterface {

	/**
	 * In DeviceModuleImpl, Init does not start the device manager. addWatcher starts it and Uninit
	 * tears it down.
	 */
	public boolean Init() throws BusinessException;

	public boolean Uninit() throws BusinessException;
	
	public DeviceInfo loadDevice(String devUuid)throws BusinessException;

	public List<DeviceInfo> loadGroupDeviceList(List<String> deviceList) throws BusinessException;

	public List<DeviceInfo> loadGroupDeviceList(String groupId, List<String> deviceIds) throws BusinessException;

	List<DeviceInfo> loadDoorDeviceList(List<String> doorDevIds) throws BusinessException;

	List<DeviceInfo> loadRealDeviceList(List<String> realDevIds) throws BusinessException;

	List<DeviceInfo> loadPlayBackDeviceList(List<String> playBackDevIds) throws BusinessException;

	List<DeviceInfo> loadVideoTalkDeviceList(List<String> videoTalkDevIds) throws BusinessException;

	List<DeviceInfo > loadEncDeviceList(List<String> encDevIds) throws BusinessException;

	public List<DeviceInfo> refreshDeviceList(List<String> devUuidList)throws
			BusinessException;

	public boolean refreshDevice(String devUuid)throws BusinessException;
	
	public boolean destroyDevice(String devUuid)throws BusinessException;
	
	public List<DataInfo> getAllDataList()throws BusinessException;
	
	public int getAllDeviceCount()throws BusinessException;
	
	public ArrayList<DeviceInfo> getAllDeviceList()throws BusinessException;
	
	public ArrayList<DeviceInfo> getDeviceListByType(DeviceType deviceType)throws BusinessException;
	
	public DeviceInfo getDevice(String devUuid)throws BusinessException;
	
	public DeviceInfo getDeviceBySnCode(String snCode)throws BusinessException;
	
	public int getDeviceCountByType(DeviceType deviceType)throws BusinessException;
	
	/**
	 * DeviceModuleProxy passes a device's serial code as the first argument, and DeviceModuleImpl
	 * hands both long bounds to the data adapter unchanged.
	 */
	public List<VictoryKey> getMediaVKs(String devUuid, long resIndexBeforeUTCSec, long resIndexAfterUTCSec) throws BusinessException;
	
	public VictoryKey getCurrentMediaVK(String devUuid) throws BusinessException;
	
	/**
	 * Takes a serial code, whereas most lookups here take a device uuid.
	 */
	public boolean isOnline(String deviceSnCode)throws BusinessException;
	
	public void addWatcher()throws BusinessException;
	
	public void destroyAllDevice()throws BusinessException;

	public boolean isMultiChannel(String deviceId)throws BusinessException;
	
	/**
	 * DeviceModuleImpl returns its remote query's result directly, or null unless exactly one
	 * device matched.
	 */
	public DeviceInfo asynGetDeviceInfo(String devUuid)throws BusinessException;

	public List<DeviceInfo> searchDevicesInList(List<String> deviceList,String searchKey) throws
			BusinessException;

	/**
	 * DeviceModuleImpl sets and reads this through DeviceManager. DeviceModuleProxy clears it
	 * after destroying all devices.
	 */
	public void setAllDevLoadFinished(boolean isAllDevLoadFinished);
	
	public boolean isAllDevLoadFinished();

	/**
	 * DeviceModuleImpl drops entries from the given list in place, so the list passed in must be
	 * modifiable.
	 */
	public List<DeviceInfo> filterVideoDev(List<DeviceInfo> videoDevList) throws
			BusinessException;

	public ArrayList<DeviceInfo> getENCDeviceList()throws BusinessException;
}
