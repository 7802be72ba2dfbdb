/*
 * Holds one tab's fragment, name, icon ids, colour selector, colour and whether its name is shown.
 * The two constructors differ only in whether tipImg is supplied; all other state is changed
 * through setters.
 */
package com.talberel.dssdecouplelibrary.entity;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

public class TabEntity {
    Fragment fragment = null;
    String name = null;
    int img;
    ColorStateList colorSelector;
    /**
     * Defaults to true. Neither constructor takes it, so only setShowName changes it.
     */
    boolean isShowName = true;
    int tipImg;
    /**
     * Neither constructor sets this, so it stays 0 until setColor is called.
     */
    int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public TabEntity(Fragment fragment, String name, ColorStateList colorSelector, int img, int tipImg) {
        this.fragment = fragment;
        this.name = name;
        this.colorSelector = colorSelector;
        this.img = img;
        this.tipImg = tipImg;
    }

    /**
     * Same as the five-argument constructor with tipImg fixed at 0.
     */
    public TabEntity(Fragment fragment, String name, ColorStateList colorSelector, int img) {
        this.fragment = fragment;
        this.name = name;
        this.colorSelector = colorSelector;
        this.img = img;
        this.tipImg = 0;
    }

    public ColorStateList getColorSelector() {
        return colorSelector;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public void setShowName(boolean isShowName) {
        this.isShowName = isShowName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getTipImg() {
        return tipImg;
    }

    public void setTipImg(int tipImg) {
        this.tipImg = tipImg;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setColorSelector(ColorStateList colorSelector) {
        this.colorSelector = colorSelector;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }
}
