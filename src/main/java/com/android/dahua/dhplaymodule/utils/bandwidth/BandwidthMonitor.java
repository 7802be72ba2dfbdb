/*
 * Turns byte-count and duration reports into a smoothed kbit/s estimate, and publishes a quality
 * tier only after it settles. addBandwidth converts each report and feeds it to an
 * ExponentialAverage. When the mapped tier differs from the committed one it becomes a candidate.
 * The candidate is committed only after repeated samples and once the average clears widened
 * thresholds. Listeners are notified of each commit while the instance lock is held.
 */
package com.android.dahua.dhplaymodule.utils.bandwidth;

import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class BandwidthMonitor {

    private static final String TAG = "46085" + BandwidthMonitor.class.getSimpleName();
    /**
     * A weight of 0.05 gives ExponentialAverage a warm-up window of 20 samples.
     */
    private ExponentialAverage average = new ExponentialAverage(0.05);

    //是否状态改变
    private volatile boolean hasCandidate = false;
    private AtomicReference<BandwidthQuality> quality = new AtomicReference<>(BandwidthQuality.UNKNOWN);
    private ArrayList<QualityListener> listeners = new ArrayList<>();
    private AtomicReference<BandwidthQuality> candidate;
    /**
     * Counts samples since the candidate was raised. It starts at 0 and is set to 1, not 0, after
     * a switch or a dropped candidate.
     */
    private int stableCount;

    public interface QualityListener {
        void onQualityChanged(BandwidthQuality quality);
    }

    private static class Holder {
        public static final BandwidthMonitor INSTANCE = new BandwidthMonitor();
    }

    public static BandwidthMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyListeners() {
        // The list is copied so listeners can remove themselves during the callback, as
        // BandwidthManager's listener does through stop().
        ArrayList<QualityListener> snapshot = new ArrayList<>(listeners);
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            snapshot.get(i).onQualityChanged(quality.get());
        }
    }

    private boolean shouldSwitchQuality() {
        if (average == null) {
            return false;
        }
        double upperThreshold;
        double lowerThreshold;
        BandwidthQuality currentQuality = quality.get();
        // The thresholds form a band around the current tier. UNKNOWN falls to default and always
        // allows a switch.
        switch (currentQuality) {
            case POOR:
                upperThreshold = 512.0;
                lowerThreshold = 0.0;
                break;
            case MODERATE:
                upperThreshold = 1024.0;
                lowerThreshold = 512.0;
                break;
            case GOOD:
                upperThreshold = 4096.0;
                lowerThreshold = 1024.0;
                break;
            case EXCELLENT:
                upperThreshold = Float.MAX_VALUE;
                lowerThreshold = 4096.0;
                break;
            default:
                return true;
        }
        double average = this.average.getAverage();
        // This is hysteresis: leaving GOOD needs an average above 4096 × 1.25 = 5120 or below 1024
        // × 0.8 = 819.2 kbit/s. POOR's lower limit is 0 and EXCELLENT's upper limit is
        // Float.MAX_VALUE, so each of those can only move in one direction.
        if (average > upperThreshold) {
            return average > upperThreshold * 1.25;
        }
        return average < lowerThreshold * 0.8;
    }

    public void addBandwidth(long num, long time) {
        synchronized (this) {
            FileLogger.error(TAG, getClass().getName() + " addBandwidth bytes = " + num + " timeInMs = " + time);
            if (time != 0) {
                // Bytes per millisecond times 8 gives kilobits per second, so 125000 bytes over
                // 1000 ms is 1000 kbit/s. Results under 10 kbit/s are discarded without touching
                // the average.
                double bandwidth = (num * 1.0d / time) * 8;
                if (bandwidth < 10.0d) {
                    FileLogger.error(TAG, getClass().getName() + " garbage values");
                    return;
                }
                FileLogger.error(TAG, getClass().getName() + " available values");
                average.addSample(bandwidth);
                if (hasCandidate) {
                    stableCount++;
                    // If the mapped tier no longer equals the candidate, the candidate is dropped;
                    // a later sample may raise a new one through the else branch.
                    if (getQuality() != candidate.get()) {
                        hasCandidate = false;
                        stableCount = 1;
                    }
                    // Commits only once the count reaches 5 and the average has cleared the
                    // widened band. Otherwise the candidate stays and is rechecked on each later
                    // sample.
                    if (stableCount >= 5 && shouldSwitchQuality()) {
                        hasCandidate = false;
                        stableCount = 1;
                        quality.set(candidate.get());
                        notifyListeners();
                    }

                } else {
                    if (quality.get() != getQuality()) {
                        hasCandidate = true;
                        candidate = new AtomicReference<>(getQuality());
                    }
                }
            } else {
                FileLogger.error(TAG, getClass().getName() + " garbage values");
            }
        }
    }

    /**
     * Restores the state from before any sample, so getQuality reports UNKNOWN until a new sample
     * arrives; listeners are not notified.
     */
    public void reset() {
        if (average != null) {
            average.reset();
        }
        quality.set(BandwidthQuality.UNKNOWN);
    }

    private BandwidthMonitor() {

    }

    public synchronized void removeListener(QualityListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public synchronized BandwidthQuality getQuality() {
        if (average == null) {
            return BandwidthQuality.UNKNOWN;
        }
        double averageBandwidth = average.getAverage();
        return mapBandwidthQuality(averageBandwidth);
    }

    private BandwidthQuality mapBandwidthQuality(double averageBandwidth) {
        FileLogger.error(TAG, "mapBandwidthQuality average = " + averageBandwidth);
        // A negative value means there is no sample yet, since ExponentialAverage starts at -1.
        // Upper bounds are exclusive, so exactly 512 maps to MODERATE.
        if (averageBandwidth < 0) {
            return BandwidthQuality.UNKNOWN;
        } else if (averageBandwidth < 512.0) {
            return BandwidthQuality.POOR;
        } else if (averageBandwidth < 1024.0) {
            return BandwidthQuality.MODERATE;
        } else if (averageBandwidth < 4096.0) {
            return BandwidthQuality.GOOD;
        } else {
            return BandwidthQuality.EXCELLENT;
        }
    }

    public synchronized BandwidthQuality addListener(QualityListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        // Returns the committed tier, which can differ from getQuality's mapping of the latest
        // average.
        return quality.get();
    }
}
