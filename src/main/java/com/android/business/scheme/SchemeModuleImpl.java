/*
 * Implements SchemeModuleInterface as a thin facade: each method forwards to the SchemeManager
 * singleton, which holds the scheme cache and does the work. init runs first, since it registers
 * for push notifications, fetches the device and channel modules and starts the worker thread.
 */
package com.android.business.scheme;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class SchemeModuleImpl implements SchemeModuleInterface {
	
	/**
	 * Holder class; the JVM creates the single instance on the first call to getInstance.
	 */
	static class Instance {
		static SchemeModuleImpl instance = new SchemeModuleImpl();
	}
	
	public static SchemeModuleImpl getInstance(){
		return Instance.instance;
	}
	
	@Override
	public void init() throws BusinessException {
		SchemeManager.getInstance().init();
	}

	@Override
	public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String AlarmSrcCoding,
			int iAlarmType, long lAlarmTime) throws BusinessException {
		// Returns only the linked videos of the highest-level matching source, taken from the full
		// link info.
		return SchemeManager.getInstance().getAlarmLinkInfo(AlarmSrcCoding, iAlarmType, lAlarmTime).alarmLinkVideos;
	}

	@Override
	public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
		return SchemeManager.getInstance().getBaseSchemeList();
	}

	@Override
	public void loadSchemeList() throws BusinessException {
		SchemeManager.getInstance().loadSchemeList();
	}

	@Override
	public boolean delScheme(int schemeId) throws BusinessException {
		// True only when the server accepted the delete, and only then is the cache entry removed.
		return SchemeManager.getInstance().delSchemeFromServer(schemeId);
	}

	@Override
	public boolean loadScheme(int schemeId) throws BusinessException {
		return SchemeManager.getInstance().loadScheme(schemeId);
	}

	@Override
	public SchemeBaseInfo getSchemeBaseInfo(int schemeId)
			throws BusinessException {
		return SchemeManager.getInstance().getSchemeBaseInfo(schemeId);
	}

	@Override
	public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum sse)
			throws BusinessException {
		return SchemeManager.getInstance().switchSchemeState(schemeId, sse);
	}

	@Override
	public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId)
			throws BusinessException {
		return SchemeManager.getInstance().getSchemeAlarmSource(schemeId);
	}

	@Override
	public AlarmSchemeLinkInfo getAlarmLinkInfo(String AlarmSrcCoding,
			int iAlarmType, long lAlarmTime) throws BusinessException {
		return SchemeManager.getInstance().getAlarmLinkInfo(AlarmSrcCoding, iAlarmType, lAlarmTime);
	}

}
