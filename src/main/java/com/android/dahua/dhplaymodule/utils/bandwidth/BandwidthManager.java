/*
 * A process-wide switch that, once started, registers with BandwidthMonitor and turns on
 * StatsProvider sampling. It waits for the first quality change, reports it through an optional
 * Callback, then stops itself. start and stop share one lock and the started flag, so repeated
 * calls to either are no-ops.
 */
package com.android.dahua.dhplaymodule.utils.bandwidth;

public class BandwidthManager {
    private final Object lock;
    private volatile boolean started;
    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private volatile static BandwidthManager instance;
    private BandwidthMonitor monitor;
    private StatsProvider stats;
    private BandwidthListener listener;
    private BandwidthQuality quality;
    private Callback callback;

    public interface Callback {
        void onQualityChanged(BandwidthQuality quality);
    }

    public BandwidthManager() {
        started = false;
        quality = BandwidthQuality.UNKNOWN;
        monitor = BandwidthMonitor.getInstance();
        stats = StatsProvider.getInstance();
        listener = new BandwidthListener();
        lock = new Object();
    }

    public static BandwidthManager getInstance() {
        if (instance == null) {
            synchronized (BandwidthManager.class) {
                if (instance == null) {
                    instance = new BandwidthManager();
                }
            }
        }
        return instance;
    }


    public void stop() {
        synchronized (lock) {
            if(started) {
                stats.stopSampling();
                monitor.removeListener(listener);
                started = false;
            }
        }
    }

    public void start() {
        synchronized (lock) {
            if(!started) {
                stats.prepare();
                monitor.addListener(listener);
                stats.startSampling();
                started = true;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class BandwidthListener implements BandwidthMonitor.QualityListener {


        @Override
        public void onQualityChanged(BandwidthQuality bandwidthQuality) {
            quality = bandwidthQuality;
            // The callback runs before stop(). Removing this listener inside stop() during
            // notification doesn't disturb the loop, because BandwidthMonitor iterates a copy of
            // its listener list.
            if(callback != null) {
                callback.onQualityChanged(bandwidthQuality);
            }
            stop();
        }
    }
}
