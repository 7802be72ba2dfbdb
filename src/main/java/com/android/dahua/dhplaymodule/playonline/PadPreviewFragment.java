/*
 * Drives a tablet live-preview screen on top of PlayOnlineFragment: it locks the activity to
 * landscape, sizes the player to the whole display, and switches between a normal and a full
 * layout that differ in button icons, main-menu events and a hide timer. A side container
 * (fly_container) holds the preview and playback tree fragments, which switchFragment adds, hides
 * or shows, with a touch overlay visible while one is open. PTZ side panels (presets, aperture,
 * zoom, focus and step) are mutually exclusive: each toggle records its panel's visibility, calls
 * hidePtzPanels, then reopens the panel only if it was GONE. Presets load asynchronously through
 * ChannelModuleProxy, whose callback forwards the list to uiHandler3, which fills the adapter.
 * Startup order is onCreate (animations), onCreateView (view binding and landscape lock), then
 * onActivityCreated (PTZ setup, listeners, and the initial layout chosen by fromMap).
 */
package com.android.dahua.dhplaymodule.playonline;

import app.event.ExtraStore;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.popup.SplitModePopWindow;
import com.android.dahua.dhplaymodule.common.popup.StreamSwitchPopWindow;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;

import java.util.List;

/**
 * The fragment passes itself to setOnTouchListener, so it also acts as a touch listener through
 * its superclass. onClick lets the superclass handle a click first, then handles this layout's own
 * view ids.
 */
public class PadPreviewFragment extends PlayOnlineFragment implements View.OnClickListener {

    private ImageView fullScreenButton, reduceScreenButton, verticalRemoveButton, horizontalRemoveButton, streamModeButton;
    private ImageView aperturePlusButton, apertureMinusButton, zoomPlusButton, zoomMinusButton, focusPlusButton, focusMinusButton;
    private ListView presetListView;
    private LinearLayout apertureControl, zoomControl, focusControl, stepControl;
    private PresetAdapter presetAdapter;
    private SplitModePopWindow splitPopup;
    private FrameLayout flyContainer;
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView titleBackButton, titleTreeButton, ptzStepButton;
    /**
     * Server IP followed by the user id, used as the key for reading and saving the PTZ step, so
     * each server and user pair keeps its own step. It is null if building it failed on the first
     * call.
     */
    private String ptzStepKey;
    /**
     * One-based PTZ step; the step seek bar shows it as progress ptzStep - 1.
     */
    private int ptzStep;

