/*
 * Keeps a process-wide registry of Device wrappers keyed by device uuid, plus a cache of
 * DeviceLists keyed by group id. createDevice both wraps a DeviceInfo and registers it. The
 * lookups search the map under mThreadLock and return new DeviceList copies or single devices.
 * Lookups by SN code or call number do a linear scan and return null when nothing matches, while
 * getDevice throws instead. The group cache is kept in a separate Hashtable that remove and clear
 * leave untouched.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DeviceFactory {
	/**
	 * Keyed by Device.getId(), the DeviceInfo uuid; every access holds mThreadLock.
	 */
	private HashMap<String, Device> mDevices = new HashMap<>();
	private byte[] mThreadLock = new byte[0];
	/**
	 * Hashtable synchronizes its own calls, so the group cache is used without mThreadLock.
	 */
	private Map<String, DeviceList> mGroupDeviceList = new Hashtable<>();

	private DeviceFactory() {
	}

	public static DeviceFactory getInstance() {
		return DeviceFactoryInstance.instance;
	}

	/**
	 * Registering a DeviceInfo whose uuid is already present replaces the earlier Device in the
	 * map.
	 */
	public Device createDevice(DeviceInfo dev) {
		Device ret = new Device();
		ret.mData = dev;
		synchronized (mThreadLock) {
			mDevices.put(ret.getId(), ret);
		}
		return ret;
	}

	public int getAllDeviceCount() throws BusinessException {
		synchronized (mThreadLock) {
			return mDevices.size();
		}
	}

	public DeviceList getAllDeviceList() throws BusinessException {
		DeviceList ret = new DeviceList();
		synchronized (mThreadLock) {
			// Copies the values under the lock, then sorts the copy outside it so callers never
			// see the live map.
			ret.addAll(mDevices.values());
		}
		ret.sortChannelList();
		return ret;
	}

	public List<String> getAllDeviceSnCode() {
		List<String> ret = new ArrayList<>();
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				ret.add(dev.mData.getSnCode());
			}
		}
		return ret;
	}

	public Device getDevice(String devId) throws BusinessException {
		synchronized (mThreadLock) {
			if (!mDevices.containsKey(devId)) {
				// Fails with BusinessException code 5 for an unknown id rather than returning
				// null.
				throw new BusinessException(5);
			}
			return mDevices.get(devId);
		}
	}

	public Device getDeviceByCallNUmber(String callNumber) {
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				// Skips devices with an empty call number and compares ignoring case. HashMap
				// iteration order is unspecified, so with duplicate numbers the match is
				// arbitrary.
				if (!TextUtils.isEmpty(dev.mData.getCallNumber()) && dev.mData.getCallNumber().equalsIgnoreCase(callNumber)) {
					return dev;
				}
			}
		}
		return null;
	}

	public Device getDeviceBySnCode(String devSn) {
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				// Case-insensitive compare; returns the first match in map order, or null if none
				// matches.
				if (dev.mData.getSnCode().equalsIgnoreCase(devSn)) {
					return dev;
				}
			}
		}
		return null;
	}

	public int getDeviceCountByType(DeviceType type) throws BusinessException {
		int ret = 0;
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				if (dev.mData.getType() == type) {
					ret++;
				}
			}
		}
		return ret;
	}

	public DeviceList getDeviceList(List<String> deviceIDList) throws BusinessException {
		DeviceList ret = new DeviceList();
		synchronized (mThreadLock) {
			// Ids not registered are skipped silently, and the result follows the order of
			// deviceIDList.
			for (String devId : deviceIDList) {
				Device dev = mDevices.get(devId);
				if (dev != null) {
					ret.add(dev);
				}
			}
		}
		return ret;
	}

	public DeviceList getDeviceListByType(DeviceType devType) throws BusinessException {
		DeviceList ret = new DeviceList();
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				if (dev.mData.getType() == devType) {
					ret.add(dev);
				}
			}
		}
		return ret;
	}

	public DeviceList getDeviceListByTypes(List<DeviceType> deviceTypes) throws BusinessException {
		DeviceList ret = new DeviceList();
		// A null or empty type list yields an empty list, not every device.
		if (deviceTypes == null || deviceTypes.isEmpty()) return ret;
		synchronized (mThreadLock) {
			for (Device dev : mDevices.values()) {
				if (deviceTypes.contains(dev.mData.getType())) {
					ret.add(dev);
				}
			}
		}
		return ret;
	}
	
	public DeviceList getDeviceListGroupId(String groupId) throws BusinessException {
		// A null group id returns null, and so does an id never stored by putGroupDeviceList.
		if (groupId ==null){
			return null;
		}
 		return  mGroupDeviceList.get(groupId);
		
	}
	
	public void putGroupDeviceList(String groupId, DeviceList deviceList){
		if (groupId != null && !TextUtils.isEmpty(groupId)){
			// Null or empty lists are ignored, so an empty result never overwrites a cached group
			// list.
			if (deviceList != null && deviceList.size() != 0){
				mGroupDeviceList.put(groupId, deviceList);
			}
		}
	}

	/**
	 * Drops the device from the registry only; the group cache is unaffected.
	 */
	public void remove(String deviceId) {
		synchronized (mThreadLock) {
			mDevices.remove(deviceId);
		}
	}

	/**
	 * Empties the registry only; group lists already cached stay in mGroupDeviceList.
	 */
	public void clear() {
		synchronized (mThreadLock) {
			mDevices.clear();
		}
	}

	/**
	 * Locks both this object and mThreadLock, while every other method locks mThreadLock alone.
	 */
	public synchronized boolean containsDev(String deviceId){
		synchronized (mThreadLock){
			if (mDevices.containsKey(deviceId)) return true;
			else return false;
		}
	}

	/**
	 * Holder class: the singleton is built when getInstance first touches this class.
	 */
	private static class DeviceFactoryInstance {
		private static DeviceFactory instance = new DeviceFactory();
	}
	
}
