/*
 * Counts down to a fixed end on the elapsed-realtime clock, calling onTick at a steady interval
 * and onFinish at the end. start fixes the end time and posts the first message at once, each
 * handled message ticks and then reschedules itself, and cancel sets a flag and drops queued
 * messages. The shared fields are guarded by the object's lock.
 */
package com.talberel.videotalkcomponent.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 基于系统SystemClock，实现的倒计时器
 */
public abstract class CountdownTimer {

    /**
     * Total countdown duration in millis.
     */
    private final long millisInFuture;
    /**
     * An absolute point on SystemClock.elapsedRealtime, so changes to the wall clock do not move
     * it.
     */
    private long stopTimeMillis;
    private boolean cancelled = false;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countdownInterval;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public final synchronized CountdownTimer start() {
        // Cleared so a cancelled timer can be started again; each start also sets a new end time.
        cancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * timer, and the callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                // Catches a message that was dispatched before cancel could remove it.
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                // The last pass calls onTick with zero or a negative remainder, then calls
                // onFinish.
                if (millisLeft <= 0) {
                    onTick(millisLeft);
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    // Example with a 1000 ms interval and a 30 ms tick: with 5000 left the next
                    // tick comes in 970; with 400 left it comes in 370, at the end. A 2300 ms tick
                    // gives -1300, then -300, then 700, skipping the missed ticks.
                    if (millisLeft < countdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) delay = 0;
                    } else {
                        delay = countdownInterval - lastTickDuration;

                        while (delay < 0) delay += countdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    private static final int MSG = 1;
}
