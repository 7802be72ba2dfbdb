/*
 * Feeds a RecyclerView of icon buttons, one for each fisheye calibrate mode that the current mount
 * mode offers. The caller sets the mount mode, the orientation and the selected mode. setMountMode
 * and setSelectedMode redraw the list. onBindViewHolder picks each item's icon from the mount
 * mode, the mode value and the orientation, and marks the item whose mode equals the selected
 * mode. A click reports the mount mode and that item's mode value to the OnModeSelectListener, and
 * the adapter itself never changes the selection.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;

/**
 * calibrateModes holds int mode values, not positions, and an item's adapter position is its index
 * within one row. getItemCount picks the row as mountMode minus one, while onBindViewHolder uses
 * the fixed rows 0 for ceiling, 1 for wall and 2 for floor. The first and third rows hold the same
 * eight modes in the same order, and the second row holds five.
 */
public class FisheyeCorrectAdapter extends RecyclerView.Adapter<FisheyeCorrectAdapter.FisheyeViewHolder> {
    // Calibrate modes offered per mount mode: ceiling, wall, floor
    private static final int[][] calibrateModes = {
            {   FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION),
            },
            {   FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION),
            },
            {   FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION),
                FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION),
            },
    };
    /**
     * Used only to obtain a LayoutInflater when item views are created.
     */
    private Context context;
    /**
     * Stays 0 until setMountMode is called, and getItemCount reads row mountMode - 1. So
     * setMountMode must be called with 1, 2 or 3 before the list is laid out, or the row lookup
     * falls outside the array.
     */
    private int mountMode;
    /**
     * Chooses between the _ver_ and _hor_ icon variants. setVertical does not redraw, so a change
     * shows only at the next bind, for example after setMountMode or setSelectedMode.
     */
    private boolean vertical;
    /**
     * Mode value to highlight, and -1 at the start. Each bound item compares its own mode value
     * against this one.
     */
    private int selectedMode = -1;
    /**
     * May be null, and clicks are then ignored.
     */
    private OnModeSelectListener listener;

    public FisheyeCorrectAdapter(Context context, final OnModeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: mountMode 2 reads row 1, the five-mode row, so the list shows five items, while
        // 1 or 3 gives eight.
        return calibrateModes[mountMode - 1].length;
    }

    public void setMountMode(int mountMode) {
        this.mountMode = mountMode;
        // The row can change length, so the whole data set is invalidated rather than single
        // items.
        notifyDataSetChanged();
    }

    @Override
    public FisheyeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the inflated layout resolve its
        // parameters while leaving it to RecyclerView to attach the view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.play_online_ver_fish_eye_correct_item, viewGroup, false);
        FisheyeViewHolder viewHolder = new FisheyeViewHolder(itemView);
        // Overrides whatever size the item layout declared, so each item wraps its icon.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
        // Rebinds every item so the old highlight is cleared and the new one is shown.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FisheyeViewHolder viewHolder, final int position) {
        // Each branch reads the mode at this position from its own row and sets the matching icon.
        // Floor items reuse the ceiling drawables, because both rows list the same modes in the
        // same order. If the mount mode matches none of the three branches, the recycled view
        // keeps whatever icon it last showed.
        if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL)) {
            if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode1_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode1_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode2_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode2_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode3_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode3_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode4_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode4_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode5_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode5_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode6_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode6_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode7_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode7_hor_selector);
            } else if (calibrateModes[0][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode8_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode8_hor_selector);
            }
        } else if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode1_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode1_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode2_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode2_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode3_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode3_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode4_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode4_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode5_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode5_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode6_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode6_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode7_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode7_hor_selector);
            } else if (calibrateModes[2][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode8_ver_selector
                        : R.drawable.play_online_fisheye_ceil_mode8_hor_selector);
            }
        } else if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            // Wall row: its five modes map in row order to the wall icons mode1 to mode5.
            if (calibrateModes[1][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode1_ver_selector
                        : R.drawable.play_online_fisheye_wall_mode1_hor_selector);
            } else if (calibrateModes[1][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode2_ver_selector
                        : R.drawable.play_online_fisheye_wall_mode2_hor_selector);
            } else if (calibrateModes[1][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode3_ver_selector
                        : R.drawable.play_online_fisheye_wall_mode3_hor_selector);
            } else if (calibrateModes[1][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode4_ver_selector
                        : R.drawable.play_online_fisheye_wall_mode4_hor_selector);
            } else if (calibrateModes[1][position] == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)) {
                viewHolder.imageView.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode5_ver_selector
                        : R.drawable.play_online_fisheye_wall_mode5_hor_selector);
            }
        }
        // Here the row comes from FishEyeMountMode.getIndex rather than the fixed index used
        // above. Example: if selectedMode holds the value at position 2 of the row, only that item
        // is selected. Every other item is explicitly deselected, which matters because a recycled
        // view may still carry the selected state from an earlier bind.
        if (calibrateModes[FishEyeMountMode.getIndex(mountMode)][position] ==selectedMode) {
            viewHolder.imageView.setSelected(true);
        } else {
            viewHolder.imageView.setSelected(false);
        }
        // A new listener is set on each bind, replacing the one a recycled view carried, and
        // position is the value captured at bind time.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the raw mode value, not the position. To move the highlight, the
                    // listener's owner has to call setSelectedMode.
                    listener.onModeSelected(mountMode,calibrateModes[FishEyeMountMode.getIndex(mountMode)][position]);
                }
            }
        });
    }

    /**
     * Holds an item's single ImageView, looked up once when the holder is created instead of on
     * every bind.
     */
    public class FisheyeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public FisheyeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.play_online_ver_fish_eye_correct_img);
        }
    }

    /**
     * Receives the current mount mode and the clicked item's calibrate mode value.
     */
    public interface OnModeSelectListener {
        void onModeSelected(int mountMode, int calibrateMode);
    }
}
