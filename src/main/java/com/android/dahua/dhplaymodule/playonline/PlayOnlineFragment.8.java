package com.android.dahua.dhplaymodule.playonline;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.NetworkUtil;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.popup.WindowCountPopWindow;
import com.android.dahua.dhplaymodule.common.popup.WindowChangePopWindow;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.velvara.logmodule.FileLogger;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BasePopWindow;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String logTag = "46085" + PlayOnlineFragment.class.getSimpleName();

    private WindowChangePopWindow fishEyeController;
    private WindowCountPopWindow cloudController;
    private BasePopWindow favoriteHorPopup;

    private LinearLayout controlBarLayout;
    private LinearLayout playbackLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout bottomPanel;

    protected ImageView fisheyeExitIcon;
    private ImageView horCloudIcon;
    private ImageView horTalkButton;

    private ImageView audioButton;
    private ImageView alarmButton;

    protected ImageView portraitSplitButton;
    protected ImageView horStreamButton;

    private ImageView flipButton;
    private ImageView fishEyeToggleButton;
    private ImageView captureButton2;

    private ImageView portraitSoundButton;
    private ImageView portraitTalkButton;
    private ImageView portraitPtzAperture;
    private ImageView portraitPtzZoom;

    private TextView timeText;
    private DialogFragment activeDialog;

    private ControlScrollViewPager channelPager;
    private TabLayout streamTabLayout;

    private String channelCode;
    private boolean dataReady = false;

    /**
     * -1 means no window; it is reset on each new channel selection.
     */
    private int activeWindow = -1;

    protected Handler uiHandler2;

    /** 鱼眼安装模式 */
    private int fisheyeMountMode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    /** 鱼眼矫正模式 */
    private int fisheyeCalibrateMode = FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);

    private boolean connectionQualityEnabled = false;

    /**
     * Creates one camera per selected channel, in list order. A channel whose device has no key
     * entry, or a null one, gets empty key ID and value strings.
     */
    private List<Camera> buildCameraList(HashMap<String, VictoryKey> chnVks) {
        List<Camera> camList = new ArrayList<>();
        for(ChannelInfo item : selectedChannels) {
            String vkId = "";
            String vkVal = "";
            if(chnVks != null && chnVks.containsKey(item.getDeviceUuid()) && chnVks.get(item.getDeviceUuid()) != null) {
                vkId = chnVks.get(item.getDeviceUuid()).getVkId();
            }
            if(chnVks != null && chnVks.containsKey(item.getDeviceUuid()) && chnVks.get(item.getDeviceUuid()) != null) {
                vkVal = chnVks.get(item.getDeviceUuid()).getVkValue();
            }
            // -1 lets createCamera choose the stream type.
            camList.add(createCamera(item, -1, vkId, vkVal));
        }

        return camList;
    }

    /**
     * Does nothing until playWindowController exists. Each popup is created on first use and then
     * reused. Portrait also needs playbackLayout as its anchor.
     */
    private void showMenuPopup(boolean isPortrait) {
        if(playWindowController == null) {
            return;
        }
        if(isPortrait) {
            if(playbackLayout != null) {
                if(fishEyeController == null) {
                    createFishEyeController();
                }
                fishEyeController.showAsDropDown(playbackLayout);
            }
        } else {
            if(cloudController == null) {
                createCloudController();
            }
            cloudController.showAtLocation(playerLayout, Gravity.TOP|Gravity.RIGHT , 0, 0);
        }
    }

    /**
     * 更新对讲按钮
     * @param isSelected
     */
    private void updateTalkButtons(boolean isSelected) {
        // True when the selected channel's device reports manufacturer "2". Talk is then disabled
        // even though the window is selected. A lookup failure counts as false.
        boolean jugdeMenci = false;
        try {
            if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())
                    && indexChannelMap.get(playWindowController.getSelectedWindowIndex()) != null) {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
                if (device != null) {
                    jugdeMenci = TextUtils.equals(device.getManufacturer(), "2");
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            jugdeMenci = false;
        }
        if (portraitTalkButton != null) {
            // Shows as selected only while the selected window is actually talking.
            portraitTalkButton.setSelected(isSelected && playWindowController.isTalking(playWindowController.getSelectedWindowIndex()));
            portraitTalkButton.setClickable(isSelected && !jugdeMenci);
            // With no selection the button is always disabled; with a selection it depends on the
            // manufacturer check.
            if(!isSelected) {
                portraitTalkButton.setEnabled(isSelected);
            } else {
                portraitTalkButton.setEnabled(!jugdeMenci);
            }
        }
        if(horTalkButton != null) {
            horTalkButton.setSelected(isSelected && playWindowController.isTalking(playWindowController.getSelectedWindowIndex()));

            horTalkButton.setClickable(isSelected && !jugdeMenci);
            if(!isSelected) {
                horTalkButton.setEnabled(isSelected);
            } else {
                horTalkButton.setEnabled(!jugdeMenci);
            }
        }
    }

    protected void updateOrientationListener() {

        if(playWindowController == null) {
            return;
        }

        boolean isSelected = false;

        // A window with no entry in indexChannelMap counts as unselected. Local playback is then
        // opened with null and the default title is shown.
        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            ChannelInfo tempChannel = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
            openLocalPlayback(tempChannel.getChnSncode());
            if (commonTitle != null) {
                commonTitle.setTextValue(tempChannel.getName());
            }

            // Buttons are enabled only for a PTZ camera type with PTZ rights, and talk only with
            // talk rights. A BusinessException leaves the buttons as they were.
            try {
                if (portraitSoundButton != null) {
                    portraitSoundButton.setEnabled(tempChannel.getCameraInputInfo() != null
                            && tempChannel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz && PrivilegeModuleProxy.getInstance().hasPTZControlRight(tempChannel.getUuid()));
                }
                if (horCloudIcon != null) {
                    horCloudIcon.setEnabled(tempChannel.getCameraInputInfo() != null
                            && tempChannel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz && PrivilegeModuleProxy.getInstance().hasPTZControlRight(tempChannel.getUuid()));
                }
                if (portraitTalkButton != null) {
                    portraitTalkButton.setEnabled(PrivilegeModuleProxy.getInstance().hasTalkRight(tempChannel.getUuid()));
                }
                if (horTalkButton != null) {
                    horTalkButton.setEnabled(PrivilegeModuleProxy.getInstance().hasTalkRight(tempChannel.getUuid()));
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            isSelected = true;
        } else {
            openLocalPlayback((String) null);
        }

        if (!isSelected) {
            if (commonTitle != null) {
                commonTitle.setTitle(getString(R.string.play_online_title));
            }
        }
        if (timeText != null) {
            timeText.setTextColor(isSelected ?  getResources().getColor(R.color.C_T1) : getResources().getColor(R.color.C_T2));
        }

        int index = 0;

        // In cloud mode the stored stream type is one lower (see createRtCamera), so 1 is added to
        // get the button index. For example, a stored 0 shows the main-stream image (case 1).
        if (platformMode == 1) {
            index = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex()) + 1;
        } else {
            index = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());
        }

        // The button updates run after isSelected is known; refreshToolbarState runs last.
        updateStreamButtons(isSelected, index);
        updateRecordButtons2(isSelected);
        updateSoundButtons(isSelected);
        updateControlButtons(isSelected);
        updateTalkButtons(isSelected);
        updateVoiceButton(isSelected);
        updateToolButtons(isSelected);
        updateActionButtons(isSelected);
        updateCaptureButtons(isSelected);
        updateFisheyeButton(isSelected);
        refreshStatusView(isSelected);
        refreshToolbarState();
    }

    /**
     * Builds the camera for one channel. A streamType of -1 means "derive it from the channel":
     * the channel's value is capped at 2, and when connectionQualityEnabled is set on Wi-Fi it
     * becomes 1. For example, a channel value of 3 becomes 2, or 1 on Wi-Fi with the flag on.
     * Media type is always 3 here.
     */
    private Camera createCamera(ChannelInfo channelInfo, int streamType, String vkId, String vkValue) {
        if (streamType == -1) {
            streamType = ChannelInfo.ChannelStreamType.getValue(channelInfo.getStreamType());
            if (streamType > 2) {
                streamType = 2;
            }
            if (connectionQualityEnabled && NetworkUtil.isWifiConnected(getContext())) {
                streamType = 1;
            }
        }
        return createRtCamera(channelInfo.getChnSncode(), streamType, 3, PlayUtils.encodeKeyPair(vkId, vkValue));
    }

    /**
     * 获取用户通道key
     * @param chnCode
     * @return
     */
    private String getUserChannelKey(String chnCode) {
        // Combines IP, user name and channel code into one key, e.g. "h" + "u" + "c" gives "huc".
        // If the login info cannot be read, the bare channel code is returned.
        try {
            LoginInfo info = DHPlayModuleAbilityIndex.getUserLoginInfo();
            return info.getIp() + info.getUserName() + chnCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chnCode;
    }

    /**
     * Mode checks run in a fixed order: platformAltMode first, then platformMode, otherwise DPS.
     * switchStream casts the window's camera in the same order, so the two must stay in step.
     */
    private Camera createRtCamera(String sncode, int streamType, int mediaType, String psk) {
        if (platformAltMode == 1) {
            ExpressRTCameraParam param = new ExpressRTCameraParam();
            param.setCameraID(sncode);
            param.setStreamType(streamType);
            try {
                EnvironmentInfo info = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(info.getRestToken());
                param.setServerIP(info.getServerIp());
                param.setServerPort(info.getServerPort());
            } catch (BusinessException e) {
            }

            // Encryption is turned on only for a non-empty key; an empty or null psk leaves the
            // stream unencrypted.
            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            param.setLocation("");
            param.setUseHttps(protocolFlag);
            param.setUseTls(tlsEnabled);
            return new ExpressRTCamera(param);
        } else if (platformMode == 1) {
            CloudBaseRTCameraParam param = new CloudBaseRTCameraParam();
            param.setCameraID(sncode);
            // The cloud camera takes the stream type one lower than the value passed in, e.g. 2
            // becomes 1. updateOrientationListener adds the 1 back for the buttons.
            param.setStreamType(streamType - 1);

            try {
                EnvironmentInfo info = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(info.getRestToken());
                param.setServerIp(info.getServerIp());
                param.setServerPort(info.getServerPort());
            } catch (BusinessException e) {
            }
            param.setRoute(false);
            param.setUserId("");
            param.setDomainId("");
            param.setRegionId("");
            param.setLocation("");
            param.setUseHttps(protocolFlag);
            return new CloudBaseRTCamera(param);
        }

        DPSRTCameraParam param = new DPSRTCameraParam();
        param.setCameraID(sncode);

        try {
            param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        RealInfo realInfo = new RealInfo();
        realInfo.setStreamType(streamType);
        realInfo.setMediaType(mediaType);
        realInfo.setStartChannelIndex(0);
        realInfo.setSeparateNum("1");
        realInfo.setCheckPermission(true);
        param.setRealInfo(realInfo);
        return new DPSRTCamera(param);
    }



    private void updateRecordButtons2(boolean isSelect) {
        // Shown as selected only while the selected window is playing; enabled and clickable
        // follow the selection.
        if (flipButton != null) {
            flipButton.setSelected(isSelect && playWindowController.isPlaying(playWindowController.getSelectedWindowIndex()));
            flipButton.setEnabled(isSelect);
            flipButton.setClickable(isSelect);
        }
        if (fishEyeToggleButton != null) {
            fishEyeToggleButton.setSelected(isSelect && playWindowController.isPlaying(playWindowController.getSelectedWindowIndex()));
            fishEyeToggleButton.setEnabled(isSelect);
            fishEyeToggleButton.setClickable(isSelect);
        }
    }

    /**
     * 展示收藏视图
     * @param isVert
     */
    protected void showFavoriteView(boolean isVert) {
        if(playWindowController == null) {
            return;
        }
        // Only acts when the selected window has a channel.
        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            if (isVert) {
                if (playbackLayout != null) {
                    try {
                        activeDialog = DHPlayModuleAbilityIndex.getFavoriteVerDialog(getActivity(), indexChannelMap.get(playWindowController.getSelectedWindowIndex()));
                        activeDialog.show(getFragmentManager(), getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    favoriteHorPopup = DHPlayModuleAbilityIndex.getFavoriteHorPopWindow(getActivity(), indexChannelMap.get(playWindowController.getSelectedWindowIndex()));
                    favoriteHorPopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
                    favoriteHorPopup.showAtLocation(playerLayout, Gravity.TOP|Gravity.RIGHT , 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if the popup failed to show. The value 4 matches the bottomPanel case
                // in onControlsAnimated.
                hideControls(4);
            }
        }
    }

    /**
     * 视频控制栏弹出和消失的动画
     * @param messageWhat 消息what值
     */
    @Override
    protected void onControlsAnimated(int messageWhat) {
        // Only messageWhat 4 animates, and it only animates the bottom panel; other values are
        // ignored.
        if(messageWhat == 4) {
            animateView(bottomPanel, bottomMenuShowAnim, bottomMenuHideAnim, messageWhat);
        }

    }

    /**
     * 弹框的消失
     * @param pops 弹框
     */
    private void dismissPopups(PopupWindow...pops){
        // Popups that are null or already hidden are skipped, so any mix can be passed.
        for(PopupWindow pop : pops){
            if(pop != null && pop.isShowing()){
                pop.dismiss();
            }
        }
    }

    /**
     * @param index 窗口号
     * @param isHor 是否横屏
     */
    private void startStream(int index, boolean isHor) {
        // Does nothing for a window that cannot open fisheye.
        if (playWindowController.canOpenFisheye(index)) {
            // The fisheye stream is started only once per window; the flag is set before the start
            // call.
            if (!playWindowController.isFisheyeStreamOn(index)) {
                playWindowController.setFisheyeStreamOn(index, true);
                playWindowController.startFisheyeStream(index);
            }
            playWindow.setFreezeMode(true);

            // 横屏
            if(isHor) {
                showFisheyeLandscapeControls();
            } else {
                controlBarLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                fisheyeExitIcon.setVisibility(View.VISIBLE);
                horControlLayout.setVisibility(View.INVISIBLE);
            }

            updateFisheyeLayout();

            // 恢复鱼眼配置
            applyFisheyeMode(fisheyeMountMode, fisheyeCalibrateMode);
        }
    }

    /**
     * 重置这些按钮
     * @param views 重置按钮的view list
     */
    private void deselectButtons(ImageView... views) {
        // Null entries are skipped.
        for (ImageView button : views) {
            if (button != null) button.setSelected(false);
        }
    }

    /**
     * 更新码流按钮
     * @param capable 是否可用
     * @param stream 码流类型
     */
    protected void updateStreamButtons(boolean capable, int stream ) {
        // 检测语言
        boolean isChinese = false;
        try {
            isChinese = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (portraitSplitButton != null) {
            // The tag stores the stream value so click handlers can read it back.
            portraitSplitButton.setTag(stream);
            portraitSplitButton.setEnabled(capable);
        }
        if (horStreamButton != null) {
            horStreamButton.setTag(stream);
            horStreamButton.setEnabled(capable);
        }
        // 1, 2 and 3 select the main, assist and third stream images. Any other value leaves the
        // current image in place.
        switch (stream) {
            case 1:
                if (portraitSplitButton != null) {
                    portraitSplitButton.setImageResource(isChinese ? R.drawable.play_online_ver_stream_main_bg_zh : R.drawable.play_online_ver_stream_main_bg_en);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(isChinese ? R.drawable.play_online_hor_stream_main_bg_zh : R.drawable.play_online_hor_stream_main_bg_en);
                }
                break;
            case 2:
                if (portraitSplitButton != null) {
                    portraitSplitButton.setImageResource(isChinese ? R.drawable.play_online_ver_stream_assist_bg_zh : R.drawable.play_online_ver_stream_assist_bg_en);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(isChinese ? R.drawable.play_online_hor_stream_assist_bg_zh : R.drawable.play_online_hor_stream_assist_bg_en);
                }
                break;
            case 3:
                if (portraitSplitButton != null) {
                    portraitSplitButton.setImageResource(isChinese ? R.drawable.play_online_ver_stream_third_bg_zh : R.drawable.play_online_ver_stream_third_bg_en);
                }
                if (horStreamButton != null) {
                    horStreamButton.setImageResource(isChinese ? R.drawable.play_online_hor_stream_third_bg_zh : R.drawable.play_online_hor_stream_third_bg_en);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换主辅码流
     * @param windowIndex 窗口编号
     * @param streamType 码流类型
     */
    private void switchStream(int windowIndex, int streamType) {

        if(playWindowController == null) {
            return;
        }
        // The window is stopped before its camera is replaced and restarted.
        playWindowController.stopWindow(windowIndex);
        ExpressRTCamera rtCamera = null;
        String cameraId = "";
        String psk = "";
        // Stays 3 unless the DPS camera carries its own media type.
        int mediaType = 3;
        // The cast must match the camera type that createRtCamera built for the current mode, or
        // it throws ClassCastException.
        if (platformAltMode == 1) {
            rtCamera = (ExpressRTCamera) playWindowController.getWindowInfo(windowIndex).getCamera();
            cameraId = rtCamera.getCameraParam().getCameraID();
            psk = rtCamera.getCameraParam().getPsk();
        } else if (platformMode == 1) {
            CloudBaseRTCamera cloudBaseRTCamera = (CloudBaseRTCamera) playWindowController.getWindowInfo(windowIndex).getCamera();
            cameraId = cloudBaseRTCamera.getCameraParam().getCameraID();
            psk = cloudBaseRTCamera.getCameraParam().getPsk();
        } else {
            DPSRTCamera dpsRTCamera = (DPSRTCamera) playWindowController.getWindowInfo(windowIndex).getCamera();
            cameraId = dpsRTCamera.getCameraParam().getCameraID();
            mediaType = dpsRTCamera.getCameraParam().getRealInfo().getMediaType();

            psk = dpsRTCamera.getCameraParam().getPsk();
        }


        // The camera ID and key are reused; only the stream type changes.
        Camera mainCamera = createRtCamera(cameraId, streamType, mediaType, psk);
        playWindowController.setCamera(windowIndex, mainCamera);
        playWindowController.startPlay(windowIndex);
    }

    protected void controlPtz(final ChannelInfo.PtzOperation ptzOperation, final boolean isPressed) {

        // A null operation is ignored. Otherwise the command is sent only when the selected window
        // is playing, in PTZ mode and has a channel.
        if (ptzOperation == null)
            return;

        if (playWindowController != null) {
            if (playWindowController.isPlaying(playWindowController.getSelectedWindowIndex())) {
                if (!playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
                    return;
                }

                final ChannelInfo info = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
                if (info == null)
                    return;

                AsyncBuilder.create(new AsyncBuilder.BackgroundTask<Integer>() {
                    @Override
                    public Integer doInBackground() throws Exception {
                        // Runs off the UI thread. The step config is looked up by the channelCode
                        // field, not by the selected channel.
                        return ChannelModuleImpl.getInstance().operatePTZ(ptzOperation,info.getUuid(), CommonModuleProxy.getInstance().getPtzStepConfig(channelCode), isPressed);
                    }
                }).subscribe(this, new AsyncBuilder.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                    }

                    @Override
                    public void onError(BusinessException e) {
                        // 3501 shows the locked toast and 16 shows the no-limit toast. Other error
                        // codes and success show nothing.
                        if (e.errorCode == 3501) {
                            baseUiProxy.showToast(R.string.play_module_ptz_is_locked);
                        } else if (e.errorCode == 16) {
                            baseUiProxy.showToast(R.string.play_module_ptz_is_nolimit);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onChannelsLoaded(List<ChannelInfo> selList) {
        FileLogger.debug(logTag, "onChannelListSelectResult time begin" + System.currentTimeMillis() / 1000);
        // A null or empty selection changes nothing, and current playback keeps running.
        if (selList != null && selList.size() > 0) {
            deviceChannelIndexMap.clear();
            indexChannelMap.clear();
            indexWindowMap.clear();
            selectedChannels.clear();
            activeWindow = -1;

            // PTZ and fisheye are exited before stopAll, while the old windows still hold their
            // state.
            int first = playWindowController.getPtzWindowIndex();
            if(first >= 0) {
                exitPtz(first);
            }

            int first2 = playWindowController.getFisheyeWindowIndex();
            if(first2 >= 0) {
                exitFisheye(first2);
            }
            if (playWindowController.isFisheyeStreamOn(playWindowController.getSelectedWindowIndex())) {
                playWindowController.stopFisheyeStream(playWindowController.getSelectedWindowIndex());
                playWindowController.setFisheyeStreamOn(playWindowController.getSelectedWindowIndex(), false);
            }

            playWindowController.stopAll();
            playWindowController.selectWindow(0);
            for (int i = 0; i < selList.size(); i++) {
                ChannelInfo channelInfo = selList.get(i);

                if(hasChannelRight(channelInfo, 1)) {
                    // The window comes from the list position, not from a count of accepted
                    // channels. A channel without the right therefore leaves its window unused.
                    int window = playWindowController.getWindowIndex(i);

                    savePlayHistory(channelInfo);
                    indexChannelMap.put(window, channelInfo);
                    indexWindowMap.put(window, 0);
                    selectedChannels.add(channelInfo);

                    try {
                        DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
                        if(device != null) {
                            //如果发现窗口列表存在，则取出并添加，否则会丢失数据
                            if(deviceChannelIndexMap.containsKey(device.getSnCode())) {
                                List<Integer> tempList = deviceChannelIndexMap.get(device.getSnCode());
                                tempList.add(window);
                                deviceChannelIndexMap.put(device.getSnCode(), tempList);
                            } else {
                                List<Integer> tempList = new ArrayList<>();
                                tempList.add(window);
                                deviceChannelIndexMap.put(device.getSnCode(), tempList);
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }

            }
            FileLogger.debug(logTag,"onChannelListSelectResult time end"+ System.currentTimeMillis() / 1000);
            // Playback starts 200 ms later on uiHandler2. When that handler is null, the maps are
            // filled but nothing is played.
            if (uiHandler2 != null) {
                uiHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareCameras();
                        playAllWindows(true);
                        updateWindowState();
                        refreshToolbarState();
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void onConfigChanged(Configuration newConfig) {
        super.onConfigChanged(newConfig);
        // The fisheye layout is rebuilt after the base class handles the new configuration.
        if (playWindowController.isFisheyeMode(playWindowController.getSelectedWindowIndex())) {
            updateFisheyeLayout();
        }
    }

    @Override
    protected void switchFragment(Fragment fragment) {

        // PTZ and then fisheye are exited on the selected window before the base class switches
        // fragments.
        if (playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            exitPtz(playWindowController.getSelectedWindowIndex());
        }

        if (playWindowController.isFisheyeMode(playWindowController.getSelectedWindowIndex())) {
            exitFisheye(playWindowController.getSelectedWindowIndex());
        }
        super.switchFragment(fragment);


    }

    protected void onEmptyHook() {

    }

    protected void onViewTouched(View paramView, MotionEvent paramMotionEvent) {

    }
}
