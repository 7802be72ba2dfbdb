/*
 * Receives the adapter position of a tapped row.
 */
package com.talberel.videotalkcomponent.adapter;

public interface ItemClickListener {

    void onItemClick(int pos);

}
