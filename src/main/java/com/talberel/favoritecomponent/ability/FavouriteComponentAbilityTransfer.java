/*
 * Bridges six favourites features to an ability framework by registering them by name and routing
 * later calls back to them. initialize wraps the supplied unit in a UnitBinder, registers the
 * binder, keeps it as the registrar, and then declares each method with a list describing its
 * parameters. When a registered name is invoked, dispatch matches it to a handler that unpacks the
 * argument list, forwards the values to FavouriteComponentAbilityProvider and packs any returned
 * object into an AbilityResponse. The names and parameter orders given to registerMethod must
 * agree with the strings in dispatch and the indexes each handler reads.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import com.android.business.entity.ChannelInfo;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class FavouriteComponentAbilityTransfer {
    /**
     * Set by initialize just before the registration helpers run; the helpers are only called from
     * there.
     */
    private MethodRegistrar abilityUnit;
    /**
     * Single provider instance that every handler forwards to, created together with this object.
     */
    private FavouriteComponentAbilityProvider provider = new FavouriteComponentAbilityProvider();


    /**
     * Declares getFavoriteHorPopWindow with two object parameters, a Context then a ChannelInfo,
     * each described by code DT_Object with its class name as the message. handleHorPopWindow
     * reads them at indexes 0 and 1 in the same order. A registration failure is printed and not
     * rethrown, so initialize goes on to the next method.
     */
    private void invokeHorPopWindow() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("android.content.Context");
        params.add(arg1);

        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Object");
        arg2.setMessage("com.android.business.entity.ChannelInfo");
        params.add(arg2);

        try {
            abilityUnit.registerMethod("getFavoriteHorPopWindow", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-parameter description as the horizontal pop window, registered under
     * getFavoritePadPopWindow and read the same way by handlePadPopWindow.
     */
    private void invokePadPopWindow() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("android.content.Context");
        params.add(arg1);

        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Object");
        arg2.setMessage("com.android.business.entity.ChannelInfo");
        params.add(arg2);

        try {
            abilityUnit.registerMethod("getFavoritePadPopWindow", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers getFavoriteVerDialog with a Context then a ChannelInfo, matching the indexes
     * handleVerDialog reads.
     */
    private void invokeVerDialog() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("android.content.Context");
        params.add(arg1);

        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Object");
        arg2.setMessage("com.android.business.entity.ChannelInfo");
        params.add(arg2);

        try {
            abilityUnit.registerMethod("getFavoriteVerDialog", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers getFavoriteVerPopWindow with a Context then a ChannelInfo, matching
     * handleVerPopWindow.
     */
    private void invokeVerPopWindow() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("android.content.Context");
        params.add(arg1);

        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Object");
        arg2.setMessage("com.android.business.entity.ChannelInfo");
        params.add(arg2);

        try {
            abilityUnit.registerMethod("getFavoriteVerPopWindow", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the String comes first and the Context second, the reverse of the pop-window methods.
     * handleStartChannelActivity casts index 0 to String and index 1 to Context, so both orders
     * must change together.
     */
    private void invokeStartChannelActivity() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("java.lang.String");
        params.add(arg1);

        AbilityResult arg2 = new AbilityResult();
        arg2.setCode("DT_Object");
        arg2.setMessage("android.content.Context");
        params.add(arg2);

        try {
            abilityUnit.registerMethod("startFavoritesChannelActivity", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one parameter, a Context, which handleStartFolderActivity reads at index 0.
     */
    private void invokeStartFolderActivity() {
        List<AbilityResult> params = new ArrayList<>();

        AbilityResult arg1 = new AbilityResult();
        arg1.setCode("DT_Object");
        arg1.setMessage("android.content.Context");
        params.add(arg1);

        try {
            abilityUnit.registerMethod("startFavoritesFolderActivity", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the folder screen and answers status 200 with no result set. An empty list, or a
     * non-Context at index 0, throws out of this method instead of producing an error response.
     */
    public AbilityResponse handleStartFolderActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        provider.startFavoritesFolderActivity((android.content.Context) params.get(0).getData());
        response.setStatusCode(200);
        return response;
    }

    /**
     * Wraps the provider's pop window in a DT_Object result whose message names the
     * BasePopupWindow type, mirroring how parameters are described at registration. It reports
     * status 200 whatever the provider returns.
     */
    public AbilityResponse handleHorPopWindow(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.talberel.uicommonlib.base.BasePopupWindow");
        result.setData(provider.getFavoriteHorPopWindow((android.content.Context) params.get(0).getData(), (ChannelInfo) params.get(1).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handlePadPopWindow(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.talberel.uicommonlib.base.BasePopupWindow");
        result.setData(provider.getFavoritePadPopWindow((android.content.Context) params.get(0).getData(), (ChannelInfo) params.get(1).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Same shape as the pop-window handlers, but the result message names DialogFragment as the
     * returned type.
     */
    public AbilityResponse handleVerDialog(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("androidx.fragment.app.DialogFragment");
        result.setData(provider.getFavoriteVerDialog((android.content.Context) params.get(0).getData(), (ChannelInfo) params.get(1).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    public AbilityResponse handleVerPopWindow(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        AbilityResult result = new AbilityResult();
        result.setCode("DT_Object");
        result.setMessage("com.talberel.uicommonlib.base.BasePopupWindow");
        result.setData(provider.getFavoriteVerPopWindow((android.content.Context) params.get(0).getData(), (ChannelInfo) params.get(1).getData()));
        response.setResult(result);
        response.setStatusCode(200);
        return response;
    }

    /**
     * Passes the String at index 0 and the Context at index 1 to the provider. Like the folder
     * handler, it returns status 200 with no result.
     */
    public AbilityResponse handleStartChannelActivity(List<AbilityResult> params) {
        AbilityResponse response = new AbilityResponse();
        provider.startFavoritesChannelActivity((java.lang.String) params.get(0).getData(), (android.content.Context) params.get(1).getData());
        response.setStatusCode(200);
        return response;
    }

    /**
     * Binds and registers the unit first and stores the binder, then declares all six methods. The
     * helpers call registerMethod on abilityUnit, so the assignment has to come before them.
     */
    public void initialize(Context context, IAbilityUnit abilityUnit) {
        UnitBinder unitBinder = new UnitBinder(context, abilityUnit);
        unitBinder.register();
        this.abilityUnit = unitBinder;

        this.invokeStartChannelActivity();

        this.invokeStartFolderActivity();

        this.invokeVerPopWindow();

        this.invokeHorPopWindow();

        this.invokePadPopWindow();

        this.invokeVerDialog();
    }

    /**
     * Maps a method name to its handler by exact, case-sensitive string comparison. The six names
     * match those passed to registerMethod in initialize. A null methodName throws
     * NullPointerException, and exceptions from a handler propagate to the caller.
     */
    public AbilityResponse dispatch(String methodName, List<AbilityResult> params) throws Exception {
        if (methodName.equals("startFavoritesChannelActivity")) {
            return handleStartChannelActivity(params);
        } else if (methodName.equals("startFavoritesFolderActivity")) {
            return handleStartFolderActivity(params);
        } else if (methodName.equals("getFavoriteVerPopWindow")) {
            return handleVerPopWindow(params);
        } else if (methodName.equals("getFavoriteHorPopWindow")) {
            return handleHorPopWindow(params);
        } else if (methodName.equals("getFavoritePadPopWindow")) {
            return handlePadPopWindow(params);
        } else if (methodName.equals("getFavoriteVerDialog")) {
            return handleVerDialog(params);
        }
        // Names not listed above get the framework's not-found response rather than an exception.
        return AbilityResponse.notFound();
    }
}
