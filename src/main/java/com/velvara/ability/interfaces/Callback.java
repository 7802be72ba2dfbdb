/*
 * Generic asynchronous callback: onResult receives a value, onError receives an int code.
 */
package com.velvara.ability.interfaces;

/**
 * 功能描述: 异步调用接口回调
 */
public interface Callback<T>
{
    void onResult(T result);
    void onError(int result);
}
