/*
 * Defines the face repository operations: managing persons, searching by attributes or picture,
 * listing repositories, paging through a repository's persons and searching snapshots. Every
 * method can throw BusinessException. Paging is stateful: a queryFaceRepositoryPersons call must
 * come first, and each queryNextFaceRepositoryPersons call then returns the following page.
 */
package com.android.dahuatech.facehousemodule;

import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface FaceHouseModuleInterface {

    /**
     * 创建人员
     */
    String addFacePerson(String groupId, FacePersonInfo facePersonInfo) throws BusinessException;

    /**
     * 删除人员
     */
    boolean deleteFacePerson(String groupId, String facePersonId) throws BusinessException;

    /**
     * 获取人员详情
     */
    FacePersonInfo getFacePersonDetail(String groupId, String facePersonId) throws BusinessException;

    /**
     * In FaceHouseModuleImpl this registers for push events, and its constructor already calls it
     * once.
     */
    void init() throws BusinessException;

    /**
     * 按条件搜索人员
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String name, String beginAge, List<String> personTypeId,
                                                   String endAge, String sex, String groupId, String takeCount, String personId, String page)
            throws BusinessException;

    /**
     * 图片搜索人员
     */
    List<FacePersonInfo> queryFacePersonsByPicture(String imageData, String similarity, String groupId,
                                                   String takeCount, String page) throws BusinessException;

    /**
     * 查询人员库列表
     */
    List<FaceRepositoryInfo> queryFaceRepositories(String searchKey,
                                                   int pageIndex, int pageSize) throws BusinessException;

    /**
     * 查询人员库人员列表
     */
    List<FacePersonInfo> queryFaceRepositoryPersons(String groupId, String name,
                                                    int pageIndex, int pageSize) throws BusinessException;

    /**
     * 分页获取人员
     */
    List<FacePersonInfo> queryNextFaceRepositoryPersons(String groupId) throws BusinessException;

    /**
     * 抓拍库特征搜索
     */
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo)
            throws BusinessException;

    /**
     * 抓拍库图片搜索
     */
    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo)
            throws BusinessException;

    /**
     * Counterpart of init; in FaceHouseModuleImpl it removes the registered watcher.
     */
    void unInit() throws BusinessException;

    /**
     * 修改人员
     */
    String updateFacePerson(String groupId, FacePersonInfo facePersonInfo) throws BusinessException;
}
