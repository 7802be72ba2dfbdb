/*
 * Exposes a playback module's entry points to an ability framework. initialize binds a UnitBinder
 * to the given unit, stores it as the registrar, and declares each exported method name with an
 * ordered list of parameter descriptors. Later, invokeAbility matches an incoming name against the
 * same strings and hands the argument list to a handler. The handler casts each argument by
 * position and forwards it to the shared provider. Getter handlers wrap the provider's return
 * value in a typed result, while start handlers return only a status code. The descriptor order
 * written at registration is the order in which each handler reads arguments by index.
 */
package com.android.dahua.dhplaymodule.ability;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The two fields are the only state shared between calls. The handlers touch only the provider,
 * which exists from construction, so dispatch through invokeAbility does not depend on initialize
 * having run.
 */
public class PlayModuleAbility {
    /**
     * This single instance receives every forwarded call. It is created with this object and never
     * reassigned, so all handlers of one PlayModuleAbility share it.
     */
    private DHPlayModuleAbilityProvider abilityProvider = new DHPlayModuleAbilityProvider();

    /**
     * Stays null until initialize assigns the binder. Every register helper dereferences it, so
     * those helpers must run after that assignment.
     */
    private MethodRegistrar abilityHost;

    // Binds to the ability unit and registers every exported method with its parameter types.
    public void initialize(Context context, IAbilityUnit abilityUnit) {
        // The binder is built from the caller's context and unit. It also serves as the
        // MethodRegistrar that receives all the method declarations made below.
        UnitBinder unitBinder = new UnitBinder(context, abilityUnit);
        // register() runs on the binder before it is stored and before any registerMethod call.
        // Every declaration therefore goes to a binder that has already been registered.
        unitBinder.register();
        // This assignment must come before the helper calls below. A null field would throw inside
        // each helper's try block, where the exception is only printed, and the method would be
        // left undeclared.
        this.abilityHost = unitBinder;
        // Each helper catches its own exception, so a failed declaration does not stop the ones
        // after it. Dispatch later matches by name, so the order of these calls does not change
        // which handler a name reaches.
        registerPlayOnlineActivityAlone();
        registerPlayOnlineActivityAloneWithType();
        registerPlayBackActivityAlone();
        registerPlayOnlineActivityAloneWindowChange();
        registerPlayOnlineActivity();
        registerPlayOnlineActivityWithShareElementAnim();
        registerPlayOnlineActivityFromVideoShare();
        registerPlayOnlineActivityWithType();
        registerPlayOnlineActivityWindowChange();
        registerPlayBackActivityByChannel();
        registerPadPlayBackActivityByChannel();
        registerPlayBackActivityByChannelWithTime();
        registerPlayBackActivityByRecord();
        registerLocalPlayBackActivityForResult();
        registerPadPlayBackActivityByRecord();
        registerPlayOnlineFragment();
        registerPlayBackFragment();
        registerPadPreviewFragment();
        registerPadPlayBackFragment();
        registerPadPlayOnlineActivityAlone();
        registerPadPlayBackActivityAlone();
        registerPadPlayOnlineActivity();
        registerPadPlayBackActivity();
        registerPlaybackModuleKey();
        registerLocalPlayBackActivity();
    }

