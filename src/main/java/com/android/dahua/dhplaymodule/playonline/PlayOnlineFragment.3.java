package com.android.dahua.dhplaymodule.playonline;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.common.CommonModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.ControlEventAdapter;
import com.android.dahua.dhplaycomponent.GestureEventAdapter;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.RegionEventAdapter;
import com.android.dahua.dhplaycomponent.RecordCallback;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayDeviceBriefFragment;
import com.android.dahua.dhplaymodule.common.PlayFragmentPagerAdapter;
import com.android.dahua.dhplaymodule.common.popup.FramePopup;
import com.android.dahua.dhplaymodule.common.popup.MorePopup;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow2;
import com.android.dahua.dhplaymodule.common.popup.StreamModePopWindow;
import com.android.dahua.dhplaymodule.common.popup.TalkTypePopWindow;
import com.android.dahua.dhplaymodule.common.popup.WindowChangePopWindow;
import com.android.dahua.dhplaymodule.common.popup.WindowCountPopWindow;
import com.android.dahua.dhplaymodule.common.popup.VoiceChannelPopup;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.android.dahua.dhplaymodule.utils.bandwidth.BandwidthManager;
import com.android.dahua.dhplaymodule.utils.bandwidth.BandwidthQuality;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.PopupBase;
import org.greenrobot.eventbus.EventBus;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Live-preview screen. It plays one or more channels in paged windows, hosts the PTZ, fisheye,
 * talk and split controls, and reacts to device and role pushes by dropping or re-opening the
 * affected windows.
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener , View.OnTouchListener{


    private static final String logTag = "46085" + PlayOnlineFragment.class.getSimpleName();

    private StreamModePopWindow previewController;


    private boolean dataReady = false;
    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();

    private ControlScrollViewPager channelPager;
    private LinearLayout briefFragmentContainer;

    private String channelCode;
    protected boolean isFullScreen;
    protected Handler uiHandler;
    protected boolean fromMap;

    private int currentWindowIndex;

    private BaseFragment alarmBriefFragment;
    private BaseFragment deviceFragment;
    private BaseFragment channelFragment;
    private float gridSpacing = 0.0F;
    private RecordCallback alarmListener;
    private boolean connectionQualityEnabled = false;
    private ControlEventAdapter ptzListener;
    private PlayerEventAdapter channelListener;
    private GestureEventAdapter connectionListener;


    protected ImageView fisheyeExitIcon;
    protected ImageView fisheyeCeilIcon;
    protected ImageView fisheyeWallIcon;
    protected ImageView fisheyeFloorIcon;

    private ImageView flipButton;
    private ImageView mirrorButton;
    private LinearLayout playbackButtonLayout;
    private PopupBase favoriteHorPopup;
    private PlayFragmentPagerAdapter fishEyeAdapter;
    private RegionEventAdapter fishEyeCallback;
    protected ImageView captureButton;
    private ImageView captureButton2;
    private TextView timeText;
    private TextView dateText;
    private ImageView fishEyeToggleButton;
    private TextView resolutionText;
    private WindowChangePopWindow fishEyeController;
    private TalkTypePopWindow fisheyeController;
    private MorePopup presetController2;
    protected ImageView horStreamButton;
    protected ImageView gridButton;
    private ImageView horTalkButton;
    private ImageView horCloudIcon;
    protected ImageView cruiseButton;
    private ImageView alarmButton;
    private ImageView portraitTalkButton;
    private ImageView audioButton;
    private ImageView portraitSoundButton;
    private ImageView landscapeSoundButton;
    protected ImageView portraitSplitButton;
    protected ImageView landscapeSplitButton;
    private VoiceChannelPopup cruiseController;
    private FramePopup presetController;
    private PresetPopWindow audioController;
    private PresetPopWindow2 favoriteController;
    private WindowCountPopWindow cloudController;
    protected ImageView horPtzExitIcon;
    protected ImageView horPtzZoomIcon;
    protected ImageView horPtzFocusIcon;
    protected ImageView forwardButton;
    protected ImageView backwardButton;
    private ImageView horPtzSitPositionIcon;
    private ImageView portraitPtzZoom;
    private ImageView portraitPtzAperture;
    private ImageView landscapePtzExit;
    protected ImageView landscapeCloudButton;



    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        intentFilter.addAction("USER_ROLE_CHANGED");
        intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY");
        intentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        intentFilter.addAction("DEVICE_ACTION_PUSH_DELETE_DEVICE");
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");

        return intentFilter;
    }

    @Override
    public void initData(){
        super.initData();
        // The bandwidth probe is only wired up when connectionQualityEnabled is set. With it off,
        // no callback is registered and onDestroy does not stop the probe.
        if (this.connectionQualityEnabled) {
            BandwidthManager.getInstance().setCallback(new BandwidthManager.Callback() {
                @Override
                public void onQualityChanged(BandwidthQuality quality) {
                    FileLogger.debug(logTag, "onConnectionQualityGet " + quality.toString());
                    // The probe is stopped on the first report, so each start gives at most one
                    // warning.
                    BandwidthManager.getInstance().stop();
                    // This relies on enum declaration order: only qualities declared before
                    // MODERATE count as poor.
                    if ((quality.compareTo(BandwidthQuality.MODERATE) < 0)) {
                        // Only status 1 of the selected window counts as playing, so an idle or
                        // opening window never shows the frozen-video toast.
                        boolean isPlaying = PlayOnlineFragment.this.playWindowController.getPlayStatus(PlayOnlineFragment.this.playWindowController.getSelectedWindowIndex()) == 1;
                        if(isPlaying){
                            TipToastHelper.showErrorRes(PlayOnlineFragment.this.getActivity(), R.string.play_online_video_frozen, 0).show();
                        }
                    }
                }
            });
        }

        // The grid spacing is 10dp in pixels, for example 30px on a density-3 screen.
        this.gridSpacing = DisplayUtils.dp2px(getContext(), 10);
        initChannels(1);
        // With exactly one channel the screen starts in the single-window orientation state.
        if(indexChannelMap.size() == 1) {
            this.onOrientationChanged2(1);
        }
        this.playWindow.setLongClickEnable(true);
        for(ChannelInfo channelInfo : selectedChannels){
            savePlayHistory(channelInfo);
        }

        // Both buttons start with tag 1, the state their click handlers read back.
        if (portraitSplitButton != null) {
            portraitSplitButton.setTag(Integer.valueOf(1));
        }
        if (horStreamButton != null) {
            horStreamButton.setTag(Integer.valueOf(1));
        }
        prepareFrames();
        setupWindows();

        reloadWindows();
        hideShare();
        try {
            // The key is the server IP followed directly by the user id. If either lookup throws,
            // channelCode stays null and only a stack trace is printed.
            channelCode = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + DHPlayModuleAbilityIndex.getUserInfo().getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateOrientationListener();

        try {
            // A failed rights lookup leaves the playback entry visible. Only an explicit "no
            // right" result hides it.
            boolean hasPlayback = DHPlayModuleAbilityIndex.hasMenuRight("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", "PlayBack");
            if (!hasPlayback){
                playbackButtonLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.cameraStateHolder.setCallback(playWindowController);

        // The brief panels follow the selected window's channel. With no channel there, each
        // factory gets a null code.
        ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        try {
            alarmBriefFragment = DHPlayModuleAbilityIndex.getAlarmBriefInfoFragment(null == channelInfo ? null : channelInfo.getChnSncode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deviceFragment = DHPlayModuleAbilityIndex.getMapBriefFragment(null == channelInfo ? null : channelInfo.getChnSncode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelFragment = PlayDeviceBriefFragment.Companion.newInstance(null == channelInfo ? null : channelInfo.getChnSncode());

        // All three panels share one container, and any factory that returned null is left out.
        // commit() is asynchronous, so the panels are not attached when initData returns.
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        if (alarmBriefFragment != null) {
            fragmentTransaction.add(briefFragmentContainer.getId(), alarmBriefFragment);
        }
        if (deviceFragment != null) {
            fragmentTransaction.add(briefFragmentContainer.getId(), deviceFragment);
        }
        if (channelFragment != null) {
            fragmentTransaction.add(briefFragmentContainer.getId(), channelFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initListener() {
        initOrientationListener();
        // The views in both lists dispatch to onClick below. A view that appears in neither list
        // never reaches it.
        this.baseUiProxy.setClickListener(this,
                portraitTalkButton, portraitSoundButton, horShareView,
                landscapeSoundButton, flipButton, portraitSplitButton,
                captureButton, landscapeCloudButton, verFullView,
                portraitPtzZoom, audioButton, captureButton2, portraitPtzAperture,
                landscapePtzExit, playbackButtonLayout, resolutionText, landscapeSplitButton, mirrorButton
                ) ;
        this.baseUiProxy.setClickListener(this,
                fishEyeToggleButton, horStreamButton, cruiseButton,
                horTalkButton, horCloudIcon, gridButton, horPtzExitIcon, horPtzZoomIcon,
                horPtzFocusIcon, forwardButton, backwardButton, alarmButton,
                fisheyeExitIcon, fisheyeCeilIcon,fisheyeWallIcon, fisheyeFloorIcon, horPtzSitPositionIcon);

        // The event adapters are attached only when a play controller exists. Without one, player,
        // gesture, region and record events have no listener here.
        if(playWindowController != null) {
            this.playWindowController.setControlEventListener(ptzListener);
            this.playWindowController.setGestureEventListener(connectionListener);
            this.playWindowController.setPlayerEventListener(channelListener);
            this.playWindowController.setRegionEventListener(fishEyeCallback);
            this.playWindowController.setRecordCallback(alarmListener);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(this.getLayoutId(), container, false);
        // Only a non-map, multi-play screen reads the user's window limit. It falls back to 16
        // when nothing is stored. A stored value that is not a number makes Integer.valueOf throw
        // here.
        if(!this.fromMap && multiPlayMode) {
            String number = PreferenceStore.getInstance(this.getActivity()).getString2(this.getUserChannelKey("Key_ChannelMax"));
            windowLayoutConfig.setMaxWindowCount(TextUtils.isEmpty(number) ? 16 : Integer.valueOf(number));
            windowLayoutConfig.setWindowCount(windowCountPerPage);
        } else {
            // A map-launched or single-play screen is fixed to one window.
            windowLayoutConfig.setMaxWindowCount(1);
            windowLayoutConfig.setWindowCount(1);
        }

        initVerControls(view);
        initTagSwitchViews(view);
        initVerControls2(view);
        initHorControls2(view);
        initCaptureViews(view);
        initHorControls(view);
        initVerFisheyeControls(view);
        initHorFisheyeControls(view);
        // The play window is set up after all control views are inflated.
        initPlayWindow(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // set by the clicks that are followed by onControlClicked()
        boolean controlClicked = false;
        // Only the branches that set controlClicked lead to onControlClicked(). The horizontal
        // cloud, stream-mode and window-change buttons do not. Every id in the final else does,
        // even an id that matches none of its checks.
        if ((view.getId() == R.id.play_online_ver_control_sound) || (view.getId() == R.id.play_online_hor_control_sound)) {
            if (this.playWindowController == null) return;
            updateTalkButtons(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_ver_control_cloud)) {
            setCloudControl(true);
        }  else if ((view.getId() == R.id.play_online_hor_control_cloud)) {
            setCloudControl(false);
        } else if ((view.getId() == R.id.play_online_ver_control_talk) || (view.getId() == R.id.play_online_hor_control_talk)) {

            // The flag is raised before the request so that onPause does not pause playback while
            // the system permission dialog covers the screen. Each of the three callbacks lowers
            // it again.
            permissionPending = true;
            PermissionHelper helper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    permissionPending = false;
                    baseUiProxy.showToast(R.string.play_module_video_record_permission_failed);
                }

                @Override
                public void onPermissionSetting(boolean hasPermission) {
                    permissionPending = false;
                }

                @Override
                public void onPermissionGranted() {
                    permissionPending = false;
                    startTalking();
                }
            });
            helper.requestWithRationale(getActivity(), PermissionUtil.getPermissionConfig(),  PermissionGroups.microphonePermissions, getString(R.string.function_microphone));
            controlClicked = true;

        }   else if ((view.getId() == R.id.play_online_ver_control_stream_mode)) {
            refreshWindowState(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_stream_mode)) {
            refreshWindowState(false);
        }  else if ((view.getId() == R.id.play_online_ver_control_favorite)) {
            showFavoriteView(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_more)) {
            showMoreMenu(false);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_ver_control_window_change)) {
            showMenuPopup(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_window_change)) {
            showMenuPopup(false);
        }  else if ((view.getId() == R.id.play_online_hor_control_ptz_exit)) {
            loadOrganizTreeFragments();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_zoom) ||(view.getId() == R.id.play_online_hor_control_ptz_zoom)) {
            openLastCapture();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_focus) || (view.getId() == R.id.play_online_hor_control_ptz_focus)) {
            loadMenuAnimations();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_aperture) || (view.getId() == R.id.play_online_hor_control_ptz_aperture)) {
            adjustAperture();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_locate)) {
            refreshControlState(true);
        }else if ((view.getId() == R.id.play_online_hor_control_ptz_preset)) {
            refreshControlState(false);
        }else {
            if ((view.getId() == R.id.play_online_ver_control_ptz_sit_position) || (view.getId() == R.id.play_online_hor_control_ptz_sit_position)) {
                togglePtzSitPosition();
            }else if ((view.getId() == R.id.play_online_ver_control_playback_layout)) {
                showPlaybackLayout();
            }else if ((view.getId() == R.id.play_online_ver_control_replay) ||(view.getId() == R.id.play_online_hor_control_replay)) {
                // Replay only acts on a selected window that has a channel. An open window is
                // switched with the replay flag raised only for that call. A closed one is started
                // fresh.
                if(this.playWindowController != null && this.indexChannelMap.containsKey(this.playWindowController.getSelectedWindowIndex())) {
                    if(this.playWindowController.isWindowOpened(this.playWindowController.getSelectedWindowIndex())){
                        this.playWindowController.setReplayFlag(true);
                        onWindowSwitched(this.playWindowController.getSelectedWindowIndex());
                        this.playWindowController.setReplayFlag(false);
                    } else {
                        this.startPlayWindow(this.playWindowController.getSelectedWindowIndex());
                    }
                }
            }else if ((view.getId() == R.id.play_online_ver_control_share)) {
                if(this.playWindowController != null) {
                    EventBus.getDefault().post(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getChnSncode());
                }
            }else if ((view.getId() == R.id.play_online_ver_control_fisheye)) {
                toggleFisheye(true);
            }else if ((view.getId() == R.id.play_online_hor_control_fisheye_exit)) {
                // Exit stops the window only while it is in fisheye mode. Otherwise the button
                // does nothing.
                if (playWindowController.isFishEyeMode(this.playWindowController.getSelectedWindowIndex())) {
                    stopWindow(this.playWindowController.getSelectedWindowIndex());
                }
            }else if ((view.getId() == R.id.play_online_hor_control_fish_ceil)) {
                setFisheyeMount(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL));
            }else if ((view.getId() == R.id.play_online_hor_control_fish_wall)) {
                setFisheyeMount(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL));
            }else if ((view.getId() == R.id.play_online_hor_control_fish_floor)) {
                setFisheyeMount(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR));
            }else if ((view.getId() == R.id.play_online_ver_control_video_share)) {
                shareVideo();
            }else if ((view.getId() == R.id.play_online_ver_control_split)) {
                toggleVerticalSplit();
            } else if ((view.getId() == R.id.play_online_hor_control_split)) {
                toggleHorizontalSplit();
            } else if ((view.getId() == R.id.play_online_ver_control_voice_mode_type)) {
                setTalkActive(true);
            }
            controlClicked = true;
        }
        if (controlClicked) {
            onControlClicked();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        /**
         * 弹窗消失
         */
        super.onConfigurationChanged(newConfig);
        // Every popup is dismissed because its anchor and size belong to the old orientation.
        this.dismissPopups(this.previewController, this.favoriteHorPopup, this.favoriteController, this.audioController, this.fishEyeController, this.cloudController, this.presetController, this.fisheyeController, this.presetController2, this.cruiseController);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(this.getArguments() != null) {
            // Without arguments the fragment keeps the defaults: not from map, and index 0.
            this.fromMap = this.getArguments().getBoolean("KEY_PLAY_FROM_MAP");
            currentWindowIndex = getArguments().getInt("KEY_PLAY_TYPE_MODE");
        }

        captureSizeAdjust = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The probe is a shared singleton, so it is stopped here or it would outlive the fragment.
        if (this.connectionQualityEnabled) {
            BandwidthManager.getInstance().stop();
        }

        if(null != this.uiHandler) {
            uiHandler = null;
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Playback keeps running while in full screen or while a permission dialog from the talk
        // button is open.
        if ( isFullScreen || permissionPending) {
            return;
        }
       pausePlayback();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "GROUP_ACTION_PUSH_DEL_DEVICE")) {
            String deviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(logTag, "GROUP_ACTION_PUSH_DEL_DEVICE:" + deviceId);
            if (deviceChannelIndexMap.containsKey(deviceId)) {
                baseUiProxy.showToast(R.string.play_online_device_delete);
                // The device's index list is removed from the map before its channels are dropped,
                // so a repeated push for the same device finds nothing.
                List<Integer> channelIndexs = deviceChannelIndexMap.remove(deviceId);
                for (Integer channelIndex : channelIndexs) {
                    removeChannel(channelIndex);
                }
            }
        } else if (TextUtils.equals(action, "USER_ROLE_CHANGED")) {
            if (indexChannelMap.size() > 0) {
                baseUiProxy.showToast(R.string.play_online_channel_monitor_change);
                List<Integer> delList = new ArrayList();
                // Failing channels are only collected while iterating. Removing them from
                // indexChannelMap inside this loop would throw ConcurrentModificationException.
                for (Map.Entry<Integer, ChannelInfo> entry : indexChannelMap.entrySet()) {
                    int channelIndex = entry.getKey();
                    ChannelInfo channel = indexChannelMap.get(channelIndex);
                    try {
                        ChannelModuleProxy.getInstance().getChannelBySn(channel.getChnSncode());
                    } catch (BusinessException e) {
                        // Only business error code 5 drops a channel. Any other error keeps it.
                        if (e.errorCode == 5) {
                            delList.add(channelIndex);
                        }
                    }
                }
                // Removal runs from the highest index down. If removing a window shifts later
                // indices, an index still waiting in delList is not moved.
                Collections.sort(delList);
                for (int i = delList.size() - 1; i >= 0; i--) {
                    Integer delIndex = delList.get(i);

                    // The selected window is stopped and its status cleared before the window
                    // itself is removed.
                    if (delIndex.intValue() == playWindowController.getSelectedWindowIndex()) {
                        stopWindow(playWindowController.getSelectedWindowIndex());
                        clearStatus(playWindowController.getSelectedWindowIndex());
                    }

                    playWindowController.removeWindow(delIndex);
                    selectedChannels.remove(delIndex);
                    indexChannelMap.remove(delIndex);
                    indexWindowMap.remove(delIndex);
                    updateChannelView(true);
                    updateOrientationListener();

                }
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            String deviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_DEVICE:" + deviceId);
            if (deviceChannelIndexMap.containsKey(deviceId)) {
                List<Integer> channelIndexs = deviceChannelIndexMap.get(deviceId);
                List<Integer> delList = new ArrayList();
                // Indices with an empty uuid are collected and removed after the loop, so the list
                // is not changed while it is being iterated.
                for (Integer existChannelIndex : channelIndexs) {
                    int channelIndex = existChannelIndex;
                    if (indexChannelMap.containsKey(channelIndex)) {
                        ChannelInfo channel = indexChannelMap.get(channelIndex);
                        try {
                            String uuid = ChannelModuleProxy.getInstance().getChannelUuid(deviceId, channel.getChnSncode());
                            FileLogger.debug("26499", "channelUuid:" + uuid + "::" + channel.getUuid());
                            if (TextUtils.isEmpty(uuid)) {
                                baseUiProxy.showToast(R.string.play_online_device_modify);
                                removeChannel(channelIndex);
                                delList.add(channelIndex);
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                for (Integer indexItem : delList) {
                    // Integer.valueOf selects remove(Object). With a plain int, List.remove would
                    // drop by position instead. For example, removing value 5 from [3, 5] must not
                    // mean position 5.
                    channelIndexs.remove(Integer.valueOf(indexItem));
                }
                deviceChannelIndexMap.put(deviceId, channelIndexs);
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")) {
            VictoryKey victoryKey = (VictoryKey) intent.getExtras().getSerializable("VICTORY_KEY");
            String deviceId = intent.getExtras().getString("deviceCode");
            FileLogger.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY:" + deviceId);
            // A key push without a key, or for a device not on screen, is ignored.
            if (victoryKey != null && deviceChannelIndexMap.containsKey(deviceId)) {
                List<Integer> channelIndexs = deviceChannelIndexMap.get(deviceId);
                if (channelIndexs != null && channelIndexs.size() > 0) {
                    for (Integer channelIndexItem : channelIndexs) {
                        int channelIndex = channelIndexItem;
                        // The alt platform mode takes precedence. The continue skips the cloud
                        // branch, so a channel is updated by at most one branch. The cast assumes
                        // the window holds an ExpressRTCamera and throws otherwise.
                        if (PlayOnlineFragment.this.platformAltMode == 1) {
                            ((ExpressRTCamera) PlayOnlineFragment.this.playWindowController.getWindow(channelIndex).getCamera()).getCameraParam()
                                    .setPsk(PlayUtils.encodeKeyPair(victoryKey.getVkId(),
                                            victoryKey.getVkValue()));
                            playWindowController.setPsk(channelIndex, PlayUtils.encodeKeyPair(victoryKey.getVkId(), victoryKey.getVkValue()));
                            continue;
                        }
                         // In cloud mode the operate code and name are set together with the new
                         // key. The cast assumes a CloudBaseRTCamera.
                         if (PlayOnlineFragment.this.platformMode == 1) {
                            CloudBaseRTCamera camera = (CloudBaseRTCamera) PlayOnlineFragment.this.playWindowController.getWindow(channelIndex).getCamera();
                            camera.getCameraParam().setPsk(PlayUtils.encodeKeyPair(victoryKey.getVkId(), victoryKey.getVkValue()));
                            camera.getCameraParam().setXOperateCode("002001");
                            camera.getCameraParam().setXOperateName("menu.client.basic.preview");
                            playWindowController.setPsk(channelIndex, PlayUtils.encodeKeyPair(victoryKey.getVkId(), victoryKey.getVkValue()));
                        }
                    }
                }
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {
            int playIndex = playWindowController.getCurrentPage();
            int windowSize = playWindowController.getPageSize();
            // Only windows on the current page are checked, capped at the channel count. For
            // example, page 2 with 4 windows per page covers indices 8 to 11, and with 10 channels
            // it covers only 8 and 9.
            for (int i = playIndex * windowSize; i < Math.min((playIndex + 1) * windowSize, indexChannelMap.size()); i++) {
                if (indexChannelMap.get(i) != null) {
                    ChannelInfo info = null;
                    try {
                        info = ChannelModuleProxy.getInstance().getChannelBySn(indexChannelMap.get(i).getChnSncode());
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    // A window whose channel can no longer be resolved, or that has no window
                    // object, is switched.
                    if (info == null || null == playWindowController.getWindow(i) ) {
                        onWindowSwitched(i);
                    } else if (playWindowController.getWindow(i).isPlaying() && info.getState().equals(ChannelInfo.ChannelState.Offline)) {

                        onWindowSwitched(i);
                    } else if (!playWindowController.getWindow(i).isPlaying() && !playWindowController.getWindow(i).isOpening()&& info.getState().equals(ChannelInfo.ChannelState.Online)) {

                        createCameraForWindow(i);
                    }
                }
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_DELETE_DEVICE")) {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                String devCode = extra.getString("deviceCode");
                int pressWindowIndex = playWindowController.getCurrentPage();
                int isPageEnable = playWindowController.getPageSize();
                // The same current-page range is used here. Only windows that are playing and
                // belong to the deleted device are switched.
                for (int i = pressWindowIndex * isPageEnable; i < Math.min((pressWindowIndex + 1) * isPageEnable, indexChannelMap.size()); i++) {

                    if (playWindowController.getWindow(i).isPlaying() && (indexChannelMap.get(i).getDeviceUuid().equals(devCode))) {
                            onWindowSwitched(i);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Full screen has its own playback, so nothing is resumed here. Unlike onPause, a pending
        // permission dialog does not block the resume.
        if ( isFullScreen) {
            return;
        }
        resumePlayback();
    }
}
