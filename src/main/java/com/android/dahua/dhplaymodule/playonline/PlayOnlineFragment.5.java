package com.android.dahua.dhplaymodule.playonline;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineTalkCustomView;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow2;
import com.android.dahua.dhplaymodule.common.popup.StreamModePopWindow;
import com.android.dahua.dhplaymodule.common.popup.VoiceChannelPopup;
import com.android.dahua.dhplaymodule.common.dialog.AudioChannelVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.FishEyeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.PTZVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkModeVerDialog;
import com.android.dahua.dhplaymodule.utils.RockerView;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.talberel.asyncbuilder.AsyncBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {
    private LinearLayout controlBarLayout2;
    protected ImageView fisheyeExitIcon;
    private TextView tagSwitchText;
    private LinearLayout tagSwitchDot;
    private StreamModePopWindow previewController;
    private ImageView portraitSoundButton;
    private PresetPopWindow2 favoriteController;
    private PresetPopWindow audioController;
    private ImageView fishEyeIcon;
    private ImageView mirrorButton;
    private TextView frameRateText;
    private VoiceChannelPopup cruiseController;
    private LinearLayout playbackLayout;
    private FishEyeVerDialog fishEyeDialog;
    private PTZVerDialog ptzDialog;
    protected ImageView landscapeCloudButton;
    private StreamModeVerDialog streamModeDialog;
    private TalkModeVerDialog talkModeDialog;
    private AudioChannelVerDialog audioChannelDialog;
    private LinearLayout ptzFunctionLayout;
    private RelativeLayout contentLayout;
    private ImageView portraitPtzZoom;
    private RelativeLayout bottomPanel;
    private ImageView audioButton;
    private ImageView captureButton2;
    private LinearLayout fishEyeLayout;
    private LinearLayout controlLayout;
    private TextView bitrateText;
    private ControlScrollViewPager channelPager;
    private ImageView moreIcon;
    protected RockerView leftRockerView;
    private ImageView horCloudIcon;
    protected ImageView gridButton;
    private ImageView landscapeSoundButton;
    private LinearLayout bottomPanelLayout;
    protected ImageView horPtzZoomIcon;
    protected ImageView horPtzFocusIcon;
    protected ImageView forwardButton;
    private boolean dataReady = false;
    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();
    protected int currentPage = 1;
    protected boolean isAutoPlay = true;
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews = new HashMap<>();
    protected Handler uiHandler2;

    private void showPtzDialog() {
        if(indexChannelMap.size() == 0)// 当前无通道
        {
            return;
        }

        if(playWindowController == null)
        {
            return;
        }

        // Returns when the selected window has no channel.
        ChannelInfo mURLInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if(mURLInfo == null)
        {
            return;
        }

        int[] pos = new int[2];
        playWindow.getLocationInWindow(pos);
        ptzDialog = new PTZVerDialog();
        // 弹窗占用播放窗口下方的剩余高度
        ptzDialog.setDialogSize(-1, DisplayUtils.getScreenHeight(getActivity())+DisplayUtils.getStatusBarHeight(getActivity())-pos[1]-playWindow.getMeasuredHeight());
        ptzDialog.setSoundState(!controlsDisabled, playWindowController.isSoundOpen(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setRecording(playWindowController.isRecording(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setChannelInfo(indexChannelMap.get(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setPtzControlListener(new PTZVerDialog.PtzControlListener() {
            @Override
            public void onRecord() {
                onRecordOrCapture();
            }

            @Override
            public void onCapture() {
                capturePicture();
            }

            @Override
            public void onClosed() {
                // Closing the dialog also leaves PTZ mode and turns off PTZ locate for the
                // selected window.
                if (playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex())) {
                    stopWindowStream(playWindowController.getSelectedWindowIndex());
                }

                if (playWindowController.isPtzLocateOpen(playWindowController.getSelectedWindowIndex())) {
                    playWindowController.setPtzLocate(playWindowController.getSelectedWindowIndex(), false);
                }
            }

            @Override
            public void onSound(boolean isCurSoundOn) {
                // Goes through onClick so that sound toggles the same way as a tap on the portrait
                // sound button.
                onClick(verSoundView);
            }

            @Override
            public void onFocus(int index, boolean isScrollStart) {
                // Index 0 is the decrease direction. Any other index increases. The same rule
                // holds for aperture and zoom.
                if ( index == 0 ) {
                    controlPtz(ChannelInfo.PtzOperation.focusReduce, isScrollStart);
                } else {
                    controlPtz(ChannelInfo.PtzOperation.focusAdd, isScrollStart);
                }
            }

            @Override
            public void onAperture(int index, boolean isScrollStart) {
                if ( index == 0 ) {
                    controlPtz(ChannelInfo.PtzOperation.apertureReduce, isScrollStart);
                } else {
                    controlPtz(ChannelInfo.PtzOperation.apertureAdd, isScrollStart);
                }
            }

            @Override
            public void onSitPositionToggle(boolean isOpen) {
                toggleSitPosition();
            }

            @Override
            public void onZoom(int index, boolean isScrollStart) {
                if ( index == 0 ) {
                    controlPtz(ChannelInfo.PtzOperation.zoomReduce, isScrollStart);
                } else {
                    controlPtz(ChannelInfo.PtzOperation.zoomAdd, isScrollStart);
                }
            }
        });
        ptzDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * 显示云台预置点
     */
    private void showPresetPopup() {
        if(indexChannelMap.size() == 0)// 当前无通道
        {
            return;
        }

        if(playWindowController == null)
        {
            return;
        }

        // The preset popup is created lazily on first use.
        if(audioController == null)
        {
            initPresetPopup();
        }

        ChannelInfo mURLInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if (mURLInfo == null)
        {
            return;
        }

        audioController.setChannel(mURLInfo);
        audioController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
        System.out.println("显示预置点位 = "
                + playerLayout.getWidth() + "  " + playerLayout.getHeight() +
        "  " + audioController.getWidth());
    }

    private void showFavoritePopup()
    {
        if(indexChannelMap.size() == 0)// 当前无通道
        {
            return;
        }

        if(playWindowController == null)
        {
            return;
        }

        // The favorite popup drops down from playbackLayout, so nothing is shown while that anchor
        // is absent.
        if( playbackLayout != null )
        {
            if(favoriteController == null)
            {
                initFavoritePopup();
            }

            ChannelInfo mURLInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
            if (mURLInfo == null)
            {
                return;
            }

            favoriteController.setChannel(mURLInfo);
            favoriteController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            favoriteController.showAsDropDown(playbackLayout);
        }
    }

    /**
     * 显示码流选择
     */
    private void showPreviewPopup() {
        if (playWindowController == null) {
            return;
        }

        if (previewController == null) {
            initPreviewPopup();
        }

        // Maps the window's stream type to a popup index. Platform type 1 shifts it up by one, and
        // a value still negative afterwards falls back to index 2. For example, -1 on platform 1
        // becomes 0, but -1 on any other platform becomes 2.
        int target = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());

        if (platformType == 1) {
            target++;
        }

        if (target < 0) {
            target = 2;
        }

        previewController.setSelfEnabled(false);
        // Needs a channel mapped to the selected window, because getStreamType() is called on the
        // lookup result without a null check.
        previewController.updateClickable(ChannelInfo.ChannelStreamType.getValue(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getStreamType()));
        previewController.setSelectedMode(target);
        previewController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
        previewController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    /**
     * 显示码流选择框
     */
    private void showStreamModeDialog() {
        streamModeDialog = new StreamModeVerDialog();
        streamModeDialog.setListener(new StreamModeVerDialog.StreamModeListener() {
            @Override
            public void onStreamModeSelected(int index) {
                switchToLandscape(index);
            }
        });

        // Same mapping as showPreviewPopup. Keep the two in step, or the dialog and the popup will
        // preselect different streams.
        int target = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());

        if (platformType == 1) {
            target++;
        }

        if (target < 0) {
            target = 2;
        }

        streamModeDialog.setSelfEnabled(false);
        streamModeDialog.setStreamMode(ChannelInfo.ChannelStreamType.getValue(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getStreamType()));
        streamModeDialog.setSelectedStream(target);
        streamModeDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * 显示对讲类型选择框
     */
    private void showTalkModeDialog() {
        talkModeDialog = new TalkModeVerDialog();
        talkModeDialog.setListener(new TalkModeVerDialog.TalkModeListener() {
            @Override
            public void onTalkModeSelected(int index) {
                currentPage = index;
                // Auto-play is on only when talk page 2 is chosen.
                isAutoPlay = currentPage == 2;
                startTalk(index);
            }
        });
        talkModeDialog.show(getFragmentManager(), getClass().getName());
    }

    private void showCruisePopup() {
        if (playWindowController != null && indexWindowMap != null) {
            if(cruiseController == null)
            {
                initCruisePopup();
            }
            // A window with no stored voice channel defaults to channel 0. The same default is
            // used by showAudioChannelDialog.
            int index = 0;
            if( indexWindowMap.containsKey(playWindowController.getSelectedWindowIndex()))
            {
                index = indexWindowMap.get(playWindowController.getSelectedWindowIndex());
            }
            cruiseController.setSelectedChannel(index);
            cruiseController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            cruiseController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }

    /**
     * 显示音频通道选择框
     */
    private void showAudioChannelDialog() {
        if (playWindowController != null && indexWindowMap != null) {
            audioChannelDialog = new AudioChannelVerDialog();
            // Captured when the dialog opens, so the choice applies to this window even if the
            // selection changes before the user picks.
            final int windowId = playWindowController.getSelectedWindowIndex();
            int curVoiceChannel = 0;
            if( indexWindowMap.containsKey(windowId))
            {
                curVoiceChannel = indexWindowMap.get(windowId);
            }
            audioChannelDialog.setChannel(curVoiceChannel);
            audioChannelDialog.setListener(new AudioChannelVerDialog.OnChannelSelectListener() {
                @Override
                public void onChannelSelected(int channel) {
                    // The choice is stored before it is checked. A value other than 0 or 1 is
                    // remembered but changes neither the icon nor the audio routing.
                    indexWindowMap.put(windowId, channel);

                    if (channel == 0) {
                        mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_one);

                        // The other audio channel is switched off before the chosen one is
                        // switched on, so at most one channel is enabled at any moment.
                        playWindowController.setAudioChannelEnabled(windowId, 1, false);
                        playWindowController.setAudioChannelEnabled(windowId, 0, true);
                    } else if (channel == 1) {
                        mirrorButton.setImageResource(R.drawable.play_online_voice_two_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_two);

                        playWindowController.setAudioChannelEnabled(windowId, 0, false);
                        playWindowController.setAudioChannelEnabled(windowId, 1, true);
                    }
                }
            });
            audioChannelDialog.show(getFragmentManager(), getClass().getName());
        }
    }

    private void toggleWindowPlay(boolean forceOpen) {
        if(playWindowController == null || !playWindowController.supportsPtz(playWindowController.getSelectedWindowIndex()))
        {
            return;
        }

        int windowId = playWindowController.getSelectedWindowIndex();

        if( !playWindowController.isOpened(windowId) ) {
            return;
        }

        // Fish-eye and PTZ are kept exclusive. Fish-eye is closed before PTZ is toggled, and
        // toggleFishEye does the reverse.
        if ( playWindowController.isFishEyeOpen(windowId) ) {
            closeWindowControls( windowId );
        }

        if (playWindowController.isPtzOpen(windowId)) {
            stopWindowStream(windowId);
        } else {
            prepareWindow( windowId, forceOpen );
        }
    }

    private void updatePageText() {
        if (playWindowController == null) {
            return;
        }
        int page = playWindowController.getCurrentPage();
        int pageCount = playWindowController.getPageCount();
        // 页数超过8时以文字显示页码, 否则显示圆点
        if (pageCount > 8) {
            // The controller's page is zero-based. Page index 4 of 12 shows as "5/12". With 8
            // pages or fewer, the dots take the raw index instead.
            page++;
            String text = page + "/" + pageCount;
            if (tagSwitchDot != null) {
                tagSwitchDot.setVisibility(View.GONE);
            }
            if (tagSwitchText != null) {
                tagSwitchText.setText(text);
                tagSwitchText.setVisibility(View.VISIBLE);
                tagSwitchText.bringToFront();
            }
        } else {
            if (tagSwitchText != null) {
                tagSwitchText.setVisibility(View.GONE);
            }
            if (tagSwitchDot != null) {
                tagSwitchDot.setVisibility(View.VISIBLE);
                tagSwitchDot.bringToFront();
            }
            updatePageDots(page);
        }
    }

    private void toggleFishEye(boolean forceOpen) {
        int windowId = playWindowController.getSelectedWindowIndex();

        if( !playWindowController.isOpened(windowId) ) {
            return;
        }

        // PTZ mode is left before fish-eye is toggled, the mirror image of toggleWindowPlay.
        if (playWindowController.isPtzOpen(windowId)) {
            stopWindowStream(windowId);
        }

        if ( playWindowController.isFishEyeOpen(windowId) ) {
            closeWindowControls( windowId );
        } else {
            openFishEye( windowId, forceOpen );
        }
    }

    private void refreshMainView(boolean isChange)
    {
        if (playWindowController == null) {
            return;
        }

        resetMainWindow();
    }

    private void updateSelectionButtons(boolean flag) {
        if (portraitSoundButton != null) {
            // The buttons are selected only when enabled and PTZ is open on the selected window.
            // They are disabled when the flag is false, but never re-enabled here.
            portraitSoundButton.setSelected(flag && playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex()));
            portraitSoundButton.setClickable(flag);
            if (!flag)
                portraitSoundButton.setEnabled(false);
        }

        if (horCloudIcon != null) {
            horCloudIcon.setSelected(flag && playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex()));
            horCloudIcon.setClickable(flag);
            if (!flag) {
                horCloudIcon.setEnabled(false);
            }
        }

        updateFishEyeButton();

        if (leftRockerView != null) {
            leftRockerView.setVisibility(playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex()) ? View.VISIBLE : View.GONE);
        }
    }

    private void closeWindowControls(int windowId) {

        //关闭鱼眼弹窗
        if( fishEyeDialog != null && fishEyeDialog.isVisible() ) fishEyeDialog.dismiss();

        // The dialog is dismissed first, then the window leaves fish-eye, then its overlay views
        // are hidden.
        playWindowController.closeFishEye(windowId);

        controlLayout.setVisibility(View.GONE);
        controlBarLayout2.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
        bottomPanel.setVisibility(View.INVISIBLE);
        fisheyeExitIcon.setVisibility(View.INVISIBLE);

        if( isLandscape ) {
            horControlLayout.setVisibility(View.VISIBLE);
        }
        fishEyeIcon.setSelected(false);
        // The fish-eye layout state is cleared so the next open starts fresh.
        cameraStateHolder.reset();

        // Electronic zoom is switched off and its scale reset, so the window returns to its full
        // picture.
        if (playWindowController.isElectronicZoomOpen(windowId)) {
            playWindowController.setElectronicZoom(windowId, false);
            playWindowController.resetElectronicZoom( windowId );
        }

        playWindow.setFreezeMode(false);
    }

    private void stopWindowStream(int windowId) {
        // A result of 0 means PTZ mode was left. Any other value leaves the bars, the zoom and the
        // freeze mode untouched.
        final int res = playWindowController.setPtzMode(windowId, false);
        if (res == 0) {
            hideControlBars();
            if (playWindowController.isElectronicZoomOpen(windowId)) {
                playWindowController.setElectronicZoom(windowId, false);
                playWindowController.resetElectronicZoom( windowId );
            }
            playWindow.setFreezeMode(false);
        }
    }

    private void stopTalkWindow(int index) {
        // The talk UI and buttons are only restored when stopTalk returns 0. The toast is
        // suppressed while dataReady is set.
        final int res = playWindowController.stopTalk(index);
        if (res == 0) {
            hideTalkView(index);
            if(!dataReady) {
                baseUiProxy.showToast(R.string.play_module_video_talk_stop);
            }
            updateSoundButtons(true);
            updateTalkButtons(true);
        }
    }

    public void dismissPopups() {
        dismissPopupWindows(popupWindows);
    }

    protected void loadCameras() {
        // Encryption type 0 needs no media keys, so the cameras are built with null keys and
        // played at once, with no progress dialog.
        if (encryptType == 0) {
            if (playWindowController != null) {
                playWindowController.addCameras(buildCameras(null));
                playWindowController.playAll();
            }
            return;
        }
        baseUiProxy.showProgressDialog();
        // Each device appears once even when several of its channels are listed, so its key is
        // fetched only once.
        final List<String> deviceUuids = new ArrayList<>();
        for (ChannelInfo info : channelList) {
            if (!deviceUuids.contains(info.getDeviceUuid())) {
                deviceUuids.add(info.getDeviceUuid());
            }
        }
        AsyncBuilder.createTask(new AsyncBuilder.BackgroundTask<HashMap<String, VictoryKey>>() {
            @Override
            public HashMap<String, VictoryKey> doInBackground() throws Exception {
                HashMap<String, VictoryKey> keys = new HashMap<>();
                for (String deviceUuid : deviceUuids) {
                    // An exception for any device leaves the loop, so no partial key map is
                    // returned.
                    DeviceInfo device = DeviceModuleImpl.getInstance().getDevice(deviceUuid);
                    keys.put(deviceUuid, DeviceModuleImpl.getInstance().getCurrentMediaVK(device.getSnCode()));
                }
                return keys;
            }
        }).execute(this, new AsyncBuilder.ResultListener<HashMap<String, VictoryKey>>() {
            @Override
            public void onSuccess(HashMap<String, VictoryKey> keys) {
                baseUiProxy.dismissProgressDialog();
                if (playWindowController != null) {
                    playWindowController.addCameras(buildCameras(keys));
                    playWindowController.playAll();
                }
                // The handler is read once into a local, so the null check and the post use the
                // same instance. The refresh is posted so it runs after playAll() has returned.
                Handler handler = uiHandler2;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshSelectedWindow(true);
                        }
                    });
                }
            }

            @Override
            public void onError(BusinessException e) {
                baseUiProxy.dismissProgressDialog();
                if (playWindowController != null) {
                    playWindowController.addCameras(buildCameras(null));
                    playWindowController.playAll();
                }
                Handler handler = uiHandler2;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshSelectedWindow(true);
                        }
                    });
                }
            }
        });
    }

    protected void refreshPlayers() {
        if (this.playWindowController != null) {
            this.playWindowController.playAll();
        }
    }

    protected void hideControlBars() {
        if (ptzDialog != null && ptzDialog.isVisible()) {
            ptzDialog.dismiss();
        }
        // The PTZ dialog is dismissed even when the panel is not marked as showing.
        if (!windowLayoutConfig.isShowing()) {
            return;
        }
        if (bottomPanelLayout != null) {
            bottomPanelLayout.setVisibility(View.GONE);
        }
        if (horRightLayout != null) {
            horRightLayout.setVisibility(View.VISIBLE);
        }
        windowLayoutConfig.setShowing(false);
        if (horCloudIcon != null) {
            horCloudIcon.setSelected(false);
        }
        if (horRightLayout != null) {
            horRightLayout.setVisibility(View.INVISIBLE);
            horRightLayout.startAnimation(hideAnimation);
        }
        if (ptzFunctionLayout != null) {
            ptzFunctionLayout.setVisibility(View.GONE);
        }
        windowLayoutConfig.setShowing(false);
        if (portraitSoundButton != null) {
            portraitSoundButton.setSelected(false);
        }
        if (fishEyeLayout != null && fishEyeLayout.getVisibility() == View.VISIBLE) {
            fishEyeLayout.setVisibility(View.GONE);
            resetPtzButtons();
        }
        hideCaptureCover();
        if (leftRockerView != null) {
            leftRockerView.setVisibility(View.GONE);
        }
    }

    protected void stopCurrentWindow() {
        if (playWindowController != null) {
            // Drops any pending message 19, so it is not delivered after the windows are stopped.
            if ( uiHandler2 != null && uiHandler2.hasMessages( 19 ) ) {
                uiHandler2.removeMessages( 19 );
            }
            // Fish-eye is closed and PTZ mode left before stopAll(), so their UI is reset while
            // the window is still open.
            if (playWindowController.isFishEyeOpen(playWindowController.getSelectedWindowIndex())) {
                closeWindowControls(playWindowController.getSelectedWindowIndex());
            }

            stopWindowStream(playWindowController.getSelectedWindowIndex());

            playWindowController.stopAll();
        }
    }

    protected void refreshSelectedWindow(boolean isChange) {
        if (isChange) {
            resetWindowLayout();
        }
        updatePageText();
    }

    protected void setCaptureEnabled(boolean flag) {
        if (landscapeCloudButton != null) {
            landscapeCloudButton.setClickable(flag);
            landscapeCloudButton.setEnabled(flag);
        }
        if (gridButton != null) {
            gridButton.setClickable(flag);
            gridButton.setEnabled(flag);
        }
    }

    protected void showPtzPanel(boolean isPortrait) {
        // The showing flag is set before anything is displayed, so a second call cannot open a
        // second dialog or panel.
        if (windowLayoutConfig.isShowing()) {
            return;
        }
        windowLayoutConfig.setShowing(true);
        if (isPortrait) {
            showPtzDialog();
        } else {
            if(bottomPanelLayout != null) {
                bottomPanelLayout.setVisibility(View.VISIBLE);
            }
            if(horRightLayout != null) {
                horRightLayout.setVisibility(View.GONE);
            }
            if (horCloudIcon != null) {
                horCloudIcon.setSelected(true);
            }
            if (leftRockerView != null) {
                leftRockerView.setVisibility(View.VISIBLE);
            }
            toggleCaptureCover(View.INVISIBLE);
        }
    }

    protected void removeChannel(int windowId) {
        if (playWindowController == null) {
            return;
        }
        if (playWindowController.isFishEyeOpen(windowId)) {
            closeWindowControls(windowId);
        }
        if (playWindowController.isPtzOpen(windowId)) {
            stopWindowStream(windowId);
        }
        // The channel is read before the maps are cleared, since channelList is pruned by that
        // object.
        ChannelInfo info = indexChannelMap.get(windowId);
        if ( uiHandler2 != null && uiHandler2.hasMessages( 19 ) ) {
            uiHandler2.removeMessages( 19 );
        }
        if (channelList.contains(info)) {
            channelList.remove(info);
        }
        // removeCamera() is only called for a window that actually had a channel.
        if (indexChannelMap.containsKey(windowId)) {
            indexChannelMap.remove(windowId);
            playWindowController.removeCamera(windowId);
        }
        if (indexWindowMap.containsKey(windowId)) {
            indexWindowMap.remove(windowId);
        }
        // Layout, page text and channel views are refreshed only after all three maps agree.
        refreshSelectedWindow(true);
        notifyChannelsChanged();
        updateChannelViews();
    }

    public int getLayoutId() {
        return R.layout.fragment_play_online;
    }

    protected void updatePtzControls() {
        // PTZ locate is turned off before the aperture controls are toggled.
        if (playWindowController.isPtzLocateOpen(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setPtzLocate(playWindowController.getSelectedWindowIndex(), false);
        }

        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, horPtzFocusIcon);

        hideCaptureCover();

        // && binds tighter than ||, so select is true when either button exists and is not
        // selected. Both buttons then get the same state. If both were selected, both are cleared
        // and fishEyeLayout is hidden. If only one was selected, both become selected.
        boolean select = captureButton2 != null && !captureButton2.isSelected()
                || forwardButton != null && !forwardButton.isSelected();

        if (captureButton2 != null) {
            captureButton2.setSelected(select);
        }

        if (forwardButton != null) {
            forwardButton.setSelected(select);
        }

        if (bitrateText != null) {
            bitrateText.setText(R.string.play_module_ptz_aperture);
        }

        if (fishEyeLayout != null) {
            fishEyeLayout.setVisibility(select ? View.VISIBLE : View.GONE);
        }
    }

    private CustomBaseView createTalkView(int index) {
        PlayOnlineTalkCustomView talkView = new PlayOnlineTalkCustomView(getActivity());
        // A later view for the same index replaces the earlier map entry.
        talkViews.put(index, talkView);
        return talkView;
    }

    private void resetWindowState(int windowId) {
        if(playWindowController != null)
        {
            playWindowController.resetWindow(windowId);
        }
    }
}
