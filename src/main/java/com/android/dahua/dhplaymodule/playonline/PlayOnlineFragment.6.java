package com.android.dahua.dhplaymodule.playonline;

import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayFragmentPagerAdapter;
import com.android.dahua.dhplaymodule.common.PlayOnlineFishEyeSettingFragment;
import com.android.dahua.dhplaymodule.common.popup.MorePopWindow;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.android.dahua.dhplaymodule.utils.RockerView;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时预览播放页面
 *
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Message code used on uiHandler2 for hiding the controls. Pending messages are removed when
     * the window changes.
     */
    private static final int HIDE_CONTROL = 19;

    /**
     * The array order fixes the install type index given to each setting fragment and the tab
     * order: 0 ceil, 1 floor, 2 wall.
     */
    private static final int[] fishEyeInstallTypeNames = new int[]{
            R.string.play_online_fish_eye_install_type_ceil,
            R.string.play_online_fish_eye_install_type_floor,
            R.string.play_online_fish_eye_install_type_wall
    };


    protected Handler uiHandler2;
    private int currentWindowIndex;
    // 音量/亮度
    protected LinearLayout audioLayout;
    protected LinearLayout brightnessLayout;
    protected ProgressBar audioProgressBar;
    protected ProgressBar brightnessProgressBar;
    private LinearLayout channelDeleteLayout;
    private ImageView channelDeleteIcon;            // 删除按钮图标
    // 横屏 功能区
    private ImageView horReplayButton;
    protected ImageView horStreamButton;
    protected ImageView cruiseButton;
    private ImageView horTalkButton;
    private ImageView horCloudIcon;
    protected ImageView gridButton;
    private ImageView alarmButton;
    protected ImageView fisheyeExitIcon;
    protected ImageView fisheyeCeilIcon;
    protected ImageView fisheyeWallIcon;
    protected ImageView fisheyeFloorIcon;
    private RelativeLayout horDeviceTalkLayout;
    private TextView horDeviceTalkText;

    // 横屏云台区
    protected RockerView leftRockerView;
    private LinearLayout bottomPanelLayout;
    protected ImageView horPtzExitIcon;
    protected ImageView horPtzZoomIcon;
    protected ImageView horPtzFocusIcon;
    protected ImageView horPtzApertureIcon;
    protected ImageView forwardButton;
    private ImageView horPtzSitPositionIcon;

    // 横屏鱼眼区
    private RelativeLayout contentLayout;
    private RelativeLayout bottomPanel;
    private LinearLayout controlBarLayout2;

    // 竖屏功能区
    private HorizontalScrollView thumbnailScroll;
    private LinearLayout channelListLayout;
    private ImageView portraitSoundButton;
    private ImageView portraitTalkButton;
    private ImageView landscapeSoundButton;
    private TextView statusText;
    private ImageView mirrorButton;
    private TextView frameRateText;
    private LinearLayout deviceInfoLayout;
    private LinearLayout playbackLayout;
    private ImageView flipButton;
    protected ImageView portraitSplitButton;
    protected ImageView captureButton;
    protected ImageView landscapeCloudButton;
    protected ImageView landscapeSplitButton;
    private TextView resolutionText;

    // 竖屏云台区
    private LinearLayout verCloudPanel;
    private ImageView portraitPtzZoom;
    private ImageView captureButton2;
    private ImageView portraitPtzAperture;
    private ImageView fishEyeIcon;
    private ImageView portraitPtzSitPosition;
    private LinearLayout fishEyeLayout;

    // 竖屏鱼眼页签
    private TabLayout streamTabLayout;
    private ControlScrollViewPager channelPager;
    private PlayFragmentPagerAdapter fishEyeSubAdapter;

    // 回放
    private LinearLayout playbackButtonLayout;
    private TextView timeText;

    // 竖屏设备端音频
    private RelativeLayout overlayLayout;
    private TextView dateText;

    // 码流
    private TextView tagSwitchText;
    private LinearLayout tagSwitchDot;

    // 云台控制
    private LinearLayout ptzControlLayout;
    private TextView bitrateText;
    private ImageView ptzSmallIcon;
    private ImageView ptzLargerIcon;

    // 横屏鱼眼页签
    private TabLayout horFisheyeTabLayout;
    private ControlScrollViewPager horFisheyeViewPager;
    private PlayFragmentPagerAdapter fishEyeAdapter;

    private MorePopWindow morePopWindow;

    private int selectedPage = 1;
    /**
     * -1 means no playing window has been recorded yet.
     */
    private int activeWindow = -1;

    // 鱼眼参数
    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();
    /**
     * Fisheye starts with ceiling mount and original calibration until applyFisheyeMode replaces
     * them.
     */
    private int fisheyeMountMode = FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    private int fisheyeCalibrateMode = FishEyeCalibrateMode.toValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);

    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private PlayOnlineFishEyeSettingFragment.SettingChangeListener fishEyeSettingListener;

    private void updateFisheyeButton(boolean isSelect) {
        boolean isFisheyeEnable = false;
        ChannelInfo channel = channelMap.get(playWindowController.getSelectedWindowIndex());
        if (channel != null) {
            boolean isFisheye = false;
            try {
                isFisheye = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid()).getType().equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
            }


            // A channel counts as fisheye if its device type is fisheye or its capability bits
            // include the fisheye function. If the device lookup throws, only the capability bit
            // decides. Even then, the controller must still report fisheye as available for the
            // selected window.
            if (isFisheye || ((channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0)) {
                isFisheyeEnable = playWindowController.isFishEyeAvailable(playWindowController.getSelectedWindowIndex());
            } else {
                isFisheyeEnable = false;
            }
        }
        if (landscapeSoundButton != null) {
            // The selected look follows the window's current fisheye mode, but clicking needs
            // isFisheyeEnable. With no channel in the selected window, the button is always
            // disabled.
            landscapeSoundButton.setSelected(isSelect && playWindowController.isFishEyeMode(playWindowController.getSelectedWindowIndex()));
            landscapeSoundButton.setClickable(isSelect && isFisheyeEnable);
            landscapeSoundButton.setEnabled(isSelect && isFisheyeEnable);
        }
    }

    @Override
    public boolean handleBackPress() {
        // Order matters: a back press in landscape first leaves PTZ mode, then fisheye mode, and
        // each exit consumes the press. Only when the base class does not handle it are all
        // windows stopped, before the page is left.
        if (landscape && playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            exitPtzMode(playWindowController.getSelectedWindowIndex());
            return true;
        }
        if (landscape && playWindowController.isFishEyeMode(playWindowController.getSelectedWindowIndex())) {
            exitFishEyeMode(playWindowController.getSelectedWindowIndex());
            return true;
        }
        boolean b = super.handleBackPress();
        if (!b) {
            playWindowController.stopAll();
        }
        return b;
    }

    protected void refreshWindowState(boolean isShowTab) {
        if (playWindowController == null) return;

        // PTZ mode is left even when the selected window has no channel. The control bars are only
        // shown or hidden for a window that has one.
        if (playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            exitPtzMode(playWindowController.getSelectedWindowIndex());
        }
        if (channelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            if (isShowTab) {
                showControlBars();
            } else {
                hideControlBars();
                // 4 is the value of View.INVISIBLE.
                setToolBarVisibility(4);
            }
        }
    }

    //region layout

    private void initPlayWindow(View root) {
        audioLayout = (LinearLayout) root.findViewById(R.id.lly_play_online_audio);
        brightnessLayout = (LinearLayout) root.findViewById(R.id.lly_play_online_brightness);
        audioProgressBar = (ProgressBar) root.findViewById(R.id.pb_play_online_audio);
        brightnessProgressBar = (ProgressBar) root.findViewById(R.id.pb_play_online_brightness);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(getContext().AUDIO_SERVICE);
        // The audio bar's maximum equals the music stream's maximum volume, so one bar step is one
        // volume step.
        audioProgressBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        brightnessProgressBar.setMax(25);
    }

    private void initVerControls(View root) {
        channelDeleteLayout = (LinearLayout) root.findViewById(R.id.play_online_channel_delete);
        channelDeleteIcon = (ImageView) root.findViewById(R.id.play_online_channel_delete_img);

    }

    private void initHorFisheyeControls(View root) {
        // 横屏
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // One setting fragment per install type, with the loop index used as the install type. The
        // pager pages therefore match the array order.
        for (int i = 0; i < fishEyeInstallTypeNames.length; i++) {
            titleList.add(getActivity().getString(fishEyeInstallTypeNames[i]));
            PlayOnlineFishEyeSettingFragment fragment = new PlayOnlineFishEyeSettingFragment();
            fragment.setVertical(false);
            fragment.setInstallType(i);
            // The listener's value at this moment is handed to each fragment. Assigning
            // fishEyeSettingListener after this method has run does not reach these fragments.
            fragment.setSettingChangeListener(fishEyeSettingListener);
            fragmentList.add(fragment);
        }
        horFisheyeTabLayout = root.findViewById(R.id.play_online_hor_control_fisheye_tablayout);
        horFisheyeViewPager = root.findViewById(R.id.play_online_hor_control_fisheye_viewpager);
        // The whole landscape fisheye setup is skipped when the layout has no landscape fisheye
        // pager.
        if (horFisheyeViewPager != null) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) horFisheyeTabLayout.getLayoutParams();
            // The landscape tab strip takes half the screen width, e.g. 1920 px wide gives 960 px.
            relativeParams.width = PlayUtils.getScreenWidth(getActivity()) / 2;
            horFisheyeTabLayout.setLayoutParams(relativeParams);
            // Exactly three tabs are added by index, so this must stay in step with the length of
            // fishEyeInstallTypeNames.
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[0]), true);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[1]), false);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[2]), false);
            fishEyeAdapter = new PlayFragmentPagerAdapter(getFragmentManager(), fragmentList, titleList);
            horFisheyeViewPager.setAdapter(fishEyeAdapter);
            // The limit equals the page count (3), so every setting page stays alive and keeps its
            // state while switching tabs.
            horFisheyeViewPager.setOffscreenPageLimit(fishEyeAdapter.getCount());
            horFisheyeTabLayout.setupWithViewPager(horFisheyeViewPager);

            int displayHeight = PlayUtils.getScreenHeight(getActivity());
            int displayWidth = PlayUtils.getScreenWidth(getActivity());
            // Height is passed before width.
            cameraStateHolder.setDisplaySize(displayHeight, displayWidth, false);

            horFisheyeTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    private void initVerFisheyeControls(View root) {
        // 竖屏
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < fishEyeInstallTypeNames.length; i++) {
            titleList.add(getActivity().getString(fishEyeInstallTypeNames[i]));
            PlayOnlineFishEyeSettingFragment fragment = new PlayOnlineFishEyeSettingFragment();
            fragment.setVertical(true);
            fragment.setInstallType(i);
            fragment.setSettingChangeListener(fishEyeSettingListener);
            fragmentList.add(fragment);
        }
        streamTabLayout = (TabLayout) root.findViewById(R.id.play_online_ver_control_fisheye_tablayout);
        channelPager = (ControlScrollViewPager) root.findViewById(R.id.play_online_ver_control_fisheye_viewpager);
        if (streamTabLayout != null) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) streamTabLayout.getLayoutParams();
            // The portrait tab strip takes two thirds of the screen width, e.g. 1080 px wide gives
            // 720 px.
            relativeParams.width = PlayUtils.getScreenWidth(getActivity()) * 2 / 3;
            streamTabLayout.setLayoutParams(relativeParams);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[0]), true);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[1]), false);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[2]), false);
            fishEyeSubAdapter = new PlayFragmentPagerAdapter(getFragmentManager(), fragmentList, titleList);
            channelPager.setAdapter(fishEyeSubAdapter);
            channelPager.setOffscreenPageLimit(fishEyeSubAdapter.getCount());
            streamTabLayout.setupWithViewPager(channelPager);

            int displayHeight = PlayUtils.getScreenHeight(getActivity());
            int displayWidth = PlayUtils.getScreenWidth(getActivity());
            if (!landscape) {
                // In portrait the video area is taken as 4:3 of the width, e.g. width 1080 gives
                // height 810.
                displayHeight = displayWidth * 3 / 4;
            }
            cameraStateHolder.setDisplaySize(displayHeight, displayWidth, false);

            streamTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    private void initHorControls2(View root) {
        // 按钮区
        horReplayButton = (ImageView) root.findViewById(R.id.play_online_hor_control_replay);
        horStreamButton = (ImageView) root.findViewById(R.id.play_online_hor_control_stream_mode);
        cruiseButton = (ImageView) root.findViewById(R.id.play_online_hor_control_split);
        horTalkButton = (ImageView) root.findViewById(R.id.play_online_hor_control_talk);
        horCloudIcon = (ImageView) root.findViewById(R.id.play_online_hor_control_cloud);
        gridButton = (ImageView) root.findViewById(R.id.play_online_hor_control_more);
        alarmButton = (ImageView) root.findViewById(R.id.play_online_hor_control_window_change);

        // 云台区
        bottomPanelLayout = root.findViewById(R.id.play_online_hor_control_right_ptz_layout);
        horPtzExitIcon = root.findViewById(R.id.play_online_hor_control_ptz_exit);
        horPtzZoomIcon = root.findViewById(R.id.play_online_hor_control_ptz_zoom);
        horPtzFocusIcon = root.findViewById(R.id.play_online_hor_control_ptz_focus);
        horPtzApertureIcon = root.findViewById(R.id.play_online_hor_control_ptz_aperture);
        forwardButton = root.findViewById(R.id.play_online_hor_control_ptz_preset);

        horPtzSitPositionIcon = root.findViewById(R.id.play_online_hor_control_ptz_sit_position);

        // 鱼眼区
        contentLayout = root.findViewById(R.id.play_online_hor_fisheye_control_layout);
        bottomPanel = root.findViewById(R.id.play_online_hor_control_fisheye_layout);
        controlBarLayout2 = root.findViewById(R.id.play_online_hor_control_right_fish_layout);
        fisheyeExitIcon = root.findViewById(R.id.play_online_hor_control_fisheye_exit);
        fisheyeCeilIcon = root.findViewById(R.id.play_online_hor_control_fish_ceil);
        fisheyeWallIcon = root.findViewById(R.id.play_online_hor_control_fish_wall);
        fisheyeFloorIcon = root.findViewById(R.id.play_online_hor_control_fish_floor);

        if (windowChangeEnabled) {
            alarmButton.setVisibility(View.VISIBLE);
        }

        // 设备端音频
        horDeviceTalkLayout = (RelativeLayout) root.findViewById(R.id.play_online_hor_device_talk_layout);
        horDeviceTalkText = root.findViewById(R.id.play_online_hor_device_talk_tv);
    }

    private void initTagSwitchViews(View root) {
        tagSwitchText = root.findViewById(R.id.play_module_tag_switch_text);
        tagSwitchDot = root.findViewById(R.id.play_module_tag_switch_dot);
    }

    private void initVerControls2(View root) {
        // 层级一
        titleBar.setTitle(getString(R.string.play_online_title));
        initViews(root);
        thumbnailScroll = (HorizontalScrollView) root.findViewById(R.id.play_online_ver_control_scroll_view);
        channelListLayout = (LinearLayout) root.findViewById(R.id.play_online_ver_control_logic_layout);

        // 层级二
        portraitSoundButton = root.findViewById(R.id.play_online_ver_control_cloud);
        portraitTalkButton = root.findViewById(R.id.play_online_ver_control_talk);
        videoShareButton = root.findViewById(R.id.play_online_ver_control_video_share);
        landscapeSoundButton = root.findViewById(R.id.play_online_ver_control_fisheye);
        TextView fisheyeText = root.findViewById(R.id.play_online_ver_control_fisheye_text);
        statusText = root.findViewById(R.id.play_online_ver_control_video_share_text);
        mirrorButton = root.findViewById(R.id.play_online_ver_control_voice_mode_type);
        frameRateText = root.findViewById(R.id.play_online_ver_control_voice_mode_type_text);

        // 层级三
        playbackLayout = root.findViewById(R.id.play_online_ver_control_tool_layout);
        // 回放
        flipButton = root.findViewById(R.id.play_online_ver_control_replay);
        portraitSplitButton = (ImageView) root.findViewById(R.id.play_online_ver_control_stream_mode);
        // 直播
        captureButton = (ImageView) root.findViewById(R.id.play_online_ver_control_split);
        landscapeCloudButton = (ImageView) root.findViewById(R.id.play_online_ver_control_favorite);
        landscapeSplitButton = (ImageView) root.findViewById(R.id.play_online_ver_control_window_change);

        // 层级4 云台区
        verCloudPanel = (LinearLayout) root.findViewById(R.id.play_online_ver_control_cloud_panel);
        portraitPtzZoom = root.findViewById(R.id.play_online_ver_control_ptz_zoom);
        captureButton2 = root.findViewById(R.id.play_online_ver_control_ptz_focus);
        portraitPtzAperture = root.findViewById(R.id.play_online_ver_control_ptz_aperture);
        fishEyeIcon = root.findViewById(R.id.play_online_ver_control_ptz_locate);
        portraitPtzSitPosition = root.findViewById(R.id.play_online_ver_control_ptz_sit_position);

        // 层级5 鱼眼区
        fishEyeLayout = root.findViewById(R.id.play_online_ver_control_fish_eye);

        // 层级3 回放区
        playbackButtonLayout = root.findViewById(R.id.play_online_ver_control_playback_layout);
        timeText = root.findViewById(R.id.play_online_ver_control_playback_text);
        resolutionText = root.findViewById(R.id.play_online_ver_control_share);

        if (windowChangeEnabled) {
            landscapeSplitButton.setVisibility(View.VISIBLE);
        }
        landscapeCloudButton.setVisibility(currentWindowIndex == 1 ? View.GONE : View.VISIBLE);

        // 设备端音频
        overlayLayout = (RelativeLayout) root.findViewById(R.id.play_online_ver_device_talk_layout);
        dateText = (TextView) root.findViewById(R.id.play_online_ver_device_talk_tv);

        // 设备信息
        deviceInfoLayout = root.findViewById(R.id.ll_device_info);
    }

    protected void initCaptureViews(View root) {
        ptzControlLayout = root.findViewById(R.id.play_online_ptz_control);
        bitrateText = root.findViewById(R.id.play_online_ptz_type_text);
        ptzSmallIcon = root.findViewById(R.id.play_online_ptz_small);
        ptzLargerIcon = root.findViewById(R.id.play_online_ptz_larger);
        if (ptzSmallIcon != null) {
            ptzSmallIcon.setOnTouchListener(this);
        }
        if (ptzLargerIcon != null) {
            ptzLargerIcon.setOnTouchListener(this);
        }
    }

    protected void initHorControls(View root) {
        leftRockerView = root.findViewById(R.id.rockerView_left);
        if (leftRockerView != null) {
            // In state-change mode, a direction is reported when it changes, not on every move.
            leftRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            leftRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                // Holds the last direction's operation so that onFinish can send that same
                // operation with the flag set to true. It is then reset to stop, so a later
                // onFinish with no new direction sends stop.
                ChannelInfo.PtzOperation ptzOperation = ChannelInfo.PtzOperation.stop;

                @Override
                public void onRockerDirection(RockerView.Direction direction) {
                    ptzOperation = PlayOnlineFragment.this.toPtzOperation(direction);
                    controlPtz(ptzOperation, false);
                }

                @Override
                public void onFinish() {
                    controlPtz(ptzOperation, true);
                    ptzOperation = ChannelInfo.PtzOperation.stop;
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * 码流切换
     *
     * @param position
     */
    protected void switchToLandscape(int position) {
        if (playWindowController == null) {
            return;
        }
        // && binds tighter than ||, so each null check guards only its own button's tag. A button
        // that is present must carry an Integer tag. If either present button already shows this
        // position, nothing is switched.
        if (portraitSplitButton != null && ((Integer) portraitSplitButton.getTag()).intValue() == position
                || horStreamButton != null && ((Integer) horStreamButton.getTag()).intValue() == position) {
            return;
        }
        // 如果此时在视频预览, 且当前窗口被选中, 一键切换
        if (channelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            // selectedPage changes only when the selected window holds a channel. With an empty
            // selected window the request is dropped and selectedPage keeps its old value.
            selectedPage = position;
            updateStreamButtons(true, position);
            changeStreamType(selectedPage);
        }
    }

    private void showMorePopup(boolean isHideTalk) {
        if (playWindowController == null) {
            return;
        }
        // The pop window is created lazily on first use. It is checked again because creation may
        // leave it null.
        if (morePopWindow == null) {
            initMorePopWindow();
        }
        if (morePopWindow != null) {
            morePopWindow.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            morePopWindow.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            // The toolbar is hidden (View.INVISIBLE) while the pop window is shown.
            setToolBarVisibility(4);
        }
    }

    private void prepareWindow(int windowId, boolean hideUI) {
        // Only a result of 0 continues. Otherwise the UI, audio and freeze mode are left
        // untouched.
        int result = playWindowController.startPlay(windowId, true);
        if (result == 0) {
            updateWindowMode(hideUI);
            // Audio is enabled and opened only when it is not already open, so repeated calls do
            // not open it twice.
            if (!playWindowController.isAudioOpen(windowId)) {
                playWindowController.setAudioEnabled(windowId, true);
                playWindowController.openAudio(windowId);
            }
            playWindow.setFreezeMode(true);
        }
    }

    /**
     * Toggles the PTZ zoom panel. Digital zoom is turned off first, and the focus and aperture
     * buttons are cleared, so only zoom can be selected.
     */
    protected void openLastCapture() {
        if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
        }
        deselectButtons(captureButton2, horPtzFocusIcon, portraitPtzAperture, horPtzApertureIcon);
        resetPtzPanel();
        // 只要有一个存在的调焦按钮未选中，就选中调焦
        boolean selected = (portraitPtzZoom != null && !portraitPtzZoom.isSelected())
                || (horPtzZoomIcon != null && !horPtzZoomIcon.isSelected());
        if (portraitPtzZoom != null) {
            portraitPtzZoom.setSelected(selected);
        }
        if (horPtzZoomIcon != null) {
            horPtzZoomIcon.setSelected(selected);
        }
        if (bitrateText != null) {
            bitrateText.setText(R.string.play_module_ptz_zoom);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region player actions

    private void applyFisheyeMode(int fisheyeMode, int calibrateMode) {
        // The new modes are stored first, then pushed to the buttons, the stored params, the
        // selected window and the layout manager. The layout manager is reset after setMode, so
        // its state starts from the new mode.
        fisheyeMountMode = fisheyeMode;
        fisheyeCalibrateMode = calibrateMode;
        updateFishEyeMountMode(fisheyeMode);
        setFishEyeParams(fisheyeMode, calibrateMode);
        playWindowController.setFishEyeMode(playWindowController.getSelectedWindowIndex(), fisheyeMode, calibrateMode);
        cameraStateHolder.setMode(fisheyeMode, calibrateMode);
        cameraStateHolder.reset();
    }

    /**
     * 竖屏云台区聚焦焦距功能操作按钮的选中状态
     */
    protected void loadMenuAnimations() {
        if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
        }
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, portraitPtzAperture, horPtzApertureIcon);
        resetPtzPanel();
        // 只要有一个存在的对焦按钮未选中，就选中对焦
        boolean selected = (captureButton2 != null && !captureButton2.isSelected())
                || (horPtzFocusIcon != null && !horPtzFocusIcon.isSelected());
        if (captureButton2 != null) {
            captureButton2.setSelected(selected);
        }
        if (horPtzFocusIcon != null) {
            horPtzFocusIcon.setSelected(selected);
        }
        if (bitrateText != null) {
            bitrateText.setText(R.string.play_module_ptz_focus);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region android gesture

    private void onWindowSwitched(int windowId) {
        // activeWindow is only updated for a window that is playing. Otherwise it keeps the
        // previous value, or -1 if none was recorded.
        if (playWindowController == null) return;
        if (playWindowController.isPlaying(windowId)) {
            activeWindow = windowId;
        }
        // Fisheye and PTZ modes are left before selecting, so the newly selected window starts in
        // plain view.
        if (playWindowController.isFishEyeMode(windowId)) {
            exitFishEyeMode(windowId);
        }
        exitPtzMode(windowId);
        // A pending auto-hide from the previous window is dropped, so the controls are not hidden
        // right after switching.
        if (uiHandler2 != null && uiHandler2.hasMessages(HIDE_CONTROL)) {
            uiHandler2.removeMessages(HIDE_CONTROL);
        }
        playWindowController.selectWindow(windowId);
        // If the controller did not make this window the selected one, the orientation listener is
        // left as it was.
        if (windowId != playWindowController.getSelectedWindowIndex()) return;
        updateOrientationListener();
    }
    //endregion

    protected void refreshControlState(boolean isPlaying) {
        if (playWindowController == null) return;

        // Nothing changes unless the selected window holds a channel. Every refresh also turns
        // digital zoom off and resets the PTZ panel.
        if (channelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            if (isPlaying) {
                enableControlButtons();
            } else {
                disableControlButtons();
            }
            refreshButtonStates();
            if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
                playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
            }
            resetPtzPanel();
        }
    }



}
