/*
 * Tablet playback screen built on PlayBackFragment. It forces the activity to landscape, sizes the
 * capture panel and the side container, and switches between full-screen and normal mode through
 * the inherited `landscape` flag. Each switch also sends a main-menu-hide event message. Two
 * organisation tree fragments are shown in the fly_container side panel through switchFragment,
 * and padClickLayout acts as a touch overlay that closes whichever tree is open. Channel choices
 * come back as "PLAYBACK" or "MULTIPLEPLAYBACK" messages in onMessageEvent, which start playback
 * and open the date popup. The lifecycle order matters: onCreate reads the arguments and the
 * window layout, onCreateView binds views, and onActivityCreated builds the trees, wires listeners
 * and applies the first mode.
 */
package com.android.dahua.dhplaymodule.playback;

import app.event.ExtraStore;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.popup.CalendarPopWindow;
import com.android.dahua.dhplaymodule.common.popup.SpeedPopup;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadPlaybackFragment extends PlayBackFragment {
    private RelativeLayout verPlayLayout;
    private ImageView horSeekUpButton, horSeekDownButton;
    private FrameLayout flyContainer;

    /**
     * Read from the "KEY_PLAY_FROM_MAP" argument in onCreate. When true, the screen starts
     * full-screen and uses a single-window layout, and the title and full-screen buttons are
     * hidden. enterFullScreen then sends no menu-hide message, and loadMenuAnimations does not
     * open the tree.
     */
    private boolean playFromMap = false;

    /**
     * The single-channel ("PLAYBACK") and multi-channel ("MULTIPLEPLAYBACK") tree panels, created
     * in initOrganizTrees. The touch listener and handleBackPress read both, so initOrganizTrees
     * has to run before either one.
     */
    private BaseFragment treeFragment;
    private BaseFragment multiTreeFragment;
    /**
     * Overlay kept visible while a tree panel is shown and gone while it is hidden (see
     * switchFragment); touching it closes the open tree.
     */
    private LinearLayout padClickLayout;
    private RelativeLayout titleLayout2;
    private ImageView titleBackButton;
    private TextView titleText;
    private ImageView titleTreeButton;
    private ImageView normalFullButton;
    private ImageView screenToggleButton;
    private ImageView horCloseButton;
    private ImageView normalDeviceListButton;
    private ImageView horDeviceListButton;
    /**
     * Created lazily by initDatePopup on the first showDatePicker call that passes its early
     * checks.
     */
    private CalendarPopWindow recordPopup;
    /**
     * Loaded in onCreate and used by onControlsAnimated to slide the pad title bar in and out.
     */
    protected Animation showAnimation = null;
    protected Animation hideAnimation = null;
    /**
     * Offsets for the speed popup, which is placed with NO_GRAVITY relative to verPlayLayout; this
     * class leaves both at 0.
     */
    protected int popupOffsetX = 0;
    protected int popupOffsetY = 0;

    /**
     * Clears the landscape flag, swaps the toggle icon, re-sizes the layout and refreshes the
     * title through toggleSound. It then always sends Main_Menu_Hide=false so the main menu comes
     * back. The horizontal control bar is shown in both modes.
     */
    private void exitFullScreen() {
        landscape = false;
        screenToggleButton.setImageResource(R.drawable.play_back_pad_nor_full_selector);
        updateLayoutSize();
        updateLayoutForOrientation();
        toggleSound();
        showPlayLayout();
        applyOrientation(2);
        ExtraStore eventMessage = new ExtraStore();
        eventMessage.putBoolean("Key_Event_Bus_Main_Menu_Hide", false);
        sendMessage(eventMessage);
    }

    /**
     * Same steps as exitFullScreen with landscape set to true. The menu-hide message and the
     * auto-hide timer reset happen only when not playing from the map.
     */
    private void enterFullScreen() {
        landscape = true;
        screenToggleButton.setImageResource(R.drawable.play_back_pad_full_reduce_selector);
        updateLayoutSize();
        updateLayoutForOrientation();
        toggleSound();
        showPlayLayout();
        applyOrientation(2);
        if(!playFromMap) {
            ExtraStore eventMessage = new ExtraStore();
            eventMessage.putBoolean("Key_Event_Bus_Main_Menu_Hide", true);
            sendMessage(eventMessage);
            resetHideTimer();
        }
    }

    /**
     * Looks up the root group by passing a null uuid. A BusinessException is printed and treated
     * like a missing root: the loading message is shown and false is returned, so the callers stop
     * before opening a tree.
     */
    private boolean isGroupReady() {
        GroupInfo rootGroup = null;
        try {
            rootGroup = GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (null == rootGroup) {
            // 根组还没加载出来.
            baseUiProxy.showMessage(R.string.play_module_root_loading);
            return false;
        }
        return true;
    }

    /**
     * Builds the speed popup over multipleList; the index the user picks goes straight to
     * setSpeedIndex.
     */
    private void initSpeedPopup() {
        speedPopup = SpeedPopup.create(getActivity(), multipleList, new SpeedPopup.SpeedSelectListener() {
            @Override
            public void onSpeedSelected(int index) {
                setSpeedIndex(index);
            }
        });

    }

    /**
     * Each tree is requested in its own try block, so if one request fails the other is still
     * attempted, and the failed field stays unassigned. Each completion callback calls
     * switchFragment on its own tree, which adds it, hides it or shows it depending on its current
     * state.
     */
    private void initOrganizTrees() {

            try {
                treeFragment = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment("PLAYBACK", new OrganizTreeCompleteInterface() {
                    @Override
                    public void onComplete() {
                        switchFragment(treeFragment);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        try {
            multiTreeFragment = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment("MULTIPLEPLAYBACK", new OrganizTreeCompleteInterface() {
                @Override
                public void onComplete() {
                    switchFragment(multiTreeFragment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initListeners() {
        // Returns false so the touch is not consumed and continues through normal dispatch; any
        // tree that is visible gets toggled closed.
        padClickLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (treeFragment.isAdded() && !treeFragment.isHidden()) {
                    switchFragment(treeFragment);
                }
                if (multiTreeFragment.isAdded() && !multiTreeFragment.isHidden()) {
                    switchFragment(multiTreeFragment);
                }
                return false;
            }
        });
        // Registers this fragment for every pad button; onClick sends each one on by view id after
        // the parent has handled it.
        baseUiProxy.setClickListeners(this, titleBackButton, titleTreeButton
                , normalFullButton, screenToggleButton
                , verBackPlayView, horBackPlayView
                , normalDeviceListButton, horDeviceListButton
                , horSeekUpButton, horSeekDownButton
                , horCloseButton);
    }

    /**
     * Shows the seek-up button and lays the bottom bar out in a row. setVerticalSeek below is the
     * reverse, and onClick maps seek_up to vertical and seek_down to horizontal, so each button
     * switches to the other arrangement.
     */
    private void setHorizontalSeek() {
        horSeekDownButton.setVisibility(View.GONE);
        horSeekUpButton.setVisibility(View.VISIBLE);
        horBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void setVerticalSeek() {
        horSeekDownButton.setVisibility(View.VISIBLE);
        horSeekUpButton.setVisibility(View.GONE);
        horBottomLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private void showPlayLayout() {
        if (verControlLayout != null)
            verControlLayout.setVisibility(View.INVISIBLE);
        if (horControlLayout != null)
            horControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the popup on first use and preselects the speed stored for the selected window. For
     * example, window 2 with a map entry of 3 preselects index 3, and a window with no entry gets
     * defaultSpeedIndex.
     */
    private void showSpeedPopup() {
        if (speedPopup == null) {
            initSpeedPopup();
        }
        int defaultIndex;
        // The containsKey check comes first because get would return a null Integer, and unboxing
        // it into the int would throw.
        if (speedIndexMap.containsKey(playWindowController.getSelectedWindowIndex()))
            defaultIndex = speedIndexMap.get(playWindowController.getSelectedWindowIndex());
        else
            defaultIndex = defaultSpeedIndex;

        speedPopup.setSelectedIndex(defaultIndex);
        speedPopup.showAtLocation(verPlayLayout, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY);
    }

    /**
     * Binds the pad-specific controls and fixes the screen geometry once the view exists.
     */
    private void initCaptureViews(View fragView) {
        verBackPlayView = fragView.findViewById(R.id.play_back_ver_control_back_play);
        horBackPlayView = fragView.findViewById(R.id.play_back_hor_control_back_play);

        normalFullButton = fragView.findViewById(R.id.play_back_pad_nor_control_full);
        screenToggleButton = fragView.findViewById(R.id.play_back_pad_hor_control_reduce);
        horSeekUpButton = fragView.findViewById(R.id.play_back_hor_control_seek_up);
        horSeekDownButton = fragView.findViewById(R.id.play_back_hor_control_seek_down);
        horCloseButton = fragView.findViewById(R.id.play_back_hor_control_close);
        normalDeviceListButton = fragView.findViewById(R.id.play_back_pad_nor_control_device_list);
        horDeviceListButton = fragView.findViewById(R.id.play_back_pad_hor_control_device_list);
        verPlayLayout = fragView.findViewById(R.id.play_back_ver_control_play_layout);

         RelativeLayout horPlayLayout = (RelativeLayout) fragView.findViewById(R.id.play_back_hor_control_play_layout);
         RelativeLayout horTimelineLayout = (RelativeLayout) fragView.findViewById(R.id.play_back_hor_control_timeline_layout);
        flyContainer = fragView.findViewById(R.id.fly_container);
        padClickLayout = fragView.findViewById(R.id.pad_play_back_click);

        // Locks the activity to landscape and sets the inherited orientationSwitching and
        // statusBarHidden flags.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.orientationSwitching = true;
        this.statusBarHidden = true;
        if(playFromMap){
            if(commonTitle!=null) {
                commonTitle.setVisibility(View.INVISIBLE);
            }
            normalFullButton.setVisibility(View.INVISIBLE);
            screenToggleButton.setVisibility(View.INVISIBLE);
        }
        // The capture preview is one third of each screen dimension; for example, a 1920×1200
        // screen gives 640×400 (integer division).
        RelativeLayout.LayoutParams captureParams = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
        captureParams.width = DisplayUtils.getScreenWidth(getActivity()) / 3;
        captureParams.height = DisplayUtils.getScreenHeight(getActivity()) / 3;
        captureLayout.setLayoutParams(captureParams);



        // The tree side panel is one third of the screen width; its height is left as laid out.
        ViewGroup.LayoutParams lp = flyContainer.getLayoutParams();
        lp.width =baseUiProxy.getScreenWidth() / 3;
        flyContainer.setLayoutParams(lp);
    }



    /**
     * After the parent runs, the title shows the name of the channel in the selected window, or
     * the default playback title when that window has no channel.
     */
    @Override
    protected void toggleSound() {
        super.toggleSound();
        if (indexChannelMap != null && indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
            titleText.setText(channelInfo.getName());
        } else {
            titleText.setText(R.string.play_back_title);
        }
    }


    /**
     * Stretches the player layout and the play window to the full display size from the current
     * display metrics in both modes, then calls ScreenUtils2.enterFullScreen.
     */
    @Override
    public void updateLayoutSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        /**
         * update title layout
         */
        if (tagLayout != null) {
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) tagLayout
                    .getLayoutParams();
            // addRule with 0 removes ALIGN_PARENT_BOTTOM, so the tag layout is pinned to the top
            // only instead of spanning top to bottom.
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tagLayout.setLayoutParams(titleParams);
        }

        /**
         * update playerLayout
         */
        if (playerLayout != null) {
            LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) playerLayout
                    .getLayoutParams();
            playParams.width = width;
            playParams.height = height;
            playerLayout.setLayoutParams(playParams);
        }

        /**
         * update window layout
         */
        if (playWindow != null) {
            playWindow.forceLayout(width, height);
        }
        ScreenUtils2.enterFullScreen(getActivity());
    }
    /**
     * If either tree is visible, hides it (the single-channel tree first) and returns true to
     * consume the back press. Otherwise it returns false, so the caller falls back to default back
     * handling.
     */
    @Override
    public boolean handleBackPress() {

        if ((treeFragment.isAdded()
                && !treeFragment.isHidden())||(multiTreeFragment.isAdded()
                && !multiTreeFragment.isHidden())) {
            if ((treeFragment.isAdded()
                    && !treeFragment.isHidden())) {
                switchFragment(treeFragment);
            } else if (multiTreeFragment.isAdded()
                    && !multiTreeFragment.isHidden()) {
                switchFragment(multiTreeFragment);

            }

            return true;
        }

        return false;
    }

    /**
     * Trees must be built before initListeners, because the touch handler reads both tree fields.
     * The starting mode follows playFromMap.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initOrganizTrees();
        initListeners();
        if(playFromMap) {
            enterFullScreen();
        }else{
            exitFullScreen();
        }
    }

    /**
     * The parent handles the click first. The full and reduce buttons toggle on the current
     * landscape flag. Either device-list button opens the "PLAYBACK" tree dialog, but only once
     * the root group has loaded. The title tree button toggles the multi-channel tree.
     */
    @Override
    public void onClick(View view) {

        super.onClick(view);
        if (view.getId() == R.id.play_back_pad_nor_control_full || view.getId() == R.id.play_back_pad_hor_control_reduce) {
            if (landscape) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        } else if (view.getId() == R.id.play_back_pad_nor_control_device_list || view.getId() == R.id.play_back_pad_hor_control_device_list) {
            try {
                if (!isGroupReady())
                    return;
                DHPlayModuleAbilityIndex.getTreeDialog(getChildFragmentManager(), "PLAYBACK");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.play_back_hor_control_seek_up) {
            setVerticalSeek();
        } else if (view.getId() == R.id.play_back_hor_control_seek_down) {
            setHorizontalSeek();
        } else if (view.getId() == R.id.play_back_hor_control_close) {
            closePlayback();
        } else if (view.getId() == R.id.pad_play_back_title_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.pad_play_back_title_tree) {
            switchFragment(multiTreeFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, as newInstance sets it; a missing key reads as false.
        playFromMap = getArguments().getBoolean("KEY_PLAY_FROM_MAP");
        this.captureSizeAdjust = true;
        this.fullScreenPending = true;
        // Starts with layout and page mode 4 and drops to mode 1 when the extras hold a device
        // record list, when not in multi-play mode, or when playing from the map.
        windowLayoutConfig.setLayoutMode(4);
        windowLayoutConfig.setPageMode(4);
        if (extras().containsKey("Key_device_record_list") ||
                !multiPlayMode||playFromMap) {
            windowLayoutConfig.setLayoutMode(1);
            windowLayoutConfig.setPageMode(1);
        }

        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_hiden_animation);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_visible_animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = super.onCreateView(inflater, container, savedInstanceState);
        initCaptureViews(fragView);

        return fragView;
    }

    /**
     * Hiding resets playback in every window that has a channel; showing starts an orientation
     * change again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Loops over every window index up to windowCount. For example, 4 windows visit
            // indices 0 to 3.
            int windowCount = windowLayoutConfig.getWindowCount();
            for (int i = 0; i < windowCount; i++) {
                if (indexChannelMap.containsKey(i)) {
                    resetPlayback(i, true);
                }
            }
        } else {
            beginOrientationChange();
        }

    }

    /**
     * Ignored while the fragment is hidden. A "PLAYBACK" message plays the channel for the first
     * serial in its list. A "MULTIPLEPLAYBACK" message looks up each serial, and a lookup that
     * throws adds nothing. It then loads the collected channels, which may be an empty list, and
     * opens the date popup for every window that has a channel.
     */
    @Override
    public void onMessageEvent(ExtraStore extraMessage) {
        if(isHidden()){
            return;
        }
        super.onMessageEvent(extraMessage);
        if (extraMessage.get("PLAYBACK") != null) {
            List<String> strings = (List<String>) extraMessage.get("PLAYBACK");
            ChannelInfo channel = null;
            try {
                channel = ChannelModuleProxy.getInstance().getChannelBySn(strings.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (null != channel) {
                onChannelSelected(channel);
            }

        } else if (extraMessage.get("MULTIPLEPLAYBACK") != null) {
            List<ChannelInfo> channelInfos = new ArrayList<>();
            List<String> strings = (List<String>) extraMessage.get("MULTIPLEPLAYBACK");
            if (null != strings && strings.size() > 0) {

                ChannelInfo channel = null;
                for (String channelStr : strings) {
                    try {
                        channel = ChannelModuleProxy.getInstance().getChannelBySn(channelStr);
                        channelInfos.add(channel);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            onChannelsLoaded(channelInfos);
            showDatePicker(false,false);
        }

    }

    /**
     * Adds a hide or show of this fragment to the given transaction; committing it is up to the
     * caller.
     */
    @Override
    public void setHide(boolean hidden, FragmentTransaction fTransaction) {
        super.setHide(hidden, fTransaction);
        if (hidden) {
            fTransaction.hide(this);
        } else {
            fTransaction.show(this);
        }
    }


    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_playback;
    }

    /**
     * Always returns true after creating the popup, sized by the landscape flag and the column
     * count. On selection, each chosen window has its record cache cleared, gets the date and has
     * its records queried again.
     */
    @Override
    protected boolean initDatePopup() {

        recordPopup = CalendarPopWindow.create(getActivity(), landscape, windowLayoutConfig.getColumnCount(),
                new CalendarPopWindow.OnCalendarSelectListener() {

                    @Override
                    public void onCalendarSelect(List<Integer> indexList, Calendar calendar,
                            RecordInfo.RecordResource recordResource) {

                                 for (int windowIndex : indexList) {
                                    clearRecordCache(windowIndex, true);
                                    // Each window stores its own clone, so a later change to the
                                    // shared calendar object does not move other windows' dates.
                                    calendarMap.put(windowIndex, (Calendar) calendar.clone());
                                    updateDateText();
                                    queryRecords(windowIndex);
                                }
                            }
                        });
        return true;
    }

    /**
     * Applies the show or hide animation to the pad title bar depending on the action.
     */
    @Override
    protected void onControlsAnimated(int action) {
        animateView(titleLayout2, showAnimation, hideAnimation, action);
    }

    protected void onUiEnabledChanged(boolean clickable) {

    }

    /**
     * Returns early when there are no channels, no activity or no window controller. With both
     * flags false it offers every window that has a channel: for example, 4 windows with channels
     * in 0 and 2 give {0, 2}. Otherwise it offers only the selected window, and returns if that
     * window is empty. The record source comes from the selected window, and the popup opens at
     * the bottom-left of verPlayLayout, offset by the dimension margins.
     */
    @Override
    protected void showDatePicker(boolean currentOnly, boolean clicked) {

        if (indexChannelMap.size() == 0 || getActivity() == null || playWindowController == null) {
            return;
        }
        if (recordPopup == null) {
            boolean shown = initDatePopup();
            if (!shown) {
                return;
            }

        }
        HashMap<Integer, ChannelInfo> usefulChannelMap = new HashMap<Integer, ChannelInfo>();
        if (!currentOnly && !clicked) {
            for (int i = 0; i < windowLayoutConfig.getWindowCount(); ++i) {
                if (indexChannelMap.containsKey(i)) {
                    usefulChannelMap.put(i, indexChannelMap.get(i));
                }
            }
        } else {
            if (indexChannelMap.get(playWindowController.getSelectedWindowIndex()) == null) {
                return;
            }
            usefulChannelMap.put(playWindowController.getSelectedWindowIndex(), indexChannelMap.get(playWindowController.getSelectedWindowIndex()));
        }

        recordPopup.setRecordSource(this.getWindowRecordResource(playWindowController.getSelectedWindowIndex()), usefulChannelMap, false);
            int marginLeft = getResources()
                    .getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_left);
            int marginBottom = getResources()
                    .getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_bottom);
            recordPopup.showAtLocation(verPlayLayout, Gravity.LEFT | Gravity.BOTTOM,
                    marginLeft, marginBottom);

    }

    /**
     * Uses the activity's fragment manager, not the child manager, and handles three cases. A
     * fragment not yet added replaces whatever is in fly_container and shows the overlay. A
     * visible fragment is hidden and the overlay goes away. A hidden fragment is shown again with
     * the overlay.
     */
    @Override
    protected void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);
        if (!targetFragment.isAdded()) {
            transaction.replace(R.id.fly_container, targetFragment);
            padClickLayout.setVisibility(View.VISIBLE);
        } else {
            if (!targetFragment.isHidden()) {
                transaction.hide(targetFragment);
                padClickLayout.setVisibility(View.GONE);
            } else {
                transaction.show(targetFragment);
                padClickLayout.setVisibility(View.VISIBLE);
            }
        }
        transaction.commit();
    }

    /**
     * The custom flag is not used; this always opens the speed popup.
     */
    @Override
    protected void showMultiplePopup(boolean custom) {
        showSpeedPopup();
    }

    /**
     * Toggles the single-channel tree panel once the root group has loaded; does nothing when
     * playing from the map.
     */
    public void loadMenuAnimations() {

        if (! playFromMap) {
            try {
                if (!isGroupReady())
                    return;
                switchFragment(treeFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The bundle becomes the fragment arguments, which onCreate reads, so it must not be null.
     */
    public static PadPlaybackFragment newInstance(Bundle extras) {
        PadPlaybackFragment fragment = new PadPlaybackFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Binds the pad title bar. The first title comes from the window config and is later replaced
     * by toggleSound. The tree button shows only in multi-play mode.
     */
    @Override
    public void initTitle(View fragView) {
        titleLayout2 = (RelativeLayout) fragView.findViewById(R.id.pad_play_back_title);
        titleBackButton = (ImageView) fragView.findViewById(R.id.pad_play_back_title_back);
        titleText = (TextView) fragView.findViewById(R.id.pad_play_back_title_text);
        titleTreeButton = (ImageView) fragView.findViewById(R.id.pad_play_back_title_tree);
        titleText.setText(windowLayoutConfig.getTitle());
        titleTreeButton.setVisibility(multiPlayMode?View.VISIBLE:View.GONE);

    }
}
