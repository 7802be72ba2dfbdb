/*
 * Holds a module's key, style string, remark and visibility flag, with a helper that splits the
 * comma-separated style into a list.
 */
package com.talberel.dssdecouplelibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 模块信息
 */
public class ModuleInfo {
   private String moduleKey;
   private String style;
   private String remark;
    /**
     * Defaults to false, unlike ComponentEntity, where visibility starts true.
     */
    private boolean isShow=false;

    public String getModuleKey() {
        return moduleKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Returns null for a null or empty style. For a comma-separated style such as "a,b", it
     * returns a fixed-size list ["a","b"] backed by the split array. For a single style such as
     * "a", it returns a mutable one-element ArrayList. Parts are not trimmed, so "a, b" gives "a"
     * and " b".
     */
    public List<String> getStyleList() {
        if (!TextUtils.isEmpty(style)) {
            if (style.contains(",")) {
                String[] styleArray = style.split(",");
                List<String> stringList = new ArrayList<>();
                return Arrays.asList(styleArray);
            } else {
                List<String> stringList = new ArrayList<>();
                stringList.add(style);
                return stringList;
            }
        } else {
            return null;
        }

    }

    public boolean isShow() {
        return isShow;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
