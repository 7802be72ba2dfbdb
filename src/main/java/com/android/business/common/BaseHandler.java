package com.android.business.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the business layer's results (what 1 success, 2 BusinessException). After cancle()
 * messages are dropped and canRun() turns false.
 */
public abstract class BaseHandler extends Handler {
    private volatile boolean canceled;

    public BaseHandler() {
        super(Looper.getMainLooper());
    }

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public void cancle() {
        canceled = true;
    }

    public boolean canRun() {
        return !canceled;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (canRun()) {
            handleBusiness(msg);
        }
    }

    public abstract void handleBusiness(Message msg);
}
