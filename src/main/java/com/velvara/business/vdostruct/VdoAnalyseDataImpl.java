/*
 * Implements VdoAnalyseDataSource over the shared DataAdapterImpl. Each of the seven dictionary
 * getters fetches one dictionary by its fixed id on first use and keeps the list in a field. The
 * three search methods pass their paging and condition arguments straight to the adapter without
 * caching. Dictionary fetches go through queryDictionary, which picks the language code sent with
 * the request, and one instance is shared through a lazily loaded holder class.
 */
package com.velvara.business.vdostruct;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.LanguageUtil;

import java.util.List;

/**
 * 视频结构化分析数据查询，字典数据首次查询后缓存。
 */
public class VdoAnalyseDataImpl implements VdoAnalyseDataSource {


    /**
     * Taken once when the instance is built; every query in this class goes through it.
     */
    DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();

    /**
     * Each list below stays null until its getter first succeeds and is then returned as is on
     * later calls.
     */
    private List<PltmDictionaryInfo> clothColors; //衣服颜色
    private List<PltmDictionaryInfo> nonVehColors;  //非机动车颜色
    private List<PltmDictionaryInfo> nonVehTypes;  //非机动车类型
    private List<PltmDictionaryInfo> vehicleBrands;   //车辆品牌
    private List<PltmDictionaryInfo> vehicleColors;   //车辆颜色
    private List<PltmDictionaryInfo> vehicleTypes;  //车辆类型
    private List<PltmDictionaryInfo> humanAttributes; // 人

    private static class InstanceHolder {
        /**
         * The JVM initialises this holder class, and so builds the instance, only on the first
         * getInstance call, and it runs that initialisation once even with concurrent callers.
         */
        static VdoAnalyseDataImpl instance = new VdoAnalyseDataImpl();
    }

    public static VdoAnalyseDataSource getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public List<PltmDictionaryInfo> getClothColors() throws BusinessException {
        // If the query throws or returns null, the field stays null and the next call queries
        // again; the same holds for every dictionary getter here.
        if (clothColors == null) {
            clothColors = queryDictionary("22");
        }
        return clothColors;
    }

    @Override
    public List<PltmDictionaryInfo> getNonVehColors() throws BusinessException {
        if (nonVehColors == null) {
            nonVehColors = queryDictionary("9041");
        }
        return nonVehColors;
    }

    @Override
    public List<PltmDictionaryInfo> getNonVehTypes() throws BusinessException {
        if (nonVehTypes == null) {
            nonVehTypes = queryDictionary("2053");
        }
        return nonVehTypes;
    }

    @Override
    public List<PltmDictionaryInfo> getVehicleBrands() throws BusinessException {
        if (vehicleBrands == null) {
            vehicleBrands = queryDictionary("2001");
        }
        return vehicleBrands;
    }

    @Override
    public List<PltmDictionaryInfo> getVehicleColors() throws BusinessException {
        //机动车颜色
        if (vehicleColors == null) {
            vehicleColors = queryDictionary("2054");
        }
        return vehicleColors;
    }

    @Override
    public List<PltmDictionaryInfo> getVehicleTypes() throws BusinessException {
        //机动车类型
        if (vehicleTypes == null) {
            vehicleTypes = queryDictionary("2052");
        }
        return vehicleTypes;
    }

    @Override
    public List<PltmDictionaryInfo> getHumanAttributes() throws BusinessException {
        if (humanAttributes == null) {
            humanAttributes = queryDictionary("2016");
        }
        return humanAttributes;

    }

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int pageIndex, int pageNum, HumanSearchInfo conditionInfo) throws BusinessException {
        return dataAdapter.queryVdoAysHumanList(pageIndex, pageNum, conditionInfo);
    }

    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIndex, int pageNum, NonVehicleSearchInfo conditionInfo) throws BusinessException {
        return dataAdapter.queryVdoAysNonVehicleList(pageIndex, pageNum, conditionInfo);
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int pageIndex, int pageNum, VehicleSearchInfo conditionInfo) throws BusinessException {
        return dataAdapter.queryVdoAysVehicleList(pageIndex, pageNum, conditionInfo);
    }


    private List<PltmDictionaryInfo> queryDictionary(String dictionaryId) throws BusinessException {
        String lang = null;
        // Brazilian Portuguese is sent as the fixed code pt_BR, and every other case uses the code
        // LanguageUtil reports. A cached dictionary keeps the language that was current when it
        // was first fetched.
        if(LanguageUtil.isBrazilianPortuguese()) {
            lang = "pt_BR";
        }else{
            lang = LanguageUtil.getLanguage();
        }
        return dataAdapter.queryDictionary(lang, dictionaryId);
    }



}
