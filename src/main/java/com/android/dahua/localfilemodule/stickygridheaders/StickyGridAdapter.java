package com.android.dahua.localfilemodule.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Grid adapter whose items fall into groups: items with the same header id follow each other and
 * share one header view.
 */
public interface StickyGridAdapter extends ListAdapter {
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
