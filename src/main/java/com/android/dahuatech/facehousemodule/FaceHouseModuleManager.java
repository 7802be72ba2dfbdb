/*
 * A process-wide singleton that receives push messages. It caches the person types and holds the
 * last repository-person query so later calls can page forward. queryFaceRepositories reloads the
 * person types before listing, and a person-type-change push reloads them too.
 * queryFaceRepositoryPersons replaces the stored query, and queryNext advances its page number and
 * sends it again. init and unInit add and remove the event watcher. The shared fields have no
 * locking.
 */
package com.android.dahuatech.facehousemodule;

import android.content.Context;
import android.content.Intent;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.LanguageUtil;
import com.android.talberel.facehousemodule.ability.FaceHouseModuleAbilityIndex;

import java.util.List;
import java.util.Locale;

/**
 * Extends PushWatcher so that notify receives the push messages this instance is registered for.
 */
public class FaceHouseModuleManager extends PushWatcher {
    private static volatile FaceHouseModuleManager mInstance;
    DataAdapterInterface dataAdapterInterface = null;
    /**
     * Stays null until the first non-null fetch; a later null fetch keeps the previous list.
     */
    List<FacePersonType> facePersonTypes = null;
    /**
     * Set to true even when addAlarmWatcher throws, so registration is attempted only once.
     */
    boolean isWatcherAdded = false;
    /**
     * Replaced by each queryFaceRepositoryPersons call and advanced in place by queryNext.
     */
    private InnerQueryParam mQueryParam;

    public FaceHouseModuleManager() {
        dataAdapterInterface = DataAdapterImpl.getInstance();
    }

    public static FaceHouseModuleManager getInstance() {
        if (mInstance == null) {
            synchronized (FaceHouseModuleManager.class) {
                if (mInstance == null) {
                    mInstance = new FaceHouseModuleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads mQueryParam, so it needs a query stored by queryFaceRepositoryPersons first.
     */
    private List<FacePersonInfo> queryServer() throws BusinessException {
        return dataAdapterInterface.queryFaceRepositoryPersons(mQueryParam.repositoryId, mQueryParam.locale, mQueryParam.searchKey, mQueryParam.pageNo, mQueryParam.pageSize);
    }

    private void refreshPersonTypes(String locale) throws BusinessException {
        if (!isWatcherAdded) {
            try {
                FaceHouseModuleAbilityIndex.addAlarmWatcher(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isWatcherAdded = true;
        }
        // Fetches the types before the null check, so a failed fetch leaves the old cache in
        // place.
        List<FacePersonType> temp = dataAdapterInterface.getFacePersonTypes(locale);
        if (temp != null) {
            this.facePersonTypes = temp;
        }
    }

    public List<FacePersonType> getFacePersonTypes() {
        return facePersonTypes;
    }

    /**
     * Only the event watcher is added here; the alarm watcher is added on the first
     * refreshPersonTypes call.
     */
    public void init() {
        try {
            FaceHouseModuleAbilityIndex.addEventWatcher(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notify(Context ctx, Intent intent, int pushMessageCode, String alarmMessageId, String alarmMessage)
            throws BusinessException {
        // Push codes other than person-type change are ignored.
        if (pushMessageCode == PushMessageCode.CMD_PERSON_TYPE_CHANGE.getValue()) {// 监听到PersonType变化，重新拉取人员类型
            // Builds the language tag the same way as FaceHouseModuleImpl's constructor, read
            // fresh on each push.
            String locale = LanguageUtil.isChinese() ? "zh_CN" : "en";
            if (Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                    && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                locale = "zh-TW";
            }
            refreshPersonTypes(locale);
        }
    }

    public List<FaceRepositoryInfo> queryFaceRepositories(String searchKey, int pageIndex, int pageSize, String locale) throws BusinessException {
        //刷新人员类型
        refreshPersonTypes(locale);
        // Throws when no type list has ever loaded, even if the repository query itself could
        // succeed.
        if (facePersonTypes == null) {
            throw new BusinessException();
        }

        return dataAdapterInterface.queryFaceRepositories(locale, searchKey, pageIndex, pageSize);
    }

    public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String locale, String searchKey,
                                                           int pageNo, int pageSize) throws BusinessException {
        // A new object resets paging, so queryNext continues from this pageNo.
        mQueryParam = new InnerQueryParam();
        mQueryParam.locale = locale;
        mQueryParam.repositoryId = repositoryId;
        mQueryParam.searchKey = searchKey;
        mQueryParam.pageNo = pageNo;
        mQueryParam.pageSize = pageSize;
        return queryServer();
    }

    public List<FacePersonInfo> queryNext(String repositoryId) throws BusinessException {
        // Returns null when no search has been made yet.
        if (mQueryParam == null) {
            return null;
        }
        // Incremented before the request and restored if the request fails. For
        // example, a search with pageNo 1 makes the first call here fetch page 2.
        mQueryParam.pageNo++;
        try {
            return queryServer();
        } catch (BusinessException e) {
            mQueryParam.pageNo--;
            throw e;
        }
    }

    /**
     * isWatcherAdded is not reset here, so a later refreshPersonTypes call will not add the alarm
     * watcher again.
     */
    public void unInit() {
        try {
            FaceHouseModuleAbilityIndex.removeWatcher(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the arguments of the last queryFaceRepositoryPersons call.
     */
    class InnerQueryParam {
        String repositoryId;
        String locale;
        String searchKey;
        int pageNo;
        int pageSize;
    }
}
