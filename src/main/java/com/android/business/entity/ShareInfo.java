package com.android.business.entity;

/**
 * A user that a channel is shared with.
 */
public class ShareInfo {
}
