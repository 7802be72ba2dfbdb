/*
 * Background loader that keeps its last delivered result and reuses it. onStartLoading delivers
 * the cached value at once and reloads only on a content change or an empty cache. A loadData that
 * throws falls back to the cached value instead of propagating the error.
 */
package com.android.dahua.map;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class CachedDataLoader<D> extends AsyncTaskLoader<D> {

    private D cachedData;

    public CachedDataLoader(Context context, D data) {
        super(context);
        this.cachedData = data;
    }

    /**
     * After a reset the result is dropped and the cache is left unchanged.
     */
    public void deliverResult(D data) {
        if (this.isReset()) {
        } else {
            this.cachedData = data;
            super.deliverResult(data);
        }
    }

    public D loadInBackground() {
        try {
            return this.loadData();
        } catch (Exception e) {
            return this.cachedData;
        }
    }

    protected void onStartLoading() {
        if (this.cachedData != null) {
            this.deliverResult(cachedData);
        }

        if (this.takeContentChanged() || this.cachedData == null) {
            this.forceLoad();
        }

    }

    protected void onStopLoading() {
        this.cancelLoad();
    }

    protected void onReset() {
        super.onReset();
        this.onStopLoading();
        this.cachedData = null;
    }

    public abstract D loadData() throws Exception;

}
