package com.velvara.ui.toolbar;

import android.view.View;

/**
 * 常用Toolbar的回调
 */

public abstract class ToolbarListener implements ToolbarCallback{
    /**
     * 返回键的回调
     */
    public abstract void onBackClick();

    /**
     * 功能区的回调
     */
    public abstract void onFunctionClick(View view);

    /**
     * 第一个图标的回调
     */
    public abstract void onImg1Click();

    /**
     * 第二个图标的回调
     */
    public abstract void onImg2Click();
}
