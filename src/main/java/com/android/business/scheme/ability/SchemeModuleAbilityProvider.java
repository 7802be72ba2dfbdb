/*
 * Exposes the scheme operations as methods marked @RegMethod. Each method forwards its arguments
 * unchanged to the SchemeModuleManager singleton and returns that result, and any
 * BusinessException passes through to the caller. The provider keeps no fields besides its lazily
 * created shared instance, so every call reaches the same manager however the provider was
 * obtained.
 */
package com.android.business.scheme.ability;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.logic.SchemeModuleManager;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

public class SchemeModuleAbilityProvider {

    /**
     * volatile lets getInstance's double-checked locking publish a fully built provider to other
     * threads.
     */
    private static volatile SchemeModuleAbilityProvider instance;

    public static SchemeModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (SchemeModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new SchemeModuleAbilityProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards to the manager's init on every call; this method adds no once-only guard.
     */
    @RegMethod
    public void init() throws BusinessException {
        SchemeModuleManager.getInstance().init();
    }

    @RegMethod
    public void loadSchemeList() throws BusinessException {
        SchemeModuleManager.getInstance().loadSchemeList();
    }

    @RegMethod
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
        return SchemeModuleManager.getInstance().getBaseSchemeList();
    }

    @RegMethod
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
        return SchemeModuleManager.getInstance().getSchemeAlarmSource(schemeId);
    }

    @RegMethod
    public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException {
        return SchemeModuleManager.getInstance().switchSchemeState(schemeId, state);
    }

    @RegMethod
    public boolean delScheme(int schemeId) throws BusinessException {
        return SchemeModuleManager.getInstance().delScheme(schemeId);
    }

    /**
     * The parameter names and types here are what reg_getAlarmLinkVideo describes in the transfer,
     * so changing them means changing that declaration and the matching casts.
     */
    @RegMethod
    public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String codeChannelId, int linkType, long alarmTime) throws BusinessException {
        return SchemeModuleManager.getInstance().getAlarmLinkVideo(codeChannelId, linkType, alarmTime);
    }

    @RegMethod
    public AlarmSchemeLinkInfo getAlarmLinkInfo(String codeChannelId, int linkType, long alarmTime) throws BusinessException {
        return SchemeModuleManager.getInstance().getAlarmLinkInfo(codeChannelId, linkType, alarmTime);
    }

    /**
     * Returns the manager's boolean unchanged, which the proxy maps to message codes 1 and 2.
     */
    @RegMethod
    public boolean loadScheme(int shemeDBId) throws BusinessException {
        return SchemeModuleManager.getInstance().loadScheme(shemeDBId);
    }

    /**
     * Takes the same database id that loadScheme uses and returns the manager's SchemeBaseInfo for
     * it unchanged.
     */
    @RegMethod
    public SchemeBaseInfo getSchemeBaseInfo(int shemeDBId) throws BusinessException {
        return SchemeModuleManager.getInstance().getSchemeBaseInfo(shemeDBId);
    }
}
