/*
 * A pull gesture goes through SwipeRefreshLayout's refresh listener to onRefresh. A downward
 * scroll that reaches the end of a RecyclerView child goes to onLoadMore. The loading flag lets
 * only one page request run at a time, and no page is asked for while a refresh shows. The alias
 * methods run the same code as startRefresh, finishRefresh and finishLoadMore.
 */
package com.velvara.basic.anim.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh; scrolling the list past its last item asks for the next page. Each
 * request is ended by finishRefresh or finishLoadMore.
 */
public class LoadRefreshLayout extends SwipeRefreshLayout {
    private RefreshLayoutListener listener;
    private boolean loadMoreEnable = true;
    /**
     * True from a load request until finishLoadMore; while set, further scrolls to the end ask for
     * nothing.
     */
    private boolean loading;

    public interface RefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The same listener under the name some screens use. */
    public interface LoadRefreshLayoutListener extends RefreshLayoutListener {
    }

    public LoadRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only RecyclerViews that are direct children at inflation get the scroll listener; one
        // added later never asks for pages.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // dy above 0 is a scroll toward the end; canScrollVertically(1) false
                        // means the last item is reached.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (loadMoreEnable && !loading && !isRefreshing() && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setRefreshLayoutListener(RefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setRefreshEnable(boolean enable) {
        // Disabling the layout turns off the pull gesture; load more is governed separately by
        // setLoadMoreEnable.
        setEnabled(enable);
    }

    /** Shows the refresh indicator and asks the listener to refresh. */
    public void startRefresh() {
        // setRefreshing(true) does not fire the refresh listener, so onRefresh is called here
        // directly.
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void stopLoading() {
        finishLoadMore();
    }
}
