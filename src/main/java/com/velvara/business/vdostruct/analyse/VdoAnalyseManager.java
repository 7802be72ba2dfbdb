/*
 * Process-wide facade over a VdoAnalyseDataSource for video-analysis queries. Each method passes
 * its arguments unchanged to the data source and returns that source's list, and any
 * BusinessException reaches the caller. getInstance builds the single instance lazily, and the
 * data source is fixed once, at construction, from VdoAnalyseDataImpl.getInstance().
 */
package com.velvara.business.vdostruct.analyse;

import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.velvara.business.vdostruct.VdoAnalyseDataImpl;
import com.velvara.business.vdostruct.VdoAnalyseDataSource;

import java.util.List;

public class VdoAnalyseManager {
    /**
     * Declared volatile so that a thread seeing a non-null reference outside the lock also sees a
     * fully constructed object.
     */
    private static volatile VdoAnalyseManager instance;
    /**
     * Read once per manager, and the manager is a singleton, so every call shares this one data
     * source.
     */
    private VdoAnalyseDataSource service = VdoAnalyseDataImpl.getInstance();

    public static VdoAnalyseManager getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if(instance == null) {
            synchronized(VdoAnalyseManager.class) {
                if(instance == null) {
                    instance = new VdoAnalyseManager();
                }
            }
        }
        return instance;
    }

    /**
     * beginIndex and count are not checked here, so paging limits and out-of-range handling are
     * left to the data source.
     */
    public List<VAHumanInfo> queryHumanList(int beginIndex, int count, HumanSearchInfo condition) throws BusinessException {
        return this.service.queryVdoAysHumanList(beginIndex, count, condition);
    }

    public List<PltmDictionaryInfo> getHumanDictionary() throws BusinessException {
        return this.service.getNonVehTypes();
    }

    public List<PltmDictionaryInfo> getVehicleDictionary() throws BusinessException {
        return this.service.getVehicleTypes();
    }

    public List<PltmDictionaryInfo> getNonVehicleDictionary() throws BusinessException {
        return this.service.getVehicleBrands();
    }

    public List<PltmDictionaryInfo> getColorDictionary() throws BusinessException {
        return this.service.getVehicleColors();
    }

    public List<PltmDictionaryInfo> getTypeDictionary() throws BusinessException {
        return this.service.getNonVehColors();
    }

    public List<VAVehicleInfo> queryVehicleList(int beginIndex, int count, VehicleSearchInfo condition) throws BusinessException {
        return this.service.queryVdoAysVehicleList(beginIndex, count, condition );
    }

    public List<VANonVehicleInfo> queryNonVehicleList(int beginIndex, int count, NonVehicleSearchInfo condition) throws BusinessException {
        return this.service.queryVdoAysNonVehicleList(beginIndex, count, condition );
    }

    public List<PltmDictionaryInfo> getSearchDictionary() throws BusinessException {
        return this.service.getClothColors();
    }
}
