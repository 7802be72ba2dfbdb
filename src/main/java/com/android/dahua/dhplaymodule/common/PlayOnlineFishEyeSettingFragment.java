/*
 * Lists one install type's calibrate modes in a horizontal list and tracks which mode is selected.
 * The host sets orientation, install type and listener before the view is built, because
 * onCreateView copies them into a new FisheyeCorrectAdapter. When the adapter reports a pick, this
 * page's selection is updated first and the pick is then forwarded to the listener. Through
 * updateFishEyeParams the host can push the current setting to each page, so only the page owning
 * that mount shows a mark.
 */
package com.android.dahua.dhplaymodule.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;

/**
 * One page of the fish-eye settings: the calibrate modes of one install type (0 ceiling,
 * 1 floor, 2 wall, the tab order). Picking a mode reports the mount value and the mode.
 */
public class PlayOnlineFishEyeSettingFragment extends Fragment {

    /**
     * Indexed by install type, so setInstallType accepts only 0 to 2; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final FishEyeMountMode[] INSTALL_TYPES = {FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL,
            FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR, FishEyeMountMode.FISHEYEMOUNT_MODE_WALL};

    private boolean vertical;
    /**
     * Defaults to ceiling, so a page whose install type is never set behaves as the ceiling page.
     */
    private int mountMode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    /**
     * -1 means no mode is selected on this page.
     */
    private int selectedMode = -1;
    private SettingChangeListener settingChangeListener;
    private FisheyeCorrectAdapter adapter;

    public interface SettingChangeListener {
        void onSettingChanged(int mountMode, int calibrateMode);
    }

    /**
     * The adapter receives this once in onCreateView, so a later change does not reach a list
     * already built.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Maps the tab index to the mount value that the adapter and listener use. Like vertical, it
     * reaches the adapter only in onCreateView, so set it before the view is built.
     */
    public void setInstallType(int installType) {
        this.mountMode = FishEyeMountMode.getValue(INSTALL_TYPES[installType]);
    }

    public void setSettingChangeListener(SettingChangeListener listener) {
        this.settingChangeListener = listener;
    }

    /** Marks the mode as chosen on this page only when the mount is this page's. */
    public void updateFishEyeParams(int mount, int calibrateMode) {
        // For a ceiling page, a ceiling mount with mode 3 selects 3, while a floor mount resets
        // the page to -1, clearing a mark left from another mount.
        selectedMode = mount == mountMode ? calibrateMode : -1;
        // Before onCreateView there is no adapter yet; the value waits in selectedMode and is
        // applied when the adapter is made.
        if (adapter != null) {
            adapter.setSelectedMode(selectedMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_online_fish_eye_setting_fragment, container, false);
        RecyclerView list = view.findViewById(R.id.play_online_ver_fish_eye_setting);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FisheyeCorrectAdapter(getContext(), new FisheyeCorrectAdapter.OnModeSelectListener() {
            @Override
            public void onModeSelected(int mount, int calibrateMode) {
                // The page updates its own mark before the host hears of the change.
                updateFishEyeParams(mount, calibrateMode);
                if (settingChangeListener != null) {
                    settingChangeListener.onSettingChanged(mount, calibrateMode);
                }
            }
        });
        adapter.setVertical(vertical);
        adapter.setMountMode(mountMode);
        adapter.setSelectedMode(selectedMode);
        list.setAdapter(adapter);
        return view;
    }
}