    // Dispatches a call by method name; unknown names get a not-found response.
    public AbilityResponse invokeAbility(String abilityName, List<AbilityResult> abilityArgs) throws Exception {
        // Names are compared with equals, so matching is exact and case-sensitive. A null name
        // throws NullPointerException here instead of reaching notFound. The first matching branch
        // returns. Each string must match its registration exactly, e.g. getPlaybackModuleKey uses
        // a lower-case b while startPlayBackActivityByChannel uses an upper-case B.
        if (abilityName.equals("startPlayOnlineActivityAlone")) {
            // Handler failures are not caught in this method. A short argument list
            // (IndexOutOfBoundsException) or a wrongly typed argument (ClassCastException)
            // propagates to the caller through the throws clause.
            return handlePlayOnlineActivityAlone(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityAloneWithType")) {
            return handlePlayOnlineActivityAloneWithType(abilityArgs);
        }
        if (abilityName.equals("startPlayBackActivityAlone")) {
            return handlePlayBackActivityAlone(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityAloneWindowChange")) {
            return handlePlayOnlineActivityAloneWindowChange(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivity")) {
            return handlePlayOnlineActivity(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityWithShareElementAnim")) {
            return handlePlayOnlineActivityWithShareElementAnim(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityFromVideoShare")) {
            return handlePlayOnlineActivityFromVideoShare(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityWithType")) {
            return handlePlayOnlineActivityWithType(abilityArgs);
        }
        if (abilityName.equals("startPlayOnlineActivityWindowChange")) {
            return handlePlayOnlineActivityWindowChange(abilityArgs);
        }
        if (abilityName.equals("startPlayBackActivityByChannel")) {
            return handlePlayBackActivityByChannel(abilityArgs);
        }
        if (abilityName.equals("startPadPlayBackActivityByChannel")) {
            return handlePadPlayBackActivityByChannel(abilityArgs);
        }
        if (abilityName.equals("startPlayBackActivityByChannelWithTime")) {
            return handlePlayBackActivityByChannelWithTime(abilityArgs);
        }
        if (abilityName.equals("startPlayBackActivityByRecord")) {
            return handlePlayBackActivityByRecord(abilityArgs);
        }
        if (abilityName.equals("startLocalPlayBackActivityForResult")) {
            return handleLocalPlayBackActivityForResult(abilityArgs);
        }
        if (abilityName.equals("startPadPlayBackActivityByRecord")) {
            return handlePadPlayBackActivityByRecord(abilityArgs);
        }
        if (abilityName.equals("getPlayOnlineFragment")) {
            return handlePlayOnlineFragment(abilityArgs);
        }
        if (abilityName.equals("getPlayBackFragment")) {
            return handlePlayBackFragment(abilityArgs);
        }
        if (abilityName.equals("getPadPreviewFragment")) {
            return handlePadPreviewFragment(abilityArgs);
        }
        if (abilityName.equals("getPadPlayBackFragment")) {
            return handlePadPlayBackFragment(abilityArgs);
        }
        if (abilityName.equals("startPadPlayOnlineActivityAlone")) {
            return handlePadPlayOnlineActivityAlone(abilityArgs);
        }
        if (abilityName.equals("startPadPlayBackActivityAlone")) {
            return handlePadPlayBackActivityAlone(abilityArgs);
        }
        if (abilityName.equals("startPadPlayOnlineActivity")) {
            return handlePadPlayOnlineActivity(abilityArgs);
        }
        if (abilityName.equals("startPadPlayBackActivity")) {
            return handlePadPlayBackActivity(abilityArgs);
        }
        if (abilityName.equals("getPlaybackModuleKey")) {
            return handlePlaybackModuleKey(abilityArgs);
        }
        if (abilityName.equals("startLocalPlayBackActivity")) {
            return handleLocalPlayBackActivity(abilityArgs);
        }
        // Reached only when no branch matched. No handler or provider method runs, and the
        // response comes from AbilityResponse.notFound.
        return AbilityResponse.notFound();
    }

    /**
     * Declares a single DT_Object parameter whose message holds the class name android.os.Bundle.
     * handlePadPlayBackFragment reads it as argument 0. Any exception from registerMethod is
     * printed and swallowed, so initialize continues.
     */
    private void registerPadPlayBackFragment() {
        ArrayList<AbilityResult> arrayList = new ArrayList();
        AbilityResult abilityResult = new AbilityResult();
        // DT_Object descriptors name the expected Java class in the message. The DT_Integer,
        // DT_Long and DT_Boolean descriptors further down leave the message unset.
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.os.Bundle");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("getPadPlayBackFragment", arrayList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same one-Bundle signature as the pad playback fragment. It is read at index 0 by
     * handlePadPreviewFragment.
     */
    private void registerPadPreviewFragment() {
        ArrayList<AbilityResult> arrayList = new ArrayList();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.os.Bundle");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("getPadPreviewFragment", arrayList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Declares the Bundle parameter that handlePlayBackFragment casts from index 0.
     */
    private void registerPlayBackFragment() {
        ArrayList<AbilityResult> arrayList = new ArrayList();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.os.Bundle");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("getPlayBackFragment", arrayList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Declares the Bundle parameter that handlePlayOnlineFragment casts from index 0.
     */
    private void registerPlayOnlineFragment() {
        ArrayList<AbilityResult> arrayList = new ArrayList();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.os.Bundle");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("getPlayOnlineFragment", arrayList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The only getter whose single parameter is a Context rather than a Bundle.
     * handlePlaybackModuleKey casts index 0 to Context.
     */
    private void registerPlaybackModuleKey() {
        ArrayList<AbilityResult> arrayList = new ArrayList();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("getPlaybackModuleKey", arrayList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two parameters in order: Context at index 0 and String at index 1.
     * handleLocalPlayBackActivity casts them in that order.
     */
    private void registerLocalPlayBackActivity() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.lang.String");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startLocalPlayBackActivity", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four parameters: Context, Fragment, String and DT_Integer.
     * handleLocalPlayBackActivityForResult reads them at indices 0 through 3, so the Fragment must
     * sit second and the integer last.
     */
    private void registerLocalPlayBackActivityForResult() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("androidx.fragment.app.Fragment");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Object");
        abilityResult3.setMessage("java.lang.String");
        arrayList.add(abilityResult3);
        AbilityResult abilityResult4 = new AbilityResult();
        // No message is set here. The DT_Integer code alone describes the value, and the handler
        // casts argument 3 to Integer.
        abilityResult4.setCode("DT_Integer");
        arrayList.add(abilityResult4);
        try {
            this.abilityHost.registerMethod("startLocalPlayBackActivityForResult", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context followed by a ChannelInfo list, the same two-parameter shape used by several start
     * methods below.
     */
    private void registerPadPlayBackActivity() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        // The generic element type is only text in the descriptor. Java erases generics, so the
        // handler's raw List cast checks only that the object is a List, never its elements.
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPadPlayBackActivity", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Context parameter. handlePadPlayBackActivityAlone reads only index 0.
     */
    private void registerPadPlayBackActivityAlone() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("startPadPlayBackActivityAlone", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and ChannelInfo list, read at indices 0 and 1 by handlePadPlayBackActivityByChannel.
     */
    private void registerPadPlayBackActivityByChannel() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPadPlayBackActivityByChannel", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the channel variant, but the list is declared as RecordInfo elements.
     */
    private void registerPadPlayBackActivityByRecord() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        // RecordInfo here, not ChannelInfo. Both the ByRecord registrations declare this element
        // type, and the handler's raw List cast does not enforce it.
        abilityResult1.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPadPlayBackActivityByRecord", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and ChannelInfo list for handlePadPlayOnlineActivity, at indices 0 and 1.
     */
    private void registerPadPlayOnlineActivity() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPadPlayOnlineActivity", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Context parameter, read at index 0 by handlePadPlayOnlineActivityAlone.
     */
    private void registerPadPlayOnlineActivityAlone() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("startPadPlayOnlineActivityAlone", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Context parameter, read at index 0 by handlePlayBackActivityAlone.
     */
    private void registerPlayBackActivityAlone() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("startPlayBackActivityAlone", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and ChannelInfo list, read at indices 0 and 1 by handlePlayBackActivityByChannel.
     */
    private void registerPlayBackActivityByChannel() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPlayBackActivityByChannel", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five parameters: Context, ChannelInfo list, two DT_Long values and a DT_Boolean. For
     * arguments [ctx, channels, 1000L, 2000L, true], the handler casts 1000L from index 2, 2000L
     * from index 3 and true from index 4.
     */
    private void registerPlayBackActivityByChannelWithTime() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        // Both long descriptors share the same code, so only their position separates them.
        // Swapping the two values on the caller side goes unnoticed here.
        abilityResult3.setCode("DT_Long");
        arrayList.add(abilityResult3);
        AbilityResult abilityResult4 = new AbilityResult();
        abilityResult4.setCode("DT_Long");
        arrayList.add(abilityResult4);
        AbilityResult abilityResult5 = new AbilityResult();
        // The boolean is last, at index 4, after both longs.
        abilityResult5.setCode("DT_Boolean");
        arrayList.add(abilityResult5);
        try {
            this.abilityHost.registerMethod("startPlayBackActivityByChannelWithTime", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and RecordInfo list, read at indices 0 and 1 by handlePlayBackActivityByRecord.
     */
    private void registerPlayBackActivityByRecord() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.RecordInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPlayBackActivityByRecord", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and ChannelInfo list, read at indices 0 and 1 by handlePlayOnlineActivity.
     */
    private void registerPlayOnlineActivity() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivity", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Context parameter, read at index 0 by handlePlayOnlineActivityAlone.
     */
    private void registerPlayOnlineActivityAlone() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityAlone", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context, two DT_Boolean values and a DT_Integer, with no channel list. The handler therefore
     * reads the booleans at indices 1 and 2 and the integer at 3, one position earlier than in the
     * list-taking WindowChange variant.
     */
    private void registerPlayOnlineActivityAloneWindowChange() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Boolean");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Boolean");
        arrayList.add(abilityResult3);
        AbilityResult abilityResult4 = new AbilityResult();
        abilityResult4.setCode("DT_Integer");
        arrayList.add(abilityResult4);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityAloneWindowChange", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context then DT_Integer. handlePlayOnlineActivityAloneWithType casts index 1 to Integer.
     */
    private void registerPlayOnlineActivityAloneWithType() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Integer");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityAloneWithType", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and ChannelInfo list, read at indices 0 and 1 by
     * handlePlayOnlineActivityFromVideoShare.
     */
    private void registerPlayOnlineActivityFromVideoShare() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityFromVideoShare", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context, ChannelInfo list, two DT_Boolean values and a DT_Integer, read at indices 0 to 4.
     * For [ctx, channels, true, false, 3], the booleans come from indices 2 and 3 and the integer
     * 3 from index 4.
     */
    private void registerPlayOnlineActivityWindowChange() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Boolean");
        arrayList.add(abilityResult3);
        AbilityResult abilityResult4 = new AbilityResult();
        abilityResult4.setCode("DT_Boolean");
        arrayList.add(abilityResult4);
        AbilityResult abilityResult5 = new AbilityResult();
        abilityResult5.setCode("DT_Integer");
        arrayList.add(abilityResult5);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityWindowChange", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context, ChannelInfo list and android.view.View, in that order. The handler casts index 2 to
     * View.
     */
    private void registerPlayOnlineActivityWithShareElementAnim() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Object");
        abilityResult3.setMessage("android.view.View");
        arrayList.add(abilityResult3);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityWithShareElementAnim", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context, ChannelInfo list and DT_Integer. handlePlayOnlineActivityWithType casts index 2 to
     * Integer.
     */
    private void registerPlayOnlineActivityWithType() {
        ArrayList<AbilityResult> arrayList = new ArrayList<>();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("android.content.Context");
        arrayList.add(abilityResult);
        AbilityResult abilityResult1 = new AbilityResult();
        abilityResult1.setCode("DT_Object");
        abilityResult1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
        arrayList.add(abilityResult1);
        AbilityResult abilityResult3 = new AbilityResult();
        abilityResult3.setCode("DT_Integer");
        arrayList.add(abilityResult3);
        try {
            this.abilityHost.registerMethod("startPlayOnlineActivityWithType", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts argument 0 to Bundle, asks the provider for a fragment and returns it typed as the
     * BaseFragment class name with status 200. A non-Bundle argument throws ClassCastException
     * before any response is built.
     */
    public AbilityResponse handlePadPlayBackFragment(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        // The provider's return value is stored without any check. Whatever comes back, null
        // included, is sent with status 200.
        abilityResult.setData(this.abilityProvider.getPadPlayBackFragment((Bundle) abilityArgs.get(0).getData()));
        abilityResponse.setResult(abilityResult);
        // HttpURLConnection.HTTP_OK is the constant 200. It serves as the success status for every
        // handler in this class.
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Same flow as the pad playback fragment getter, but it calls the provider's preview-fragment
     * method with the Bundle from index 0.
     */
    public AbilityResponse handlePadPreviewFragment(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        abilityResult.setData(this.abilityProvider.getPadPreviewFragment((Bundle) abilityArgs.get(0).getData()));
        abilityResponse.setResult(abilityResult);
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Bundle from index 0, forwarded to the provider's playback-fragment getter. The result is
     * typed with the same BaseFragment class name.
     */
    public AbilityResponse handlePlayBackFragment(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        abilityResult.setData(this.abilityProvider.getPlayBackFragment((Bundle) abilityArgs.get(0).getData()));
        abilityResponse.setResult(abilityResult);
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Bundle from index 0, forwarded to the provider's online-fragment getter, and returned typed
     * as a BaseFragment with status 200.
     */
    public AbilityResponse handlePlayOnlineFragment(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("com.talberel.uicommonlib.base.BaseFragment");
        abilityResult.setData(this.abilityProvider.getPlayOnlineFragment((Bundle) abilityArgs.get(0).getData()));
        abilityResponse.setResult(abilityResult);
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * The only getter whose result is declared as java.lang.String. Argument 0 is cast to Context,
     * not Bundle, matching its registration.
     */
    public AbilityResponse handlePlaybackModuleKey(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        AbilityResult abilityResult = new AbilityResult();
        abilityResult.setCode("DT_Object");
        abilityResult.setMessage("java.lang.String");
        // A caller that passes a Bundle here, as the fragment getters expect, fails the Context
        // cast with ClassCastException.
        abilityResult.setData(this.abilityProvider.getPlaybackModuleKey((Context) abilityArgs.get(0).getData()));
        abilityResponse.setResult(abilityResult);
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Start handlers set only the status code. setResult is never called, so the caller learns
     * nothing beyond the 200 status.
     */
    public AbilityResponse handlePadPlayBackActivityAlone(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayBackActivityAlone((Context) abilityArgs.get(0).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Casts index 0 to Context and forwards it. Any further arguments in the list are ignored.
     */
    public AbilityResponse handlePadPlayOnlineActivityAlone(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayOnlineActivityAlone((Context) abilityArgs.get(0).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context-only start handler. Only index 0 is read.
     */
    public AbilityResponse handlePlayBackActivityAlone(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayBackActivityAlone((Context) abilityArgs.get(0).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context-only start handler, matching the single descriptor declared in
     * registerPlayOnlineActivityAlone.
     */
    public AbilityResponse handlePlayOnlineActivityAlone(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayOnlineActivityAlone((Context) abilityArgs.get(0).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Argument 1 must be a boxed Integer. A Long such as 5L fails the cast even though the value
     * fits.
     */
    public AbilityResponse handlePlayOnlineActivityAloneWithType(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayOnlineActivityAloneWithType((Context) abilityArgs.get(0).getData(), (Integer) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Index 1 must be a String. Any non-String object there throws ClassCastException.
     */
    public AbilityResponse handleLocalPlayBackActivity(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startLocalPlayBackActivity((Context) abilityArgs.get(0).getData(), (String) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * The list at index 1 is cast to a raw List. Its elements reach the provider unchecked, so
     * element types are not verified in this method.
     */
    public AbilityResponse handlePadPlayBackActivity(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayBackActivity((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context and list at indices 0 and 1, forwarded unchanged to the pad by-channel provider
     * call.
     */
    public AbilityResponse handlePadPlayBackActivityByChannel(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayBackActivityByChannel((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * The list here is the one declared with RecordInfo elements. The raw cast accepts any List.
     */
    public AbilityResponse handlePadPlayBackActivityByRecord(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayBackActivityByRecord((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context and list at indices 0 and 1, forwarded to the pad online start call.
     */
    public AbilityResponse handlePadPlayOnlineActivity(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPadPlayOnlineActivity((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context and channel list at indices 0 and 1, forwarded to the by-channel playback start
     * call.
     */
    public AbilityResponse handlePlayBackActivityByChannel(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayBackActivityByChannel((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context and record list at indices 0 and 1, forwarded to the by-record playback start call.
     */
    public AbilityResponse handlePlayBackActivityByRecord(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayBackActivityByRecord((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Context and channel list at indices 0 and 1, forwarded to the online start call.
     */
    public AbilityResponse handlePlayOnlineActivity(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayOnlineActivity((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * Same argument shape as handlePlayOnlineActivity, but forwarded to the provider's video-share
     * variant.
     */
    public AbilityResponse handlePlayOnlineActivityFromVideoShare(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayOnlineActivityFromVideoShare((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    /**
     * For [ctx, channels, 2], index 0 becomes the Context, index 1 the List and index 2 the
     * Integer 2. A list of only two entries throws IndexOutOfBoundsException on get(2).
     */
    public AbilityResponse handlePlayOnlineActivityWithType(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        this.abilityProvider.startPlayOnlineActivityWithType((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData(), (Integer) abilityArgs.get(2).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    public AbilityResponse handlePlayOnlineActivityWithShareElementAnim(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        // Index 2 must be a View object. Passing a view id as an Integer fails the cast.
        this.abilityProvider.startPlayOnlineActivityWithShareElementAnim((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData(), (View) abilityArgs.get(2).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    public AbilityResponse handlePlayOnlineActivityAloneWindowChange(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        // Booleans come from indices 1 and 2 and the integer from index 3. There is no list in
        // this signature, so these positions are one lower than in
        // handlePlayOnlineActivityWindowChange.
        this.abilityProvider.startPlayOnlineActivityAloneWindowChange((Context) abilityArgs.get(0).getData(), (Boolean) abilityArgs.get(1).getData(), (Boolean) abilityArgs.get(2).getData(), (Integer) abilityArgs.get(3).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    public AbilityResponse handleLocalPlayBackActivityForResult(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        // Reads four arguments: Context, Fragment, String and Integer at indices 0 to 3. The
        // Fragment cast uses the androidx class imported above, so an instance of any other
        // Fragment type fails.
        this.abilityProvider.startLocalPlayBackActivityForResult((Context) abilityArgs.get(0).getData(), (Fragment) abilityArgs.get(1).getData(), (String) abilityArgs.get(2).getData(), (Integer) abilityArgs.get(3).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    public AbilityResponse handlePlayBackActivityByChannelWithTime(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        // Indices 2 and 3 must be boxed Long values. An Integer 1000 fails the cast, so callers
        // must box as Long to match the DT_Long descriptors.
        this.abilityProvider.startPlayBackActivityByChannelWithTime((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData(), (Long) abilityArgs.get(2).getData(), (Long) abilityArgs.get(3).getData(), (Boolean) abilityArgs.get(4).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }

    public AbilityResponse handlePlayOnlineActivityWindowChange(List<AbilityResult> abilityArgs) {
        AbilityResponse abilityResponse = new AbilityResponse();
        // Reads five arguments in the registered order: Context, List, Boolean, Boolean, Integer.
        // Each cast fails with ClassCastException if the caller's boxing differs from that order.
        this.abilityProvider.startPlayOnlineActivityWindowChange((Context) abilityArgs.get(0).getData(), (List) abilityArgs.get(1).getData(), (Boolean) abilityArgs.get(2).getData(), (Boolean) abilityArgs.get(3).getData(), (Integer) abilityArgs.get(4).getData());
        abilityResponse.setStatusCode(HttpURLConnection.HTTP_OK);
        return abilityResponse;
    }
}
