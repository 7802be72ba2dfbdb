/*
 * Keeps a module's name, key, icon resource id and click callback, all set once by the
 * constructor; only the key can be read back through a getter.
 */
package com.talberel.dssdecouplelibrary.entity;

import android.content.Context;

/**
 * 主页模块: 名称、key、图标资源及点击回调
 */
public class ModuleEntity {
    private String name;
    private String key;
    private int resId;
    private OnModuleLinstener onModuleLinstener;

    public ModuleEntity(String name, String key, int resId, OnModuleLinstener onModuleLinstener) {
        this.name = name;
        this.key = key;
        this.resId = resId;
        this.onModuleLinstener = onModuleLinstener;
    }

    public String getKey() {
        return key;
    }

    /**
     * The callback receives a Context when it is invoked.
     */
    public interface OnModuleLinstener {
        void onCallback(Context context);
    }
}
