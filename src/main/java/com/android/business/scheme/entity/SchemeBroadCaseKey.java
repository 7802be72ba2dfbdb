package com.android.business.scheme.entity;

/**
 * 预案模块广播Key值
 **/

public class SchemeBroadCaseKey {
    /**
     * 查询后增加预案
     */
    public static String KEY_SCHEME_ADD_BY_QUERY = "KEY_SCHEME_ADD_BY_QUERY";
    /**
     * 增加预案
     */
    public static String KEY_SCHEME_ADD = "KEY_SCHEME_ADD";
    /**
     * 预案更新
     */
    public static String KEY_SCHEME_UPDATE = "KEY_SCHEME_UPDATE";
    /**
     * 删除预案
     */
    public static String KEY_SCHEME_DEL = "KEY_SCHEME_DEL";
}
