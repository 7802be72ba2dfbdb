/*
 * Serves the provider's organize-tree operations to the ability framework as named methods and
 * answers calls for them. initialize wraps the given unit in a UnitBinder, stores it in
 * abilityUnit, and then declares each method's argument types through it. Later, dispatch receives
 * a name and a list of AbilityResult arguments and picks the matching handler. That handler casts
 * each argument's data, calls the one shared abilityProvider, and returns a new AbilityResponse
 * with status 200, with the provider's return value as its result where there is one. Handler
 * failures are not caught in this class, so they travel out of dispatch to its caller.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import com.android.business.cusfilter.ICustomMatcher;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the ability framework to OrganizeTreeComponentAbilityProvider. Each exposed method is
 * declared by name with a list of typed parameter descriptors, and is served by a handler that
 * unpacks the arguments by position. A new method needs a register method, a handler and a branch
 * in dispatch, all using the same name string.
 */
public class OrganizeTreeComponentAbilityTransfer {
	/**
	 * Created with the instance, so handlers can reach the provider even before initialize runs.
	 * Every handler delegates its real work here.
	 */
	private OrganizeTreeComponentAbilityProvider abilityProvider = new OrganizeTreeComponentAbilityProvider();
	/**
	 * Stays null until initialize assigns the binder. A register method called before that throws
	 * NullPointerException inside its try, which is printed and swallowed, and the method is left
	 * unregistered.
	 */
	private MethodRegistrar abilityUnit;

