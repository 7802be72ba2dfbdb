package com.android.business.entity;

/**
 * A channel to share.
 */
public class VideoShareChannelInfo {
}
