/*
 * Holds the nine RegMethod methods that the dispatcher calls by name. Each one forwards its
 * arguments unchanged to the shared VdoAnalyseManager instance and returns its result, with no
 * caching, conversion or error handling here. Any BusinessException from the manager passes
 * straight through to the dispatcher's invoke method.
 */
package com.velvara.business.vdostruct.ability;

import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.velvara.ability.annotation.RegMethod;
import com.velvara.business.vdostruct.analyse.VdoAnalyseManager;

import java.util.List;

public class VideoAnalyseModuleAbilityProvider {
	
	@RegMethod
	public List<PltmDictionaryInfo> queryClothColors() throws BusinessException {
		return VdoAnalyseManager.getInstance().getSearchDictionary();
	}
	@RegMethod
	public List<PltmDictionaryInfo> queryNonVehColors() throws BusinessException {
		return VdoAnalyseManager.getInstance().getTypeDictionary();
	}
	@RegMethod
	public List<PltmDictionaryInfo> queryNonVehTypes() throws BusinessException {
		return VdoAnalyseManager.getInstance().getHumanDictionary();
	}
	@RegMethod
	public List<VAHumanInfo> queryVdoAysHumanList(int pageIndex, int pageNum, HumanSearchInfo conditionInfo) throws BusinessException {
		return VdoAnalyseManager.getInstance().queryHumanList(pageIndex,pageNum,conditionInfo);
	}
	@RegMethod
	public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageIndex, int pageNum, NonVehicleSearchInfo conditionInfo) throws BusinessException {
		return VdoAnalyseManager.getInstance().queryNonVehicleList(pageIndex,pageNum,conditionInfo);
	}
	@RegMethod
	public List<VAVehicleInfo> queryVdoAysVehicleList(int pageIndex, int pageNum, VehicleSearchInfo conditionInfo) throws BusinessException {
		return VdoAnalyseManager.getInstance().queryVehicleList(pageIndex,pageNum,conditionInfo);
	}
	@RegMethod
	public List<PltmDictionaryInfo> queryVehicleBrands() throws BusinessException {
		return VdoAnalyseManager.getInstance().getNonVehicleDictionary();
	}
	@RegMethod
	public List<PltmDictionaryInfo> queryVehicleColors() throws BusinessException {
		return VdoAnalyseManager.getInstance().getColorDictionary();
	}
	@RegMethod
	public List<PltmDictionaryInfo> queryVehicleTypes() throws BusinessException {
		return VdoAnalyseManager.getInstance().getVehicleDictionary();
	}
}
