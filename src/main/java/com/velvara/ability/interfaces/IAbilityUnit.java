/*
 * A unit supplies its key, answers named method calls with an AbilityResponse, registers itself
 * from a Context, and inherits UnitLifecycle's init and uninit hooks.
 */
package com.velvara.ability.interfaces;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;

import java.util.List;

public interface IAbilityUnit extends UnitLifecycle
{
    String getAbilityKey();

    AbilityResponse onInvokeMethod(String method, List<AbilityResult> param) throws Exception;

    void registerUnit(Context context);
}
