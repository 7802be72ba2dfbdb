/*
 * Implements IAbilityUnit for MapModuleAbility. The constructor creates the ability and its
 * MapAbilityHandler only when the process check passes, and initUnit, registerUnit and unInitUnit
 * repeat that check before forwarding to them. Method calls arrive through onInvokeMethod, which
 * hands the key and results to the handler's dispatch. getAbilityKey names the unit by the
 * ability's class name.
 */
package com.android.dahua.map.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

public class MapModuleAbility$$AUImpl implements IAbilityUnit {
    /**
     * The checks below pass when mProcess is empty and AbilityRouter.isCurProcess() holds, or when
     * AbilityRouter.isProcess(mProcess) holds.
     */
    private static final String mProcess = "";

    private MapModuleAbility mAbility;
    private MapAbilityHandler mTransfer;
    public MapModuleAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(mProcess))) {
                mAbility = new MapModuleAbility();
                mTransfer = new MapAbilityHandler();
            }
    }
    @Override
    public void initUnit(Context context, String entriesJson) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(mProcess))) {
            mAbility.initUnit(context, entriesJson);
        }
    }
    @Override
    public AbilityResponse onInvokeMethod(String key, List<AbilityResult> results) throws Exception {
        return mTransfer.dispatch(key, results);
    }
    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(mProcess))) {
            mTransfer.init(context, this);
        }
    }
    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || (AbilityRouter.isProcess(mProcess))) {
            mAbility.unInitUnit();
        }
    }
    @Override
    public String getAbilityKey() {
        // Same string as the class name MapModuleAbility.getDHServiceKey returns, which becomes
        // the service key of each map component.
        return "com.android.dahua.map.ability.MapModuleAbility";
    }
}
