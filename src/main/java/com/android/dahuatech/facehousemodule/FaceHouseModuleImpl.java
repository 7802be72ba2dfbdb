/*
 * Implements the face repository operations for the caller. Person add, delete, detail and update
 * calls, along with attribute, picture and snapshot searches, go straight to the DataAdapterImpl
 * singleton. Repository listing and paged person listing go through the FaceHouseModuleManager
 * singleton, which keeps the cached person types and the last paging query. The constructor runs
 * init and fixes the language tag once. Later changes to the default locale therefore do not reach
 * this instance.
 */
package com.android.dahuatech.facehousemodule;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.LanguageUtil;

import java.util.List;
import java.util.Locale;

/**
 * 人员库查询、人员管理
 * */
public class FaceHouseModuleImpl implements FaceHouseModuleInterface {
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully constructed instance.
     */
    private static volatile FaceHouseModuleInterface mInstance;
    /**
     * Assigned by the field initializer, before the constructor body calls init.
     */
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();
    /**
     * Language tag sent with most adapter and manager calls: "zh_CN", "en" or "zh-TW".
     */
    private String local;

    public FaceHouseModuleImpl() {
        // Each construction registers the manager as an event watcher through
        // FaceHouseModuleManager.init.
        this.init();
        local = LanguageUtil.isChinese() ? "zh_CN" : "en";
        // Overrides the first choice when the default locale is zh with country TW. For example, a
        // zh_TW default gives "zh-TW" even though LanguageUtil first gave "zh_CN".
        if (Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            local = "zh-TW";
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FaceHouseModuleInterface getInstance() {
        if (mInstance == null) {
            synchronized (FaceHouseModuleImpl.class) {
                if (mInstance == null) {
                    mInstance = new FaceHouseModuleImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建人员
     *
     * @param groupId        人员库ID
     * @param facePersonInfo 人员信息
     */
    @Override
    public String addFacePerson(String groupId, FacePersonInfo facePersonInfo) throws BusinessException {
        // The locale goes second here, but last in deleteFacePerson; each adapter method has its
        // own argument order.
        return dataAdapterInterface.addFacePerson(groupId, local, facePersonInfo);
    }

    /**
     * 删除人员
     *
     * @param groupId      人员库ID
     * @param facePersonId 人员ID
     */
    @Override
    public boolean deleteFacePerson(String groupId, String facePersonId) throws BusinessException {
        return dataAdapterInterface.deleteFacePerson(groupId, facePersonId, local);
    }

    /**
     * 获取人员详情
     *
     * @param groupId      人员库ID
     * @param facePersonId 人员ID
     */
    @Override
    public FacePersonInfo getFacePersonDetail(String groupId, String facePersonId) throws BusinessException {
        // No locale is passed for the detail lookup.
        return dataAdapterInterface.getFacePersonDetail(groupId, facePersonId);
    }

    @Override
    public void init() {
        FaceHouseModuleManager.getInstance().init();
    }

    /**
     * 按条件搜索人员
     *
     * @param name         人员姓名
     * @param beginAge     起始年龄
     * @param personTypeId 人员类别ID
     * @param endAge       结束年龄
     * @param sex          性别
     * @param groupId      人员库ID
     * @param takeCount    返回人员条数
     * @param personId     人员ID
     * @param page         当前页
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String name, String beginAge, List<String> personTypeId,
                                                          String endAge, String sex, String groupId, String takeCount, String personId, String page)
            throws BusinessException {
        // All filters are passed as strings, unchanged, with the locale appended last.
        return dataAdapterInterface.queryFacePersonsByFeature(name, beginAge, personTypeId, endAge,
                sex, groupId, takeCount, personId, page, local);
    }

    /**
     * 图片搜索人员
     *
     * @param imageData  图片
     * @param similarity 相似度
     * @param groupId    人员库ID
     * @param takeCount  返回人员条数
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String imageData, String similarity, String groupId,
                                                          String takeCount, String page) throws BusinessException {
        return dataAdapterInterface.queryFacePersonsByPicture(imageData, similarity, groupId, takeCount, page, local);
    }

    /**
     * 查询人员库列表
     *
     * @param pageIndex  页码
     * @param pageSize   每页返回的结果数目
     * @param searchKey: 搜索关键字
     */
    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String searchKey,
                                                          int pageIndex, int pageSize) throws BusinessException {
        // The manager refreshes person types first and throws BusinessException if none have ever
        // loaded.
        return FaceHouseModuleManager.getInstance().queryFaceRepositories(searchKey, pageIndex, pageSize, local);
    }

    /**
     * 查询人员库人员列表
     *
     * @param groupId   人员库ID
     * @param name      人员姓名
     * @param pageIndex 页码
     * @param pageSize  每页返回的结果数目
     */
    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String groupId, String name,
                                                           int pageIndex, int pageSize) throws BusinessException {
        // The manager stores these parameters so later queryNextFaceRepositoryPersons calls can
        // page forward.
        return FaceHouseModuleManager.getInstance().queryFaceRepositoryPersons(groupId, local, name, pageIndex, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryNextFaceRepositoryPersons(String groupId)
            throws BusinessException {
        // Returns the page after the last repository-person query, or null if there has been none.
        return FaceHouseModuleManager.getInstance().queryNext(groupId);
    }

    /**
     * 抓拍库特征搜索
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo)
            throws BusinessException {
        // The snapshot searches send the RecordSearchInfo unchanged, with no locale.
        return dataAdapterInterface.querySnapFacePersonsByFeature(recordSearchInfo);
    }

    /**
     * 抓拍库图片搜索
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo)
            throws BusinessException {
        return dataAdapterInterface.querySnapFacePersonsByPicture(recordSearchInfo);
    }

    @Override
    public void unInit() {
        // Removes the manager's watcher registration added by init.
        FaceHouseModuleManager.getInstance().unInit();
    }

    /**
     * 修改人员
     *
     * @param groupId        人员库ID
     * @param facePersonInfo 人员信息
     */
    @Override
    public String updateFacePerson(String groupId, FacePersonInfo facePersonInfo) throws BusinessException {
        return dataAdapterInterface.updateFacePerson(groupId, local, facePersonInfo);
    }
}
