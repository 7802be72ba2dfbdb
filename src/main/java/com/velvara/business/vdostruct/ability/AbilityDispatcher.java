/*
 * Exposes the video analysis provider's queries as named methods of an ability unit.
 * registerAbilities binds a UnitBinder to the unit and then registers each of the nine method
 * names with its parameter descriptors. Later, dispatch maps an incoming method name to the
 * matching invoke method, which unpacks the positional parameters, calls
 * VideoAnalyseModuleAbilityProvider and wraps the returned list in an AbilityResponse. The
 * registered names, the names compared in dispatch and the descriptor order must be kept in step
 * by hand, since each appears as a separate string literal.
 */
package com.velvara.business.vdostruct.ability;

import android.content.Context;

import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class AbilityDispatcher  {

	/**
	 * Set only in registerAbilities; every request method reads it, so they must run after that
	 * assignment.
	 */
	private MethodRegistrar invoker;
	/**
	 * Created in the constructor, so the invoke methods work even if registerAbilities was never
	 * called.
	 */
	private VideoAnalyseModuleAbilityProvider provider;
	public AbilityDispatcher(){
		provider = new VideoAnalyseModuleAbilityProvider();
	}
	/**
	 * Methods with no arguments register with an empty descriptor list. A registration failure is
	 * printed and swallowed, so the remaining registrations in registerAbilities still run.
	 */
	private void requestClothColors() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryClothColors" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void requestNonVehColors() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryNonVehColors" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void requestNonVehTypes() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryNonVehTypes" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Registers three descriptors in argument order: two integers for page index and page size,
	 * then an object whose message holds the fully qualified class of the condition, here
	 * HumanSearchInfo. invokeVdoAysHumanList reads its parameters at the same positions 0, 1 and
	 * 2.
	 */
	private void requestVdoAysHumanList() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		AbilityResult param = new AbilityResult();
		param.setCode("DT_Integer");
		params.add(param);
		AbilityResult param1 = new AbilityResult();
		param1.setCode("DT_Integer");
		params.add(param1);
		AbilityResult param2 = new AbilityResult();
		param2.setCode("DT_Object");
		param2.setMessage("com.android.business.entity.vdoanalyse.HumanSearchInfo");
		// The class name is stored as text in the message rather than as a type, so renaming
		// HumanSearchInfo means changing this string too.
		params.add(param2);
		try {
			invoker.registerMethod("queryVdoAysHumanList" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same three-slot layout as the human list, with NonVehicleSearchInfo as the condition class.
	 */
	private void requestVdoAysNonVehicleList() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		AbilityResult param3 = new AbilityResult();
		param3.setCode("DT_Integer");
		params.add(param3);
		AbilityResult param4 = new AbilityResult();
		param4.setCode("DT_Integer");
		params.add(param4);
		AbilityResult param5 = new AbilityResult();
		param5.setCode("DT_Object");
		param5.setMessage("com.android.business.entity.vdoanalyse.NonVehicleSearchInfo");
		params.add(param5);
		try {
			invoker.registerMethod("queryVdoAysNonVehicleList" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same layout again, with VehicleSearchInfo as the condition class.
	 */
	private void requestVdoAysVehicleList() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		AbilityResult param6 = new AbilityResult();
		param6.setCode("DT_Integer");
		params.add(param6);
		AbilityResult param7 = new AbilityResult();
		param7.setCode("DT_Integer");
		params.add(param7);
		AbilityResult param8 = new AbilityResult();
		param8.setCode("DT_Object");
		param8.setMessage("com.android.business.entity.vdoanalyse.VehicleSearchInfo");
		params.add(param8);
		try {
			invoker.registerMethod("queryVdoAysVehicleList" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Registered with no parameters, matching invokeVehicleBrands, which ignores its params.
	 */
	private void requestVehicleBrands() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryVehicleBrands" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void requestVehicleColors() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryVehicleColors" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void requestVehicleTypes() {
		List<AbilityResult> params = new ArrayList<AbilityResult>();
		try {
			invoker.registerMethod("queryVehicleTypes" ,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Ignores params. The result descriptor names the returned type as a generic List string and
	 * carries the provider's list as its data. If the provider throws, the exception leaves this
	 * method before any status is set.
	 */
	public AbilityResponse invokeClothColors(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		// The message is a fixed string, not derived from objRetData, so it must be updated by
		// hand if the provider's return type changes.
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryClothColors();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		// The status is set only after the provider has returned and the data is in place.
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	/**
	 * Built the same way as invokeClothColors, around the provider's queryNonVehColors.
	 */
	public AbilityResponse invokeNonVehColors(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryNonVehColors();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeNonVehTypes(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryNonVehTypes();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeVehicleBrands(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryVehicleBrands();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeVehicleColors(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryVehicleColors();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeVehicleTypes(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.PltmDictionaryInfo>");
		List<PltmDictionaryInfo> objRetData = provider.queryVehicleTypes();
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	/**
	 * The binder is registered before invoker is assigned and before any method is registered, so
	 * each request call below already has a target.
	 */
	public void registerAbilities(Context context, IAbilityUnit unit) {
		 UnitBinder unitBinder = new UnitBinder(context, unit);
		 unitBinder.register();
		 invoker = unitBinder;
		requestVdoAysHumanList();
		requestVdoAysVehicleList();
		requestVdoAysNonVehicleList();
		requestVehicleTypes();
		requestVehicleBrands();
		requestVehicleColors();
		requestNonVehTypes();
		requestNonVehColors();
		requestClothColors();
	}
	public AbilityResponse invokeVdoAysHumanList(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.vdoanalyse.VAHumanInfo>");
		// The casts unbox Integer slots, so a null page value throws NullPointerException, a
		// wrongly typed slot throws ClassCastException and a list shorter than three throws
		// IndexOutOfBoundsException. Each escapes to the caller through throws Exception. Example:
		// params [Integer 0, Integer 20, a HumanSearchInfo] asks the provider for page index 0
		// with page size 20.
		int pageIndex =(Integer) params.get(0).getData();
		int pageNum =(Integer) params.get(1).getData();
		// The condition slot is cast without checks to the type named at registration.
		HumanSearchInfo conditionInfo =(HumanSearchInfo) params.get(2).getData();
		List<VAHumanInfo> objRetData = provider.queryVdoAysHumanList(pageIndex,pageNum,conditionInfo);
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeVdoAysNonVehicleList(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.vdoanalyse.VANonVehicleInfo>");
		// Reads the slots in the order that requestVdoAysNonVehicleList registers.
		int pageIndex =(Integer) params.get(0).getData();
		int pageNum =(Integer) params.get(1).getData();
		NonVehicleSearchInfo conditionInfo =(NonVehicleSearchInfo) params.get(2).getData();
		List<VANonVehicleInfo> objRetData = provider.queryVdoAysNonVehicleList(pageIndex,pageNum,conditionInfo);
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	public AbilityResponse invokeVdoAysVehicleList(List<AbilityResult> params) throws Exception{
		AbilityResponse  abilityResponse = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("java.util.List<com.android.business.entity.vdoanalyse.VAVehicleInfo>");
		// Reads the slots in the order that requestVdoAysVehicleList registers.
		int pageIndex =(Integer) params.get(0).getData();
		int pageNum =(Integer) params.get(1).getData();
		VehicleSearchInfo conditionInfo =(VehicleSearchInfo) params.get(2).getData();
		List<VAVehicleInfo> objRetData = provider.queryVdoAysVehicleList(pageIndex,pageNum,conditionInfo);
		abilityResult.setData(objRetData);
		abilityResponse.setResult(abilityResult);
		abilityResponse.setStatusCode(200); 
		return abilityResponse;
	}
	/**
	 * Calls equals on the given name, so a null name throws NullPointerException rather than
	 * reaching notFound. Checks run top to bottom and stop at the first exact, case-sensitive
	 * match. Any name not listed, including one that differs only in case, gets
	 * AbilityResponse.notFound().
	 */
	public AbilityResponse dispatch(String methodName,List<AbilityResult> params) throws Exception
	{
		if (methodName.equals("queryVdoAysHumanList"))
		{
		return invokeVdoAysHumanList(params);
		}
		else	if (methodName.equals("queryVdoAysVehicleList"))
		{
		return invokeVdoAysVehicleList(params);
		}
		else	if (methodName.equals("queryVdoAysNonVehicleList"))
		{
		return invokeVdoAysNonVehicleList(params);
		}
		else	if (methodName.equals("queryVehicleTypes"))
		{
		return invokeVehicleTypes(params);
		}
		else	if (methodName.equals("queryVehicleBrands"))
		{
		return invokeVehicleBrands(params);
		}
		else	if (methodName.equals("queryVehicleColors"))
		{
		return invokeVehicleColors(params);
		}
		else	if (methodName.equals("queryNonVehTypes"))
		{
		return invokeNonVehTypes(params);
		}
		else	if (methodName.equals("queryNonVehColors"))
		{
		return invokeNonVehColors(params);
		}
		else	if (methodName.equals("queryClothColors"))
		{
		return invokeClothColors(params);
		}
		else
		return AbilityResponse.notFound();
  }

}
