package com.android.business.entity;

/**
 * A video share record.
 */
public class VideoShareDataInfo {
}
