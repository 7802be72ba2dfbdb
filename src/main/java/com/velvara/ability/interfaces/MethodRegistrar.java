/*
 * Lets a unit declare a method name with its expected parameter list, returning whether that was
 * accepted.
 */
package com.velvara.ability.interfaces;

import com.velvara.ability.AbilityResult;

import java.util.List;

/**
 * 功能描述 单元注册方法接口
 */
public interface MethodRegistrar
{
    boolean registerMethod(String method, List<AbilityResult> param) throws Exception;
}
