package com.talberel.dssdecouplelibrary.entity;

/**
 * Ways a component can be presented; the comments give each form.
 */
public enum ComponentMode {
    //菜单形式
    NORMAL,
    //图标形式
    ICON,
    //frame的控制界面
    FRAME_BOTTOM
}
