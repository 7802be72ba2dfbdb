/*
 * Receives the AbilityResponse of a remote call once the call is dispatched.
 */
package com.velvara.ability.interfaces;

import com.velvara.ability.AbilityResponse;

/**
 * 功能描述: 远程调用结果回调
 */
public interface ResultCallback
{
    void onResult(AbilityResponse response);
}
