/*
 * Declares the face-data calls: managing persons in a face library (add, update, delete, detail,
 * person types), searching library persons by attributes or by picture, searching snapshot faces
 * through a RecordSearchInfo, and fetching report data. Every method except the picture-search
 * toggle declares BusinessException for failures.
 */
package com.android.business.adapter.faceexp;

import com.android.business.entity.FaceReportData;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Face libraries, their persons and the face searches of the platform.
 */
public interface FaceDataAdapterInterface {

    String addFacePerson(String repositoryId, String repositoryName, FacePersonInfo info) throws BusinessException;

    boolean deleteFacePerson(String repositoryId, String personIds, String repositoryName) throws BusinessException;

    /**
     * A plain switch with no return value and no checked exception, unlike every other method
     * here.
     */
    void enableQuerySnapFacePersonsByPicture(boolean enable);

    FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException;

    List<FacePersonType> getFacePersonTypes(String repositoryId) throws BusinessException;

    FaceReportData getFaceReportData(String category, String dimension, String chartType, String time, String startTime, String endTime, String channelIds) throws BusinessException;

    /**
     * Ten parameters, nine of them Strings and in mixed order (beginAge, then personTypeIds, then
     * endAge), so callers must match the positions exactly.
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String personName, String beginAge, List<String> personTypeIds, String endAge, String gender, String repositoryId, String pageSize, String certNo, String page, String userId) throws BusinessException;

    List<FacePersonInfo> queryFacePersonsByPicture(String faceImageData, String similarity, String repositoryId, String pageSize, String page, String userId) throws BusinessException;

    /**
     * Repository and repository-person listings take page and pageSize as ints, while the feature
     * and picture searches take them as Strings.
     */
    List<FaceRepositoryInfo> queryFaceRepositories(String userId, String searchKey, int page, int pageSize) throws BusinessException;

    List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String userId, String searchKey, int page, int pageSize) throws BusinessException;

    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo info) throws BusinessException;

    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo info) throws BusinessException;

    String updateFacePerson(String repositoryId, String repositoryName, FacePersonInfo info) throws BusinessException;
}