	private void registerAddGroupTreeFilter()
	{
		// Descriptors are positional: entry i describes argument i, and handleAddGroupTreeFilter
		// reads them back as get(0) String, get(1) Boolean, get(2) ICustomMatcher. Reordering
		// these blocks without changing the handler's casts makes calls fail with
		// ClassCastException.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			// Object parameters use code "DT_Object" with the fully qualified class name in the
			// message. Boxed primitives use "DT_Boolean" or "DT_Integer" with no message.
			AbilityResult abilityResult = new AbilityResult();
			// The code string gives the descriptor's kind. For object kinds, the message carries
			// the class name, so the first value a caller sends for addGroupTreeFilter must be a
			// String.
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			// A DT_Boolean entry carries no message. The handler casts its data to Boolean, so a
			// null value gets past the cast and reaches the provider as null.
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			// The message is the matcher interface's fully qualified name. It must stay in step
			// with the ICustomMatcher import that the handler's cast uses.
			abilityResult.setMessage("com.android.business.cusfilter.ICustomMatcher");
			abilityResults.add(abilityResult);
		}
		// A failed registration is only printed. initialize goes on with the remaining methods, so
		// this one just stays unavailable.
		try {
			// The same name string must also appear in a dispatch branch. Without one, calls for
			// it fall through to AbilityResponse.notFound even though this registration succeeded.
			abilityUnit.registerMethod("addGroupTreeFilter", abilityResults);
		} catch (Exception e) {
			// Only the stack trace is printed. Nothing is returned or recorded, so initialize
			// cannot tell that this registration failed.
			e.printStackTrace();
		}
	}
	private void registerAddGroupTreeFilterNew()
	{
		// Five arguments: index 0 String, indexes 1 to 3 Boolean, index 4 ICustomMatcher. This
		// must match the five get() calls in handleAddGroupTreeFilterNew.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			// Index 0 is a String, as in addGroupTreeFilter. Only the Boolean count in the middle
			// differs between the two methods.
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			// This is one of three Boolean slots at indexes 1, 2 and 3, told apart only by
			// position. Adding another slot shifts ICustomMatcher past index 4, and the handler's
			// fifth get() then reads a Boolean.
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.android.business.cusfilter.ICustomMatcher");
			abilityResults.add(abilityResult);
		}
		try {
			// This name differs from addGroupTreeFilter only by its suffix. The equals checks in
			// dispatch compare whole strings, so the two never resolve to the same handler.
			abilityUnit.registerMethod("addGroupTreeFilterNew", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerMaxTreeCheckCounts()
	{
		// An empty list declares a method with no arguments. handleGetMaxTreeCheckCounts never
		// reads its list.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		try {
			// The method is registered under the getter name getMaxTreeCheckCounts, even though
			// this register method's own name drops the "get". A search across register, handler
			// and dispatch should therefore use the string, not the method name.
			abilityUnit.registerMethod("getMaxTreeCheckCounts", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragment()
	{
		// Two slots, String then OrganizTreeCompleteInterface. handleGetOrganizTreeFrameFragment
		// reads them back as get(0) and get(1).
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			// In every registration that takes this completion interface, it sits in the last
			// slot, whatever the number of slots before it.
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragmentForSwitchPage()
	{
		// Order is String, String, Boolean, OrganizTreeCompleteInterface. The two String slots are
		// only told apart by position.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			// The Boolean at index 2 follows both Strings.
			// handleGetOrganizTreeFrameFragmentForSwitchPage casts get(2) to Boolean.
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragmentForSwitchPage", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragmentForVideoTalk()
	{
		// Three slots: String, Boolean and the completion interface.
		// handleGetOrganizTreeFrameFragmentForVideoTalk reads get(0) through get(2).
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragmentForVideoTalk", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragmentForVisitor()
	{
		// This is the same shape as the video talk method with a second Boolean inserted at index
		// 2, which moves the completion interface to index 3.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragmentForVisitor", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragmentNew()
	{
		// Two Strings then the completion interface, the same shape as the WithMessageType
		// registration. Only the name strings let callers and dispatch tell these two methods
		// apart.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragmentNew", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeFrameFragmentWithMessageType()
	{
		// The String at index 1 is read back by handleGetOrganizTreeFrameFragmentWithMessageType
		// as its second argument, next to the String at index 0.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeFrameFragmentWithMessageType", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerOrganizTreeSearchFragment()
	{
		// A single String with no completion interface, so the search fragment comes back directly
		// as the response result.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getOrganizTreeSearchFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerSelectedChannelsWithFragment()
	{
		// The only argument is a BaseFragment. The matching handler returns the provider's list as
		// result data, not a fragment.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			// The descriptor names BaseFragment, and the handler casts to BaseFragment, so any
			// subclass instance passes the cast.
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getSelectedChannelsWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerTreeFragmentByFaceChannel()
	{
		// The Integer sits at index 1 between the String and the Boolean.
		// handleGetTreeFragmentByFaceChannel casts get(1) to Integer, so a caller must send a
		// boxed Integer there, not a Long.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			// The String sits first. The Integer, Boolean and completion interface follow it at
			// indexes 1 to 3.
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Integer");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("getTreeFragmentByFaceChannel", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerBottomMenuTextWithFragment()
	{
		// BaseFragment at index 0 and String at index 1, the same pair as the title text and door
		// view setters.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setBottomMenuTextWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerDoorEditStatusWithFragment()
	{
		// BaseFragment then a single Boolean, cast in that order by
		// handleSetDoorEditStatusWithFragment.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setDoorEditStatusWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerSetMaxTreeCheckCounts()
	{
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			// DT_Integer is also the code that handleGetMaxTreeCheckCounts puts on its result, so
			// the count travels as an Integer both in and out.
			abilityResult.setCode("DT_Integer");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setMaxTreeCheckCounts", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerSelectedListWithFragment()
	{
		// BaseFragment at index 0 and the list at index 1. handleSetSelectedListWithFragment casts
		// them in that order.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			// The generic type appears only in this message text. Nothing here checks the element
			// type of the list that arrives.
			abilityResult.setMessage("java.util.List<com.android.business.entity.DataInfo>");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setSelectedListWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerTitleBottomShowWithFragment()
	{
		// BaseFragment followed by two Booleans. Their order here has to match get(1) and get(2)
		// in handleSetTitleBottomShowWithFragment.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Boolean");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setTitleBottomShowWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerTitleTextWithFragment()
	{
		// BaseFragment then String, cast in that order by handleSetTitleTextWithFragment.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("setTitleTextWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerStartOrganizTreeActivity()
	{
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			// Context is declared as an object kind with its platform class name. The handler
			// casts get(0) to Context.
			abilityResult.setMessage("android.content.Context");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("startOrganizTreeActivity", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerStartOrganizTreeActivityNew()
	{
		// Context then two Strings, read back by handleStartOrganizTreeActivityNew as get(0),
		// get(1) and get(2).
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("android.content.Context");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("startOrganizTreeActivityNew", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerStartOrganizTreeSearchActivity()
	{
		// The same Context and String pair as startOrganizTreeActivity, under a different name
		// string.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("android.content.Context");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("startOrganizTreeSearchActivity", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerSwitchPageWithFragment()
	{
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			// The page value is an Integer at index 1, behind the fragment at index 0.
			abilityResult.setCode("DT_Integer");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("switchPageWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void registerUpdateDoorViewWithFragment()
	{
		// BaseFragment then String, read back by handleUpdateDoorViewWithFragment in that order.
		ArrayList<AbilityResult> abilityResults= new ArrayList<>();
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
			abilityResults.add(abilityResult);
		}
		{
			AbilityResult abilityResult = new AbilityResult();
			abilityResult.setCode("DT_Object");
			abilityResult.setMessage("java.lang.String");
			abilityResults.add(abilityResult);
		}
		try {
			abilityUnit.registerMethod("updateDoorViewWithFragment", abilityResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Takes no arguments, so an empty or null list is fine here. It is the only handler that never
	 * indexes its input.
	 */
	public AbilityResponse handleGetMaxTreeCheckCounts(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Integer");
		// Declared as "DT_Integer" to match the int-valued count the provider returns.
		abilityResult.setData(abilityProvider.getMaxTreeCheckCounts());
		// The one result entry is the value the caller reads back from the response.
		response.setResult(abilityResult);
		// 200 is set only once the provider returns. Any exception from the provider or a cast
		// skips the response and propagates out of dispatch.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetMaxTreeCheckCounts(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Assumes at least one argument. An empty list throws IndexOutOfBoundsException, and a
		// non-Integer value throws ClassCastException; neither is caught here.
		abilityProvider.setMaxTreeCheckCounts((Integer)abilityResults.get(0).getData());
		// Setter handlers attach no result, so the response carries only the 200 status.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeSearchFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		// Fragment-returning handlers label their result with the BaseFragment class name,
		// whatever subclass the provider builds.
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// A null String at index 0 passes the cast and reaches the provider as null. A non-String
		// throws ClassCastException before the provider runs.
		abilityResult.setData(abilityProvider.getOrganizTreeSearchFragment((String)abilityResults.get(0).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetSelectedChannelsWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		// The result message names the element type for the receiver. The value is whatever list
		// the provider returns.
		abilityResult.setMessage("java.util.List<com.android.business.entity.DataInfo>");
		// The single argument is cast to BaseFragment. The list from the provider goes into the
		// result untouched.
		abilityResult.setData(abilityProvider.getSelectedChannelsWithFragment((BaseFragment)abilityResults.get(0).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetDoorEditStatusWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Index 0 must be a BaseFragment and index 1 a Boolean, matching
		// registerDoorEditStatusWithFragment.
		abilityProvider.setDoorEditStatusWithFragment((BaseFragment)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData());
		// Like the other setters, status 200 is reached only after the provider call returns
		// without throwing.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSwitchPageWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Index 1 carries the page as Integer, matching the "DT_Integer" descriptor in
		// registerSwitchPageWithFragment.
		abilityProvider.switchPageWithFragment((BaseFragment)abilityResults.get(0).getData(),(Integer)abilityResults.get(1).getData());
		// An empty list or a list with one entry throws IndexOutOfBoundsException on get(1), which
		// escapes dispatch.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeFrameFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// get(0) is the String and get(1) the completion interface. Whatever the provider returns
		// becomes the result data.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragment((String)abilityResults.get(0).getData(),(OrganizTreeCompleteInterface)abilityResults.get(1).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetBottomMenuTextWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// The fragment comes first and the text second. Swapping the caller's order fails the
		// BaseFragment cast with ClassCastException.
		abilityProvider.setBottomMenuTextWithFragment((BaseFragment)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData());
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetSelectedListWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Raw List cast: only the container type is checked here. A list holding other element
		// types passes through to the provider unchanged.
		abilityProvider.setSelectedListWithFragment((BaseFragment)abilityResults.get(0).getData(),(List)abilityResults.get(1).getData());
		// Index 1 arrives typed only as a raw List, so the provider receives it as the caller
		// built it.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetTitleTextWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// The same cast pair as handleSetBottomMenuTextWithFragment, forwarded to the title text
		// setter instead.
		abilityProvider.setTitleTextWithFragment((BaseFragment)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData());
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleStartOrganizTreeActivity(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// The Context is taken from the caller's arguments, not the one given to initialize.
		abilityProvider.startOrganizTreeActivity((Context)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData());
		// No result is attached, so the response reports only that the provider call returned.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleStartOrganizTreeSearchActivity(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// The same Context and String pair as handleStartOrganizTreeActivity, forwarded to the
		// search launcher.
		abilityProvider.startOrganizTreeSearchActivity((Context)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData());
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleUpdateDoorViewWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// BaseFragment then String, with no return value passed back to the caller.
		abilityProvider.updateDoorViewWithFragment((BaseFragment)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData());
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleSetTitleBottomShowWithFragment(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Two Booleans at indexes 1 and 2. Their meaning depends only on order, so swapping
		// descriptors silently swaps the flags.
		abilityProvider.setTitleBottomShowWithFragment((BaseFragment)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData(),(Boolean)abilityResults.get(2).getData());
		// Only the 200 status comes back. Nothing reports what the provider changed.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleAddGroupTreeFilter(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Three arguments in the order declared by registerAddGroupTreeFilter.
		abilityProvider.addGroupTreeFilter((String)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData(),(ICustomMatcher)abilityResults.get(2).getData());
		// A list shorter than three entries throws before the provider is reached, so no partial
		// filter is added.
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeFrameFragmentForVideoTalk(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// Three arguments: get(0) String, get(1) Boolean and get(2) completion interface, matching
		// registerOrganizTreeFrameFragmentForVideoTalk.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragmentForVideoTalk((String)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData(),(OrganizTreeCompleteInterface)abilityResults.get(2).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeFrameFragmentNew(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// Two Strings then the completion interface. The first two are passed in list order, so
		// caller order decides which String is which.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragmentNew((String)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData(),(OrganizTreeCompleteInterface)abilityResults.get(2).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeFrameFragmentWithMessageType(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// The cast pattern is identical to handleGetOrganizTreeFrameFragmentNew, but the call goes
		// to the WithMessageType provider method.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragmentWithMessageType((String)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData(),(OrganizTreeCompleteInterface)abilityResults.get(2).getData()));
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleStartOrganizTreeActivityNew(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Three arguments: Context, then two Strings passed in list order.
		abilityProvider.startOrganizTreeActivityNew((Context)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData(),(String)abilityResults.get(2).getData());
		response.setStatusCode(200);
		return response;
	}
	// Binds to the ability unit and registers the parameter signature of every exposed method.
	public void initialize(Context context, IAbilityUnit abilityUnit) {
		// The binder must register itself with the unit first. Only after that may methods be
		// declared through it.
		UnitBinder binder = new UnitBinder(context, abilityUnit);
		binder.register();
		// Must be assigned before the register calls below. Otherwise each one hits the null field
		// and is dropped as an unregistered method.
		this.abilityUnit = binder;
		// Registration order has no effect on dispatch. Each method is looked up by its name
		// string.
		registerSetMaxTreeCheckCounts();
		// Each register call builds its own descriptor list, so a failure in one leaves the others
		// untouched.
		registerMaxTreeCheckCounts();
		registerAddGroupTreeFilter();
		registerAddGroupTreeFilterNew();
		registerOrganizTreeFrameFragment();
		registerOrganizTreeFrameFragmentNew();
		registerOrganizTreeFrameFragmentForSwitchPage();
		registerOrganizTreeSearchFragment();
		registerTreeFragmentByFaceChannel();
		registerOrganizTreeFrameFragmentForVideoTalk();
		registerOrganizTreeFrameFragmentForVisitor();
		registerOrganizTreeFrameFragmentWithMessageType();
		registerStartOrganizTreeActivity();
		registerStartOrganizTreeActivityNew();
		registerStartOrganizTreeSearchActivity();
		registerUpdateDoorViewWithFragment();
		registerDoorEditStatusWithFragment();
		registerTitleBottomShowWithFragment();
		registerTitleTextWithFragment();
		registerBottomMenuTextWithFragment();
		registerSelectedChannelsWithFragment();
		registerSwitchPageWithFragment();
		// This is the last registration. initialize returns nothing, so callers cannot see whether
		// any single registration failed.
		registerSelectedListWithFragment();
	}
	public AbilityResponse handleGetOrganizTreeFrameFragmentForVisitor(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// Four arguments: String, Boolean, Boolean, OrganizTreeCompleteInterface. Fewer than four
		// throws IndexOutOfBoundsException before the provider is called.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragmentForVisitor((String)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData(),(Boolean)abilityResults.get(2).getData(),(OrganizTreeCompleteInterface)abilityResults.get(3).getData()));
		// The result message is BaseFragment even though the visitor variant takes two extra
		// Booleans.
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetTreeFragmentByFaceChannel(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// Four arguments: String, Integer, Boolean, OrganizTreeCompleteInterface, in the order of
		// registerTreeFragmentByFaceChannel.
		abilityResult.setData(abilityProvider.getTreeFragmentByFaceChannel((String)abilityResults.get(0).getData(),(Integer)abilityResults.get(1).getData(),(Boolean)abilityResults.get(2).getData(),(OrganizTreeCompleteInterface)abilityResults.get(3).getData()));
		// get(1) must be an Integer. A Long or a String here throws ClassCastException before the
		// fragment is built.
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleGetOrganizTreeFrameFragmentForSwitchPage(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		AbilityResult abilityResult = new AbilityResult();
		abilityResult.setCode("DT_Object");
		abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
		// Four arguments: String, String, Boolean, OrganizTreeCompleteInterface, in the order of
		// registerOrganizTreeFrameFragmentForSwitchPage.
		abilityResult.setData(abilityProvider.getOrganizTreeFrameFragmentForSwitchPage((String)abilityResults.get(0).getData(),(String)abilityResults.get(1).getData(),(Boolean)abilityResults.get(2).getData(),(OrganizTreeCompleteInterface)abilityResults.get(3).getData()));
		// The fragment the provider returns becomes the result data, labelled BaseFragment like
		// the other fragment getters.
		response.setResult(abilityResult);
		response.setStatusCode(200);
		return response;
	}
	public AbilityResponse handleAddGroupTreeFilterNew(List<AbilityResult> abilityResults)
	{
		AbilityResponse response = new AbilityResponse();
		// Indexes 0 through 4 in the order of registerAddGroupTreeFilterNew. A list of four or
		// fewer entries throws before the provider is reached.
		abilityProvider.addGroupTreeFilterNew((String)abilityResults.get(0).getData(),(Boolean)abilityResults.get(1).getData(),(Boolean)abilityResults.get(2).getData(),(Boolean)abilityResults.get(3).getData(),(ICustomMatcher)abilityResults.get(4).getData());
		// No result is attached. Only the 200 status tells the caller that the filter call
		// returned.
		response.setStatusCode(200);
		return response;
	}
	// Routes a call by method name to its handler; unknown names get the not-found response.
	public AbilityResponse dispatch(String methodName, List<AbilityResult> results) throws Exception
	{
		// A null methodName throws NullPointerException here. Names are matched exactly and
		// case-sensitively against the strings passed to registerMethod.
		if(methodName.equals("setMaxTreeCheckCounts"))
		{
			// Each name string is distinct, so at most one branch can match. Branch order changes
			// only how many comparisons a name costs.
			return handleSetMaxTreeCheckCounts(results);
		}
		else if(methodName.equals("getMaxTreeCheckCounts"))
		{
			// Whatever list arrives is handed on as it is, because this handler never indexes it.
			return handleGetMaxTreeCheckCounts(results);
		}
		else if(methodName.equals("addGroupTreeFilter"))
		{
			return handleAddGroupTreeFilter(results);
		}
		else if(methodName.equals("addGroupTreeFilterNew"))
		{
			// addGroupTreeFilterNew is checked after addGroupTreeFilter. Since equals compares
			// whole strings, neither name can match the other's branch.
			return handleAddGroupTreeFilterNew(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragment"))
		{
			return handleGetOrganizTreeFrameFragment(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragmentNew"))
		{
			return handleGetOrganizTreeFrameFragmentNew(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragmentForSwitchPage"))
		{
			return handleGetOrganizTreeFrameFragmentForSwitchPage(results);
		}
		else if(methodName.equals("getOrganizTreeSearchFragment"))
		{
			return handleGetOrganizTreeSearchFragment(results);
		}
		else if(methodName.equals("getTreeFragmentByFaceChannel"))
		{
			// The face channel variant is matched by its own name and does not share a branch with
			// the other fragment getters.
			return handleGetTreeFragmentByFaceChannel(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragmentForVideoTalk"))
		{
			return handleGetOrganizTreeFrameFragmentForVideoTalk(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragmentForVisitor"))
		{
			return handleGetOrganizTreeFrameFragmentForVisitor(results);
		}
		else if(methodName.equals("getOrganizTreeFrameFragmentWithMessageType"))
		{
			return handleGetOrganizTreeFrameFragmentWithMessageType(results);
		}
		else if(methodName.equals("startOrganizTreeActivity"))
		{
			// Exceptions from the handler, such as a failed cast, leave dispatch through its
			// throws clause and skip notFound.
			return handleStartOrganizTreeActivity(results);
		}
		else if(methodName.equals("startOrganizTreeActivityNew"))
		{
			return handleStartOrganizTreeActivityNew(results);
		}
		else if(methodName.equals("startOrganizTreeSearchActivity"))
		{
			return handleStartOrganizTreeSearchActivity(results);
		}
		else if(methodName.equals("updateDoorViewWithFragment"))
		{
			return handleUpdateDoorViewWithFragment(results);
		}
		else if(methodName.equals("setDoorEditStatusWithFragment"))
		{
			return handleSetDoorEditStatusWithFragment(results);
		}
		else if(methodName.equals("setTitleBottomShowWithFragment"))
		{
			return handleSetTitleBottomShowWithFragment(results);
		}
		else if(methodName.equals("setTitleTextWithFragment"))
		{
			return handleSetTitleTextWithFragment(results);
		}
		else if(methodName.equals("setBottomMenuTextWithFragment"))
		{
			return handleSetBottomMenuTextWithFragment(results);
		}
		else if(methodName.equals("getSelectedChannelsWithFragment"))
		{
			return handleGetSelectedChannelsWithFragment(results);
		}
		else if(methodName.equals("switchPageWithFragment"))
		{
			return handleSwitchPageWithFragment(results);
		}
		else if(methodName.equals("setSelectedListWithFragment"))
		{
			// This is the last named branch. Any name after it, including a null-free but
			// misspelled one, reaches notFound below.
			return handleSetSelectedListWithFragment(results);
		}
		// Reached only when no branch matched, so a name registered without a branch lands here
		// even though registration succeeded.
		return AbilityResponse.notFound();
	}
}
