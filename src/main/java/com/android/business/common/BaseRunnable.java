/*
 * Runs a unit of business work on a shared pool as soon as the object is built, and reports
 * failures from doBusiness to the handler as message 2. A BusinessException passes its own error
 * codes in arg1 and arg2, while any other exception is wrapped with both codes set to 1.
 */
package com.android.business.common;

import com.android.business.exception.BusinessException;

import java.util.concurrent.Future;

public abstract class BaseRunnable implements Runnable {
    private Future<?> mFuture;
    protected BaseHandler handle;

    public BaseRunnable(BaseHandler handle) {
        this.handle = handle;
        mFuture = ThreadPool.submit(this);
    }

    /**
     * Cancels the pooled task only if it was submitted and has neither finished nor been
     * cancelled; passing true lets a running task be interrupted.
     */
    public void cancel() {
        if (mFuture != null && !mFuture.isCancelled()) {
            if (!mFuture.isDone()) {
                mFuture.cancel(true);
            }
        }
    }

    public void cancelHandler() {
        if (handle != null) {
            handle.cancle();
        }
    }

    public abstract void doBusiness() throws BusinessException;

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (BusinessException e) {
            e.printStackTrace();
            if (handle != null) {
                handle.obtainMessage(2,
                        e.errorCode, e.expandCode, e).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handle != null) {
                handle.obtainMessage(2,
                        1, 1,
                        new BusinessException(e)).sendToTarget();
            }
        }
    }
}
