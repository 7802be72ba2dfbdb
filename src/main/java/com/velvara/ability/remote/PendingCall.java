/*
 * Holds one queued remote call: its unit key, method, JSON parameters and result callback.
 */
package com.velvara.ability.remote;

import com.velvara.ability.interfaces.ResultCallback;

public class PendingCall
{
    String key;
    String method;
    String param;
    ResultCallback callback;
}
