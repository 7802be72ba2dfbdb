/*
 * Describes one UI component of a module: its key, fragment, label, icons, colour selector, module
 * key, styles, industry, visibility and a callback. Objects are built by one of three constructors
 * and then read through getters. Any field can later be replaced by its setter. Nothing is
 * validated or copied, so references passed in are stored as given.
 */
package com.talberel.dssdecouplelibrary.entity;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

public class ComponentEntity {
    private ColorStateList colorSelector;
    private String componentKey;
    private String style;
    private String moduleKey;
    private List<String> styleList;
    /**
     * No constructor sets this, so it stays null until setAnimAssets is called.
     */
    private String animAssets;
    private String industry;
    private Fragment fragment = null;
    private String name = null;
    /**
     * Set only by the deprecated constructor or setImg. The newer constructors leave it at 0 and
     * supply icons through imageMap instead.
     */
    private int img;
    private int tipImg;
    /**
     * Defaults to true. Only the eleven-argument constructor or setShow can make it false.
     */
    private boolean isShow = true;
    /**
     * Null unless a constructor or setOnModuleLinstener supplies it, so callers must check before
     * invoking it.
     */
    private OnModuleLinstener onModuleLinstener = null;
    private Map<String,Integer> imageMap=null;

    /**
     * Older form that takes a single icon id and one style string. It leaves componentKey,
     * imageMap and styleList null.
     */
    @Deprecated
    public ComponentEntity(Fragment fragment, String name, int img, int tipImg, ColorStateList colorSelector,String moduleKey
            ,String style,String industry,OnModuleLinstener onModuleLinstener) {
        this.fragment = fragment;
        this.name = name;
        this.img = img;
        this.tipImg = tipImg;
        this.colorSelector = colorSelector;
        this.moduleKey = moduleKey;
        this.style = style;
        this.industry = industry;
        this.onModuleLinstener = onModuleLinstener;
    }
    /**
     * Leaves img at 0 and isShow at true. The raw Map argument is stored in the typed imageMap
     * field without any check of its entries.
     */
    public ComponentEntity(String componentKey, Fragment fragment, String name,Map imageMap, int tipImg, ColorStateList colorSelector,String moduleKey
            ,List<String> styleList,String industry,OnModuleLinstener onModuleLinstener) {
        this.componentKey = componentKey;
        this.fragment = fragment;
        this.name = name;
        this.imageMap=imageMap;
        this.tipImg = tipImg;
        this.colorSelector = colorSelector;
        this.moduleKey = moduleKey;
        this.styleList = styleList;
        this.industry = industry;
        this.onModuleLinstener = onModuleLinstener;
    }

    /**
     * Identical to the previous constructor but also takes isShow, so a component can start
     * hidden.
     */
    public ComponentEntity(String componentKey, Fragment fragment, String name,Map imageMap, int tipImg, ColorStateList colorSelector,String moduleKey
            ,List<String> styleList,String industry,boolean isShow, OnModuleLinstener onModuleLinstener) {
        this.componentKey = componentKey;
        this.fragment = fragment;
        this.name = name;
        this.imageMap=imageMap;
        this.tipImg = tipImg;
        this.colorSelector = colorSelector;
        this.moduleKey = moduleKey;
        this.styleList = styleList;
        this.industry = industry;
        this.onModuleLinstener = onModuleLinstener;
        this.isShow=isShow;
    }

    /**
     * Receives a Context. The entity only stores the instance and hands it out through
     * getOnModuleLinstener.
     */
    public interface OnModuleLinstener {
        void onCallback(Context context);
    }

    public String getAnimAssets() {
        return animAssets;
    }

    public ColorStateList getColorSelector() {
        return colorSelector;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Null when the object was built with the deprecated constructor and setImageMap was never
     * called.
     */
    public Map<String, Integer> getImageMap() {
        return imageMap;
    }

    public int getImg() {
        return img;
    }

    public String getIndustry() {
        return industry;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getName() {
        return name;
    }

    public OnModuleLinstener getOnModuleLinstener() {
        return onModuleLinstener;
    }

    /**
     * Holds only a value from the deprecated constructor or setStyle. The newer constructors fill
     * styleList and leave this null.
     */
    @Deprecated
    public String getStyle() {
        return style;
    }

    public List<String> getStyleList() {
        return styleList;
    }

    public int getTipImg() {
        return tipImg;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAnimAssets(String animAssets) {
        this.animAssets = animAssets;
    }

    public void setColorSelector(ColorStateList colorSelector) {
        this.colorSelector = colorSelector;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setImageMap(Map<String, Integer> imageMap) {
        this.imageMap = imageMap;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnModuleLinstener(OnModuleLinstener onModuleLinstener) {
        this.onModuleLinstener = onModuleLinstener;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleList(List<String> styleList) {
        this.styleList = styleList;
    }

    public void setTipImg(int tipImg) {
        this.tipImg = tipImg;
    }
}