    /**
     * Overlay that is visible while a tree fragment is open in fly_container; touching it closes
     * the tree that is showing.
     */
    private LinearLayout backClickLayout;
    /**
     * Set only when onFullScreenChanged forces the full layout, so restoreAfterShow returns to the
     * normal layout only in that case.
     */
    private boolean isChangedScreen = false;
    /**
     * Both title-bar animations are loaded in onCreate and handed to animateView by
     * onControlsAnimated.
     */
    protected Animation showAnimation = null;
    protected Animation hideAnimation = null;
    /**
     * Receives preset query results relayed by queryPresetPoints. releaseOnDestroy nulls this
     * field, and the async callback checks for null, so a reply that arrives after destroy is
     * dropped.
     */
    protected Handler uiHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment is detached; views and resources are touched
            // only while it is added.
            if (!isAdded()) return;
            baseUiProxy.dismissProgressDialog();
            switch(msg.what) {
                case 0:
                    Object obj = msg.obj;
                    // A non-null obj means the query succeeded. An empty list still reports
                    // failure and drops the preset button's selected state, while a null obj
                    // also reports failure, drops that state, and clears and hides the list.
                    if (obj != null) {
                        // Unchecked cast: the list comes from reply.obj of the preset query,
                        // relayed without conversion.
                        List<PtzPrePointInfo> prePoints = (List<PtzPrePointInfo>) obj;
                        if (prePoints == null || prePoints.size() == 0) {
                            baseUiProxy.toast(R.string.play_module_ptz_preset_get_failed);
                            backwardButton.setSelected(false);
                        } else {
                            if (presetAdapter != null) {
                                presetAdapter.setPresets(prePoints);
                                presetAdapter.notifyDataSetChanged();
                            }
                            if (presetListView != null) presetListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (presetAdapter != null) {
                            presetAdapter.clear();
                            presetAdapter.notifyDataSetChanged();
                        }
                        if (presetListView != null) presetListView.setVisibility(View.GONE);
                        baseUiProxy.toast(R.string.play_module_ptz_preset_get_failed);
                        backwardButton.setSelected(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the popup built by showFavoriteView for the selected channel.
     */
    private com.talberel.uicommonlib.base.BasePopupWindow favoritePopWindow;

    /**
     * Leaves the full layout. Layout size, orientation layout, horizontal controls, title and
     * remove icon are refreshed in the same order as in enterFullLayout, so the two modes differ
     * only in the landscape flag, the reduce icon and the main-menu event.
     */
    private void restoreNormalLayout() {
        landscape = false;
        reduceScreenButton.setImageResource(R.drawable.play_online_pad_nor_full_selector);
        if (playWindowController.isPlaying(playWindowController.getSelectedWindowIndex())) {
            // changeWindowState returning 0 is taken as success, and only then is the selected
            // window's state reset; a window that is not playing is left alone.
            if (playWindowController.changeWindowState(playWindowController.getSelectedWindowIndex(), false) == 0) {
                playWindowController.resetWindowState(playWindowController.getSelectedWindowIndex(), false);
            }
        }
        updateLayoutSize();
        updateLayoutForOrientation();
        showHorLayout();
        updateOrientationListener();
        // Posts a bus event with the hide flag set to false, so the main menu shows again.
        ExtraStore store = new ExtraStore();
        store.putBoolean("Key_Event_Bus_Main_Menu_Hide", false);
        sendMessage(store);
    }

    /**
     * Enters the full layout. Entering from the map leaves the main menu alone and starts no hide
     * timer; otherwise the menu is told to hide and the auto-hide timer restarts.
     */
    private void enterFullLayout() {
        landscape = true;
        reduceScreenButton.setImageResource(R.drawable.play_online_pad_full_reduce_selector);
        updateLayoutSize();
        updateLayoutForOrientation();
        showHorLayout();
        updateOrientationListener();
        if (!fromMap) {
            ExtraStore store = new ExtraStore();
            store.putBoolean("Key_Event_Bus_Main_Menu_Hide", true);
            sendMessage(store);
            resetHideTimer();
        }
    }

    /**
     * Loads presets for the channel in the selected window. Unless the fragment has been destroyed,
     * the result is relayed to uiHandler3 with what 0. A successful reply (what 1) carries the list
     * in obj. Any other reply sends no obj, which the UI handler treats as a failure and clears the
     * list.
     */
    private void queryPresetPoints() {
        // indexChannelMap is keyed by play-window index; an empty window returns before any
        // progress dialog appears, so no dialog is left open.
        final DataInfo info = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if (info == null) return;
        baseUiProxy.showProgressDialog();

        ChannelModuleProxy.getInstance().asynQueryPrePoint(info.getUuid(), new BaseHandler() {
            @Override
            public void handleBusiness(Message reply) {
                // uiHandler3 is null after releaseOnDestroy; returning here also skips dismissing
                // the dialog.
                if (uiHandler3 == null) return;
                baseUiProxy.dismissProgressDialog();
                if (reply.what == 1) {
                    List<PtzPrePointInfo> prePoints = (List<PtzPrePointInfo>) reply.obj;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = prePoints;
                    uiHandler3.sendMessage(msg);
                } else {
                    // An empty message reaches uiHandler3 with a null obj, which takes its failure
                    // branch.
                    uiHandler3.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Visibility is read before hidePtzPanels runs, which makes the button a toggle: GONE leads to
     * closing any other panel and opening the step panel, while VISIBLE leads to hidePtzPanels
     * closing it and nothing reopening it.
     */
    private void togglePtzStepPanel() {
        if (stepControl != null) {
            int visibility = stepControl.getVisibility();
            hidePtzPanels();
            if (visibility == View.GONE) {
                stepControl.setVisibility(View.VISIBLE);
                SeekBar stepSeek = (SeekBar) stepControl.findViewById(R.id.play_online_pad_step_seek);
                TextView stepTitle = (TextView) stepControl.findViewById(R.id.play_online_pad_step_title);
                // Converts the one-based step to zero-based progress, for example step 5 gives
                // progress 4.
                stepSeek.setProgress(ptzStep - 1);
                stepSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The step is saved only when the drag ends, not on every progress change;
                        // if ptzStepKey is null it is still passed as the key.
                        CommonModuleProxy.getInstance().setPtzSetp(ptzStepKey, ptzStep);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress 0 maps to step 1, so the step never drops below 1.
                        ptzStep = progress + 1;
                        stepTitle.setText(String.valueOf(ptzStep));
                    }
                });
            }
        }
    }

    /**
     * The popup is created once and reused. Each call pushes the current splitMode into it, and a
     * chosen mode is passed on to onOrientationChanged2.
     */
    private void showSplitPopup() {
        if (playWindowController == null) return;
        if (splitPopup == null) {
            splitPopup = SplitModePopWindow.create(getActivity(), new SplitModePopWindow.OnSplitModeSelectListener() {
                @Override
                public void onSplitModeSelect(int mode) {
                    onOrientationChanged2(mode);
                }
            });
        }
        if (splitPopup != null) {
            splitPopup.setSplitMode(splitMode);
            // With Gravity.NO_GRAVITY at offset 0,0 the popup is placed at the window's top-left;
            // cruiseButton only provides the window to attach to.
            splitPopup.showAtLocation(cruiseButton, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Shared reset for every PTZ toggle. It hides all five panels and clears the selected state of
     * the four toggle buttons; onViewTouched and refreshControlState read that state to tell which
     * panel is open, so the two must stay in step.
     */
    private void hidePtzPanels() {
        if (presetListView != null) presetListView.setVisibility(View.GONE);
        if (apertureControl != null) apertureControl.setVisibility(View.GONE);
        if (zoomControl != null) zoomControl.setVisibility(View.GONE);
        if (focusControl != null) focusControl.setVisibility(View.GONE);
        if (stepControl != null) stepControl.setVisibility(View.GONE);
        backwardButton.setSelected(false);
        forwardButton.setSelected(false);
        horPtzZoomIcon.setSelected(false);
        horPtzFocusIcon.setSelected(false);
    }

    /**
     * Treats the root group, looked up with a null uuid, as the sign that the device tree is
     * loaded. A lookup error or a null root shows a still-loading toast and returns false.
     */
    private boolean checkGroupLoaded() {
        GroupInfo root = null;
        try {
            root = GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (root == null) {
            baseUiProxy.toast(com.android.dahua.dhplaymodule.R.string.play_module_root_loading);
            return false;
        }
        return true;
    }

    /**
     * Marks the stream button with type 1 before any stream update arrives, builds the step key,
     * reads the saved step, and attaches the preset adapter. If building the key throws, the key
     * keeps its earlier value and the step is still read with it.
     */
    private void initPtzPanel() {
        if (streamModeButton != null) {
            streamModeButton.setTag(1);
        }
        try {
            UserInfo userInfo = DHPlayModuleAbilityIndex.getUserInfo();
            ptzStepKey = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + userInfo.getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ptzStep = CommonModuleProxy.getInstance().getPtzStepConfig(ptzStepKey);

        presetAdapter = new PresetAdapter(getActivity(), false);
        presetListView.setAdapter(presetAdapter);
        // The cruise button, which also anchors the split popup, is shown only in multi-play mode.
        cruiseButton.setVisibility(multiPlayMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Both layout modes call this. The vertical controls go INVISIBLE, so they keep their space,
     * while the horizontal controls are shown.
     */
    private void showHorLayout() {
        if (verControlLayout != null) {
            verControlLayout.setVisibility(View.INVISIBLE);
        }
        if (horControlLayout != null) {
            horControlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示流切换窗口
     */
    private void showStreamTypeMenu() {
        if (null == playWindowController) {
            return;
        }
        // Without a channel in the selected window there is nothing to switch, so no menu opens.
        if (!indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) return;

        int windowIndex = playWindowController.getSelectedWindowIndex();
        int currentStream = playWindowController.getStreamType(windowIndex);

        // In platform mode 1 the stream index is shifted up by one before the popup sees it, and a
        // negative value falls back to 2. For example, -1 in mode 0 becomes 2, while -1 in mode 1
        // becomes 0 and stays 0.
        if (platformMode == 1) {
            currentStream++;
        }
        if (currentStream < 0) {
            currentStream = 2;
        }
        // The first argument is the channel's own stream type converted through
        // ChannelStreamType.getValue. The selections then map fluent to 3, HD to 1 and SD to 2 in
        // switchToLandscape.
        StreamSwitchPopWindow.create(getActivity(),
                ChannelInfo.ChannelStreamType.getValue(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getStreamType()),
                currentStream,
                new StreamSwitchPopWindow.OnStreamSwitchListener() {
            @Override
            public void onFluentSelected() {
                switchToLandscape(3);
            }

            @Override
            public void onHdSelected() {
                switchToLandscape(1);
            }

            @Override
            public void onSdSelected() {
                switchToLandscape(2);
            }
        }).showAtLocation(horStreamButton, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Refuses when 16 or more channels are already selected. Otherwise, unless opened from the
     * map, it toggles the playback tree once the group root has loaded; any exception is printed
     * and ignored.
     */
    @Override
    public void beginOrientationChange() {
        if (selectedChannels != null) {
            if (selectedChannels.size() >= 16) {
                baseUiProxy.toast(R.string.play_online_channel_size_full);
                return;
            }
        }
        if (!fromMap) {
            try {
                if (checkGroupLoaded()) {
                    switchFragment(playbackTreeFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the overlay, the click targets and the preset list. It must run after initPtzPanel,
     * because the item listener reads presetAdapter.
     */
    private void bindListeners() {
        backClickLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // switchFragment on a visible, added tree hides it and hides the overlay.
                // Returning false leaves the touch unconsumed.
                if (playbackTreeFragment != null && playbackTreeFragment.isAdded() && !playbackTreeFragment.isHidden()) {
                    switchFragment(playbackTreeFragment);
                }
                if (previewTreeFragment != null && previewTreeFragment.isAdded() && !previewTreeFragment.isHidden()) {
                    switchFragment(previewTreeFragment);
                }
                return false;
            }
        });
        // Each of these views routes its clicks to onClick below.
        baseUiProxy.bindClickListeners(this, titleBackButton, titleTreeButton, fullScreenButton,
                reduceScreenButton, verticalRemoveButton, horizontalRemoveButton,
                streamModeButton, ptzStepButton, cruiseButton);
        presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                PtzPrePointInfo info = presetAdapter.getItem(pos);
                if (info != null) {
                    locatePrePoint(info);
                }
            }
        });
    }

    /**
     * Asks the device to move to the tapped preset on the selected window's channel. Only a what-1
     * reply whose obj is Boolean true counts as success; any other reply shows the failure toast.
     */
    private void locatePrePoint(final PtzPrePointInfo info) {
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynOperatePrePoint(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getUuid(), PtzPrePointInfo.PtzPrePointOperation.locate, info.getCode(), info.getName(), new BaseHandler() {
            @Override
            public void handleBusiness(Message reply) {
                baseUiProxy.dismissProgressDialog();
                if (reply.what == 1) {
                    boolean result = (Boolean) reply.obj;
                    if (result) return;
                }
                baseUiProxy.toast(R.string.play_module_ptz_preset_failed);
            }
        });
    }

    /**
     * Runs the superclass logic, then shows the selected channel's name in the title, or the
     * default title when the window is empty. The remove button shows a play-all icon when every
     * window is stopped, matching onClick, which replays all in that case.
     */
    @Override
    protected void updateOrientationListener() {
        super.updateOrientationListener();
        if (indexChannelMap != null && indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
            titleText.setText(channelInfo.getName());
        } else {
            titleText.setText(R.string.play_online_title);
        }
        if (playWindowController.isAllStopped()) {
            horizontalRemoveButton.setImageResource(R.drawable.play_online_pad_full_all_play_selector);
        } else {
            horizontalRemoveButton.setImageResource(R.drawable.play_online_pad_full_remove_selector);
        }
    }

    /**
     * The flag is cleared whether or not the layout was restored, so a forced full layout is
     * undone at most once.
     */
    protected void restoreAfterShow() {
        if (isChangedScreen) {
            restoreNormalLayout();
        }
        isChangedScreen = false;
    }

    /**
     * View fields exist from onCreateView. The initial layout is applied last, after the adapter
     * and listeners are in place; a map entry starts in the full layout and any other entry in the
     * normal one.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPtzPanel();
        bindListeners();
        if (fromMap) {
            enterFullLayout();
        } else {
            restoreNormalLayout();
        }
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The normal-layout full button and the full-layout reduce button share this branch, which
        // flips between the two layouts according to landscape.
        if (v.getId() == R.id.play_online_pad_nor_control_full || v.getId() == R.id.play_online_pad_hor_control_reduce) {
            if (landscape) {
                restoreNormalLayout();
            } else {
                enterFullLayout();
            }
        } else if (v.getId() == R.id.play_online_ver_control_remove || v.getId() == R.id.play_online_hor_control_remove) {
            // When something is playing, only the selected window stops, and a forced full layout
            // is undone if that window has stopped. When everything is already stopped, all
            // windows replay. Record buttons and icons are refreshed either way.
            if (playWindowController != null) {
                if (!playWindowController.isAllStopped()) {
                    playWindowController.stopSelectedPlay();
                    if (!playWindowController.isPlaying(playWindowController.getSelectedWindowIndex())) {
                        restoreAfterShow();
                    }
                } else {
                    playWindowController.replayAll();
                }
                updateRecordButtons(true);
                updateOrientationListener();
            }
        } else if (v.getId() == R.id.play_online_nor_control_stream_mode) {
            // refreshWindowState opens the stream switch popup.
            refreshWindowState(true);
        } else if (v.getId() == R.id.play_online_hor_control_ptz_step) {
            togglePtzStepPanel();
        } else if (v.getId() == R.id.play_online_hor_control_split) {
            showSplitPopup();
        } else if (v.getId() == R.id.pad_play_online_title_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.pad_play_online_title_tree) {
            switchFragment(previewTreeFragment);
        }
    }

    /**
     * captureSizeAdjust is set before the view exists, and the title-bar animations are loaded
     * once for the fragment's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureSizeAdjust = true;
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_hiden_animation);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_visible_animation);
    }

    /**
     * Binds this layout's views on the view built by the superclass, then locks the activity to
     * landscape and marks the fragment full screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        initPlayWindow(parent);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullScreen = true;
        return parent;
    }

    /**
     * Stops the current window while the fragment is hidden and refreshes the players when it is
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopCurrentWindow();
        } else {
            refreshPlayers();
        }
    }

    @Override
    protected void releaseOnDestroy() {
        super.releaseOnDestroy();
        if (uiHandler3 != null) {
            uiHandler3 = null;
        }
    }

    /**
     * Only adds hide or show of this fragment to the given transaction; the caller commits it.
     */
    @Override
    public void setHide(boolean isHide, FragmentTransaction ft) {
        super.setHide(isHide, ft);
        if (isHide)
            ft.hide(this);
        else
            ft.show(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_preview;
    }

    /**
     * Toggles the aperture panel the same way as the other PTZ panels. forwardButton's selected
     * state marks aperture as open, which onViewTouched relies on.
     */
    @Override
    protected void updatePtzControls() {
        if (apertureControl != null) {
            int visibility = apertureControl.getVisibility();
            hidePtzPanels();
            if (visibility == View.GONE) {
                apertureControl.setVisibility(View.VISIBLE);
                forwardButton.setSelected(true);
                TextView typeText = (TextView) apertureControl.findViewById(R.id.play_online_ptz_type_text);
                if (typeText != null) {
                    typeText.setText(R.string.play_module_ptz_aperture);
                }
            }
        }
    }

    /**
     * Toggles the focus panel and marks horPtzFocusIcon selected while it is open.
     */
    @Override
    protected void loadMenuAnimations() {
        if (focusControl != null) {
            int visibility = focusControl.getVisibility();
            hidePtzPanels();
            if (visibility == View.GONE) {
                focusControl.setVisibility(View.VISIBLE);
                horPtzFocusIcon.setSelected(true);
                TextView typeText = (TextView) focusControl.findViewById(R.id.play_online_ptz_type_text);
                if (typeText != null) {
                    typeText.setText(R.string.play_module_ptz_focus);
                }
            }
        }
    }

    /**
     * Toggles the zoom panel and marks horPtzZoomIcon selected while it is open.
     */
    @Override
    protected void openLastCapture() {

        if (zoomControl != null) {
            int visibility = zoomControl.getVisibility();
            hidePtzPanels();
            if (visibility == View.GONE) {
                zoomControl.setVisibility(View.VISIBLE);
                horPtzZoomIcon.setSelected(true);
                TextView typeText = (TextView) zoomControl.findViewById(R.id.play_online_ptz_type_text);
                if (typeText != null) {
                    typeText.setText(R.string.play_module_ptz_zoom);
                }
            }
        }
    }

    /**
     * Looks up this layout's views. The PTZ panels must be found before bindZoomButtons, because
     * it reads each panel's id.
     */
    private void initPlayWindow(View parent) {
        fullScreenButton = (ImageView) parent.findViewById(R.id.play_online_pad_nor_control_full);
        reduceScreenButton = (ImageView) parent.findViewById(R.id.play_online_pad_hor_control_reduce);
        verticalRemoveButton = (ImageView) parent.findViewById(R.id.play_online_ver_control_remove);
        horizontalRemoveButton = (ImageView) parent.findViewById(R.id.play_online_hor_control_remove);
        streamModeButton = (ImageView) parent.findViewById(R.id.play_online_nor_control_stream_mode);

        presetListView = (ListView) parent.findViewById(R.id.play_online_pad_full_control_ptz_preset_list);
        apertureControl = (LinearLayout) parent.findViewById(R.id.play_online_pad_ptz_aperture_control);
        zoomControl = (LinearLayout) parent.findViewById(R.id.play_online_pad_ptz_zoom_control);
        focusControl = (LinearLayout) parent.findViewById(R.id.play_online_pad_ptz_focus_control);
        stepControl = (LinearLayout) parent.findViewById(R.id.play_online_pad_ptz_step_control);
        flyContainer = (FrameLayout) parent.findViewById(R.id.fly_container);
        ptzStepButton = (ImageView) parent.findViewById(R.id.play_online_hor_control_ptz_step);

        backClickLayout = (LinearLayout) parent.findViewById(R.id.pad_play_back_click);

        bindZoomButtons(apertureControl, zoomControl, focusControl);
        // From the map, both full and reduce buttons are hidden, so the full layout entered in
        // onActivityCreated cannot be left through them.
        if (fromMap) {
            if (commonTitle != null) {
                commonTitle.setVisibility(View.INVISIBLE);
            }
            fullScreenButton.setVisibility(View.INVISIBLE);
            reduceScreenButton.setVisibility(View.INVISIBLE);
        }

        ViewGroup.LayoutParams lp = flyContainer.getLayoutParams();
        // The tree side panel takes a third of the screen width, for example 640 px on a 1920 px
        // wide screen.
        lp.width = baseUiProxy.getScreenWidth() / 3;
        flyContainer.setLayoutParams(lp);
        initHorControls(parent);
    }

    /**
     * Binds the tablet title bar and shows the initial title. The tree button appears only in
     * multi-play mode.
     */
    @Override
    public void initTitle(View parent) {
        titleBar = (RelativeLayout) parent.findViewById(R.id.pad_play_online_title);
        titleBackButton = (ImageView) parent.findViewById(R.id.pad_play_online_title_back);
        titleText = (TextView) parent.findViewById(R.id.pad_play_online_title_text);
        titleTreeButton = (ImageView) parent.findViewById(R.id.pad_play_online_title_tree);

        titleText.setText(windowLayoutConfig.getTitle());
        titleTreeButton.setVisibility(multiPlayMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the title bar is animated, choosing show or hide from the visibility it had before.
     */
    @Override
    protected void onControlsAnimated(int originalVisibility) {
        animateView(titleBar, showAnimation, hideAnimation, originalVisibility);
    }

    /**
     * Both layouts size everything to the full display, not to a container. The tag layout moves
     * to the top, the player layout and play window take the display's width and height, and the
     * activity enters full screen.
     */
    @Override
    public void updateLayoutSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int workSpaceWidth = dm.widthPixels;
        int workSpaceHeight = dm.heightPixels;
        if (tagLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
            // Passing 0 as the subject removes the bottom rule, so it cannot conflict with the top
            // rule added next.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tagLayout.setLayoutParams(lp);
        }
        if (playerLayout != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            lp.width = workSpaceWidth;
            lp.height = workSpaceHeight;
            playerLayout.setLayoutParams(lp);
        }
        if (playWindow != null) {
            playWindow.forceLayout(workSpaceWidth, workSpaceHeight);
        }

        ScreenUtils2.enterFullScreen(getActivity());
    }

    /**
     * Toggles the preset list using backwardButton's selected state. If it was already selected,
     * hidePtzPanels closes the list; otherwise the button is selected and a query starts, and the
     * list becomes visible only once a non-empty result arrives.
     */
    @Override
    protected void refreshControlState(boolean focusTag) {
        if (presetListView != null) {
            boolean selected = backwardButton.isSelected();
            hidePtzPanels();
            if (!selected) {
                backwardButton.setSelected(true);
                queryPresetPoints();
            }
        }
    }

    /**
     * The flag is ignored; this always opens the stream switch popup.
     */
    @Override
    protected void refreshWindowState(boolean videoTag) {
        showStreamTypeMenu();
    }

    /**
     * The argument is ignored. Only a switch from the normal layout is recorded, so
     * restoreAfterShow later reverts what this call did and nothing else.
     */
    protected void onFullScreenChanged(boolean fullScreen) {
        if (!landscape) {
            isChangedScreen = true;
            enterFullLayout();
        }
    }

    /**
     * Creates the fragment with the given arguments attached as its arguments bundle.
     */
    public static PadPreviewFragment newInstance(Bundle args) {
        PadPreviewFragment fragment = new PadPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three panels use the same child ids for their minus and plus buttons, so each pair is
     * looked up inside its own panel, and the panel's id decides which fields receive it. Every
     * layout passed in must be non-null, because its id is read.
     */
    private void bindZoomButtons(LinearLayout... parent) {
        for (LinearLayout layout : parent) {
            if (layout.getId() == R.id.play_online_pad_ptz_zoom_control) {
                zoomMinusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                zoomPlusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (zoomMinusButton != null)
                    zoomMinusButton.setOnTouchListener(this);
                if (zoomPlusButton != null)
                    zoomPlusButton.setOnTouchListener(this);
            } else if (layout.getId() == R.id.play_online_pad_ptz_focus_control) {
                focusMinusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                focusPlusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (focusMinusButton != null)
                    focusMinusButton.setOnTouchListener(this);
                if (focusPlusButton != null)
                    focusPlusButton.setOnTouchListener(this);
            } else if (layout.getId() == R.id.play_online_pad_ptz_aperture_control) {
                apertureMinusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                aperturePlusButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (apertureMinusButton != null)
                    apertureMinusButton.setOnTouchListener(this);
                if (aperturePlusButton != null)
                    aperturePlusButton.setOnTouchListener(this);
            }
        }
    }

    /**
     * Returns false when either tree fragment reference is null. If a tree is visible it is
     * hidden, playback first, and the press counts as handled.
     */
    @Override
    public boolean handleBackPress() {
        Fragment playbackTree = playbackTreeFragment;
        Fragment previewTree = previewTreeFragment;
        if (playbackTree == null || previewTree == null) {
            return false;
        }
        // Only one tree can be in fly_container, because switchFragment uses replace; the playback
        // check comes first only to pick which one to hide.
        if ((playbackTree.isAdded() && !playbackTree.isHidden()) || (previewTree.isAdded() && !previewTree.isHidden())) {
            if (playbackTree.isAdded() && !playbackTree.isHidden()) {
                switchFragment(playbackTree);
            } else if (previewTree.isAdded() && !previewTree.isHidden()) {
                switchFragment(previewTree);
            }
            return true;
        }
        return false;
    }

    /**
     * The visible flag is ignored. A popup is built for the selected window's channel, nothing
     * happens for an empty window, and a build error is printed and leaves the previous popup in
     * place.
     */
    @Override
    protected void showFavoriteView(boolean visible) {
        ChannelInfo info = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if (null == info) return;
        try {
            favoritePopWindow = DHPlayModuleAbilityIndex.getFavoritePadPopWindow(getActivity(), info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEmptyHook() {
    }

    /**
     * Both stream buttons are tagged with the type even when it is not 1, 2 or 3; for those values
     * the icons stay as they were. The enabled flag is not used.
     */
    @Override
    protected void updateStreamButtons(boolean enabled, int streamType) {
        if (streamModeButton != null) {
            streamModeButton.setTag(streamType);
        }
        if (horStreamButton != null) {
            horStreamButton.setTag(streamType);
        }
        switch (streamType) {
            case 1:
                if (streamModeButton != null) {
                    streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_main_selector);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(R.drawable.play_online_pad_full_stream_main_selector);
                }
                break;
            case 2:
                if (streamModeButton != null) {
                    streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_assist_selector);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(R.drawable.play_online_pad_full_stream_assist_selector);
                }
                break;
            case 3:
                if (streamModeButton != null) {
                    streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_third_selector);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(R.drawable.play_online_pad_full_stream_third_selector);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each tree opens in fly_container with a slide animation. A fragment not yet added replaces
     * whatever the container holds, so opening the preview tree removes an added playback tree. An
     * added fragment toggles between hidden and shown, and the overlay follows its visibility.
     */
    @Override
    protected void switchFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (!fragment.isAdded()) {
            tx.replace(R.id.fly_container, fragment);
            backClickLayout.setVisibility(View.VISIBLE);

        } else {
            if (!fragment.isHidden()) {
                tx.hide(fragment);
                backClickLayout.setVisibility(View.GONE);
            } else {
                tx.show(fragment);
                backClickLayout.setVisibility(View.VISIBLE);
            }
        }
        // commit schedules the transaction, so isAdded and isHidden can still show the old state
        // right after this call.
        tx.commit();
    }

    /**
     * The open panel is found from the selected state of its toggle button, checking zoom, then
     * focus, then aperture. The minus id picks the minus button and any other id picks plus.
     * ACTION_UP restores the normal image, and every other action, including move, shows the
     * pressed image.
     */
    @Override
    protected void onViewTouched(View view, MotionEvent event) {
        if (view.getId() == R.id.play_online_ptz_small) {
            if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                zoomMinusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                focusMinusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
            } else if (forwardButton != null && forwardButton.isSelected()) {
                apertureMinusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
            }
        } else {
            if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                zoomPlusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                focusPlusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
            } else if (forwardButton != null && forwardButton.isSelected()) {
                aperturePlusButton.setImageResource(event.getAction() == MotionEvent.ACTION_UP ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
            }
        }
    }
}
