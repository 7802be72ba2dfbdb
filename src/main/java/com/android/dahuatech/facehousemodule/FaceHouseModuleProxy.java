/*
 * Asynchronous wrapper over the FaceHouseModuleImpl singleton. Each data method builds a
 * BaseRunnable bound to the caller's BaseHandler. Its doBusiness calls the matching
 * FaceHouseModuleImpl method and posts the result to that handler as a message with what = 1 and
 * the result as obj. The methods keep no reference to the runnable, so running it and handling a
 * thrown BusinessException are left to BaseRunnable. getFacePersonType, init and unInit are the
 * exceptions: they run synchronously on the calling thread.
 */
package com.android.dahuatech.facehousemodule;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FaceHouseModuleProxy {

    private static volatile FaceHouseModuleProxy mInstance;

    /**
     * Lazily created singleton, using the same double-checked locking as the other module classes.
     */
    public static FaceHouseModuleProxy getInstance() {
        if (mInstance == null) {
            synchronized (FaceHouseModuleProxy.class) {
                if (mInstance == null) {
                    mInstance = new FaceHouseModuleProxy();
                }
            }
        }
        return mInstance;
    }

    public void addFacePerson(final String groupId, final FacePersonInfo facePersonInfo, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = FaceHouseModuleImpl.getInstance().addFacePerson(groupId, facePersonInfo);
                // Posts the string returned by the adapter as the message's obj, with what set to
                // 1.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void deleteFacePerson(final String groupId, final String facePersonId, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = FaceHouseModuleImpl.getInstance().deleteFacePerson(groupId, facePersonId);
                // The boolean is autoboxed, so the handler receives a Boolean in obj.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void getFacePersonDetail(final String groupId, final String facePersonId, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                FacePersonInfo result = FaceHouseModuleImpl.getInstance().getFacePersonDetail(groupId, facePersonId);
                // obj holds the FacePersonInfo returned by the adapter.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * Returns the manager's cached list right away; it is null until person types have loaded.
     */
    public List<FacePersonType> getFacePersonType() {
        return FaceHouseModuleManager.getInstance().getFacePersonTypes();
    }

    public void init() throws BusinessException {
        // On first use, getInstance builds the Impl, whose constructor already runs init, so this
        // line runs init a second time.
        FaceHouseModuleImpl.getInstance().init();
    }

    public void queryFacePersonsByFeature(final String name, final String beginAge, final List<String> personTypeId,
                                          final String endAge, final String sex, final String groupId, final String takeCount,
                                          final String personId, final String page, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FacePersonInfo> facePersonInfoList = FaceHouseModuleImpl.getInstance().
                        queryFacePersonsByFeature(name, beginAge, personTypeId, endAge, sex, groupId,
                                takeCount, personId, page);
                // The list is posted as returned, with no null or empty check.
                handler.obtainMessage(1, facePersonInfoList).sendToTarget();
            }
        };
    }

    public void queryFacePersonsByPicture(final String imageData, final String similarity, final String groupId,
                                          final String takeCount, final String page, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FacePersonInfo> facePersonInfoList = FaceHouseModuleImpl.getInstance().
                        queryFacePersonsByPicture(imageData, similarity, groupId, takeCount, page);
                // obj holds the list of persons matched by the picture.
                handler.obtainMessage(1, facePersonInfoList).sendToTarget();
            }
        };
    }

    public void queryFaceRepositories(final String searchKey, final int pageNo, final int pageSize,
                                      BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FaceRepositoryInfo> faceRepositoryInfoList = FaceHouseModuleImpl.getInstance().
                        queryFaceRepositories(searchKey, pageNo, pageSize);
                // BusinessException is thrown instead when person types cannot be loaded.
                handler.obtainMessage(1, faceRepositoryInfoList).sendToTarget();
            }
        };
    }

    /**
     * page and count become pageIndex and pageSize, and this call starts a new paging sequence.
     */
    public void queryFaceRepositoryPersons(final String repositoryId, final String name, final int page,
                                           final int count, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FacePersonInfo> facePersonInfoList = FaceHouseModuleImpl.getInstance().
                        queryFaceRepositoryPersons(repositoryId, name, page, count);
                handler.obtainMessage(1, facePersonInfoList).sendToTarget();
            }
        };
    }

    public void queryNextFaceRepositoryPersons(final String repositoryId, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FacePersonInfo> facePersonInfoList = FaceHouseModuleImpl.getInstance().
                        queryNextFaceRepositoryPersons(repositoryId);
                // obj is null if no queryFaceRepositoryPersons call has stored a query yet.
                handler.obtainMessage(1, facePersonInfoList).sendToTarget();
            }
        };
    }

    public void querySnapFacePersonsByFeature(final RecordSearchInfo recordSearchInfo, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<SnapFaceInfo> snapFaceInfoList = FaceHouseModuleImpl.getInstance().
                        querySnapFacePersonsByFeature(recordSearchInfo);
                // obj holds the snapshot search results.
                handler.obtainMessage(1, snapFaceInfoList).sendToTarget();
            }
        };
    }

    public void querySnapFacePersonsByPicture(final RecordSearchInfo recordSearchInfo, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<SnapFaceInfo> snapFaceInfoList = FaceHouseModuleImpl.getInstance().
                        querySnapFacePersonsByPicture(recordSearchInfo);
                // Same message shape as the feature search, carrying picture search results.
                handler.obtainMessage(1, snapFaceInfoList).sendToTarget();
            }
        };
    }

    public void unInit() throws BusinessException {
        // Synchronous; removes the manager's watcher through FaceHouseModuleImpl.unInit.
        FaceHouseModuleImpl.getInstance().unInit();
    }

    public void updateFacePerson(final String groupId, final FacePersonInfo facePersonInfo, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The string returned by updateFacePerson is posted as obj.
                String jsonObject = FaceHouseModuleImpl.getInstance().updateFacePerson(groupId, facePersonInfo);
                handler.obtainMessage(1, jsonObject).sendToTarget();
            }
        };
    }
}
