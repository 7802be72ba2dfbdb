/*
 * Answers recording queries for a channel. Each method resolves the channel UUID through the
 * channel module to a device serial code, a channel serial code or a channel index, then calls the
 * data adapter. Cloud and DSS results are also appended to an in-memory list that getAllRecord,
 * getRecord and clear work on. Cloud queries are paged: queryCloud stores the channel, event type
 * and time range as a cursor, and each queryCloudNext fetches up to MAX_ONCE_FIND_RECORD_COUNT
 * more records from where the last page ended.
 */
package com.android.business.record;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordModuleImpl implements RecordModuleInterface {
	private static class Instance {
		static RecordModuleImpl instance = new RecordModuleImpl();
	}

	public static RecordModuleInterface getInstance() {
		return Instance.instance;
	}

	/**
	 * Accumulates records across queries until clear is called; repeating a query over the same
	 * range adds its records again, since nothing here removes duplicates.
	 */
	private ArrayList<RecordInfo> mRecordList = new ArrayList<RecordInfo>();
	/**
	 * Guards mRecordList only. The cursor fields below are read and written under this object's
	 * own lock, which queryCloud and queryCloudNext hold.
	 */
	private byte[] mThreadLock = new byte[0];
	/**
	 * Sent as the index argument of each cloud page request; the page position itself is carried
	 * forward by mStartTime.
	 */
	private int mBaseIndex = 0;
	private DeviceInfo mDeviceInfo = null;
	private ChannelInfo mChnlInfo = null;
	private RecordEventType mEventType = RecordEventType.All;
	private long mStartTime = 0;
	private long mEndTime = 0;
	private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();
	private ChannelModuleInterface chnnlInterface = ChannelModuleProxy.getInstance().getBusiness();

	/**
	 * Looks up the device and channel for the UUID and asks the adapter for the cloud mask by
	 * device serial code and the channel index as a string, e.g. index 2 is sent as "2".
	 */
	@Override
	public boolean[] QueryCloudMask(String chnlUuid, int year, int month) throws BusinessException {
		DeviceInfo device = chnnlInterface.getDevicByChnlUuid(chnlUuid);
		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuid);

		return dataAdapterInterface.queryCloudRecordMask(device.getSnCode(),
				String.valueOf(chnlInfo.getIndex()), year, month);
	}

	@Override
	public boolean[] QueryMask(String chnlUuid, int year, int month) throws BusinessException {
		DeviceInfo device = chnnlInterface.getDevicByChnlUuid(chnlUuid);
		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuid);

		return dataAdapterInterface.queryRecordMask(device.getSnCode(),
				String.valueOf(chnlInfo.getIndex()), year, month);
	}

	@Override
	public void clear() throws BusinessException {
		synchronized (mThreadLock) {
			mRecordList.clear();
		}
	}

	/**
	 * Copies the cache under the lock, so the caller can iterate the returned list while other
	 * threads add to or clear the cache.
	 */
	@Override
	public List<RecordInfo> getAllRecord() throws BusinessException {
		ArrayList<RecordInfo> recordList = new ArrayList<>();
		synchronized (mThreadLock) {
			for (RecordInfo record : mRecordList) {
				recordList.add(record);
			}
		}
		return recordList;
	}

	/**
	 * Linear search by UUID; the first match wins, and a miss throws BusinessException with code 5
	 * instead of returning null.
	 */
	@Override
	public RecordInfo getRecord(String recordUuid) throws BusinessException {
		synchronized (mThreadLock) {
			for (RecordInfo record : mRecordList) {
				if (record.getUuid().equals(recordUuid)) {
					return record;
				}
			}
		}

		throw new BusinessException(5);
	}

	@Override
	public List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException {
		return dataAdapterInterface.queryAlarmRecord(alarmId);
	}

	/**
	 * Resets the cursor to this channel, event type and range, then fetches the first page of at
	 * most MAX_ONCE_FIND_RECORD_COUNT records.
	 */
	@Override
	public synchronized List<RecordInfo> queryCloud(String chnlUuid, long startTime,
									   long endTime, RecordEventType eventType) throws BusinessException {
		this.mDeviceInfo = chnnlInterface.getDevicByChnlUuid(chnlUuid);
		this.mChnlInfo = chnnlInterface.getChannel(chnlUuid);
		this.mEventType = eventType;
		this.mStartTime = startTime;
		this.mEndTime = endTime;
		ArrayList<RecordInfo> recordList = dataAdapterInterface.queryCloudRecord(this.mDeviceInfo.getSnCode(),
				String.valueOf(this.mChnlInfo.getIndex()), startTime, endTime, eventType, mBaseIndex,
				MAX_ONCE_FIND_RECORD_COUNT);
		if (null != recordList && recordList.size() > 0) {
			// Moves the cursor to 1000 past the end of the last record in the page, e.g. a last
			// end time of 60000 gives 61000, so the next page's range begins after that record; a
			// null or empty page leaves the cursor unchanged.
			this.mStartTime = recordList.get(recordList.size() - 1).getEndTime() + 1000;
		}
		synchronized (mThreadLock) {
			if (null != recordList) {
				for (RecordInfo recordInfo : recordList) {
					recordInfo.setChnlUuid(chnlUuid);
					this.mRecordList.add(recordInfo);
				}
			}
		}
		return recordList;
	}

	/**
	 * Reuses the cursor saved by queryCloud, so it must follow a queryCloud call; the stored
	 * device and channel are null before one.
	 */
	@Override
	public synchronized List<RecordInfo> queryCloudNext() throws BusinessException {
		ArrayList<RecordInfo> recordList = dataAdapterInterface.queryCloudRecord(this.mDeviceInfo.getSnCode(),
				String.valueOf(this.mChnlInfo.getIndex()), this.mStartTime, this.mEndTime, this.mEventType,
				mBaseIndex, MAX_ONCE_FIND_RECORD_COUNT);
		if (null != recordList && recordList.size() > 0) {
			this.mStartTime = recordList.get(recordList.size() - 1).getEndTime() + 1000;
		}
		synchronized (mThreadLock) {
			if (null != recordList) {
				for (RecordInfo recordInfo : recordList) {
					// Records are tagged with the stored channel's UUID, matching the tag
					// queryCloud gave the first page.
					recordInfo.setChnlUuid(this.mChnlInfo.getUuid());
					this.mRecordList.add(recordInfo);
				}
			}
		}
		return recordList;
	}

	/**
	 * Converts the millisecond bounds to seconds before querying by channel serial code, e.g.
	 * 90500 becomes 90; the list returned is the same one whose records were added to the cache.
	 */
	@Override
	public List<RecordInfo> queryDss(String chnlUuId, long startTime, long endTime, int streamType, int desc)
			throws BusinessException {
		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuId);
		ArrayList<RecordInfo> recordList = dataAdapterInterface.queryRecord(chnlUuId, chnlInfo.getChnSncode(),
				startTime / 1000, endTime / 1000, streamType, desc);
		synchronized (mThreadLock) {
			this.mRecordList.addAll(recordList);
			return recordList;
		}
	}

	@Override
	public List<RecordInfo> queryRecord(String chnlUuid, RecordResource resourceType, RecordEventType eventType,
										long startTime, long endTime, StreamType streamType) throws BusinessException {
		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuid);
		return dataAdapterInterface.queryRecord(chnlInfo.getChnSncode(), resourceType, eventType, startTime, endTime,
				streamType);
	}

	@Override
	public boolean[] queryRecordDate(String chnlUuid, RecordResource resourceType, RecordEventType eventType, int year,
									 int month) throws BusinessException {
		// Builds midnight on the first of the month in the default time zone; Calendar months are
		// zero-based, so month 2 becomes index 1, and getActualMaximum then gives that month's day
		// count, 28 or 29 for February.
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		int maxDate = cal.getActualMaximum(Calendar.DATE);
		Date firstDate = cal.getTime();

		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuid);
		// Sends the month start in seconds and the day count; the adapter answers with a
		// comma-separated string.
		String dates = dataAdapterInterface.queryRecordDate(chnlInfo.getChnSncode(), resourceType, eventType,
				firstDate.getTime() / 1000, maxDate);
		// Each item maps to one day in order and is true only for exactly "1": "1,0,1" gives
		// {true, false, true}; the array length follows the string, not maxDate.
		String[] items = dates.split(",");
		boolean[] dateItems = new boolean[items.length];
		for (int i = 0; i < items.length; i++) {
			dateItems[i] = items[i].equals("1");
		}

		return dateItems;
	}

	/**
	 * Unlike the other queryRecord paths, this passes the channel UUID straight to the adapter
	 * without looking up the channel serial code.
	 */
	@Override
	public List<RecordInfo> queryRecordForAlarmLink(String chnlUuid, RecordResource resourceType,
													RecordEventType eventType, long startTime, long endTime, StreamType streamType)
			throws BusinessException {
		return dataAdapterInterface.queryRecord(chnlUuid, resourceType, eventType, startTime, endTime, streamType);
	}

	private RecordModuleImpl() {
	}

	@Override
	public List<RecordInfo> queryRecord(String chnlUuid, RecordResource resourceType, RecordEventType eventType,
			long startTime, long endTime, StreamType streamType, int desc) throws BusinessException {
		ChannelInfo chnlInfo = chnnlInterface.getChannel(chnlUuid);
		return dataAdapterInterface.queryRecord(chnlInfo.getChnSncode(), resourceType, eventType, startTime,
				endTime, streamType, desc);
	}
}
