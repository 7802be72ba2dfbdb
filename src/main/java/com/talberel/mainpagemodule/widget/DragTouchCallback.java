/*
 * Plugs into ItemTouchHelper so items can be dragged in all four directions and never swiped, but
 * only while drag is enabled through setDragEnabled. Each time a dragged item passes over another
 * one, both adapter positions go to the OnItemMoveListener. Its boolean result tells
 * ItemTouchHelper whether the move was accepted.
 */
package com.talberel.mainpagemodule.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Defaults to false, so no drag can start until setDragEnabled(true) is called.
     */
    private boolean dragEnabled;
    private OnItemMoveListener listener;

    public DragTouchCallback(OnItemMoveListener l){
        this.listener = l;
    }

    public void setDragEnabled(boolean enabled){
        this.dragEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper queries this per gesture, so toggling dragEnabled applies from the next
        // touch. A flag value of 0 means no drag starts at all.
        final int dragFlag = dragEnabled ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
        final int swipeFlag = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if(listener!=null){
            return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // With no listener every move is refused and the item stays in place.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemMoveListener{
        boolean onItemMove(int from, int to);
    }
}
