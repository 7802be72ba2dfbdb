/*
 * Base RecyclerView adapter that places the subclass's data rows first, then an optional
 * empty-view row, then an optional load-more footer as the last row. getItemCount, getItemViewType
 * and the position checks all derive their layout from getDataCount plus these two flags, so every
 * position test depends on the current item count. When attached, it gives the footer and empty
 * view a full row in grids and staggered grids. It also adds a scroll listener that calls loadMore
 * once the footer is fully visible. loadMore sets isLoading, refreshes the list and reports the
 * request through the shared listenerTag.
 */
package com.talberel.videoalarmcomponent.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Subclasses must return view types from getDataItemViewType that differ from 100 and 200, because
 * those two values route rows to the footer and empty-view branches.
 */
public abstract class BaseLoadMoreAdapter extends RecyclerView.Adapter {
    static final int EmptyViewType = 200;
    protected static final int LoadMoreViewType = 100;
    protected OnRecyclerItemClickListener itemClickListener;
    protected OnRecyclerItemLongClickListener itemLongClickListener;
    /**
     * Set by loadMore and never cleared in this class; while it stays true, later loadMore calls
     * return at once.
     */
    protected boolean isLoading;
    protected boolean isScrollingDown;
    protected boolean hasLoadMore;
    protected Context context;
    protected LayoutInflater inflater;
    protected OnLoadMoreListener loadMoreListener;
    /**
     * Shared by both click setters and the load-more callback, so whichever setter ran last
     * decides the tag.
     */
    protected int listenerTag;
    protected boolean loadMoreEnabled = true;
    private View emptyView;

