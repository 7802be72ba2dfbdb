/*
 * Declares the alarm-plan operations: listing plans and loading one or all of them, reading a
 * plan's base info and alarm sources, switching its state, deleting it, and resolving what plans
 * link to a given alarm. Every call can fail with BusinessException.
 */
package com.android.business.scheme;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Alarm plans (schemes): list, load, state, delete, and what a plan links to an alarm.
 */
public interface SchemeModuleInterface {
    void init() throws BusinessException;

    /**
     * An alarm is identified by its source code, alarm type and alarm time; the answer is the list
     * of linked videos.
     */
    List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String AlarmSrcCoding, int iAlarmType, long lAlarmTime) throws BusinessException;

    List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException;

    void loadSchemeList() throws BusinessException;

    boolean delScheme(int schemeId) throws BusinessException;

    boolean loadScheme(int schemeId) throws BusinessException;

    SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException;

    boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum sse) throws BusinessException;

    List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException;

    /**
     * Takes the same alarm key as getAlarmLinkVideo but returns the linkage as one info object.
     */
    AlarmSchemeLinkInfo getAlarmLinkInfo(String AlarmSrcCoding, int iAlarmType, long lAlarmTime) throws BusinessException;
}
