package com.android.dahua.dhplaymodule.playonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.MicCheck;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.PadPlayBackActivity;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.popup.FramePopup;
import com.android.dahua.dhplaymodule.common.popup.MorePopup;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow2;
import com.android.dahua.dhplaymodule.common.popup.StreamModePopWindow;
import com.android.dahua.dhplaymodule.common.popup.TalkTypePopWindow;
import com.android.dahua.dhplaymodule.common.popup.VoiceChannelPopup;
import com.android.dahua.dhplaymodule.common.popup.WindowChangePopWindow;
import com.android.dahua.dhplaymodule.common.popup.WindowCountPopWindow;
import com.android.dahua.dhplaymodule.common.dialog.FishEyeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.FrameVerDialog;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener{
    private RelativeLayout bottomPanel;
    protected ImageView forwardButton;
    protected ImageView captureButton;
    private ImageView audioButton;
    protected ImageView cruiseButton;
    protected LinearLayout audioLayout;
    protected LinearLayout brightnessLayout;
    private LinearLayout tagSwitchDot;
    private List<ImageView> imageViewList = new ArrayList<>(); //切换标识子图
    private LinearLayout channelListLayout;
    private ControlScrollViewPager channelPager;     //画面控件
    private ControlScrollViewPager horFisheyeViewPager;   //全景
    private HorizontalScrollView thumbnailScroll;
    private TabLayout streamTabLayout; //线条
    private TabLayout horFisheyeTabLayout; //全景线条
    private StreamModePopWindow previewController;


    private FramePopup presetController;
    private PresetPopWindow audioController;
    private PresetPopWindow2 favoriteController;

    private VoiceChannelPopup cruiseController;
    private ImageView captureButton2;
    private WindowCountPopWindow cloudController;
    private TextView frameRateText;
    private WindowChangePopWindow fishEyeController;
    private TalkTypePopWindow fisheyeController;
    private ImageView mirrorButton;
    private MorePopup presetController2;

    private FrameVerDialog frameDialog; //分屏

    private ImageView ptzSmallIcon; //云台


    private FishEyeVerDialog fishEyeDialog; //全景对话框

    private ImageView fishEyeIcon;
    private ImageView landscapePtzExit;
    private ImageView horPtzSitPositionIcon;
    private ImageView extraIcon;
    private boolean audioClosePending = false;
    private int playbackSpeed=1;

    protected ImageView fisheyeCeilIcon;
    protected ImageView fisheyeWallIcon;
    protected ImageView fisheyeFloorIcon;
    private LinearLayout fishEyeLayout; //全景鱼眼布局
    protected ImageView horPtzFocusIcon;
    private  ImageView portraitPtzZoom;
    private ImageView portraitPtzAperture;
    protected ImageView horPtzZoomIcon;
    private LinearLayout controlLayout;



    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();

    private int fisheyeMountMode = FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);       //全景安装模式
    private int fisheyeCalibrateMode = FishEyeCalibrateMode.toValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);   //全景校正模式

    protected int splitMode = 2;
    protected int currentPage = 1;
    protected boolean isAutoPlay = true;
    protected Handler uiHandler2;
    private boolean hasPendingStart;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onViewTouched(view, event);

        boolean isUp = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isUp = true;
        }

        // The pressed look of both PTZ buttons is updated before the rapid-click check, so it
        // follows the finger even when the press itself is ignored.
        if (view.getId() == R.id.play_online_ptz_small) {
            ptzSmallIcon.setSelected(!isUp);
        }

        if (view.getId() == R.id.play_online_ptz_larger) {
            fishEyeIcon.setSelected(!isUp);
        }

        // 如果快速点击，不处理
        if (!isUp && PlayUtils.isRapidClick()) {
            return true;
        }

        // A DOWN dropped as a rapid click never sets hasPendingStart, so its matching UP is
        // swallowed here too. Each stop sent to controlPtz therefore pairs with a start that was
        // actually sent.
        if (isUp) {
            if(!hasPendingStart) {
                //已经处理过up
                return true;
            }
        }

        // true after an accepted DOWN and false after the UP that ends it. MOVE and CANCEL also
        // land here and keep the flag true.
        hasPendingStart = !isUp;

        // The small button sends the "reduce" variant of whichever control is selected. The order
        // of the checks sets the priority: zoom first, then focus, then aperture. If nothing is
        // selected, operation stays null.
        if (view.getId() == R.id.play_online_ptz_small) {
            ChannelInfo.PtzOperation operation = null;

            if (portraitPtzZoom != null && portraitPtzZoom.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomReduce;
            } else if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomReduce;
            } else if (audioButton != null && audioButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusReduce;
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusReduce;
            } else if (captureButton2 != null && captureButton2.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureReduce;
            } else if (forwardButton != null && forwardButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureReduce;
            }

            controlPtz(operation, isUp);
            return true;
        }

        // Mirrors the small-button branch with the "add" variants, checked in the same order.
        if (view.getId() == R.id.play_online_ptz_larger) {
            ChannelInfo.PtzOperation operation = null;

            if (portraitPtzZoom != null && portraitPtzZoom.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomAdd;
            } else if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomAdd;
            } else if (audioButton != null && audioButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusAdd;
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusAdd;
            } else if (captureButton2 != null && captureButton2.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureAdd;
            } else if (forwardButton != null && forwardButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureAdd;
            }

            controlPtz(operation, isUp);
            return true;
        }

        // Touches on other views are not consumed, so their normal click handling still runs.
        return false;
    }

    @Override
    public void updateDate(Bundle bundle) {
        super.updateDate(bundle);
        // When the key-down flag is set, the audio and brightness panels are hidden. Otherwise
        // their visibility is left unchanged.
        if(bundle!=null && bundle.getBoolean("KEY_PLAY_ON_KEY_DOWN")){
            audioLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新全景安装模式的选中状态
     *
     * @param mountMode 安装模式
     */
    private void setMountModeUi(int mountMode) {
        // Maps the mount mode to the tab and pager position: floor is 1, wall is 2, and ceiling or
        // any other value is 0. The tab layouts and view pagers must keep this page order.
        int mountValue = 0;
        if (mountMode == FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            mountValue = 1;
        }

        if (mountMode == FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            mountValue = 2;
        }

        // Both the portrait and landscape tab and pager pairs are moved, so whichever one is
        // showing stays in step.
        if(streamTabLayout!=null)
            streamTabLayout.setScrollPosition(mountValue, 0, true);

        if (horFisheyeTabLayout != null) {
            horFisheyeTabLayout.setScrollPosition(mountValue, 0, true);
        }

        //联动
        if(channelPager!=null)
            channelPager.setCurrentItem(mountValue);
        if (horFisheyeViewPager != null) {
            horFisheyeViewPager.setCurrentItem(mountValue);
        }

        //设置默认选中图片
        fisheyeCeilIcon.setSelected(false);
        // All three icons are cleared first, so at most one stays selected. An unknown mode leaves
        // none selected.
        fisheyeWallIcon.setSelected(false);
        fisheyeFloorIcon.setSelected(false);

        if (mountMode == FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL)) {
            fisheyeCeilIcon.setSelected(true);
        } else if (mountMode == FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            fisheyeWallIcon.setSelected(true);
        } else if (mountMode == FishEyeMountMode.toValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            fisheyeFloorIcon.setSelected(true);
        }

        // Shows the bottom panel again and restarts the auto-hide countdown after a mode change.
        animateView(bottomPanel, bottomMenuShowAnim, bottomMenuHideAnim, 0);
        resetHideTimer();
    }

    /**
     * 切换标识点
     *
     * @param index 窗口点
     */
    private void switchTag(int index) {
        // An index outside 0..size-1 leaves every dot unselected.
        int size = imageViewList.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                imageViewList.get(i).setSelected(true);
            } else {
                imageViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * 隐藏全景的图标, 恢复默认状态
     */
    private void hideFisheyeButtons() {
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, audioButton, captureButton2, forwardButton);

        if (fishEyeLayout != null) {
            fishEyeLayout.setVisibility(View.GONE);
        }
    }

    private void scheduleHideTimer() {
        // The timer is only armed when the selected window has a channel and is playing. Otherwise
        // any pending hide message is left as it is.
        if (indexChannelMap.containsKey(playWindowController.getSelectedIndex()) && playWindowController.isPlaying(playWindowController.getSelectedIndex())) {
            if (uiHandler2 != null) {
                if (uiHandler2.hasMessages(19)) {
                    // Removing the pending message first keeps a single message 19 queued, so each
                    // call restarts the full 20 000 ms (20 s) countdown.
                    uiHandler2.removeMessages(19);
                }
                uiHandler2.sendEmptyMessageDelayed(19, 20000L);
            }
        }
    }

    private int countVisibleChildren() {
        int count = 0;
        int childCount = channelListLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (channelListLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private void createFramePopup() {
        presetController = FramePopup.create(getActivity(), new FramePopup.FrameSelectListener() {
            @Override
            public void onFrameSelected(int splitMode) {
                onOrientationChanged2(splitMode);
            }
        });
    }

    private void showMoreMenu() {
        ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedIndex());

        // hasChannel is false and fisheye is off when the selected window has no channel. The menu
        // state is still applied below.
        boolean hasChannel = false;
        boolean isSupportFisheye = false;

        if (channelInfo != null) {
            hasChannel = true;
            boolean isFishEye = false;
            try {
                // A device lookup failure is only logged, leaving isFishEye false. Fisheye can
                // still be enabled through the capability bit.
                isFishEye = DeviceModuleProxy.getInstance()
                        .getDevice(channelInfo.getDeviceUuid()).getType().equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            boolean isSupportFisheyeFunc = (channelInfo.getCapability()
                    & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0;

            // Fisheye needs either the capability bit or a fish-eye device type, and in both cases
            // the play window must also report support.
            isSupportFisheye = (isSupportFisheyeFunc || isFishEye) && playWindowController.isFisheyeSupported(playWindowController.getSelectedIndex());
        }

        // The popup is created once and reused. Its menu state, voice index and position are
        // refreshed on every show.
        if (presetController2 == null) {
            presetController2 = MorePopup.create(getActivity(), new MorePopup.MoreActionListener() {
                @Override
                public void onMoreAction(int action) {
                    // Action codes: 1 favorite, 2 share, 3 fisheye, 4 ends talk. Any other code is
                    // ignored.
                    switch (action) {
                        case 3:
                            showFishEyeView(false);
                            break;
                        case 1:
                            showFavoriteView(false);
                            break;
                        case 2:
                            shareChannel();
                            break;
                        case 4:
                            setTalkActive(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        if (presetController2 != null) {
            // Sharing is offered only when it is not hidden, the share component is installed, and
            // this screen was not opened from video share.
            boolean canShare = !hideShare && videoShareInstalled && !fromVideoShare;
            presetController2.setMenuState(isSupportFisheye, canShare, hasChannel);
            presetController2.setVoiceIndex(indexWindowMap.get(playWindowController.getSelectedIndex()));
            presetController2.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            presetController2.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            hideControls(View.INVISIBLE);
        }
    }

    /**
     * 创建预置点窗口
     */
    private void createPresetPopWindow() {
        audioController = PresetPopWindow.create(getActivity());
    }

    /**
     * 创建预置点控制窗口2
     */
    private void createPresetPopWindow2() {
        favoriteController = PresetPopWindow2.create(getActivity());
    }

    private void createStreamModePopWindow() {
        previewController = StreamModePopWindow.create(getActivity(), new StreamModePopWindow.StreamModeListener() {
            @Override
            public void onSelected(int mode) {
                switchToLandscape(mode);
                refreshControls(-1);
            }
        });
    }

    private void createTalkTypePopWindow() {
        fisheyeController = TalkTypePopWindow.create(getActivity(), new TalkTypePopWindow.TalkTypeListener() {
            @Override
            public void onSelected(int selectedType) {
                scheduleHideTimer();
                currentPage = selectedType;
                // Auto play is on only for talk type 2.
                isAutoPlay = (currentPage == 2);
                startTalk(selectedType);
            }
        });
    }

    private void updateTagDots() {
        int windowCount = playWindowController == null ? 1 : playWindowController.getWindowCount();
        // playbackSpeed holds the window count the dots were last built for. Because it starts at
        // 1, a single-window layout is skipped on the first call and no dots are built.
        if (playbackSpeed == windowCount) {
            return;
        }
        playbackSpeed = windowCount;
        imageViewList.clear();
        if (tagSwitchDot != null) {
            tagSwitchDot.removeAllViews();
        }

        // One window gets no dots. The list and container have already been cleared above, so
        // switching back to one window removes the old dots.
        if (windowCount == 1) {
            return;
        }

        for (int i = 0; i < windowCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(16, 16);
            imageView.setLayoutParams(layoutParams);

            //设置图片集
            imageView.setBackgroundResource(R.drawable.play_online_tag_selector);
            // New dots start with the first window selected. switchTag moves the selection
            // afterwards.
            if (i == 0) { //默认选中第一个
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            imageViewList.add(imageView);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            mParams.leftMargin = 6;
            mParams.rightMargin = 6;
            if (tagSwitchDot != null) {
                tagSwitchDot.addView(imageView, mParams);
            }
        }
    }

    private void createVoiceChannelPopup() {
        cruiseController =  VoiceChannelPopup.create(getActivity(), new VoiceChannelPopup.VoiceChannelListener() {
            @Override
            public void onVoiceSelected(int voiceIndex) {
                if (playWindowController == null) {
                    return;
                }

                int windowIndex = playWindowController.getSelectedIndex();
                // The choice is stored per window before the switch, so a value other than 0 or 1
                // is still recorded but changes no channel.
                indexWindowMap.put(windowIndex, voiceIndex);

                switch (voiceIndex) {
                    case 0:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_one);
                        // The other channel is turned off before the chosen one is turned on.
                        playWindowController.setAudioChannel(windowIndex, 1, false);
                        playWindowController.setAudioChannel(windowIndex, 0, true);
                        break;
                    case 1:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_two_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_two);
                        playWindowController.setAudioChannel(windowIndex, 0, false);
                        playWindowController.setAudioChannel(windowIndex, 1, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void createWindowCountPopWindow() {
        cloudController = WindowCountPopWindow.create(getActivity(), new WindowCountPopWindow.WindowCountListener() {
            @Override
            public void onSelected(int windowCount) {
                if (playWindowController != null) {
                    playWindowController.setOption(16, windowCount);
                }
            }
        });
    }

    private void createWindowChangePopWindow() {
        fishEyeController = WindowChangePopWindow.create(getActivity(), new WindowChangePopWindow.WindowChangeListener() {
            @Override
            public void onSelected(int windowChange) {
                if (playWindowController != null) {
                    playWindowController.setOption(16, windowChange);
                }
            }
        });
    }

    /**
     * 弹出排窗口
     */
    private void showFramePopup() {
        // Because of this early return, isMultiPlayer is always true below, so configCount is
        // always 5.
        if (playWindowController == null || !isMultiPlayer) {
            return;
        }

        if (presetController == null) {
            createFramePopup();
        }

        if (presetController != null) {
            presetController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);

            int configCount = isMultiPlayer ? 5 : 1;
            presetController.showFrames(configCount);
            // Highlights the current split mode, which updateFrameButtons keeps at 1 or 2.
            presetController.highlightFrame(splitMode);
            presetController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);

            System.out.println("显示窗口 = " + playerLayout.getWidth() + "  " + playerLayout.getHeight() + " " + presetController.getWidth());
            hideControls(View.INVISIBLE);
        }
    }

    private void openPlayBack() {
        if (playWindowController == null) {
            return;
        }

        ArrayList<ChannelInfo> channelList = new ArrayList<>();
        if (indexChannelMap.containsKey(playWindowController.getSelectedIndex())) {
            // Both channel trees are removed before the permission check. A user without playback
            // rights therefore still loses the open tree. commitAllowingStateLoss lets this run
            // after state has been saved, at the cost of the removal possibly not being restored.
            if (playbackTreeFragment != null && playbackTreeFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(playbackTreeFragment).commitAllowingStateLoss();
            }

            Fragment lastTree = previewTreeFragment;
            if (lastTree != null && lastTree.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(lastTree).commitAllowingStateLoss();
            }

            ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedIndex());

            try {
                // If the permission query throws, the error is only logged and playback still
                // opens.
                if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(channelInfo.getUuid())) {
                    baseUiProxy.showToast(R.string.play_online_playback_no_right);
                    return;
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            channelList.add(channelInfo);

            Intent intent = new Intent(getActivity(), isPad ? PadPlayBackActivity.class : PlayBackActivity.class);
            // The receiving activity reads the list under this key. It always holds exactly one
            // channel, the selected one.
            intent.putExtra("Key_device_info_list", channelList);
            startActivity(intent);
        }
    }

    private void toggleMirror() {
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, horPtzFocusIcon, captureButton2, forwardButton);

        if (fishEyeLayout != null) {
            fishEyeLayout.setVisibility(View.GONE);
        }

        // No null check is made here. playWindowController must be set before the mirror toggle is
        // used.
        boolean currentMirror = playWindowController.isMirror(playWindowController.getSelectedIndex());
        if (currentMirror) {
            playWindowController.setMirror(playWindowController.getSelectedIndex(), false);
        } else {
            playWindowController.setMirror(playWindowController.getSelectedIndex(), true);
        }

        // Refreshes both the portrait and landscape mirror icons from the new state.
        updateMirrorButtons();
    }

    private void toggleTalk() {
        if (playWindowController == null) {
            return;
        }

        int windowIndex = playWindowController.getSelectedIndex();
        if (!playWindowController.isConnected(windowIndex)) {
            return;
        }

        if (playWindowController.isTalking(windowIndex)) {
            stopTalk(windowIndex);
        } else {
            // Talk is refused only when the controller reports no audio device and the microphone
            // check also fails.
            if (!playWindowController.hasAudioDevice() && !MicCheck.isMicAvailable()) {
                baseUiProxy.showToast(R.string.play_module_video_mic_permission_failed);
                return;
            }

            // The flag is set before talk starts, so that talk handling can see that audio has to
            // be closed.
            if (playWindowController.needsAudioClose()) {
                audioClosePending = true;
            }
            handleTalkButton(windowIndex, false);
        }
    }

    private void openFrameDialog() {
        if (playWindowController == null || !isMultiPlayer) {
            return;
        }
        showFrameDialog();
    }

    private void shareChannel() {
        try {
            ChannelInfo channel = indexChannelMap.get(playWindowController.getSelectedIndex());
            if (channel != null) {
                DHPlayModuleAbilityIndex.startVideoShareChooseSharedActivity(getActivity(), channel, 0L, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFishEyeSize() {
        int height = PlayUtils.getScreenHeight(getActivity());
        int width = PlayUtils.getScreenWidth(getActivity());
        if (!landscape) {
            // In portrait the fisheye area is 4:3 of the screen width, for example width 1080
            // gives height 810. In landscape it keeps the full screen height.
            height = width * 3 / 4;
        }
        // 横屏下的高度要满屏
        cameraStateHolder.setDisplaySize(height, width,true);
    }

    private void updateMirrorButtons() {
        if (landscapePtzExit != null && playWindowController != null) {
            landscapePtzExit.setSelected(playWindowController.isMirror(playWindowController.getSelectedIndex()));
        }

        if (horPtzSitPositionIcon != null && playWindowController != null) {
            horPtzSitPositionIcon.setSelected(playWindowController.isMirror(playWindowController.getSelectedIndex()));
        }
    }

    private void updateOverScrollMode() {
        int controlCount = countVisibleChildren();
        if (thumbnailScroll != null) {
            // Overscroll is allowed only when more than 4 controls are visible, which is when the
            // strip can actually scroll.
            thumbnailScroll.setOverScrollMode(controlCount > 4 ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

    private void updateFrameButtons() {
        // Any split count other than 1 is shown as the four-window icon and sets splitMode to 2.
        if (windowLayoutConfig.getSplitCount() != 1) {
            captureButton.setImageResource(R.drawable.play_online_ver_win_frame4_bg);
            cruiseButton.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_four_selector : R.drawable.play_online_full_win_frame4_bg);
            splitMode = 2;
        } else {
            captureButton.setImageResource(R.drawable.play_online_ver_win_frame1_bg);
            cruiseButton.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_one_selector : R.drawable.play_online_full_win_frame1_bg);
            splitMode = 1;
            // With a single split, the frame buttons are enabled only in multi-player mode.
            captureButton.setEnabled(isMultiPlayer);
            cruiseButton.setEnabled(isMultiPlayer);
        }
    }

    private void showFishEyeDialog() {
        if (indexChannelMap.size() == 0) {
            return;
        }

        if (playWindowController == null) {
            return;
        }

        ChannelInfo ch = indexChannelMap.get(playWindowController.getSelectedIndex());

        if (ch == null) {
            return;
        }

        fishEyeDialog = new FishEyeVerDialog();
        int[] coords = new int[2];
        // The location and measured height are read from the current layout, so playWindow must
        // already be laid out for heightDiff to reflect the screen.
        playWindow.getLocationInWindow(coords);

        // Height offset passed to the dialog: status bar plus navigation bar, minus the play
        // window's top y and its measured height.
        int heightDiff = DisplayUtils.getStatusBarHeight(getActivity()) + DisplayUtils.getNavigationBarHeight(getActivity()) - coords[1] - playWindow.getMeasuredHeight();
        fishEyeDialog.setWindowSize(-1, heightDiff);

        fishEyeDialog.setSoundState(!controlsDisabled, playWindowController.isSoundOn(playWindowController.getSelectedIndex()));
        fishEyeDialog.setRecordOn(playWindowController.isRecording(playWindowController.getSelectedIndex()));

        fishEyeDialog.setFisheyeMode(fisheyeMountMode, fisheyeCalibrateMode);

        fishEyeDialog.setCallback(new FishEyeVerDialog.FishEyeListener() {
            @Override
            public void onCapture() {
                capturePicture();
            }

            @Override
            public void onRecordToggled() {
                onRecordOrCapture();
            }

            @Override
            public void onDismissed() {
                // Closing the dialog leaves fisheye mode only if the selected window is still in
                // it.
                if (playWindowController.isFisheyeActive(playWindowController.getSelectedIndex())) {
                    exitFishEye(playWindowController.getSelectedIndex());
                }
            }

            @Override
            public void onSoundToggled(boolean toggled) {
                // Sound is toggled through the same click path as the portrait sound button, so
                // both stay in step.
                onClick(verSoundView);
            }

            @Override
            public void onModeChanged(int mountMode, int calibrateMode) {
                applyFisheyeMode(mountMode, calibrateMode);
            }
        });

        fishEyeDialog.show(getFragmentManager(), getClass().getName());
    }

    private void showFrameDialog() {
        frameDialog = new FrameVerDialog();

        frameDialog.setListener(new FrameVerDialog.OnFrameSelectListener() {
            @Override
            public void onFrameSelected(int frameMode) {
                onOrientationChanged2(frameMode);
            }
        });

        int configCount = isMultiPlayer ? 5 : 1;
        frameDialog.updateEnabledFrames(configCount);
        frameDialog.selectFrame(splitMode);

        frameDialog.show(getFragmentManager(), getClass().getName());
    }

    private void flushNoRightMessage() {
        // Only shows the toast when at least one channel name was collected. The buffer is cleared
        // afterwards so names are not repeated in the next toast.
        if (0 < noRightChannelNames.length()) {
            noRightChannelNames.append(getString(R.string.play_online_monitor_no_right));
            baseUiProxy.showToastText(noRightChannelNames.toString());
            noRightChannelNames.setLength(0);
        }
    }
}
