/*
 * Receives the adapter position of a long-pressed row.
 */
package com.talberel.videotalkcomponent.adapter;

public interface ItemLongClickListener {

    void onItemLongClick(int pos);

}
