/*
 * Declares the data operations for video structure analysis: seven getters that return dictionary
 * lists and three paged searches over human, non-vehicle and vehicle records. Each search takes a
 * page index, a page size and a typed condition object. Every method may throw BusinessException,
 * which callers must handle.
 */
package com.velvara.business.vdostruct;

import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 视频分析数据源
 *
 */

public interface VdoAnalyseDataSource {

    List<PltmDictionaryInfo> getClothColors() throws BusinessException;

    List<PltmDictionaryInfo> getNonVehColors() throws BusinessException;

    List<PltmDictionaryInfo> getNonVehTypes() throws BusinessException;

    List<PltmDictionaryInfo> getVehicleBrands() throws BusinessException;

    List<PltmDictionaryInfo> getVehicleColors() throws BusinessException;

    List<PltmDictionaryInfo> getVehicleTypes() throws BusinessException;

    List<PltmDictionaryInfo> getHumanAttributes() throws BusinessException;

    /**
     * The implementation passes these three arguments to the data adapter in the same order.
     */
    List<VAHumanInfo> queryVdoAysHumanList(int pageIndex, int pageSize, HumanSearchInfo conditionInfo) throws BusinessException;

    List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIndex, int pageSize, NonVehicleSearchInfo conditionInfo) throws BusinessException;

    List<VAVehicleInfo> queryVdoAysVehicleList(int pageIndex, int pageSize, VehicleSearchInfo conditionInfo) throws BusinessException;


}
