/*
 * Receives selection updates: a selected count, and whether every row is checked.
 */
package com.talberel.videotalkcomponent.adapter;

public interface CheckListener {

    void onSelectionChanged(int count);


    void onAllCheckChanged(boolean isAllChecked);

}