    public BaseLoadMoreAdapter(Context context, boolean hasLoadMore) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.hasLoadMore = hasLoadMore;
    }

    protected abstract int getDataCount();

    protected abstract int getDataItemViewType(int position);

    protected abstract BaseViewHolder createLoadMoreHolder(ViewGroup parent, int viewType);

    protected abstract void bindLoadMoreHolder(BaseViewHolder holder, int position);

    protected abstract void bindDataHolder(BaseViewHolder holder, int position);

    protected abstract BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType);

    public boolean isLoadMorePosition(int position) {
        // The footer, when enabled, is always the final row, whether or not an empty view exists.
        return hasLoadMore && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        if (hasLoadMore) {
            // Example: 5 data rows with an empty view and load-more gives 7 rows, with the empty
            // view at 5 and the footer at 6.
            return emptyView == null ? getDataCount() + 1 : getDataCount() + 2;
        }
        return emptyView == null ? getDataCount() : getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return LoadMoreViewType;
        }

        if (isEmptyViewPosition(position)) {
            return EmptyViewType;
        }

        return getDataItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager is read once here, so it must be set on the RecyclerView before this
        // adapter is attached; the scroll listener keeps this same instance.
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // GridLayoutManager extends LinearLayoutManager, so grids also take the linear branch
            // in the visible-position helpers below.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid the footer and the empty view fill the whole row. Every other item
                    // takes one span.
                    if (isLoadMorePosition(position) || isEmptyViewPosition(position))
                        return gridManager.getSpanCount();
                    return 1;
                }
            });
        }

        // For layout managers that are neither linear nor staggered, both visible-position helpers
        // return NO_POSITION (-1), so the listener never triggers a load.
        setupScrollListener(recyclerView, manager);
    }

    /**
     * This method is called when binding the data to the item
     * View.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-view row always occupies a slot, so it is shrunk to 0x0 and hidden when data
        // exists, and expanded to fill the parent only when getDataCount is 0. The cast relies on
        // setEmptyView having enforced RecyclerView.LayoutParams.
        if (holder.getItemViewType() == EmptyViewType) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.height = getDataCount() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            lp.width = getDataCount() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            holder.itemView.setVisibility(getDataCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (holder.getItemViewType() == LoadMoreViewType) {
            // Footer and data holders are cast to BaseViewHolder, so createLoadMoreHolder and
            // onCreateGeneralHolder must return that type.
            bindLoadMoreHolder((BaseViewHolder) holder, position);
        } else {
            bindDataHolder((BaseViewHolder) holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == EmptyViewType) {
            // Every empty-view holder wraps the one emptyView instance passed to setEmptyView.
            holder = new BaseViewHolder(emptyView);
        } else if (viewType == LoadMoreViewType) {
            holder = createLoadMoreHolder(parent, viewType);
        } else {
            holder = onCreateGeneralHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Only the footer is made full-span here; in a staggered grid, other rows, including the
        // empty view, keep their normal span.
        if (!isLoadMorePosition(position))
            return;

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp == null || !(lp instanceof StaggeredGridLayoutManager.LayoutParams))
            return;
        ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }

    private void setupScrollListener(final RecyclerView rv, final RecyclerView.LayoutManager layoutManager) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasLoadMore)
                    return;

                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                int firstPosition = findFirstVisiblePosition(layoutManager);
                // A first visible position of 0 or less means the top row is showing or the
                // manager is unsupported. In either case no load happens, so a list short enough
                // to show its first row never loads from scrolling.
                if (firstPosition <= 0)
                    return;
                int lastPosition = findLastVisiblePosition(layoutManager);
                // The last completely visible position plus one equals the item count only when
                // the footer is fully on screen. Example: 7 rows, last fully visible 6, so 6 + 1
                // == 7 and a load starts.
                if ((lastPosition + 1) != getItemCount())
                    return;

                loadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll event, before the hasLoadMore check, so it tracks
                // direction even when load-more is off.
                isScrollingDown = dy > 0;

                if (!hasLoadMore)
                    return;
                int firstPosition = findFirstVisiblePosition(layoutManager);
                if (firstPosition <= 0)
                    return;

                // Unlike the idle-state check, this path loads only while the content moves
                // downward (positive dy).
                if (dy <= 0)
                    return;
                int lastPosition = findLastVisiblePosition(layoutManager);
                if ((lastPosition + 1) != getItemCount())
                    return;

                loadMore();
            }
        });
    }

    public boolean isEmptyViewPosition(int position) {
        if (emptyView == null) {
            return false;
        }
        // With a footer, the empty view sits just before it; without one, it is the last row.
        if (hasLoadMore) {
            //add LoadMoreView & EmptyView
            return position == getItemCount() - 2;
        } else {
            //only add EmptyView
            return position == getItemCount() - 1;
        }
    }

    public void setEmptyView(View emptyView) {
        // Views without RecyclerView.LayoutParams are rejected here, because onBindViewHolder
        // casts the layout params to that type.
        if (!(emptyView.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            throw new IllegalArgumentException("The emptyView you set should has a LayoutParams of RecyclerView.LayoutParams!");
        }
        this.emptyView = emptyView;
    }

    public void setOnItemClickListener(int tag, OnRecyclerItemClickListener l) {
        listenerTag = tag;
        this.itemClickListener = l;
    }

    public void setOnItemLongClickListener(int tag, OnRecyclerItemLongClickListener l) {
        listenerTag = tag;
        this.itemLongClickListener = l;
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            return maxOf(lastPositions);
        }
        return RecyclerView.NO_POSITION;
    }

    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            return minOf(firstPositions);
        }
        return RecyclerView.NO_POSITION;
    }

    private void loadMore() {
        // isLoading prevents repeated scroll events from firing duplicate requests; a missing
        // listener or disabled flag also suppresses the call.
        if (isLoading || !loadMoreEnabled || loadMoreListener == null) {
            return;
        }
        isLoading = true;
        // Rebinding the whole list lets bindLoadMoreHolder show the new loading state before the
        // listener starts fetching.
        notifyDataSetChanged();
        loadMoreListener.onLoadMore(true, listenerTag);
    }

    /**
     * Staggered managers report one position per span. The smallest first position is the topmost
     * visible row, and values[0] requires a non-empty array.
     */
    private int minOf(int[] values) {
        int min = values[0];
        for (int value : values) {
            if (value < min)
                min = value;
        }
        return min;
    }

    /**
     * The largest last position is the bottom-most fully visible row. Example: spans report {7,
     * 9}, so the result is 9.
     */
    private int maxOf(int[] values) {
        int max = values[0];
        for (int value : values) {
            if (value > max)
                max = value;
        }
        return max;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(boolean loadNextPage, int tag);
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, int tag);
    }

    public interface OnRecyclerItemLongClickListener {
        void onRecyclerItemLongClick(int position, int tag);
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> viewCache;

        public BaseViewHolder(View itemView) {
            super(itemView);
            viewCache = new SparseArray<>();
        }

        /**
         * Each id is searched in itemView once and then served from viewCache. A lookup that found
         * nothing stores null, so the next call searches again.
         */
        public <T extends View> T findViewById(int id) {
            T view = (T) viewCache.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
