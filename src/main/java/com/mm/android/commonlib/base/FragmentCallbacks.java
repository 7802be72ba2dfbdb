package com.mm.android.commonlib.base;

/**
 * Callbacks that an activity hosting a BaseFragment offers it; BaseFragment checks for them when attached.
 */
public interface FragmentCallbacks {
}
