/*
 * Splits RecyclerView's row count, types, holder creation and binding between two kinds of row.
 * Data rows come from subclasses through the abstract methods, and one footer row is added when
 * more mode is on. The footer always sits at index getItemCounts(), so subclasses count and bind
 * only their data. The listener setters store the listeners and a shared tag in protected fields.
 */
package com.talberel.videoalarmcomponent.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter with click and long-click listeners that report the position and a tag, and an
 * optional footer row after the data rows when the more mode is open.
 */
public abstract class BaseMultiFunctionAdapter extends RecyclerView.Adapter<BaseMultiFunctionAdapter.BaseViewHolder> {
    /**
     * Subclasses' getItemType must not return 100, or onCreateViewHolder would build a footer
     * holder for that data row.
     */
    protected static final int FooterViewType = 100;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Read at each count and position check, not cached.
     */
    protected boolean isOpenMoreMode;
    protected OnRecyclerItemClickListener itemClickListener;
    protected OnRecyclerItemLongClickListener itemLongClickListener;
    protected int listenerTag;

    public BaseMultiFunctionAdapter(Context context, boolean isOpenMoreMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isOpenMoreMode = isOpenMoreMode;
    }

    protected abstract int getItemCounts();

    protected abstract int getItemType(int position);

    protected abstract BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGeneralHolder(BaseViewHolder holder, int position);

    protected abstract BaseViewHolder onCreateFooterHolder(ViewGroup parent, int viewType);

    protected abstract void onBindFooterHolder(BaseViewHolder holder, int position);

    private boolean isFooterPosition(int position) {
        // With 5 data rows and more mode on, positions 0 to 4 are data and 5 is the footer; with
        // more mode off no position matches.
        return isOpenMoreMode && position == getItemCounts();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 5 data rows give a count of 6.
        return isOpenMoreMode ? getItemCounts() + 1 : getItemCounts();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? FooterViewType : getItemType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses by view type only, which is why 100 is reserved for the footer.
        return viewType == FooterViewType ? onCreateFooterHolder(parent, viewType) : onCreateGeneralHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            onBindFooterHolder(holder, position);
        } else {
            onBindGeneralHolder(holder, position);
        }
    }

    public void setOnItemClickListener(int tag, OnRecyclerItemClickListener listener) {
        // Both setters write this one field, so the tag of the last call is the one held for both
        // listeners.
        listenerTag = tag;
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(int tag, OnRecyclerItemLongClickListener listener) {
        listenerTag = tag;
        itemLongClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, int tag);
    }

    public interface OnRecyclerItemLongClickListener {
        void onRecyclerItemLongClick(int position, int tag);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
