package com.velvara.ui.toolbar;

/**
 * 常用Toolbar的回调
 */

public interface ToolbarCallback {
}
