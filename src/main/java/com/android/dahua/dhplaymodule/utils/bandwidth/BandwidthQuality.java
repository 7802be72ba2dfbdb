package com.android.dahua.dhplaymodule.utils.bandwidth;

/**
 * Tiers that BandwidthMonitor assigns, with boundaries at 512, 1024 and 4096 kbit/s; UNKNOWN means
 * there is no average yet.
 */
public enum BandwidthQuality {
    /**
     * 带宽最差，通常在512kbps以下
     */
    POOR,
    /**
     * 1Mbps以下的连接
     */
    MODERATE,
    /**
     * 4Mbps以下的连接
     */
    GOOD,
    /**
     * 4Mbps以上的连接
     */
    EXCELLENT,
    /**
     * 未知
     */
    UNKNOWN
}
