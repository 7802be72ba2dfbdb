/*
 * Singleton that polls TrafficStats on the main looper. prepare records the starting byte count
 * and time, and startSampling schedules the runnable one interval ahead. Each run reports the
 * change since the previous reading and posts itself again while sampling is on. stopSampling
 * clears the flag and removes the pending run.
 */
package com.android.dahua.dhplaymodule.utils.bandwidth;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

/**
 * Samples the bytes this app receives once a second and hands each sample (bytes, milliseconds)
 * to the BandwidthMonitor.
 */
public class StatsProvider {
    private static final long INTERVAL_MS = 1000;
    private static final StatsProvider INSTANCE = new StatsProvider();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastBytes;
    private long lastTime;
    private boolean sampling;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getUidRxBytes(Process.myUid());
            long now = SystemClock.elapsedRealtime();
            // TrafficStats gives a negative value when the count is unavailable. Such a reading is
            // not reported, and the next valid reading is skipped as well, because lastBytes is
            // then negative.
            if (bytes >= 0 && lastBytes >= 0) {
                // Readings of 2,500,000 and then 3,000,000 bytes taken 1000 ms apart report
                // (500000, 1000).
                BandwidthMonitor.getInstance().addBandwidth(bytes - lastBytes, now - lastTime);
            }
            lastBytes = bytes;
            lastTime = now;
            // Each run posts the next one, so only one run is pending at a time; clearing the flag
            // ends the chain.
            if (sampling) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public static StatsProvider getInstance() {
        return INSTANCE;
    }

    /** Takes the starting count, so the first sample covers one interval. */
    public void prepare() {
        lastBytes = TrafficStats.getUidRxBytes(Process.myUid());
        lastTime = SystemClock.elapsedRealtime();
    }

    public void startSampling() {
        // The flag stops a second start from queueing a parallel chain of runs.
        if (!sampling) {
            sampling = true;
            handler.postDelayed(sample, INTERVAL_MS);
        }
    }

    public void stopSampling() {
        sampling = false;
        handler.removeCallbacks(sample);
    }
}
