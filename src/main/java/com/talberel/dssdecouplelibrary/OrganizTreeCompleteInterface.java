/*
 * Single no-argument callback interface, signalling that a setup step has finished.
 */
package com.talberel.dssdecouplelibrary;

/**
 * 组织树或权限设置完成的回调
 */
public interface OrganizTreeCompleteInterface {
    void onComplete();
}
