/*
 * Exposes a fixed set of alarm-component operations through an ability framework. initialize
 * creates a UnitBinder, registers it, stores it and then announces each operation by name together
 * with a list of parameter type descriptors. Calls come back in through dispatch by method name,
 * which routes each name to one handle method. Each handler takes its arguments from the
 * AbilityResult list by position, casts them, passes them to a shared
 * VideoAlarmComponentAbilityProvider and returns a status-200 AbilityResponse. The descriptors
 * registered for a method must stay in the same order as the casts in its handler.
 */
package com.talberel.videoalarmcomponent.ability;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class AlarmAbilityDispatcher
{

	/**
	 * Stays null until initialize assigns the binder. The call helpers dereference it, so running
	 * one earlier would raise a NullPointerException, which its catch block prints and swallows.
	 */
	private MethodRegistrar abilityInvoker;
	/**
	 * Created with the dispatcher, so every handler delegates to this one provider instance and
	 * shares any state it keeps.
	 */
	private VideoAlarmComponentAbilityProvider abilityProvider = new VideoAlarmComponentAbilityProvider();

	private void callGetAlarmRuleFragment()
	{
		// getAlarmRuleFragment is announced with an empty descriptor list, and its handler never
		// reads the parameters it receives.
		List<AbilityResult> parameters = new ArrayList<>();        
		try
		{
			// A failed registration is only printed. initialize still goes on with the rest, and
			// the failed name is not announced.
			this.abilityInvoker.registerMethod("getAlarmRuleFragment", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callGetHistoryFragment()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		// Object parameters are described by the code DT_Object plus the fully qualified class
		// name in the message. Index 0 is a Context and index 1 a String, matching the casts in
		// handleGetHistoryFragment.
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		abilityParameter2.setMessage("java.lang.String");
		parameters.add(abilityParameter2);
		try
		{
			this.abilityInvoker.registerMethod("getHistoryFragment", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callLoadSchemeList()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		try
		{
			this.abilityInvoker.registerMethod("loadSchemeList", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callSetCMSOnline()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		// Boolean descriptors carry only a code and no class name. handleSetCMSOnline reads this
		// slot as a Boolean at index 0.
		abilityParameter1.setCode("DT_Boolean");
		parameters.add(abilityParameter1);
		try
		{
			this.abilityInvoker.registerMethod("setCMSOnline", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartAlarmClaimActivityForResult()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		abilityParameter2.setMessage("java.lang.String");
		parameters.add(abilityParameter2);
		AbilityResult abilityParameter3 = new AbilityResult();
		// The third slot is an Integer, which handleStartAlarmClaimActivityForResult casts at
		// index 2 after the Context and the String.
		abilityParameter3.setCode("DT_Integer");
		parameters.add(abilityParameter3);
		try
		{
			this.abilityInvoker.registerMethod("startAlarmClaimActivityForResult", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartAlarmDetailActivityForResult()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		abilityParameter2.setMessage("java.lang.String");
		parameters.add(abilityParameter2);
		AbilityResult abilityParameter3 = new AbilityResult();
		abilityParameter3.setCode("DT_Object");
		abilityParameter3.setMessage("java.lang.String");
		parameters.add(abilityParameter3);
		// Four slots in the order Context, String, String, Integer, read at indexes 0 to 3 by
		// handleStartAlarmDetailActivityForResult.
		AbilityResult abilityParameter4 = new AbilityResult();
		abilityParameter4.setCode("DT_Integer");
		parameters.add(abilityParameter4);
		try
		{
			this.abilityInvoker.registerMethod("startAlarmDetailActivityForResult", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartAlarmDetailActivityForResultByFragment()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		// This is the same shape as the Context variant, except slot 0 is a Fragment. The handler
		// casts index 0 to Fragment, so the two methods cannot share arguments.
		abilityParameter1.setMessage("androidx.fragment.app.Fragment");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		abilityParameter2.setMessage("java.lang.String");
		parameters.add(abilityParameter2);
		AbilityResult abilityParameter3 = new AbilityResult();
		abilityParameter3.setCode("DT_Object");
		abilityParameter3.setMessage("java.lang.String");
		parameters.add(abilityParameter3);
		AbilityResult abilityParameter4 = new AbilityResult();
		abilityParameter4.setCode("DT_Integer");
		parameters.add(abilityParameter4);
		try
		{
			this.abilityInvoker.registerMethod("startAlarmDetailActivityForResultByFragment", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartAlarmPendingActivityForResult()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		abilityParameter2.setMessage("java.lang.String");
		parameters.add(abilityParameter2);
		AbilityResult abilityParameter3 = new AbilityResult();
		abilityParameter3.setCode("DT_Integer");
		parameters.add(abilityParameter3);
		try
		{
			this.abilityInvoker.registerMethod("startAlarmPendingActivityForResult", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartAlarmSchemeActivity()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("android.content.Context");
		parameters.add(abilityParameter1);
		try
		{
			this.abilityInvoker.registerMethod("startAlarmSchemeActivity", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	private void callStartVideoAlarmDetailActivity()
	{
		List<AbilityResult> parameters = new ArrayList<>();        
		AbilityResult abilityParameter1 = new AbilityResult();
		abilityParameter1.setCode("DT_Object");
		abilityParameter1.setMessage("androidx.fragment.app.Fragment");
		parameters.add(abilityParameter1);
		AbilityResult abilityParameter2 = new AbilityResult();
		abilityParameter2.setCode("DT_Object");
		// The second slot names an entity class that this file does not import. The handler casts
		// it by its fully qualified name.
		abilityParameter2.setMessage("com.android.business.entity.AlarmMessageInfo");
		parameters.add(abilityParameter2);
		AbilityResult abilityParameter3 = new AbilityResult();
		abilityParameter3.setCode("DT_Integer");
		parameters.add(abilityParameter3);
		try
		{
			this.abilityInvoker.registerMethod("startVideoAlarmDetailActivity", parameters);
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	public AbilityResponse handleGetAlarmRuleFragment(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		AbilityResult temp = new AbilityResult();   
		temp.setCode("DT_Object");   
		// The message records the declared result type, while the data holds whatever fragment the
		// provider returns.
		temp.setMessage("com.talberel.uicommonlib.base.BaseFragment");   
		temp.setData(this.abilityProvider.getAlarmRuleFragment());   
		result.setResult(temp);    
		// Status 200 is set without checking the provider's result, so a null fragment still comes
		// back as success.
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleSetCMSOnline(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// Handlers catch nothing. An empty list throws IndexOutOfBoundsException and data of the
		// wrong type throws ClassCastException, and either one propagates out of dispatch to its
		// caller.
		this.abilityProvider.setCMSOnline((Boolean)parameters.get(0).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleLoadSchemeList(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// The Context comes from slot 0, as declared in callLoadSchemeList. No result is attached,
		// so the response carries only the status.
		this.abilityProvider.loadSchemeList((Context)parameters.get(0).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartAlarmSchemeActivity(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		this.abilityProvider.startAlarmSchemeActivity((Context)parameters.get(0).getData());    
		result.setStatusCode(200);
		return result;
	}


	// Binds to the ability unit and registers every exposed method with its parameter types.
	public void initialize(Context context, IAbilityUnit abilityUnit)
	{
		UnitBinder unitBinder = new UnitBinder(context, abilityUnit);
		// The binder is registered with the unit before it is stored, and it is stored before any
		// call helper runs, because every helper reads abilityInvoker.
		unitBinder.register();
		this.abilityInvoker = unitBinder;
		// Registration order matches the order of the checks in dispatch, so each name announced
		// here has exactly one branch there.
		callStartAlarmSchemeActivity();
		callSetCMSOnline();
		callLoadSchemeList();
		callStartAlarmClaimActivityForResult();
		callGetHistoryFragment();
		callStartAlarmDetailActivityForResult();
		callStartAlarmDetailActivityForResultByFragment();
		callGetAlarmRuleFragment();
		callStartAlarmPendingActivityForResult();
		callStartVideoAlarmDetailActivity();
	}

	public AbilityResponse handleGetHistoryFragment(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		AbilityResult temp = new AbilityResult();   
		temp.setCode("DT_Object");   
		temp.setMessage("com.talberel.uicommonlib.base.BaseFragment");   
		// Two positional arguments are used here. For example, a list of [Context, "abc"] calls
		// getHistoryFragment(context, "abc"), and the fragment it returns is wrapped as the result
		// data.
		temp.setData(this.abilityProvider.getHistoryFragment((Context)parameters.get(0).getData(),(String)parameters.get(1).getData()));   
		result.setResult(temp);    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartAlarmClaimActivityForResult(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// Three arguments come from indexes 0, 1 and 2. An Integer slot holding null passes the
		// cast and reaches the provider as null.
		this.abilityProvider.startAlarmClaimActivityForResult((Context)parameters.get(0).getData(),(String)parameters.get(1).getData(),(Integer)parameters.get(2).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartAlarmPendingActivityForResult(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		this.abilityProvider.startAlarmPendingActivityForResult((Context)parameters.get(0).getData(),(String)parameters.get(1).getData(),(Integer)parameters.get(2).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartVideoAlarmDetailActivity(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// Slot 1 must hold the entity type named in callStartVideoAlarmDetailActivity. Any other
		// object fails the cast before the provider is called.
		this.abilityProvider.startVideoAlarmDetailActivity((Fragment)parameters.get(0).getData(),(com.android.business.entity.AlarmMessageInfo)parameters.get(1).getData(),(Integer)parameters.get(2).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartAlarmDetailActivityForResult(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// The two String slots are passed in list order: index 1 becomes the first String argument
		// and index 2 the second. Swapping them in the caller swaps them here without any error.
		this.abilityProvider.startAlarmDetailActivityForResult((Context)parameters.get(0).getData(),(String)parameters.get(1).getData(),(String)parameters.get(2).getData(),(Integer)parameters.get(3).getData());    
		result.setStatusCode(200);
		return result;
	}

	public AbilityResponse handleStartAlarmDetailActivityForResultByFragment(List<AbilityResult> parameters)
	{
		AbilityResponse result = new AbilityResponse();   
		// Same argument layout as the Context variant, but the host is the Fragment at index 0.
		this.abilityProvider.startAlarmDetailActivityForResultByFragment((Fragment)parameters.get(0).getData(),(String)parameters.get(1).getData(),(String)parameters.get(2).getData(),(Integer)parameters.get(3).getData());    
		result.setStatusCode(200);
		return result;
	}


	/**
	 * Method names are matched one after another with case-sensitive equals against the names used
	 * at registration. For example, "loadSchemeList" reaches handleLoadSchemeList, while
	 * "LoadSchemeList" falls through to notFound. A null name throws NullPointerException at the
	 * first check.
	 */
	public AbilityResponse dispatch(String methodName, List<AbilityResult> parameters) throws Exception
	{
		if (methodName.equals("startAlarmSchemeActivity"))
		{
			return this.handleStartAlarmSchemeActivity(parameters);
		}
		if (methodName.equals("setCMSOnline"))
		{
			return this.handleSetCMSOnline(parameters);
		}
		if (methodName.equals("loadSchemeList"))
		{
			return this.handleLoadSchemeList(parameters);
		}
		if (methodName.equals("startAlarmClaimActivityForResult"))
		{
			return this.handleStartAlarmClaimActivityForResult(parameters);
		}
		if (methodName.equals("getHistoryFragment"))
		{
			return this.handleGetHistoryFragment(parameters);
		}
		if (methodName.equals("startAlarmDetailActivityForResult"))
		{
			return this.handleStartAlarmDetailActivityForResult(parameters);
		}
		if (methodName.equals("startAlarmDetailActivityForResultByFragment"))
		{
			return this.handleStartAlarmDetailActivityForResultByFragment(parameters);
		}
		if (methodName.equals("getAlarmRuleFragment"))
		{
			return this.handleGetAlarmRuleFragment(parameters);
		}
		if (methodName.equals("startAlarmPendingActivityForResult"))
		{
			return this.handleStartAlarmPendingActivityForResult(parameters);
		}
		if (methodName.equals("startVideoAlarmDetailActivity"))
		{
			return this.handleStartVideoAlarmDetailActivity(parameters);
		}
		// Any name without a branch, including one registered elsewhere, gets the framework's
		// not-found response rather than an exception.
		return AbilityResponse.notFound();
	}
}
