/*
 * Callback that receives the adapter position of a tapped list row.
 */
package com.talberel.videoanalysecomponent.adapter;

public interface  OnItemClickListener {

    void onItemClick(int position);
}
