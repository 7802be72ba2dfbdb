/*
 * Shared base for the live and playback video screens. It finds the views of whichever subclass
 * layout is inflated and builds a PlayWindowController over the play window. It then runs capture,
 * recording, sound and full-screen switching for the selected window. Channels come either from
 * the fragment arguments in initChannels, which indexes only those the user has rights to, or
 * later from organization-tree events in onMessageEvent, which pass them to subclass hooks. The
 * screen follows the device sensor only while system auto-rotate is on, re-checked each second,
 * and the manual buttons make the sensor wait one second through uiHandler. In landscape the
 * horizontal toolbars hide after six seconds, and a capture or recording result shows a preview
 * that hides after three.
 */
package com.android.dahua.dhplaymodule.common;

import app.event.ExtraStore;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.StorageUtils;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.playback.PlayBackFragment;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;
import com.bumptech.glide.Glide;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseFragment;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayBaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag for the FileLogger message in savePlayHistory, built from a fixed prefix and the live
     * fragment's simple name whichever subclass runs.
     */
    private static final String LOG_TAG = "46085" + PlayOnlineFragment.class.getSimpleName();
    protected CommonTitle commonTitle;
    //在线视频客户自定义画面  begin
    protected RelativeLayout captureLayout;             //抓图layout
    protected RelativeLayout recordTimeLayout;          //录像time layout
    protected ImageView captureCoverView;               //抓图封面
    protected TextView recordTimeView;
    //在线视频客户自定义画面 end
    protected RelativeLayout titleLayout;
    protected RelativeLayout playerLayout;
    protected RelativeLayout verControlLayout;
    protected RelativeLayout horControlLayout;
    protected RelativeLayout tagLayout;
    protected View verCaptureView;
    protected View verRecordView;
    protected ImageView verSoundView;
    protected ImageView verShareView;
    protected ImageView verFullView;

    /**
     * 横屏控件开始
     */
    private LinearLayout horTopLayout;
    protected ImageView horBackView;
    protected LinearLayout horRightLayout;
    protected LinearLayout horBottomLayout;
    protected ImageView horCaptureView;
    protected ImageView horRecordView;
    protected ImageView horSoundView;
    protected ImageView horShareView;
    protected ImageView horReduceView;

    /**
     * Tree pickers made by loadOrganizTreeFragments; switchFragment shows or hides them in
     * fly_container, and either stays null if loading it throws.
     */
    protected BaseFragment playbackTreeFragment;
    protected BaseFragment previewTreeFragment;

    /**
     * Created in initPlayWindow only when the layout holds a play_window; the capture, record,
     * sound and control methods call it without a null check, so they need it set.
     */
    protected PlayWindowController playWindowController;
    protected PlayWindow playWindow;

    protected ChannelInfo currentChannel;
    /**
     * Path opened when the preview is tapped: the jpg of the last capture, or the video file of
     * the last stopped recording; openLastCapture picks the viewer by its suffix.
     */
    protected String lastCapturePath;

    /**
     * A new lock is made and acquired in every onResume and released in onPause, so it is held
     * only while the fragment is resumed.
     */
    protected PowerManager.WakeLock wakeLock;

    //menu show/hide animations
    protected Animation bottomMenuShowAnim = null;
    protected Animation bottomMenuHideAnim = null;
    protected Animation rightMenuShowAnim = null;
    protected Animation rightMenuHideAnim = null;
    protected Animation topMenuShowAnim = null;
    protected Animation topMenuHideAnim = null;

    //indicate current screen landscape status
    protected boolean landscape = false;

    /**
     * When set, the horizontal toolbars animate and auto-hide outside landscape too;
     * refreshControls, hideControlsTask, animateControls and animateView all test it alongside
     * landscape.
     */
    protected boolean fullScreenPending = false;

    //indicate changing orientation locked
    private boolean orientationLocked = false;

    //allow following the sensor while orientation is locked, and a sideways reading to leave
    //portrait; a manual exit from full screen clears it until the device is held upright
    private boolean autoRotateAllowed = true;

    //indicate switching orientation in progress
    protected boolean orientationSwitching = false;

    //indicate status bar should stay hidden
    protected boolean statusBarHidden = false;

    protected boolean extraFlag = false;

    /**
     * Set in onCreate from the platform type: type 1 gives 1 here and 0 in platformAltMode, type 2
     * gives 0 and 1, any other type gives 0 and 0.
     */
    protected int platformMode = 1;
    protected int platformAltMode = 0;

    /**
     * Starts at 1 and drops to 0 in onCreate when the stored Protocel preference equals 1001.
     */
    protected int protocolFlag = 1;
    /**
     * Read in onCreate from the per-user PLAY_TLS preference when that key exists; otherwise it
     * stays false.
     */
    protected boolean tlsEnabled = false;

    /**
     * Taken from the Key_is_from_video_share argument; when true, updateShareButtons hides both
     * share buttons.
     */
    protected boolean fromVideoShare = false;

    /**
     * Created by initChannels and posted on uiHandler; it reposts itself every second until
     * onPause or onDestroy removes it, and onResume restarts it once it exists.
     */
    protected OrientationRefreshTask orientationRefresher;

    /**
     * Holds the title and the window and page counts handed to the controller; the preview tree
     * callback may change the window count.
     */
    protected WindowLayoutConfig windowLayoutConfig = new WindowLayoutConfig();
    //key->device sn value: channel indexes
    protected Map<String, List<Integer>> deviceChannelIndexMap = new HashMap<>();

    //key->index value: indexed channel
    protected Map<Integer, ChannelInfo> indexChannelMap = new HashMap<>();

    //key->index value=windowIndex
    protected Map<Integer, Integer> indexWindowMap = new HashMap<>();

    //store channels which have been indexed
    protected List<ChannelInfo> selectedChannels = new ArrayList<>();


    //store window index which is recording (windowIndex as key, recordPaths string array as value)
    protected Map<Integer, String[]> recordFilePaths = new HashMap<>();
    //store window index which start record time
    protected Map<Integer, Long> recordStartTimes = new HashMap<>();

    //store channel names that not has config Permission
    protected StringBuffer noRightChannelNames = new StringBuffer();

    /**
     * When set, both share buttons stay hidden whatever the video-share state is.
     */
    protected boolean hideShare = false;
    /**
     * Keeps the record and sound buttons shown disabled even when callers pass enabled; the
     * capture and share buttons do not read it.
     */
    protected boolean controlsDisabled = false;
    protected boolean talkActive = false;
    /**
     * Written only by toggleSound: true after a successful closeAudio on a window with open audio,
     * false after a successful openAudio.
     */
    protected boolean soundActive = false;

    //shrink the capture preview to a third of the screen
    protected boolean captureSizeAdjust = false;

    //indicate show select channel button
    protected boolean selectChannelEnabled = true;

    /**
     * From KEY_PLAY_WINDOW_CHANGE_ENABLE when that argument is present, else false.
     */
    protected boolean windowChangeEnabled = false;

    /**
     * Becomes true in onCreate only when the video-share install check returns without throwing.
     */
    protected boolean videoShareInstalled = false;
    /**
     * Built by initOrientationListener but left disabled; updateOrientationListener enables it
     * only while system auto-rotate is on.
     */
    private OrientationEventListener orientationListener;

    //the count of channel should be shown at the same time
    protected int windowCount = 16;

    /**
     * From KEY_PLAY_WINDOW_COUNT_PER_PAGE when that argument is present, else 4.
     */
    protected int windowCountPerPage = 4;
    //record start time from intent
    protected long recordStartTime = 0;
    //record end time from intent
    protected long recordEndTime = 0;
    //indicate multi channel play mode now
    protected boolean multiPlayMode = false;

    /**
     * Last player size worked out by updateLayoutSize: the full display in landscape, the width
     * and three quarters of the width in portrait.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;

    /**
     * True from a capture or record tap until the storage permission request answers through any
     * of its three callbacks.
     */
    protected boolean permissionPending = false;

    /**
     * Starts at 12; initData replaces it with the height DisplayUtils reports.
     */
    protected int statusBarHeight = 12;

    //database async operate thread and handler
    protected HandlerThread dbThread = new HandlerThread("DB_THREAD");
    /**
     * Bound to dbThread's looper in onCreate and null before that, which savePlayHistory checks.
     */
    protected Handler dbHandler = null;

    /**
     * Handler on the thread that builds the fragment, used for three message kinds. 13 ends the
     * one-second orientation guard set by beginOrientationChange, 14 hides the capture preview
     * after scheduleCaptureHide, and 18 is the recording clock. It also runs orientationRefresher
     * and hideControlsTask, and onDestroy clears them and sets the field to null.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 13:
                    orientationSwitching = false;
                    orientationLocked = false;
                    break;
                case 14:
                    if (captureLayout != null) {
                        captureLayout.setVisibility(View.GONE);
                    }
                    if (recordTimeLayout != null) {
                        recordTimeLayout.setVisibility(View.GONE);
                    }
                    break;
                case 18:
                    // msg.obj carries the index of the window that started recording.
                    int index = (int) msg.obj;
                    // startRecord writes this entry and stopRecord does not remove it, so the loop
                    // below ends only through the isRecording check.
                    if (recordStartTimes.containsKey(index)) {
                        long startTime = recordStartTimes.get(index);
                        // Elapsed milliseconds since the start, for example 65,000 after 65
                        // seconds, formatted by DateUtil.formatTimeGmt for the overlay.
                        String time = DateUtil.formatTimeGmt(System.currentTimeMillis() - startTime);
                        if (recordViewMap.containsKey(index)) {
                            recordViewMap.get(index).setPlayRecordTime(time);
                        }
                        {
                            // Reschedules itself one second later only while the controller still
                            // reports the window as recording, so a stop ends the loop at the next
                            // tick without removing any message.
                            if (playWindowController.isRecording(index)) {
                                Message message = new Message();
                                message.what = 18;
                                message.obj = index;
                                uiHandler.sendMessageDelayed(message, 1000);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Recording overlays by window index: createRecordView adds one, stopRecordWindow removes it,
     * and message 18 writes the elapsed time into it.
     */
    private Map<Integer, PlayOnlineCustiomView> recordViewMap = new HashMap<>();

    /**
     * 切换竖屏
     */
    private void switchToPortrait(int reverseOrientation) {
        // Sensor handler for an upright reading. While a manual change holds the lock, the reading
        // only clears the lock and sets landscape to true when the screen was landscape or
        // auto-rotate is allowed, and requests nothing. Otherwise it requests the given portrait
        // orientation and sets autoRotateAllowed again. This is how holding the device upright
        // undoes a manual exit from full screen.
        if (orientationLocked) {
            if (landscape || autoRotateAllowed) {
                orientationLocked = false;
                landscape = true;
            }
        } else {
            landscape = false;
            autoRotateAllowed = true;
            getActivity().setRequestedOrientation(reverseOrientation);
        }
    }

    /**
     * 切换横屏
     */
    private void switchToLandscape(int reverseOrientation) {
        // Sensor handler for a sideways reading. While locked, it only clears the lock and sets
        // landscape to false when the screen was portrait or auto-rotate is allowed. Unlocked, it
        // requests the given landscape orientation only when the screen is already landscape or
        // auto-rotate is allowed. So after the reduce or back button clears autoRotateAllowed,
        // sideways readings are ignored until an upright one sets it again.
        if (orientationLocked) {
            if (!landscape || autoRotateAllowed) {
                orientationLocked = false;
                landscape = false;
            }
        } else if (landscape || autoRotateAllowed) {
            landscape = true;
            getActivity().setRequestedOrientation(reverseOrientation);
        }
    }

    /**
     * Re-reads the system auto-rotate setting every second through updateOrientationListener, so a
     * change in system settings takes effect while the screen stays open. Removing before posting
     * keeps one pending copy even when onResume or initChannels post it too.
     */
    class OrientationRefreshTask implements Runnable {
        @Override
        public void run() {
            PlayBaseFragment.this.updateOrientationListener();
            uiHandler.removeCallbacks(orientationRefresher);
            uiHandler.postDelayed(orientationRefresher, 1000);
        }
    }

    /**
     * Sends taps on the player area, the buttons of both toolbars and the capture preview to
     * onClick, then builds the sensor listener without enabling it. Its callback drops readings
     * once the activity is gone or finishing, when auto-rotate is off (a missing setting counts as
     * on here), and during the one-second guard after a manual change.
     */
    public void initOrientationListener() {
        baseUiProxy.setOnClickListeners(this, playerLayout, verSoundView, verFullView, verCaptureView, verRecordView);
        baseUiProxy.setOnClickListeners(this, horBackView, horReduceView, horCaptureView, horRecordView, horSoundView);
        baseUiProxy.setOnClickListeners(this, captureLayout);

        orientationListener = new OrientationEventListener(this.getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                        1) == 0) {
                    return;
                }
                if (!orientationSwitching) {
                    onOrientationChanged2(orientation);
                }

            }

        };
    }

    /**
     * Sizes the player for the current orientation and pins the tag strip to the top in landscape
     * or the bottom in portrait. Landscape uses the full display. Portrait keeps the width and
     * sets a 4:3 height, so 1080 wide gives 1080 * 3 / 4 = 810 tall. The sizes are stored in
     * screenWidth and screenHeight and forced onto the play window. playerLayout's params are cast
     * to LinearLayout.LayoutParams, so its parent must be a LinearLayout.
     */
    public void updateLayoutSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//屏幕宽
        int height = dm.heightPixels;//屏幕高

        if (landscape) {
            if (tagLayout != null) {
                RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                // A subject of 0 clears the bottom alignment, so only the top rule applies; the
                // portrait branch does the reverse.
                parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                tagLayout.setLayoutParams(parameters);
            }
        } else {
            height = width * 3 / 4;
            if (tagLayout != null) {
                RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tagLayout.setLayoutParams(parameters);
            }
        }

        if (playerLayout != null) {
            LinearLayout.LayoutParams parameters = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            parameters.width = width;
            parameters.height = height;
            playerLayout.setLayoutParams(parameters);
        }
        screenWidth = width;
        screenHeight = height;
        if (playWindow != null) {
            playWindow.forceLayout(width, height);
        }
    }

    /**
     * 返回上一级页面/退出当前Activity
     *
     * @return true:返回上一级
     * false:退出当前Activity ；
     */
    public boolean handleBackPress() {
        // In landscape, back returns to portrait under the one-second guard and clears
        // autoRotateAllowed, so the sensor cannot turn the screen straight back. In portrait, if
        // either tree picker is added and visible, switchFragment hides it, and the playback tree
        // is hidden first when both show. That branch needs both fragments non-null. A false
        // result lets the caller leave the screen.
        if (landscape) {
            beginOrientationChange();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
            autoRotateAllowed = false;
            return true;
        } else {
            if (playbackTreeFragment != null && previewTreeFragment != null && ((playbackTreeFragment.isAdded() && !playbackTreeFragment.isHidden()) || (previewTreeFragment.isAdded() && !previewTreeFragment.isHidden()))) {
                if (playbackTreeFragment.isAdded() && !playbackTreeFragment.isHidden()) {
                    switchFragment(playbackTreeFragment);
                } else if (previewTreeFragment.isAdded() && !previewTreeFragment.isHidden()) {
                    switchFragment(previewTreeFragment);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 抓图
     */
    protected void capturePicture() {
        // Captures only when the selected window is streaming and checkStorageReady passes. The
        // controller writes to a fresh path from StorageUtils and returns 0 on success. Then the
        // preview shows the image without the record-time label, the path becomes lastCapturePath,
        // the media scanner is told about the file, and the preview is set to hide after three
        // seconds. Any other result only shows the failure toast, and a window that is not
        // streaming gets no feedback.
        if (playWindowController.isStreamPlaying(playWindowController.getSelectedWindowIndex())) {
            int index = playWindowController.getSelectedWindowIndex();
            if (!checkStorageReady(index)) {
                return;
            }
            String filePath = StorageUtils.getCapturePath(getContext());
            int result = playWindowController.capture(index, filePath, true);
            if (result == 0) {
                baseUiProxy.showToast(R.string.play_module_image_capture_success);
                if (captureLayout != null) {
                    captureLayout.setVisibility(View.VISIBLE);
                }
                if (recordTimeLayout != null) {
                    recordTimeLayout.setVisibility(View.GONE);
                }
                lastCapturePath = filePath;
                if (captureCoverView != null) {
                    Glide.with(getActivity()).load("file://" + filePath).into(captureCoverView);
                }
                MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[]{filePath}, null, null);
                scheduleCaptureHide();
            } else {
                baseUiProxy.showToast(R.string.play_module_image_capture_failed);
            }

        }
    }

    /**
     * The fragment's arguments: the extras of the screen or ability that made it, empty when none.
     */
    protected Bundle extras() {
        return getArguments() != null ? getArguments() : Bundle.EMPTY;
    }

    /**
     * Indexes the channels passed in Key_device_info_list, keeping only those the user holds
     * rightId for. Indexes count kept channels only, so they run from 0 with no gaps. Each starts
     * mapped to window 0 and is grouped under its device serial. For a list A, B, C where A lacks
     * the right and B and C share device X: B=0, C=1, X maps to [0, 1], and A's name goes to
     * noRightChannelNames. A channel whose device lookup throws is still indexed but left out of
     * the device map.
     */
    public void initChannels(int rightId) {
        if (extras().containsKey("Key_device_info_list")) {
            List<ChannelInfo> tempChannelList = (List<ChannelInfo>) extras().getSerializable("Key_device_info_list");//获取监控通道列表
            if (tempChannelList != null) {
                int index = 0;
                for (ChannelInfo iterator : tempChannelList) {
                    //只加入有权限的通道
                    if (this.hasChannelRight(iterator, rightId)) {
                        indexChannelMap.put(index, iterator);
                        indexWindowMap.put(index, 0);
                        this.selectedChannels.add(iterator);
                        try {
                            DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(iterator.getDeviceUuid());
                            if (device != null) {
                                if (deviceChannelIndexMap.containsKey(device.getSnCode())) {
                                    List<Integer> cids = deviceChannelIndexMap.get(device.getSnCode());
                                    cids.add(index);
                                    deviceChannelIndexMap.put(device.getSnCode(), cids);
                                } else {
                                    List<Integer> list = new ArrayList<>();
                                    list.add(index);
                                    deviceChannelIndexMap.put(device.getSnCode(), list);
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                        index += 1;
                    }
                }
            }
        }
        // Starts the orientation refresher, loads the toolbar animations and lays the screen out;
        // these steps use the views and the controller, so initViews must have run first.
        orientationRefresher = new OrientationRefreshTask();
        uiHandler.post(orientationRefresher);
        loadMenuAnimations();
        updateLayoutSize();
        updateLayoutForOrientation();
    }

    /**
     * Closes audio on the window and returns true when the controller returns 0, so the result
     * reflects the close call and the audio is closed as a side effect.
     */
    public boolean isPlaying(int windowIndex) {
        if (0 != playWindowController.closeAudio(windowIndex)) {
            return false;
        }
        return true;
    }


    /**
     * Both record buttons show selected only while enabled is true and the selected window
     * records. Enabled also needs controlsDisabled to be false, while clickable follows enabled
     * alone, so a button can be clickable yet shown disabled.
     */
    protected void updateRecordButtons(boolean enabled) {
        if (verRecordView != null) {
            verRecordView.setSelected(enabled && playWindowController.isRecording(playWindowController.getSelectedWindowIndex()));
            verRecordView.setEnabled(!controlsDisabled && enabled);
            verRecordView.setClickable(enabled);
        }

        if (horRecordView != null) {
            horRecordView.setSelected(enabled && playWindowController.isRecording(playWindowController.getSelectedWindowIndex()));
            horRecordView.setEnabled(!controlsDisabled && enabled);
            horRecordView.setClickable(enabled);
        }
    }

    /**
     * The capture buttons follow enabled directly, without checking controlsDisabled.
     */
    protected void updateCaptureButtons(boolean enabled) {
        if (verCaptureView != null) {
            verCaptureView.setClickable(enabled);
            verCaptureView.setEnabled(enabled);
        }

        if (horCaptureView != null) {
            horCaptureView.setClickable(enabled);
            horCaptureView.setEnabled(enabled);
        }
    }

    /**
     * The share buttons take their state from enabled, but are hidden when hideShare is set, video
     * share is not installed, or the screen was opened from video share.
     */
    protected void updateShareButtons(boolean enabled) {
        if (horShareView != null) {
            horShareView.setEnabled(enabled);
            horShareView.setClickable(enabled);
            horShareView.setVisibility(hideShare || !videoShareInstalled || fromVideoShare ? View.GONE : View.VISIBLE);
        }

        if (verShareView != null) {
            verShareView.setEnabled(enabled);
            verShareView.setClickable(enabled);
            verShareView.setVisibility(hideShare || !videoShareInstalled || fromVideoShare ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Gate used before capture and recording, checked in this order: an attached activity, a
     * player in the window, mounted external storage, then free space. Only the two storage
     * failures show a toast; a detached fragment or an empty window fails silently.
     */
    public boolean checkStorageReady(int windowIndex) {
        if (getActivity() == null) {
            return false;
        } else if (!playWindowController.hasPlayer(windowIndex)) {
            return false;
        } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseUiProxy.showToast(R.string.common_tip_no_sdcard);
            return false;
        } else if (!StorageUtils.hasFreeSpace()) {
            baseUiProxy.showToast(R.string.common_tip_sdcard_is_full);
            return false;
        }
        return true;
    }


    /**
     * Opens audio on the window and returns true when the controller returns 0, leaving the audio
     * open.
     */
    public boolean canStartTalk(int windowIndex) {
        if (0 == playWindowController.openAudio(windowIndex)) {
            return true;
        }
        return false;
    }

    /**
     * Same rules as updateRecordButtons, with selected meaning that the selected window has audio
     * open.
     */
    protected void updateSoundButtons(boolean enabled) {
        if (verSoundView != null) {
            verSoundView.setSelected(enabled && playWindowController.isAudioOpened(playWindowController.getSelectedWindowIndex()));
            verSoundView.setEnabled(!controlsDisabled && enabled);
            verSoundView.setClickable(enabled);
        }
        if (horSoundView != null) {
            horSoundView.setSelected(enabled && playWindowController.isAudioOpened(playWindowController.getSelectedWindowIndex()));
            horSoundView.setEnabled(!controlsDisabled && enabled);
            horSoundView.setClickable(enabled);
        }
    }

    /**
     * Empty here; subclasses may override it.
     */
    protected void updateTalkButtons(boolean enabled) {
    }

    /**
     * 切换工具条显示/隐藏
     *
     * @param eventAction 触发事件类型
     */
    public void refreshControls(int eventAction) {
        // Does nothing in portrait unless fullScreenPending is set. If the controller reports the
        // selected window's controls as locked, the action becomes INVISIBLE whatever was asked.
        // Otherwise eventAction goes through, and -1 toggles the bars (see animateView). Every
        // call that passes the first check restarts the six-second hide timer.
        if (!landscape && !fullScreenPending) {
            return;
        }
        int action = (playWindowController.isControlsLocked(
                playWindowController.getSelectedWindowIndex())) ? View.INVISIBLE : eventAction;

        animateControls(action);
        resetHideTimer();

    }

    /**
     * 隐藏工具条
     *
     * @param action 执行动作
     */
    public void hideControls(int action) {
        // Applies the action and cancels the pending auto-hide, so the toolbars stay as set until
        // a later refresh restarts the timer.
        animateControls(action);
        uiHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * 重置控件隐藏延时时间
     */
    public void resetHideTimer() {
        // Removing first keeps one pending hide, so the six seconds count from the latest touch.
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, 6000);
    }

    /**
     * Hides the toolbars when the timer fires, unless the screen has gone back to portrait without
     * fullScreenPending in the meantime.
     */
    protected Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (landscape || fullScreenPending) {
                animateControls(View.INVISIBLE);
            }
        }
    };

    /**
     * 检查通道权限，无权限时记录通道名称
     */
    protected boolean hasChannelRight(ChannelInfo channelInfo, int publicRight) {
        // Asks the privilege module whether the channel grants publicRight. A denied channel's
        // name is appended to noRightChannelNames with a comma before every name but the first, so
        // "Gate" then "Lobby" gives "Gate,Lobby". If the check throws, the channel counts as
        // denied but its name is not recorded.
        try {
            if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channelInfo.getUuid(),
                    publicRight)) {
                if (noRightChannelNames.length() > 0) {
                    noRightChannelNames.append(",");
                }
                noRightChannelNames.append(channelInfo.getName());
                return false;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * initPlayWindow creates playWindowController, which initChannels, the tree callbacks and the
     * controls use later. The view steps pick ids by subclass, so a fragment that is neither
     * subclass gets no player or control views.
     */
    public void initViews(View view) {
        initTitle(view);
        initPlayWindow(view);
        initVerControls(view);
        initHorControls(view);
        initCaptureViews(view);
        loadOrganizTreeFragments();
    }

    /**
     * Finds the capture preview and the record-time label. When captureSizeAdjust is set before
     * this runs, the preview is resized to a third of each screen dimension, so 1080 x 1920 gives
     * 360 x 640; that path needs the layout to hold play_base_capture_layout.
     */
    private void initCaptureViews(View view) {
        //在线视频客户自定义画面 begin
        captureLayout = (RelativeLayout) view.findViewById(R.id.play_base_capture_layout);
        captureCoverView = (ImageView) view.findViewById(R.id.play_base_capture_cover);
        //录像说明
        recordTimeLayout = (RelativeLayout) view.findViewById(R.id.play_base_record_time_layout);
        recordTimeView = (TextView) view.findViewById(R.id.pla_base_record_time);
        //在线视频客户自定义画面 end

        //需要时宽为屏幕宽1/3，高为屏幕高1/3
        if (captureSizeAdjust) {
            RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
            parameters.width = PlayUtils.getScreenWidth(getActivity()) / 3;
            parameters.height = PlayUtils.getScreenHeight(getActivity()) / 3;
            captureLayout.setLayoutParams(parameters);
        }
    }

    /**
     * The title shows the config title and shows the organization button only when
     * selectChannelEnabled is set. Click id 0 goes back through the activity. Id 1 toggles a tree
     * picker: the playback tree when exactly one window is configured, otherwise the preview tree,
     * so a count of 1 opens the playback tree and a count of 0 or 4 opens the preview tree.
     */
    public void initTitle(View view) {
        commonTitle = (CommonTitle) (view.findViewById(R.id.common_title));
        if (commonTitle != null) {
            commonTitle.setTextValue(windowLayoutConfig.getTitle());
            commonTitle.setRightIcon(R.drawable.selector_common_title_org);
            commonTitle.setRightVisible(selectChannelEnabled ? View.VISIBLE : View.GONE);
            commonTitle.setBackgroundResource(R.color.C0);
            commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

                @Override
                public void onCommonTitleClick(int id) {
                    if (id == 0) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    } else if (id == 1) {
                        if (windowLayoutConfig.getWindowCount() <= 1 && windowLayoutConfig.getWindowCount() != 0) {
                            switchFragment(playbackTreeFragment);
                        } else {
                            switchFragment(previewTreeFragment);
                        }
                    }
                }
            });
        }
    }

    /**
     * Scopes a preference key to the logged-in user by putting the login ip and user name in
     * front, with no separators. If the login info cannot be read, the key is returned unchanged,
     * so the setting then uses the unscoped key.
     */
    private String getUserChannelKey(String key) {
        try {
            LoginInfo loginInfo = DHPlayModuleAbilityIndex.getUserLoginInfo();
            key = loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Starts recording on the selected window only when it is streaming, not paused and storage is
     * ready. The path array from StorageUtils goes into recordFilePaths before the start call. On
     * a 0 result it keeps the start time, tells the media scanner about the paths, refreshes the
     * buttons and adds the overlay through onRecordStarted.
     */
    protected void startRecord() {
        if (playWindowController.isStreamPlaying(playWindowController.getSelectedWindowIndex())) {
            if (!playWindowController.isPaused(playWindowController.getSelectedWindowIndex())) {
                int index = playWindowController.getSelectedWindowIndex();
                if (!checkStorageReady(index)) {
                    return;
                }

                String[] recordPaths = StorageUtils.getRecordPaths(getContext());
                recordFilePaths.put(playWindowController.getSelectedWindowIndex(), recordPaths);
                // The map holds this same array, so the rename shows there too; replaceAll swaps
                // every "dav" in the first path for "mp4", not only the extension.
                recordPaths[0] = recordPaths[0].replaceAll("dav", "mp4");

                if (0 == playWindowController.startRecord(index, recordPaths, 1)) {
                    long startTime = System.currentTimeMillis();
                    recordStartTimes.put(playWindowController.getSelectedWindowIndex(), startTime);
                    baseUiProxy.showToast(R.string.play_module_video_record_start);
                    MediaScannerConnection.scanFile(getActivity().getApplicationContext(), recordPaths, null, null);
                    updateRecordButtons(true);
                    onRecordStarted();
                }
            }
        }
    }

    /**
     * Attaches a new record overlay to the selected window under the fixed custom-view key and
     * shows it. It sends message 18 at once so the clock starts, and a red border marks the
     * recording window.
     */
    protected void onRecordStarted() {
        int index = playWindowController.getSelectedWindowIndex();

        playWindowController.addCustomView(index, createRecordView(), "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD", new int[0]);

        playWindowController.showCustomView(playWindowController.getSelectedWindowIndex(), "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        //录像计时
        {
            Message message = new Message();
            message.what = 18;
            message.obj = playWindowController.getSelectedWindowIndex();
            uiHandler.sendMessage(message);
        }
        playWindowController.setSelectedBorderColor(Color.RED);
    }

    /**
     * Toggles recording for the selected window; when another window is already recording it shows
     * a notice and still tries to start.
     */
    protected void onRecordOrCapture() {
        if (playWindowController.isRecording(playWindowController.getSelectedWindowIndex())) {
            stopRecord();
        } else {
            if (playWindowController.hasRecordingWindow()) {
                baseUiProxy.showToast(R.string.play_module_has_record_window);
            }
            startRecord();
        }
    }

    /**
     * Runs only when the controller stops the selected window with result 0. It unboxes the start
     * time saved by startRecord, so recording must have started there. A start at 10,000 ms and a
     * stop at 75,000 ms shows 65,000 ms through DateUtil.formatTimeGmt. The preview shows that
     * time, its cover loads from the second stored path, and lastCapturePath takes the first path,
     * the video, so tapping the preview opens playback.
     */
    protected void stopRecord() {
        if (0 == playWindowController.stopRecord(playWindowController.getSelectedWindowIndex())) {
            long startTime = recordStartTimes.get(playWindowController.getSelectedWindowIndex());
            long currentTime = System.currentTimeMillis();
            long device_time = currentTime - startTime;
            baseUiProxy.showToast(R.string.play_module_video_record_stop);
            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeView != null) {
                recordTimeView.setText(DateUtil.formatTimeGmt(device_time));
            }

            String[] path = recordFilePaths.remove(playWindowController.getSelectedWindowIndex());
            lastCapturePath = path[0];
            if (captureCoverView != null) {
                Glide.with(getActivity()).load("file://" + path[1]).into(captureCoverView);
            }
            // The scanner gets the stored paths; then the preview is set to hide after three
            // seconds and stopRecordWindow removes the overlay.
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), path, null, null);
            updateRecordButtons(true);
            scheduleCaptureHide();

            stopRecordWindow(playWindowController.getSelectedWindowIndex());
        }
    }

    /**
     * Hides and then removes the overlay under the shared key, and drops it from recordViewMap so
     * message 18 no longer finds it; the selected border colour goes back to C9.
     */
    protected void stopRecordWindow(int index) {
        playWindowController.hideCustomView(index, "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        playWindowController.removeCustomView(index, "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        if (recordViewMap.containsKey(index)) {
            recordViewMap.remove(index);
        }
        playWindowController.setSelectedBorderColor(getResources().getColor(R.color.C9));
    }

    /**
     * The player and tag ids depend on the subclass, and any other subclass leaves playerLayout
     * and tagLayout null. The controller exists only when play_window is found. It is set up with
     * the config's window and page counts, window switching, dragging and a maximum of 20 windows.
     */
    private void initPlayWindow(View view) {
        if (this instanceof PlayOnlineFragment) {
            playerLayout = (RelativeLayout) view.findViewById(R.id.play_online_player_layout);
            tagLayout = (RelativeLayout) view.findViewById(R.id.play_module_tag_layout);
        } else if (this instanceof PlayBackFragment) {
            playerLayout = (RelativeLayout) view.findViewById(R.id.play_back_player_layout);
            tagLayout = (RelativeLayout) view.findViewById(R.id.play_module_tag_layout);
        }
        playWindow = (PlayWindow) view.findViewById(R.id.play_window);
        if (playWindow != null) {
            playWindow.setToolbarHeight(0);
            playWindowController = new PlayWindowController();
            playWindowController.init(getActivity(), windowLayoutConfig.getWindowCount(), windowLayoutConfig.getPageCount(), playWindow);
            playWindowController.setWindowSwitchEnabled(true);
            playWindowController.setMaxWindowCount(20);
            playWindowController.setDragEnabled(true);
        }
    }

    /**
     * Finds the portrait toolbar from the live or playback layout ids; other subclasses leave
     * these fields null, and the update methods check for null.
     */
    private void initVerControls(View view) {
        if (this instanceof PlayOnlineFragment) {
            verControlLayout = (RelativeLayout) view.findViewById(R.id.play_online_ver_control_layout);
            verSoundView = (ImageView) view.findViewById(R.id.play_online_ver_control_sound);
            verCaptureView = view.findViewById(R.id.play_online_ver_control_capture);
            verRecordView = view.findViewById(R.id.play_online_ver_control_record);
            verFullView = (ImageView) view.findViewById(R.id.play_online_ver_control_full);
        } else if (this instanceof PlayBackFragment) {
            verControlLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_control_layout);
            verSoundView = (ImageView) view.findViewById(R.id.play_back_ver_control_sound);
            verCaptureView = view.findViewById(R.id.play_back_ver_control_capture);
            verRecordView = view.findViewById(R.id.play_back_ver_control_record);
            verFullView = (ImageView) view.findViewById(R.id.play_back_ver_control_full);
        }
    }

    /**
     * 横屏控件
     */
    private void initHorControls(View view) {
        // The live layout has a top bar and hides the reduce button. The playback layout has no
        // top bar, so horTopLayout stays null there and animateView skips it.
        if (this instanceof PlayOnlineFragment) {
            horControlLayout = (RelativeLayout) view.findViewById(R.id.play_online_hor_control_layout);
            horTopLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_top_layout);
            horBackView = (ImageView) view.findViewById(R.id.play_online_hor_control_back);
            horRightLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_right_layout);
            horBottomLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_bottom_layout);
            horCaptureView = (ImageView) view.findViewById(R.id.play_online_hor_control_capture);
            horRecordView = (ImageView) view.findViewById(R.id.play_online_hor_control_record);
            horSoundView = (ImageView) view.findViewById(R.id.play_online_hor_control_sound);
            horReduceView = (ImageView) view.findViewById(R.id.play_online_hor_control_reduce);
            horReduceView.setVisibility(View.GONE);
        } else if (this instanceof PlayBackFragment) {
            horControlLayout = (RelativeLayout) view.findViewById(R.id.play_back_hor_control_layout);
            horBackView = (ImageView) view.findViewById(R.id.play_back_hor_control_back);
            horBottomLayout = (LinearLayout) view.findViewById(R.id.play_back_hor_control_bottom_layout);
            horRightLayout = (LinearLayout) view.findViewById(R.id.play_back_hor_control_right_layout);
            horSoundView = (ImageView) view.findViewById(R.id.play_back_hor_control_sound);
            horCaptureView = (ImageView) view.findViewById(R.id.play_back_hor_control_capture);
            horRecordView = (ImageView) view.findViewById(R.id.play_back_hor_control_record);
            horReduceView = (ImageView) view.findViewById(R.id.play_back_hor_control_reduce);
        }
    }

    /**
     * Loads the two tree pickers. The live screen asks for SINGLEPREVIEWTYPE and PREVIEWTYPE
     * trees, while playback asks for PLAYBACK for both. The same type strings are the keys
     * onMessageEvent reads. Each onComplete toggles its own fragment through switchFragment, and a
     * failed load leaves that field null, which switchFragment ignores.
     */
    private void loadOrganizTreeFragments() {
        try {
            playbackTreeFragment = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment((this instanceof PlayOnlineFragment) ? "SINGLEPREVIEWTYPE" : "PLAYBACK", new OrganizTreeCompleteInterface() {
                @Override
                public void onComplete() {
                    switchFragment(playbackTreeFragment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            previewTreeFragment = DHPlayModuleAbilityIndex.getOrganizTreeFrameFragment((this instanceof PlayOnlineFragment) ? "PREVIEWTYPE" : "PLAYBACK", new OrganizTreeCompleteInterface() {
                @Override
                public void onComplete() {
                    switchFragment(previewTreeFragment);
                    int maxChannel;
                    // The per-user Key_ChannelMax setting, or 16 when absent, decides the window
                    // count. A stored "9" against a current 16 sets 9 and rebuilds the window
                    // layout, while an equal value changes nothing.
                    String maxchannelstr = PreferenceStore.getInstance(getActivity()).getString2(getUserChannelKey("Key_ChannelMax"));
                    if (TextUtils.isEmpty(maxchannelstr)) {
                        maxChannel = 16;
                    } else {
                        maxChannel = Integer.valueOf(maxchannelstr);
                    }

                    if (maxChannel != windowLayoutConfig.getWindowCount()) {
                        windowLayoutConfig.setWindowCount(maxChannel);
                        playWindowController.resetWindowLayout(windowLayoutConfig.getWindowCount(), windowLayoutConfig.getPageCount());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One call toggles a fragment. If it is not yet added, it replaces what fly_container holds;
     * if added and visible, it is hidden; if added and hidden, it is shown. A null fragment is
     * ignored, and each transaction uses the slide animations.
     */
    protected void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_activity_left_in, R.anim.anim_fragment_right_out);
        if (!fragment.isAdded()) {
            transaction.replace(R.id.fly_container, fragment);
        } else {
            if (!fragment.isHidden()) {
                transaction.hide(fragment);
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * initChannels calls this, and it must run before any toolbar animation, since animateView
     * starts these animations.
     */
    private void loadMenuAnimations() {
        bottomMenuHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_bottom_menu_hiden_animation);
        bottomMenuShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_bottom_menu_visible_animation);
        rightMenuHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_right_menu_hiden_animation);
        rightMenuShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_right_menu_visible_animation);
        topMenuHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_top_menu_hiden_animation);
        topMenuShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_online_top_menu_visible_animation);
    }

    /**
     * Leaves full screen unless statusBarHidden asks for the status bar to stay hidden.
     */
    protected void showStatusBar() {
        if (statusBarHidden) {
            return;
        }
        ScreenUtils2.exitFullScreen(getActivity());
    }

    protected void hideStatusBar() {
        ScreenUtils2.enterFullScreen(getActivity());
    }

    /**
     * Lays out the screen for the current landscape flag. Landscape hides the titles, the status
     * bar and the portrait controls and shows the landscape ones; portrait does the reverse. On
     * the playback screen the preview's bottom margin clears the landscape bottom bar by its
     * height plus 5 px, and falls back to 5 px in portrait.
     */
    public void updateLayoutForOrientation() {
        if (landscape) {
            if (commonTitle != null) {
                commonTitle.setVisibility(View.GONE);
            }
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
            hideStatusBar();
            if (verControlLayout != null) {
                verControlLayout.setVisibility(View.INVISIBLE);
            }
            if (horControlLayout != null) {
                horControlLayout.setVisibility(View.VISIBLE);
            }

            if (this instanceof PlayBackFragment) {
                if (captureLayout != null) {
                    RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
                    parameters.bottomMargin = getResources().getDimensionPixelSize(R.dimen.play_back_hor_bottom_height) + 5;
                    captureLayout.setLayoutParams(parameters);
                }
            }
        } else {
            if (commonTitle != null) {
                commonTitle.setVisibility(View.VISIBLE);
            }
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
            }
            showStatusBar();
            if (verControlLayout != null) {
                verControlLayout.setVisibility(View.VISIBLE);
            }
            if (horControlLayout != null) {
                horControlLayout.setVisibility(View.INVISIBLE);
            }

            if (this instanceof PlayBackFragment) {
                if (captureLayout != null) {
                    RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
                    parameters.bottomMargin = 5;
                    captureLayout.setLayoutParams(parameters);
                }
            }
        }
        // In landscape this shows the toolbars and starts the hide timer; in portrait it does
        // nothing unless fullScreenPending is set.
        refreshControls(View.VISIBLE);
    }

    /**
     * Hook for the channels picked in the preview tree, called even with an empty list; empty
     * here.
     */
    protected void onChannelsLoaded(List<ChannelInfo> channelList) {
    }

    /**
     * Hook for one channel from the single-preview or playback tree; empty here.
     */
    protected void onChannelSelected(ChannelInfo channel) {

    }

    /**
     * Each resume builds and acquires a fresh wake lock with no timeout, paired with the release
     * in onPause. It then enables the sensor if auto-rotate is on and restarts the once-a-second
     * refresher once initChannels has created it.
     */
    @Override
    public void onResume() {
        super.onResume();
        wakeLock = ((PowerManager) getActivity().getSystemService("power")).newWakeLock(
                536870922, "PlayBaseFragment");
        wakeLock.acquire();
        updateOrientationListener();
        // onPause stops the refresher, which keeps re-reading the auto-rotate setting.
        if (orientationRefresher != null) {
            uiHandler.post(orientationRefresher);
        }
    }

    /**
     * Releases the player and stops the sensor. It then removes the refresher, the hide task and
     * messages 14 and 18 before clearing the handler field. dbThread.quit drops any history saves
     * that have not run yet.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playWindowController != null) {
            playWindowController.release();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(orientationRefresher);
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.removeMessages(14);
            uiHandler.removeMessages(18);
            uiHandler = null;
        }
        dbThread.quit();
    }

    /**
     * The new orientation replaces landscape first, and the sizes are worked out before views are
     * shown or hidden, so updateLayoutForOrientation and the subclass hook see the new values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateLayoutSize();
        updateLayoutForOrientation();
        onConfigChanged(newConfig);
    }

    /**
     * Hook called last in onConfigurationChanged; empty here.
     */
    protected void onConfigChanged(Configuration newConfig) {

    }

    /**
     * Reads the setup in order: video-share availability, platform mode, argument flags and
     * counts, then per-user preferences, and finally starts the database thread. Each argument is
     * read only when its key is present, so missing keys keep the field defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DHPlayModuleAbilityIndex.checkVideoShareInstallState();
            videoShareInstalled = true;
        } catch (Exception noe) {
            noe.printStackTrace();
        }


        if (CommonModuleProxy.getInstance().getPlatformType() == 1) {
            platformMode = 1;
            platformAltMode = 0;
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 2) {
            platformMode = 0;
            platformAltMode = 1;
        } else {
            platformMode = 0;
            platformAltMode = 0;
        }

        if (extras().containsKey("KEY_PLAY_SELECT_CHANNEL_ENABLE")) {
            selectChannelEnabled = extras().getBoolean("KEY_PLAY_SELECT_CHANNEL_ENABLE", true);
        }
        if (extras().containsKey("KEY_PLAY_WINDOW_CHANGE_ENABLE")) {
            windowChangeEnabled = extras().getBoolean("KEY_PLAY_WINDOW_CHANGE_ENABLE", false);
        }

        if (extras().containsKey("KEY_PLAY_WINDOW_COUNT")) {
            windowCount = extras().getInt("KEY_PLAY_WINDOW_COUNT", 16);
        }

        if (extras().containsKey("KEY_PLAY_WINDOW_COUNT_PER_PAGE")) {
            windowCountPerPage = extras().getInt("KEY_PLAY_WINDOW_COUNT_PER_PAGE", 4);
        }

        if (extras().containsKey("Key_device_record_start_time")) {
            recordStartTime = extras().getLong("Key_device_record_start_time", 0);
        }

        if (extras().containsKey("Key_device_record_end_time")) {
            recordEndTime = extras().getLong("Key_device_record_end_time", 0);
        }

        if (extras().containsKey("Key_is_from_video_share")) {
            fromVideoShare = extras().getBoolean("Key_is_from_video_share", false);
        }

        // Per-user multi-play setting, on by default; it is forced off below when only one window
        // is configured.
        multiPlayMode = PreferenceStore.getInstance(getActivity()).getBoolean(getUserChannelKey("KEY_MULTI_PLAY_MODE"), true);

        if (PreferenceStore.getInstance(getActivity()).contains2("Protocel") &&
                PreferenceStore.getInstance(getActivity()).getInt("Protocel") == 1001) {
            protocolFlag = 0;
        }

        if (PreferenceStore.getInstance(getActivity()).contains2(getUserChannelKey("PLAY_TLS"))) {
            tlsEnabled = PreferenceStore.getInstance(getActivity()).getBoolean(getUserChannelKey("PLAY_TLS"), false);
        }

        // The per-user channel maximum overrides KEY_PLAY_WINDOW_COUNT, so an argument of 4 and a
        // stored "1" give windowCount 1 and multiPlayMode false. Missing login info or a
        // non-numeric value throws into the catch and keeps the earlier count and mode.
        try {
            LoginInfo loginInfo = DHPlayModuleAbilityIndex.getUserLoginInfo();
            String maxchannelstr = PreferenceStore.getInstance(getActivity()).getString2(loginInfo.getIp() + loginInfo.getUserName() + "Key_ChannelMax");
            if (!TextUtils.isEmpty(maxchannelstr)) {
                windowCount = Integer.parseInt(maxchannelstr);
            }

            if (windowCount == 1) {
                multiPlayMode = false;
            }
        } catch (Exception le) {
            le.printStackTrace();
        }

        landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false;
        // The thread must be started before getLooper, which waits until its looper exists; only
        // then can dbHandler be bound to it.
        dbThread.start();
        dbHandler = new Handler(dbThread.getLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Replaces the default of 12 with the status bar height DisplayUtils reports.
        statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Dispatches by view id across both layouts. A player tap toggles the landscape toolbars with
     * -1 on playback, or on the live screen outside single-window mode, and returns early because
     * refreshControls already restarted the hide timer. Full screen requests landscape under the
     * one-second guard, and back and reduce request portrait and clear autoRotateAllowed. Capture
     * and record first ask for storage permission. Every other branch ends by restarting the hide
     * timer.
     */
    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.play_online_player_layout && !windowLayoutConfig.isSingleMode()) || v.getId() == R.id.play_back_player_layout) {
            refreshControls(-1);
            return;
        } else if (v.getId() == R.id.play_online_ver_control_full || v.getId() == R.id.play_back_ver_control_full) {
            beginOrientationChange();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = true;
        } else if (v.getId() == R.id.play_online_hor_control_reduce || v.getId() == R.id.play_back_hor_control_reduce) {
            beginOrientationChange();
            // Manual exit from full screen also disables auto-rotate, so a landscape reading
            // cannot undo it until the device has been held upright.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
            autoRotateAllowed = false;
        } else if (v.getId() == R.id.play_online_ver_control_capture || v.getId() == R.id.play_online_hor_control_capture || v.getId() == R.id.play_back_ver_control_capture || v.getId() == R.id.play_back_hor_control_capture) {
            // Capture runs only in onPermissionGranted; a denial only shows a toast, and the
            // settings answer only clears permissionPending.
            permissionPending = true;
            new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    permissionPending = false;
                    baseUiProxy.showToast(R.string.play_module_video_storage_permission_failed);
                }

                @Override
                public void onPermissionGranted() {
                    permissionPending = false;
                    capturePicture();
                }

                @Override
                public void onPermissionSetting(boolean allowed) {
                    permissionPending = false;
                }
            }).requestWithRationale(getActivity(), PermissionUtil.getPermissionTip(), PermissionGroups.storagePermissions, getString(R.string.function_storage));

        } else if (v.getId() == R.id.play_online_ver_control_record || v.getId() == R.id.play_online_hor_control_record || v.getId() == R.id.play_back_ver_control_record || v.getId() == R.id.play_back_hor_control_record) {
            permissionPending = true;
            new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    permissionPending = false;
                    baseUiProxy.showToast(R.string.play_module_video_storage_permission_failed);
                }

                @Override
                public void onPermissionGranted() {
                    permissionPending = false;
                    // A granted permission toggles recording for the selected window.
                    onRecordOrCapture();
                }

                @Override
                public void onPermissionSetting(boolean allowed) {
                    permissionPending = false;
                }
            }).requestWithRationale(getActivity(), PermissionUtil.getPermissionTip(), PermissionGroups.storagePermissions, getString(R.string.function_storage));
        } else if (v.getId() == R.id.play_online_ver_control_sound || v.getId() == R.id.play_online_hor_control_sound || v.getId() == R.id.play_back_ver_control_sound || v.getId() == R.id.play_back_hor_control_sound) {
            toggleSound();
        } else if (v.getId() == R.id.play_online_hor_control_back || v.getId() == R.id.play_back_hor_control_back) {
            beginOrientationChange();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
            autoRotateAllowed = false;
        } else if (v.getId() == R.id.play_base_capture_layout) {
            openLastCapture();
        }
        resetHideTimer();
    }

    /**
     * Acts only when the selected window has a player. If audio is open and closeAudio returns 0,
     * soundActive becomes true. Otherwise a running talk session only shows a notice, and failing
     * that, a successful openAudio sets soundActive to false. Both success paths refresh the sound
     * buttons.
     */
    protected void toggleSound() {
        int index = playWindowController.getSelectedWindowIndex();
        if (!playWindowController.hasPlayer(index)) {
            return;
        }

        if (playWindowController.isAudioOpened(index) && isPlaying(index)) {
            soundActive = true;
            updateSoundButtons(true);
        } else if (playWindowController.isTalking()) {
            baseUiProxy.showToast(R.string.play_module_video_talk_ing);
        } else if (canStartTalk(index)) {
            soundActive = false;
            updateSoundButtons(true);
        }
    }

    /**
     * Hides the preview and opens what it showed, chosen by suffix: dav or mp4 goes to local
     * playback, jpg goes to the photo viewer, and any other path or no path does nothing.
     */
    private void openLastCapture() {
        if (captureLayout != null) {
            captureLayout.setVisibility(View.GONE);
        }
        if (recordTimeLayout != null) {
            recordTimeLayout.setVisibility(View.GONE);
        }

        String dir = "";
        String[] paths = new String[]{dir};
        if (!TextUtils.isEmpty(lastCapturePath)) {
            if (lastCapturePath.endsWith("dav") || lastCapturePath.endsWith("mp4")) {
                openLocalPlayback(lastCapturePath);
            } else if (lastCapturePath.endsWith("jpg")) {
                paths = new String[]{lastCapturePath};
                openPhotoViewer(Arrays.asList(paths));
            }
        }
    }

    // hide the capture preview after 3 seconds
    private void scheduleCaptureHide() {
        // Removing first restarts the three seconds from the newest capture or recording.
        uiHandler.removeMessages(14);
        uiHandler.sendEmptyMessageDelayed(14, 3000);
    }

    /**
     * Registers the overlay under the selected window index so message 18 can update its clock.
     */
    private CustomBaseView createRecordView() {
        PlayOnlineCustiomView playOnlineCustiomView = new PlayOnlineCustiomView(getActivity());
        recordViewMap.put(playWindowController.getSelectedWindowIndex(), playOnlineCustiomView);
        return playOnlineCustiomView;
    }


    /**
     * Opens the recorded file in PlayBackLocalActivity, passing its path under
     * Key_Local_Video_Path.
     */
    private void openLocalPlayback(String filePath) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PlayBackLocalActivity.class);
        intent.putExtra("Key_Local_Video_Path", filePath);
        startActivity(intent);
    }

    /**
     * Tries the photo browser ability with the first path; if that throws for any reason, a
     * PhotoViewDialog opens the whole list instead.
     */
    private void openPhotoViewer(List<String> filePathList) {
        try {
            DHPlayModuleAbilityIndex.startPhotoBrowserActivity(getActivity(), filePathList.get(0));
        } catch (Exception e) {
            PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(),
                    filePathList, R.style.photo_full_alpha_dialog, 0);
            photoViewDialog.show();
        }
    }

    /**
     * Writes a recent-channel entry on the database thread, so the database call does not run on
     * the calling thread. The entry holds the channel serial, its name, the camera type text
     * (empty without camera input info) and the current time. Reading dbHandler once keeps the
     * check and the post on the same handler; before onCreate sets it, the save is logged and
     * dropped.
     */
    protected void savePlayHistory(final ChannelInfo channel) {
        Handler handler = dbHandler;
        if (handler == null) {
            FileLogger.error(LOG_TAG, "savePlayHistroy failed , mDBHandler == null");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecentChannel recentChannel = new RecentChannel(channel.getChnSncode(), channel.getName(),
                        channel.getCameraInputInfo() != null ? channel.getCameraInputInfo().getCameraType().toString() : "",
                        System.currentTimeMillis());
                try {
                    DHPlayModuleAbilityIndex.addRecentChannel(recentChannel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hook run after animateControls applies an action in landscape or full-screen mode; empty
     * here.
     */
    protected void onControlsAnimated(int action) {

    }

    /**
     * Enables the sensor only when system auto-rotate reads 1 (a missing setting counts as off
     * here) and the device can detect orientation; otherwise it disables it. It does nothing
     * before the listener exists.
     */
    private void updateOrientationListener() {
        int mode = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        if (orientationListener != null) {
            if (mode == 1 && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    /**
     * Starts a one-second guard for a manual orientation change: sensor readings are skipped and
     * the lock is set until message 13 clears both. Removing a pending 13 first gives repeated
     * taps a full second each time.
     */
    protected void beginOrientationChange() {
        orientationSwitching = true;
        uiHandler.removeMessages(13);
        uiHandler.sendEmptyMessageDelayed(13, 1000);
        orientationLocked = true;
    }

    /**
     * Maps sensor degrees to a request. It ignores the unknown value -1 and anything outside four
     * 20-degree bands: above 350 or below 10 is portrait, 81 to 99 reverse landscape, 171 to 189
     * reverse portrait, and 261 to 279 landscape. A reading of 85 asks for reverse landscape,
     * while 45 falls between bands and changes nothing, so diagonal holds never switch the screen.
     */
    private void onOrientationChanged2(int orientation) {
        if (orientation != -1) {
            if (orientation < 10 || orientation > 350) {
                switchToPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation < 100 && orientation > 80) {
                switchToLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (orientation < 190 && orientation > 170) {
                switchToPortrait(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (orientation < 280 && orientation > 260) {
                switchToLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Ignored while this fragment is hidden. The tree picker's result arrives under its type key,
     * checked in the order single preview, multi preview, playback. The single and playback keys
     * use only the first serial and call onChannelSelected when a channel is found. The multi key
     * looks up each serial, skips lookups that throw, and always calls onChannelsLoaded, even with
     * an empty list.
     */
    @Override
    public void onMessageEvent(ExtraStore extraStore) {

        if (isHidden()) {
            return;
        }

        super.onMessageEvent(extraStore);
        if (null != extraStore.get("SINGLEPREVIEWTYPE")) { // 单设备预览或者回放
            List<String> deviceSnCodes = (List<String>) extraStore.get("SINGLEPREVIEWTYPE");
            ChannelInfo channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(deviceSnCodes.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (null != channelInfo) {
                onChannelSelected(channelInfo);
            }

        } else if (extraStore.get("PREVIEWTYPE") != null) { // 多设备预览
            List<ChannelInfo> channelList = new ArrayList<>();
            List<String> choices = (List<String>) extraStore.get("PREVIEWTYPE");
            if (null != choices && choices.size() > 0) {
                for (String idString : choices) {
                    try {
                        ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(idString);
                        channelList.add(channelInfo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            onChannelsLoaded(channelList);
        } else if (extraStore.get("PLAYBACK") != null) {
            // 播放回放
            List<String> deviceSnCodes = (List<String>) extraStore.get("PLAYBACK");
            ChannelInfo channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(deviceSnCodes.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (null != channelInfo) {
                onChannelSelected(channelInfo);
            }

        }
    }

    @Override
    public void onPause() {
        // Releases the lock taken in onResume, and removes the refresher so it cannot enable the
        // sensor again while paused.
        super.onPause();
        if (null != wakeLock) {
            wakeLock.release();
        }
        // The sensor stays off while paused; onResume enables it and restarts the refresher.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        uiHandler.removeCallbacks(orientationRefresher);
    }

    /**
     * Animates the landscape bars: the top bar and back button use the top animations, the bottom
     * bar the bottom ones, and the right bar only outside single-window mode. Does nothing in
     * portrait unless fullScreenPending is set.
     */
    protected void animateControls(int action) {
        if (landscape || fullScreenPending) {
            animateView(horTopLayout, topMenuShowAnim, topMenuHideAnim, action);
            animateView(horBottomLayout, bottomMenuShowAnim, bottomMenuHideAnim, action);
            animateView(horBackView, topMenuShowAnim, topMenuHideAnim, action);

            if (!windowLayoutConfig.isSingleMode()) {
                animateView(horRightLayout, rightMenuShowAnim, rightMenuHideAnim, action);
            }
            onControlsAnimated(action);
        }
    }

    /**
     * Applies an action to one bar. A visible bar hides with its animation on INVISIBLE or -1. An
     * invisible bar stays hidden on INVISIBLE, and a visible bar stays on VISIBLE. Every other
     * case shows the bar with its animation, including -1 on a hidden bar and any action on a GONE
     * bar, which is why -1 toggles. Null views are skipped.
     */
    protected void animateView(View view, Animation showAnim, Animation hideAnim, int action) {
        if (view == null) {
            return;
        }
        if (landscape || fullScreenPending) {
            if (view.getVisibility() == View.VISIBLE && (action == View.INVISIBLE || action == -1)) {
                view.setVisibility(View.INVISIBLE);
                view.startAnimation(hideAnim);
            } else if (view.getVisibility() == View.INVISIBLE && action == View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            } else if (view.getVisibility() == View.VISIBLE && action == View.VISIBLE) {
                // already visible
            } else {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(showAnim);
            }
        }
    }
}
