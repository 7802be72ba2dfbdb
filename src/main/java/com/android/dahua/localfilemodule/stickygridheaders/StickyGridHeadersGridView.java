package com.android.dahua.localfilemodule.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that starts each group of a StickyGridAdapter on a new row under its header: the
 * header takes the first cell of its row and the rest of that row, like the end of a group's
 * last row, is left empty.
 */
public class StickyGridHeadersGridView extends GridView {
    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The column count asked for; GridView reports its own only once measured. No initialiser: GridView's constructor sets it. */
    private int requestedColumns;

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
    }

    /** Headers always scroll with their rows here; pinning one at the top is not offered. */
    public void setAreHeadersSticky(boolean sticky) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter instanceof StickyGridAdapter ? new Rows((StickyGridAdapter) adapter) : adapter);
    }

    /**
     * Lays the groups out in rows: -1 header, -2 empty cell ending a group's row, -3 empty cell
     * beside a header, otherwise an item position. GridView starts the next row under the last
     * cell of a row, so an empty cell is an invisible item or header of that row's height.
     */
    private class Rows extends BaseAdapter {
        private static final int HEADER = -1, EMPTY = -2, EMPTY_BY_HEADER = -3;
        private final StickyGridAdapter adapter;
        private final List<Integer> cells = new ArrayList<>();
        private final List<Integer> headerOf = new ArrayList<>();

        Rows(StickyGridAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private void layout() {
            cells.clear();
            headerOf.clear();
            int columns = Math.max(1, getNumColumns() > 0 ? getNumColumns() : requestedColumns);
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    while (cells.size() % columns != 0) add(EMPTY, i);
                    add(HEADER, i);
                    while (cells.size() % columns != 0) add(EMPTY_BY_HEADER, i);
                }
                add(i, i);
            }
        }

        private void add(int cell, int item) {
            cells.add(cell);
            headerOf.add(item);
        }

        @Override
        public void notifyDataSetChanged() {
            layout();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (cells.isEmpty() && adapter.getCount() > 0) layout();
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position) >= 0 ? adapter.getItem(cells.get(position)) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            int cell = cells.get(position);
            return cell >= 0 ? adapter.getItemViewType(cell) : adapter.getViewTypeCount() - 1 - cell;
        }

        @Override
        public boolean isEnabled(int position) {
            return cells.get(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cell = cells.get(position);
            if (cell >= 0) return adapter.getView(cell, convertView, parent);
            if (cell == HEADER) return adapter.getHeaderView(headerOf.get(position), convertView, parent);
            View empty = cell == EMPTY ? adapter.getView(headerOf.get(position), convertView, parent)
                    : adapter.getHeaderView(headerOf.get(position), convertView, parent);
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
