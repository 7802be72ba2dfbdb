package com.android.dahua.dhplaymodule.playonline;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.audiotalk.param.CloudBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.DPSTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayFragmentPagerAdapter;
import com.android.dahua.dhplaymodule.common.PlayOnlineFishEyeSettingFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineTalkCustomView;
import com.android.dahua.dhplaymodule.common.dialog.FishEyeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.FrameVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.PTZVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkPromptDialog;
import com.android.dahua.dhplaymodule.utils.RockerView;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {

    private static final int[] fishEyeInstallTypeNames = new int[]{R.string.play_online_fish_eye_install_type_ceil, R.string.play_online_fish_eye_install_type_floor, R.string.play_online_fish_eye_install_type_wall};

    private RelativeLayout horDeviceTalkLayout;
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews = new HashMap<>();

    private StreamModeVerDialog streamModeDialog;        // 码流模式弹框
    private TalkModeVerDialog talkModeDialog;        // 语音模式弹框
    private FishEyeVerDialog fishEyeDialog;           // 鱼眼设置弹框
    private PTZVerDialog ptzDialog;                   // PTZ弹框
    private FrameVerDialog frameDialog;              // 帧率弹框

    protected ImageView captureButton, cruiseButton;
    private ImageView mirrorButton, portraitPtzAperture;
    private TextView frameRateText, statusText;

    private BaseFragment channelFragment, alarmBriefFragment, deviceFragment;

    protected Handler uiHandler2;

    private LinearLayout controlLayout;

    protected int splitMode = 2;
    protected int currentPage = 1;
    protected boolean isAutoPlay = true;
    private RelativeLayout overlayLayout;

    private PlayFragmentPagerAdapter fishEyeSubAdapter, fishEyeAdapter;

    private TalkPromptDialog talkPromptDialog;         // 语音弹框
    private int activeWindow = -1;

    private DialogFragment activeDialog;
    protected boolean isTalking = false;

    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();

    public static PlayOnlineFragment newInstance(Bundle bundle) {
        PlayOnlineFragment fragment = new PlayOnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops recording and talk on the selected window before changing the split, then restarts
     * them on the same index afterwards. Split modes 1 to 5 map to 1, 4, 8, 9 and 16 windows per
     * page; any other value keeps the current layout but still stores splitMode and sets
     * isTalking.
     */
    protected void onOrientationChanged2(int splitMode) {

        // Both states are read before anything is stopped, because the stop calls clear them and
        // the restart steps at the end depend on them.
        boolean isRecording = playWindowController.isRecording(playWindowController.getSelectedWindowIndex());
        boolean isVoice = playWindowController.isTalking(playWindowController.getSelectedWindowIndex());
        if (isRecording) {
            // 正在录像
            stopRecordOnWindow(playWindowController.getSelectedWindowIndex());
        }

        if (isVoice) {
            stopTalkOnWindow(playWindowController.getSelectedWindowIndex());
        }

        this.splitMode = splitMode;
        // Set for every splitMode value, including ones that match no case.
        isTalking = true;
        switch (this.splitMode) {
            case 1:
                captureButton.setImageResource(R.drawable.play_online_ver_win_frame1_bg);
                cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_one_selector : R.drawable.play_online_full_win_frame1_bg);
                windowCountPerPage = 1;
                windowLayoutConfig.setWindowCount(windowCountPerPage);
                playWindowController.updateSplit(windowLayoutConfig.getCurrentPage(), windowCountPerPage);
                playWindowController.refreshWindows();
                break;
            case 2:
                captureButton.setImageResource(R.drawable.play_online_ver_win_frame4_bg);
                cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_four_selector : R.drawable.play_online_full_win_frame4_bg);
                windowCountPerPage = 4;
                windowLayoutConfig.setWindowCount(windowCountPerPage);
                playWindowController.updateSplit(windowLayoutConfig.getCurrentPage(), windowCountPerPage);
                playWindowController.refreshWindows();
                break;
            case 3:
                captureButton.setImageResource(R.drawable.play_online_pad_full_splite_eight_selector);
                windowCountPerPage = 8;
                windowLayoutConfig.setWindowCount(windowCountPerPage);
                playWindowController.updateSplit(windowLayoutConfig.getCurrentPage(), windowCountPerPage);
                playWindowController.refreshWindows();
                break;
            case 4:
                captureButton.setImageResource(R.drawable.play_online_ver_win_frame9_bg);
                cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_nine_selector : R.drawable.play_online_full_win_frame9_bg);
                windowCountPerPage = 9;
                windowLayoutConfig.setWindowCount(windowCountPerPage);
                playWindowController.updateSplit(windowLayoutConfig.getCurrentPage(), windowCountPerPage);
                playWindowController.refreshWindows();
                break;
            case 5:
                captureButton.setImageResource(R.drawable.play_online_ver_win_frame16_bg);
                cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_sixteen_selector : R.drawable.play_online_full_win_frame16_bg);
                windowCountPerPage = 16;
                windowLayoutConfig.setWindowCount(windowCountPerPage);
                playWindowController.updateSplit(windowLayoutConfig.getCurrentPage(), windowCountPerPage);
                playWindowController.refreshWindows();
                break;
            default:
                break;
        }
        // The index is read again after the layout change, so it restarts whichever window is
        // selected in the new split.
        if (isRecording) {
            prepareWindow(playWindowController.getSelectedWindowIndex(), landscape);
        }

        if (isVoice) {
            startStream(playWindowController.getSelectedWindowIndex(), landscape);
        }
    }

    /**
     * Pushes the same mount and sub-window values to the pages of both adapters. Each adapter must
     * hold at least as many pages as fishEyeInstallTypeNames (three), and each must be a
     * PlayOnlineFishEyeSettingFragment, or the cast fails.
     */
    private void setFishEyeParams(int currentMount, int subWin) {

        for (int k = 0; k < fishEyeInstallTypeNames.length; k++) {
            PlayOnlineFishEyeSettingFragment f = ((PlayOnlineFishEyeSettingFragment) fishEyeSubAdapter.getItem(k));
            f.updateFishEyeParams(currentMount, subWin);
        }

        for (int k = 0; k < fishEyeInstallTypeNames.length; k++) {
            PlayOnlineFishEyeSettingFragment f = ((PlayOnlineFishEyeSettingFragment) fishEyeAdapter.getItem(k));
            f.updateFishEyeParams(currentMount, subWin);
        }
        resetHideTimer();
    }

    @Override
    public void updateLayoutForOrientation() {
        super.updateLayoutForOrientation();
        // Talk is checked before recording, and only one of the two is stopped per call.
        if (playWindowController.isTalking(playWindowController.getSelectedWindowIndex())) {
            // 正在对讲
            stopTalkOnWindow(playWindowController.getSelectedWindowIndex());
        } else if (playWindowController.isRecording(playWindowController.getSelectedWindowIndex())) {
            // 正在录像
            stopRecordOnWindow(playWindowController.getSelectedWindowIndex());
        }
        // Every open dialog is dismissed so none stays attached to the old orientation's layout.
        if (ptzDialog != null && ptzDialog.isVisible()) {
            ptzDialog.dismiss();
        }

        if (fishEyeDialog != null && fishEyeDialog.isVisible()) {
            fishEyeDialog.dismiss();
        }

        if (frameDialog != null && frameDialog.isVisible()) {
            frameDialog.dismiss();
        }

        if (streamModeDialog != null && streamModeDialog.isVisible()) {
            streamModeDialog.dismiss();
        }

        if (talkModeDialog != null && talkModeDialog.isVisible()) {
            talkModeDialog.dismiss();
        }
        if (activeDialog != null && activeDialog.isVisible()) {
            activeDialog.dismiss();
        }
    }

    /**
     * Directions with no case here fall back to stop. A null direction throws from the switch.
     */
    private ChannelInfo.PtzOperation toPtzOperation(RockerView.Direction direction) {
        ChannelInfo.PtzOperation operation = ChannelInfo.PtzOperation.stop;
        switch (direction) {
            case DIRECTION_LEFT:
                operation = ChannelInfo.PtzOperation.left;
                break;
            case DIRECTION_RIGHT:
                operation = ChannelInfo.PtzOperation.right;
                break;
            case DIRECTION_UP:
                operation = ChannelInfo.PtzOperation.up;
                break;
            case DIRECTION_DOWN:
                operation = ChannelInfo.PtzOperation.down;
                break;
            case DIRECTION_UP_LEFT:
                operation = ChannelInfo.PtzOperation.leftUp;
                break;
            case DIRECTION_UP_RIGHT:
                operation = ChannelInfo.PtzOperation.rightUp;
                break;
            case DIRECTION_DOWN_LEFT:
                operation = ChannelInfo.PtzOperation.leftDown;
                break;
            case DIRECTION_DOWN_RIGHT:
                operation = ChannelInfo.PtzOperation.rightDown;
                break;
        }
        return operation;
    }

    /**
     * 刷新窗口(码流切换)
     */
    private void refreshWindow(int index, int streamType) {
        // Only windows that already have a channel bound are switched; the others are left
        // untouched.
        if (indexChannelMap.containsKey(index)) {
            switchStream(index, streamType);
        }
    }

    /**
     * Rebuilds the camera of the selected window with the new stream type, reusing the ID and key
     * of the camera it replaces.
     */
    private void changeStreamType(int streamType) {
        if (playWindowController == null) return;
        // 码流切换前，先停掉当前窗口正在进行的任务
        if (playWindowController.isRecording(playWindowController.getSelectedWindowIndex())) {
            stopRecordOnWindow(playWindowController.getSelectedWindowIndex());
        }
        if (playWindowController.isTalking(playWindowController.getSelectedWindowIndex())) {
            stopTalkOnWindow(playWindowController.getSelectedWindowIndex());
        }

        // Remembering the window as active before stopWindow keeps that state, because the stop
        // would clear it. onChannelSelected resets this marker when a new channel is put on the
        // same window.
        int currentIndex = playWindowController.getSelectedWindowIndex();
        if (playWindowController.isActive(currentIndex)) {
            activeWindow = currentIndex;
        }
        playWindowController.stopWindow(currentIndex);
        String cameraID = "";
        String vkId = "";
        // Media type 3 is used unless the DPS branch reads the real one from the current camera.
        int cameraType = 3;
        // The cast has to match the camera class created for the active platform flag, otherwise
        // it throws ClassCastException.
        if (platformAltMode == 1) {
            ExpressRTCamera camera = (ExpressRTCamera) playWindowController.getWindow(currentIndex).getCamera();
            cameraID = camera.getCameraParam().getCameraID();
            vkId = camera.getCameraParam().getPsk();
        } else if (platformMode == 1) {
            CloudBaseRTCamera camera = (CloudBaseRTCamera) playWindowController.getWindow(currentIndex).getCamera();
            cameraID = camera.getCameraParam().getCameraID();
            vkId = camera.getCameraParam().getPsk();
        } else {
            DPSRTCamera camera = (DPSRTCamera) playWindowController.getWindow(currentIndex).getCamera();
            cameraID = camera.getCameraParam().getCameraID();
            cameraType = camera.getCameraParam().getRealInfo().getMediaType();
            vkId = camera.getCameraParam().getPsk();
        }
        Camera mVideoCamera = createRtCamera(cameraID, streamType, cameraType, vkId);
        playWindowController.setCamera(currentIndex, mVideoCamera);
        playWindowController.playWindow(currentIndex);
    }

    /**
     * 关联播放窗口和相机
     */
    private void createCameraForWindow(final int index) {
        // With platformAltMode 0 the camera is created at once with an empty key. Other modes
        // first fetch the device's media key in the background.
        if (platformAltMode == 0) {
            final ChannelInfo channel = indexChannelMap.get(index);
            Camera mVideoCamera = createCamera(channel, -1, "", "");
            if (playWindowController != null) {
                playWindowController.setCamera(index, mVideoCamera);
                playWindowController.playWindow(index);
            }
        } else {
            final ChannelInfo channel = indexChannelMap.get(index);
            if (channel != null) {
                baseUiProxy.showLoading();
                AsyncBuilder
                        .create(new AsyncBuilder.BackgroundTask<VictoryKey>() {
                            @Override
                            public VictoryKey doInBackground() throws Exception {
                                return DeviceModuleImpl.getInstance().getCurrentMediaVK(channel.getDeviceUuid());
                            }
                        })
                        .subscribe(this, new AsyncBuilder.ResultCallback<VictoryKey>() {
                            @Override
                            public void onSuccess(VictoryKey result) {
                                baseUiProxy.hideLoading();
                                Camera mVideoCamera = createCamera(channel, -1, result.getVkId(), result.getVkValue());
                                if (playWindowController != null) {
                                    playWindowController.setCamera(index, mVideoCamera);
                                    playWindowController.playWindow(index);
                                }
                                if (uiHandler2 != null)
                                    uiHandler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshPlayWindow(true);
                                        }
                                    });
                            }

                            @Override
                            public void onError(BusinessException exception) {
                                // If the key cannot be fetched, the window still plays with an
                                // empty key instead of staying blank.
                                baseUiProxy.hideLoading();
                                Camera mVideoCamera = createCamera(channel, -1, "", "");
                                if (playWindowController != null) {
                                    playWindowController.setCamera(index, mVideoCamera);
                                    playWindowController.playWindow(index);
                                }
                                // The refresh is posted so it runs after this callback has
                                // finished binding the camera.
                                if (uiHandler2 != null)
                                    uiHandler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshPlayWindow(true);
                                        }
                                    });
                            }
                        });
            }
        }

    }

    /**
     * 显示对讲视图
     */
    protected void showTalkView(int currentIndex) {
        // With isAutoPlay set, the talk view goes inside the play window; otherwise the
        // full-screen overlay is shown.
        if (isAutoPlay) {
            // 添加对讲视图
            playWindowController.addCustomView(currentIndex, createTalkView(currentIndex), "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK", new int[0]);
            playWindowController.showCustomView(currentIndex, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK");
        } else {
            overlayLayout.setVisibility(View.VISIBLE);
            horDeviceTalkLayout.setVisibility(View.VISIBLE);
        }
        // Message 23 carries the window index to uiHandler2. Unlike the callbacks in
        // createCameraForWindow, there is no null check here, so the handler must already exist.
        Message message = new Message();
        message.what = 23;
        message.obj = currentIndex;
        uiHandler2.sendMessage(message);
        // 设置窗口边框颜色
        playWindowController.setSelectedBorderColor(Color.RED);
    }

    /**
     * 关闭对讲视图
     */
    protected void hideTalkView(int currentIndex) {
        // 使用默认播放窗口进行播放
        playWindowController.restoreDefaultView(currentIndex, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK");
        // 移除自定义视图
        playWindowController.removeCustomView(currentIndex, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK");
        overlayLayout.setVisibility(View.GONE);
        horDeviceTalkLayout.setVisibility(View.GONE);
        // Also drops the cached talk view for this index, so the next talk builds a new one.
        if (talkViews.containsKey(currentIndex)) {
            talkViews.remove(currentIndex);
        }
        // 设置窗口边框颜色(灰色)
        playWindowController.setSelectedBorderColor(getResources().getColor(R.color.C9));

    }

    @Override
    protected void onChannelSelected(ChannelInfo channelInfo) {

        // A null channel does nothing at all. A channel without right 1 skips the binding but
        // still reaches onChannelSelectFinished.
        if (channelInfo != null) {
            // 判断通道是否拥有权限
            if (hasChannelRight(channelInfo, 1)) {
                // 预览记录
                savePlayHistory(channelInfo);

                indexChannelMap.put(playWindowController.getSelectedWindowIndex(), channelInfo);
                // A new channel starts with talk type 0 on its window.
                indexWindowMap.put(playWindowController.getSelectedWindowIndex(), 0);
                selectedChannels.add(channelInfo);
                if (activeWindow == playWindowController.getSelectedWindowIndex()) {
                    activeWindow = -1;
                }
                try {
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
                    if (deviceInfo != null) {
                        // Each device SN code maps to the list of window indexes showing its
                        // channels. Selecting again on the same window appends the index again.
                        if (deviceChannelIndexMap.containsKey(deviceInfo.getSnCode())) {
                            List<Integer> lists = deviceChannelIndexMap.get(deviceInfo.getSnCode());
                            lists.add(playWindowController.getSelectedWindowIndex());
                            deviceChannelIndexMap.put(deviceInfo.getSnCode(), lists);
                        } else {
                            List<Integer> lists = new ArrayList<>();
                            lists.add(playWindowController.getSelectedWindowIndex());
                            deviceChannelIndexMap.put(deviceInfo.getSnCode(), lists);
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                createCameraForWindow(playWindowController.getSelectedWindowIndex());
                // 选择通道后,重新播放窗口
                refreshPlayWindow(true);
                updateDeviceState();
            }

            onChannelSelectFinished();
        }
    }

    /**
     * 将通道id同步到各子页面
     *
     * @param channelId 通道id
     */
    private void openLocalPlayback(String channelId) {
        // An empty channel ID sends a null bundle to the sub-pages.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(channelId)) {
            bundle = new Bundle();
            bundle.putString("KEY_CHANNEL_ID", channelId);
        }
        // Only fragments that are currently added get the update.
        if(alarmBriefFragment!=null && alarmBriefFragment.isAdded()){
            alarmBriefFragment.updateDate(bundle);
        }
        if(deviceFragment!=null && deviceFragment.isAdded()){
            deviceFragment.updateDate(bundle);
        }
        if(channelFragment!=null && channelFragment.isAdded()){
            channelFragment.updateDate(bundle);
        }
    }

    private void handleTalkButton(int windowIndex, boolean landscape) {
        if (!playWindowController.isWindowValid(playWindowController.getSelectedWindowIndex()))
            return;

        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            DeviceInfo deviceInfo = null;
            try {
                deviceInfo = DeviceModuleProxy.getInstance().getDevice(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // Only NVR-type devices on the platformAltMode 1 platform let the user choose the talk
            // type. All other devices, and the case where the device lookup failed, start device
            // talk (type 1) directly.
            if (platformAltMode == 1 && deviceInfo != null && (DeviceType.DEV_TYPE_NVR.equals(deviceInfo.getType())
                    || DeviceType.DEV_TYPE_SMART_NVR.equals(deviceInfo.getType())
                    || DeviceType.DEV_TYPE_MNVR.equals(deviceInfo.getType()))) {
                if (this.landscape) {
                    // 弹出语音对讲选择弹框
                    showMorePopup(this.landscape);
                } else {
                    showTalkTypeChooser();
                }
            } else {
                // 设备/通道对讲
                resetPlayState();
                // currentPage is later used as the talk type when the prompt dialog retries, so it
                // is reset to 1 here to match the device talk.
                currentPage = 1;
                isAutoPlay = true;
                startTalk(1);
            }
        }
    }

    /**
     * 更换音量控制按钮icon
     *
     * @param isTalk 是否正在语音对讲
     */
    private void updateVoiceButton(boolean isTalk) {
        // The button is enabled and clickable only while talking.
        if (mirrorButton != null) {
            mirrorButton.setSelected(isTalk);
            mirrorButton.setClickable(isTalk);
            mirrorButton.setEnabled(isTalk);
            if (isTalk && playWindowController != null && indexWindowMap != null) {

                // The window's indexWindowMap entry is its talk type. Types other than 0 and 1
                // leave the icon and text as they were.
                int talkType = 0;
                if (indexWindowMap.containsKey(playWindowController.getSelectedWindowIndex())) {
                    talkType = indexWindowMap.get(playWindowController.getSelectedWindowIndex());
                }
                switch (talkType) {
                    case 0:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_one);
                        break;
                    case 1:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_two_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_two);
                        break;
                }
            } else {
                // 通用
                mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                frameRateText.setText(R.string.play_online_control_voice_one);
            }
        }
    }

    /**
     * 对讲按钮点击效果
     *
     * @param isTalk 是否正在语音对讲
     */
    private void setTalkActive(boolean isTalk) {
        if (playWindowController == null) return;
        if (isTalk) {
            enableTalkControls();
        } else {
            disableTalkControls();
        }
    }

    /**
     * 更新共享相关视图
     *
     * @param isVideoShare 是否是共享窗口
     */
    private void refreshStatusView(boolean isVideoShare) {
        updateShareButtons(isVideoShare);
        if (statusText != null) {
            // The status text is shown only when video share is installed and this screen was not
            // opened from video share.
            statusText.setVisibility((videoShareInstalled && !fromVideoShare) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 当前窗口正在播放时停止其录像
     */
    protected void loadOrganizTreeFragments() {
        // Recording is stopped only on a valid window that is playing.
        if (playWindowController == null || !playWindowController.isWindowValid(playWindowController.getSelectedWindowIndex())) {
            return;
        }
        int windowIndex = playWindowController.getSelectedWindowIndex();
        if (!playWindowController.isPlaying(windowIndex))
            return;
        // 判断当前窗口正在录像,则停止
        if (playWindowController.isRecording(windowIndex)) {
            stopRecordOnWindow(windowIndex);
        }
    }

    private void startTalk(int mTalkType) {
        int currentIndex = playWindowController.getSelectedWindowIndex();
        // tipMsg becomes the name shown in the prompt dialog. It stays empty if the device lookup
        // fails in the device-talk case.
        String tipMsg = "";
        if (platformAltMode == 1) {
            // 语音对讲参数配置
            ExpressTalkParam talkParam = new ExpressTalkParam();
            // 设备对讲
            if (mTalkType == 1) {
                talkParam.setCameraID(indexChannelMap.get(currentIndex).getDeviceUuid());
                DeviceInfo deviceInfo = null;
                try {
                    deviceInfo = DeviceModuleProxy.getInstance().getDevice(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                if (deviceInfo != null) {
                    tipMsg = deviceInfo.getName();
                }
            } else if (2 == mTalkType) {
                talkParam.setCameraID(indexChannelMap.get(currentIndex).getChnSncode());
                tipMsg = indexChannelMap.get(currentIndex).getName();
            } else {
                talkParam.setCameraID(indexChannelMap.get(currentIndex).getDeviceUuid());
                tipMsg = indexChannelMap.get(currentIndex).getName();
            }
            try {
                // If the environment lookup fails, the talk still starts, but without token, IP or
                // port.
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();

                talkParam.setDpRestToken(environmentInfo.getRestToken());
                talkParam.setServerIp(environmentInfo.getServerIp());
                talkParam.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            talkParam.setTalkType(mTalkType);
            talkParam.setTransMode(1);
            // Every platform uses 8000 Hz, 16-bit samples and encode type 14.
            talkParam.setSampleRate(8000);
            talkParam.setSampleDepth(16);
            talkParam.setEncodeType(14);
            ExpressTalk mTalk = new ExpressTalk(talkParam);
            playWindowController.startAudioTalk(currentIndex, mTalk);
        } else if (platformMode == 1) {
            CloudBaseTalkParam param = new CloudBaseTalkParam();
            param.setCameraID(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIp(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            param.setTalkType(mTalkType);
            param.setTransMode(1);
            param.setSampleRate(8000);
            param.setSampleDepth(16);
            param.setEncodeType(14);
            // 设置安全传输
            param.setUseHttps(protocolFlag);
            param.setRoute(false);
            param.setUserId("");
            param.setDomainId("");
            param.setRegionId("");
            CloudBaseTalk mTalk = new CloudBaseTalk(param);
            playWindowController.startAudioTalk(currentIndex, mTalk);
        } else {
            DPSTalkParam param = new DPSTalkParam();
            param.setCameraID(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
            try {
                param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            param.setEncodeType(14);
            param.setSampleDepth(16);
            param.setSampleRate(8000);
            param.setPackType(0);
            // The DPS path always uses talk type 1, whatever mTalkType was passed in.
            param.setTalkType(1);
            param.setTransMode(1);
            DPSTalk mTalk = new DPSTalk(param);
            playWindowController.startAudioTalk(currentIndex, mTalk);
        }

        // Clears the loading state before the prompt dialog is shown or refreshed.
        baseUiProxy.updateLoadingState(false);
        // The dialog and its listeners are created once and reused, so the listeners read
        // currentPage and this fragment's state at the time they fire.
        if (talkPromptDialog == null) {
            talkPromptDialog = new TalkPromptDialog();
            talkPromptDialog.setOnTalkResultListener(new TalkPromptDialog.OnTalkResultListener() {
                @Override
                public void onTalkResult(int mode) {
                    // Mode 1 retries the talk, using currentPage as the talk type.
                    if (mode == 1) {
                        startTalk(currentPage);
                    }

                }
            });
            talkPromptDialog.setOnAudioChangeListener(new TalkPromptDialog.OnAudioChangeListener() {
                @Override
                public void onAudioChanged() {
                    updateVoiceButton(talkPromptDialog.isAudioOn());
                }
            });
        }
        talkPromptDialog.setTalkState(0);
        talkPromptDialog.setTalkName(tipMsg);
        talkPromptDialog.setWindowIndex(playWindowController.getSelectedWindowIndex());
        // Refreshing an already-added dialog avoids showing the same fragment a second time.
        if (talkPromptDialog.isAdded()) {
            talkPromptDialog.refreshTalkState();
        } else {
            talkPromptDialog.show(getFragmentManager(), getClass().getName());
        }
    }
}
