package com.mm.android.commonlib.widget;

/**
 * A breadcrumb bar (CrumbViewEx).
 */
public interface ICrumbView {
}
