/*
 * Keeps an in-memory cache of alarm schemes keyed by scheme id and fills it from the data adapter.
 * It answers which scheme, level and linked videos apply to an incoming alarm. Loading a scheme
 * resolves each source's coding, stores the detail in mSchemeMap, then queues the id in
 * mUnHandleSchemes. A background thread drains that queue and sends the XML of schemes in state 1
 * back through the adapter. Push notifications for add, update and delete reload or drop entries
 * and announce the change by broadcast, with separate locks guarding the map and the queue.
 */
package com.android.business.scheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeAlarmLevelPeriod;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.android.business.scheme.entity.SchemeNotifyMsg;
import com.android.dahua.dhcommon.util.JsonUtil;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchemeManager extends PushWatcher {

	private DeviceModuleInterface deviceModuleInterface;
	private ChannelModuleInterface channelModuleInterface;

	private static final String TAG = "SchemeManager";
	private byte[] mThreadLock = new byte[0];
	/**
	 * Guards every read and write of mSchemeMap. It is held for the whole scan in
	 * getAlarmLinkInfo, so loads and deletes wait until a lookup finishes.
	 */
	private byte[] mMapThreadLock = new byte[0];

	/**
	 * Cached scheme details keyed by scheme id; a later load of the same id replaces the earlier
	 * entry.
	 */
	private HashMap<Integer, AlarmSchemeDetail> mSchemeMap = new HashMap<Integer, AlarmSchemeDetail>();

	private byte[] mUnHandleListThreadLock = new byte[0];
	/**
	 * Ids loaded but not yet handed to the worker thread, guarded by mUnHandleListThreadLock and
	 * drained in batches. The same id may appear more than once and is then processed once per
	 * entry.
	 */
	private List<Integer> mUnHandleSchemes = new ArrayList<Integer>();

	/**
	 * Holder class: the JVM creates the single instance on first access through getInstance, and
	 * class initialization makes that creation thread-safe.
	 */
	static class Instance {
		static SchemeManager instance = new SchemeManager();
	}

	static SchemeManager getInstance() {
		return Instance.instance;
	}

	/**
	 * The module interfaces are fetched before the worker starts. Each call registers the watcher
	 * again and starts another worker thread.
	 */
	public void init() throws BusinessException {
		PushModuleProxy.getInstance().addEventWatcher(this);
		deviceModuleInterface = DeviceModuleProxy.getInstance().getBusiness();
		channelModuleInterface = ChannelModuleProxy.getInstance().getBusiness();
		startAsyUnHandleTask();
	}

	@Override
	public void notify(Context context, Intent intent, int msgID, String data,
			String msg) throws BusinessException {
		// Only alarm-message pushes are handled; the msg text is parsed as JSON into a
		// SchemeNotifyMsg and dispatched by its type.
		if (PushMessageCode.valueOf(msgID) == PushMessageCode.DPSDK_CMD_NOTIFY_ALARMMSG) {
			SchemeNotifyMsg notifyMsg = JsonUtil.fromJson(msg,
					SchemeNotifyMsg.class);
			HandleSchemeNotify(notifyMsg, context);
		}
	}

	// 载入单个方案
	public boolean loadScheme(int scheme) throws BusinessException {

		// Returns true or throws; it never returns false. An existing entry for the same id is
		// overwritten, and the id is queued again for enabling even if it is already queued.
		AlarmSchemeDetail schemeDetail = DataAdapterImpl.getInstance()
				.getSchemeDetail(scheme);

		if (null == schemeDetail) {
			throw new BusinessException(5);
		}

		// Runs before insertScheme so that the cached detail holds only sources whose coding
		// resolved.
		getAlarmSourceCoding(schemeDetail);
		insertScheme(scheme, schemeDetail);
		synchronized (mUnHandleListThreadLock) {
			mUnHandleSchemes.add(scheme);
		}
		return true;
	}

	// 加载所有方案
	public void loadSchemeList() throws BusinessException {
		// The cache is emptied first, so readers may see a partial map while reloading. If any
		// loadScheme throws, the loop stops and later schemes stay unloaded.
		clearSchemeMap();
		List<SchemeBaseInfo> list = DataAdapterImpl.getInstance()
				.getSchemeList();
		if (null == list) {
			return;
		}

		for (SchemeBaseInfo info : list) {
			loadScheme(info.getDbId());
			// One SCHEME_ADD_BY_QUERY broadcast per loaded scheme; a failing broadcast is logged
			// and the loop continues.
			Bundle bd = new Bundle();
			bd.putInt(SchemeBroadCaseKey.KEY_SCHEME_ADD_BY_QUERY,
					info.getDbId());
			try {
				BroadCase.send(
						"SCHEME_ADD_BY_QUERY",
						bd,
						CommonModuleProxy.getInstance().getEnvironmentInfo()
								.getApplication());
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}

		return;
	}

	public boolean delSchemeFromServer(int scheme) throws BusinessException {
		// The cached entry is removed only when the server returns 0; any other code leaves the
		// cache untouched and yields false.
		int errorCode = DataAdapterImpl.getInstance().delScheme(
				scheme);

		if (errorCode == 0) {
			delSchemeInMap(scheme);
		}

		return (errorCode == 0);
	}

	public boolean switchSchemeState(int scheme, AlarmSchemeDetail.SchemeStateEnum sse)
			throws BusinessException {
		// Throws if the scheme is not cached. The detail is the live map object, so the state
		// change below is seen by every later reader.
		AlarmSchemeDetail schemeDetail = getSchemeDetail(scheme);
		if (schemeDetail.timeTemplate <= 0) {
			throw new BusinessException(9001);
		}

		

		// Resends the cached name, template, description and XML, with only the state replaced by
		// the enum's ordinal.
		int errorCode = DataAdapterImpl.getInstance().saveScheme(scheme,
				schemeDetail.schemeName, sse.ordinal(),
				schemeDetail.timeTemplate, schemeDetail.schemeDsc,
				schemeDetail.getSchemeXmlData());
		// On a nonzero code the cached state is left unchanged. The id is not queued again here,
		// so the worker does not process this change.
		if (errorCode != 0) {
			throw new BusinessException(2, errorCode);
		}else {
			if (errorCode == 0) {
				schemeDetail.enumState = sse.ordinal();
			}
		}

		return true;
	}

	private void HandleSchemeNotify(SchemeNotifyMsg notifyMsg, Context context) {
		// Types other than the three below are ignored.
		switch (notifyMsg.type) {
		case 0x04: {
			// 新增方案
			HandleSchemeAddNotify((int) notifyMsg.id, context);
			break;
		}

		case 0x05: {
			// 修改方案
			HandleSchemeUpdateNotify((int) notifyMsg.id, context);
			break;
		}

		case 0x06: {
			// 删除方案
			HandleSchemeDelNotify((int) notifyMsg.id, context);
			break;
		}

		default:
			break;

		}

	}

	private void HandleSchemeAddNotify(final int schemeId, final Context context) {

		// Handler bound to the main looper, so the SCHEME_ADD broadcast is sent on the main thread
		// after the load; what 2 sends nothing.
		final BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				switch (msg.what) {

				case 1: {
					Bundle bd = new Bundle();
					bd.putInt(SchemeBroadCaseKey.KEY_SCHEME_ADD, schemeId);
					try {
						BroadCase.send(
								"SCHEME_ADD",
								bd, context);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					break;
				}

				case 2: {
					break;
				}
				default:
					break;
				}
			}
		};

		// Only the BaseRunnable is constructed here. Its doBusiness loads the scheme and posts 1
		// when loadScheme returns true.
		new BaseRunnable(handler) {
			@Override
			public void doBusiness() throws BusinessException {
				boolean bRlt = loadScheme(schemeId);
				handler.obtainMessage(
						bRlt ? 1 : 2).sendToTarget();
			}
		};
	}

	private void HandleSchemeUpdateNotify(final int schemeId,
			final Context context) {

		// Same flow as the add handler, but the broadcast is SCHEME_UPDATE. The reload replaces
		// the cached detail and requeues the id.
		final BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				switch (msg.what) {

				case 1: {
					Bundle bd = new Bundle();
					bd.putInt(SchemeBroadCaseKey.KEY_SCHEME_UPDATE, schemeId);
					try {
						BroadCase.send(
								"SCHEME_UPDATE",
								bd, context);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					break;
				}

				case 2: {
					break;
				}
				default:
					break;
				}
			}
		};

		new BaseRunnable(handler) {
			@Override
			public void doBusiness() throws BusinessException {
				FileLogger.info(TAG, "update notify load "+schemeId);
				boolean bRlt = loadScheme(schemeId);
				handler.obtainMessage(
						bRlt ? 1 : 2).sendToTarget();
			}
		};
	}

	/**
	 * Broadcasts SCHEME_DEL only if the id was cached, so a repeated delete notification for the
	 * same id sends nothing.
	 */
	private void HandleSchemeDelNotify(int schemeId, Context context) {
		// 处理方案删除通知
		if (!delSchemeInMap(schemeId)) {
			return;
		}

		Bundle bd = new Bundle();
		bd.putInt(SchemeBroadCaseKey.KEY_SCHEME_DEL, schemeId);
		try {
			BroadCase.send("SCHEME_DEL", bd,
					context);
		} catch (BusinessException e) {
			e.printStackTrace();
		}

	}

	// 从方案获取判断状态
	private int checkAlarmLevelPeriod(long timeStamp,
			AlarmSchemeDetail schemeDetail) {

		// A scheme whose state is 0 returns 0. getAlarmLinkInfo treats any 0 result as no match,
		// including a default level of 0.
		if (schemeDetail.enumState == 0) {
			return 0; // 方案无效
		}

		if (!schemeDetail.bDivideTime) {
			return schemeDetail.iDefaultLevel;
		}

		// 获取告警发生时间
		Date date = new Date(timeStamp * 1000);
		// timeStamp is in seconds, hence the multiply by 1000 above; the calendar uses the
		// device's default time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date); // 网络返回的是时间戳，转换成Calendar

		// 当天已过的秒数
		long timeDisStamp = (calendar.get(Calendar.HOUR_OF_DAY) * 3600
				+ calendar.get(Calendar.MINUTE) * 60 + calendar
				.get(Calendar.SECOND));

		// Example: an alarm at 09:30:15 local time gives 9*3600 + 30*60 + 15 = 34215 seconds. That
		// value matches a period whose begin and end bracket it, with both ends inclusive.
		List<SchemeAlarmLevelPeriod> listPeriodTime = schemeDetail
				.getListPeriod();

		// 无可分时列表
		if (null == listPeriodTime) {
			return schemeDetail.iDefaultLevel;
		}

		// 告警发生时间处于哪一个时间段
		for (SchemeAlarmLevelPeriod iterator : listPeriodTime) {
			// The first matching period in list order wins; if none matches, the default level
			// applies.
			if (timeDisStamp >= iterator.getBeginTimeStamp()
					&& timeDisStamp <= iterator.getEndTimeStamp()) {
				return iterator.level;
			}
		}
		return schemeDetail.iDefaultLevel;
	}

	// 获取到报警方案告警等级
	public AlarmSchemeLinkInfo getAlarmLinkInfo(String AlarmSrcCoding,
			int iAlarmType, long lAlarmTime) throws BusinessException {
		// If no source matches, the freshly constructed object is returned with its default field
		// values.
		AlarmSchemeLinkInfo linkInfo = new AlarmSchemeLinkInfo();
		
		synchronized (mMapThreadLock) {
			int result;
			int retLvl = 0;

			// Across all active schemes, keeps the source with the strictly highest level; on
			// equal levels the first one seen in HashMap order stays. Example: scheme A matches at
			// level 2 and scheme B at level 3, so the result has level 3 and B's linked videos.
			for (Map.Entry<Integer, AlarmSchemeDetail> entry : mSchemeMap
					.entrySet()) {
				AlarmSchemeDetail schemeDetail = entry.getValue();
				result = checkAlarmLevelPeriod(lAlarmTime, schemeDetail);
				if (result == 0) {
					continue;
				}

				List<AlarmSchemeSource> lsit = schemeDetail.listSource;
				if (null == lsit || lsit.isEmpty()) {
					continue;
				}

				Iterator<AlarmSchemeSource> itertor = lsit.iterator();
				while (itertor.hasNext()) {
					AlarmSchemeSource iterator = itertor.next();
					if (null == iterator) {
						continue;
					}
					// 判断告警报警源编号
					if (TextUtils.equals(iterator.strAlarmSrcCoding,
							AlarmSrcCoding)) {
						// 判断告警类型
						if (iterator.iAlarmType == iAlarmType) {
							if (retLvl < result) {
								linkInfo.bFindAlarmSrc = true;
								linkInfo.alarmLevel = result;
								retLvl = result;
								linkInfo.alarmLinkVideos = iterator.listLinkVideo;
							}
						}
					}
				}
			}
		}

		return linkInfo;
	}

	public SchemeBaseInfo getSchemeBaseInfo(int scheme) throws BusinessException {
		AlarmSchemeDetail schemeDetail;
		synchronized (mMapThreadLock) {
			schemeDetail = mSchemeMap
					.get(scheme);
		}

		if (null == schemeDetail) {
			throw new BusinessException(5);
		} else {
			return getSchemeBaseInfoFromDetail(schemeDetail);
		}
	}

	/**
	 * Returns the same instance held in the map, not a copy, and throws for an unknown id.
	 */
	public AlarmSchemeDetail getSchemeDetail(int scheme) throws BusinessException {
		AlarmSchemeDetail schemeDetail;
		synchronized (mMapThreadLock) {
			schemeDetail = mSchemeMap
					.get(scheme);
		}

		if (null == schemeDetail) {
			throw new BusinessException(5);
		} else {
			return schemeDetail;
		}
	}

	// 获取该方案下告警源列表
	public List<AlarmSchemeSource> getSchemeAlarmSource(int scheme)
			throws BusinessException {
		// The returned list is the cached one itself, already filtered by getAlarmSourceCoding, so
		// changes to it alter the cache.
		AlarmSchemeDetail schemeDetail = getSchemeDetail(scheme);
		if (null != schemeDetail) {
			return schemeDetail.listSource;
		}
		return null;
	}

	public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
		// Builds a fresh list of summaries under the map lock, in HashMap iteration order.
		List<SchemeBaseInfo> list = new ArrayList<SchemeBaseInfo>();
		synchronized (mMapThreadLock) {
			Iterator<Map.Entry<Integer, AlarmSchemeDetail>> it = mSchemeMap
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, AlarmSchemeDetail> entry = it.next();
				list.add(getSchemeBaseInfoFromDetail(entry.getValue()));
			}
		}

		return list;
	}

	/**
	 * Copies id, description, name, state and template into a new SchemeBaseInfo.
	 */
	private SchemeBaseInfo getSchemeBaseInfoFromDetail(
			AlarmSchemeDetail schemeDetail) throws BusinessException {
		if (null == schemeDetail) {
			throw new BusinessException(10);
		}
		SchemeBaseInfo sbi = new SchemeBaseInfo();
		sbi.setDbId(schemeDetail.schemeDBId);
		sbi.setDesc(schemeDetail.schemeDsc);
		sbi.setSchemeName(schemeDetail.schemeName);
		sbi.setStatus(schemeDetail.enumState);
		sbi.setTemplateId(schemeDetail.timeTemplate);

		return sbi;
	}

	private void insertScheme(int scheme, AlarmSchemeDetail schemeDetail) {
		synchronized (mMapThreadLock) {
			mSchemeMap.put(scheme, schemeDetail);
		}
	}

	/**
	 * Resolves each source's coding through the adapter and removes, in place, every source whose
	 * coding ends up null or empty.
	 */
	private void getAlarmSourceCoding(AlarmSchemeDetail scheme) {
		if (scheme == null) {
			return;
		}
		List<AlarmSchemeSource> sourceList = scheme.getAlarmSourceList();
		if (sourceList == null) {
			return;
		}

		Iterator<AlarmSchemeSource> iterator = sourceList.iterator();
		while (iterator.hasNext()) {
			AlarmSchemeSource source = iterator.next();
			// Filled by the adapter call. Its bChannel flag tells later lookups whether the coding
			// names a channel or a device.
			DataAdapterInterface.AlarmSrcType alarmSrcType = new DataAdapterInterface.AlarmSrcType();
			try {
				source.strAlarmSrcCoding = DataAdapterImpl
						.getInstance()
						.getSourceIdByAlarmType(source.codeAlarmDevice,
								source.iChl, source.iInput, source.iAlarmType,
								alarmSrcType);
			} catch (BusinessException e) {
				// After a failed lookup the coding keeps its previous value, so the source is
				// dropped only if that value is empty.
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(source.strAlarmSrcCoding)) {
				iterator.remove();
			}else {
				source.bChannelSrc = alarmSrcType.bChannel;
			}
		}

		return;
	}
	
	/**
	 * Sets each source's display name from the channel or device module, depending on bChannelSrc.
	 * Any exception during lookup removes that source, and both module interfaces must already be
	 * set by init.
	 */
	private void getAlarmSrcDetail(AlarmSchemeDetail scheme){
		List<AlarmSchemeSource> sourceList = scheme.getAlarmSourceList();
		if (sourceList == null) {
			return;
		}
		
		Iterator<AlarmSchemeSource> iterator = sourceList.iterator();
		while (iterator.hasNext()) {
			AlarmSchemeSource source = iterator.next();
			
			try {
				if(source.bChannelSrc){
					source.strAlarmDeviceName= channelModuleInterface.loadChannel(source.strAlarmSrcCoding).getName();
				}else{
					source.strAlarmDeviceName= deviceModuleInterface.loadDevice(source.strAlarmSrcCoding).getName();
				}
				
			} catch (Exception e) {
				iterator.remove();
			}
		}
	}

	private void clearSchemeMap() {
		synchronized (mMapThreadLock) {
			mSchemeMap.clear();
		}
	}

	private void startAsyUnHandleTask() {
		FileLogger.info(TAG, "startAsyUnHandleTask");
		// Worker thread that loops without exit, processing queued schemes one by one.
		new Thread("schemeUnHandleTask") {
			@Override
			public void run() {
				while (true) {

					if (mUnHandleSchemes.size() == 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					}

					// Copies and clears the queue under its lock, then processes the copy outside
					// it. This way the adapter calls in dealSchemeTask do not block loadScheme
					// from enqueueing.
					List<Integer> tempList = new ArrayList<Integer>();
					synchronized (mUnHandleListThreadLock) {
						tempList.addAll(mUnHandleSchemes);
						mUnHandleSchemes.clear();
					}

					Iterator<Integer> iterator = tempList.iterator();
					while (iterator.hasNext()) {
						int scheme = iterator.next().intValue();
						dealSchemeTask(scheme);
						iterator.remove();
					}

					// Sleeps one second when the queue is empty after a batch, polling rather than
					// waiting on a signal.
					if (mUnHandleSchemes.size() <= 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}.start();
	}
	
	private boolean dealSchemeTask(int scheme) {
		AlarmSchemeDetail schemeDetail;
		synchronized (mMapThreadLock) {

			// An id deleted after it was queued is skipped; the detail read here is whatever the
			// latest load stored.
			if (mSchemeMap.containsKey(scheme)) {
				schemeDetail = mSchemeMap
						.get(scheme);
			} else {
				return true;
			}
		}
		FileLogger.debug(TAG, "dealSchemeTask "+scheme);
		// Runs outside the map lock; the result is ignored, so a failed enable is not retried.
		enableScheme(schemeDetail);
		FileLogger.debug(TAG, "dealSchemeTask "+scheme+" finish");
		return true;
	}
	
	private boolean enableScheme(AlarmSchemeDetail detail){
		
		// Only a scheme whose state value is 1 has its XML sent to the adapter; other states are
		// skipped and count as success.
		if(detail.enumState==1){
			try {
				DataAdapterImpl.getInstance().setSchemeEnable(detail.getSchemeXmlData());
			} catch (BusinessException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}
	

	/**
	 * Returns whether an entry existed, which lets the delete notification skip broadcasting for
	 * unknown ids.
	 */
	private boolean delSchemeInMap(int scheme) {
		boolean bExist = false;
		synchronized (mMapThreadLock) {
			if (mSchemeMap.remove(scheme) != null) {
				bExist = true;
			}
		}
		return bExist;
	}

}
