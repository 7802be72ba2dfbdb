package com.android.business.entity;

/**
 * The result of sharing a video.
 */
public class VideoShareAddInfo {
}
