/*
 * Adapts CountdownTimer to a listener, so callers pass tick and finish callbacks instead of
 * subclassing; with a null listener both callbacks do nothing.
 */
package com.talberel.videotalkcomponent.utils;

/**
 * 回调CountdownTimer
 */
public class CallbackCountdownTimer extends CountdownTimer {

    private CountdownListener listener;

    public CallbackCountdownTimer(long millisInFuture, long countdownInterval, CountdownListener listener) {
        super(millisInFuture, countdownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener!=null){
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener!=null){
            listener.onFinish();
        }
    }

    public interface CountdownListener{
        void onTick(long millisUntilFinished);

        void onFinish();
    }


}
