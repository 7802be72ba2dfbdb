/*
 * Builds the user's settings screen: initView binds the layout, initData fills it from the user
 * module, the preference store and service calls, and initListener wires the clicks and switches.
 * Most settings are stored in PreferenceStore under keys made by buildPrefKey, which prefixes the
 * login's IP and user name, so each account keeps its own values. Up to three recent local files
 * are shown in a four-column grid; they are fetched through
 * SettingComponentAbilityIndex.getLocalFiles and come back through loadSuccess or loadFailed, but
 * only once storage permission has been granted. Visibility changes, onStop and onResume share the
 * firstShow, pendingRefresh and storagePermissionPending flags to decide when to ask for
 * permission again or reload the files. Gesture password changes go out to other activities and
 * come back through onActivityResult with request codes 1 to 3.
 */
package com.talberel.settingcomponet.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.LocalFileLoadCallback;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.FileDataInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.StickyTopLayout;
import com.velvara.ui.widget.TipToastHelper;
import com.velvara.ui.widget.ToggleSwitch;
import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;
import com.talberel.settingcomponet.NoticeActivity;
import com.talberel.settingcomponet.R;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.adapter.LocalFileAdapter;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.uicommonlib.base.BaseFragment;
import app.ui.activity.ActivityStack;
import app.ui.statusbar.StatusBarUtil;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click, file-load and checked-change listener, so onClick and
 * onCheckedChanged must tell sources apart by view id or by comparing against the stored view
 * fields.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, LocalFileLoadCallback,
        CompoundButton.OnCheckedChangeListener {
    private CommonTitle titleBar;
    private NestedScrollView scrollView;
    private TextView stickyTopView;
    private TextView avatarView;
    private TextView usernameView;
    private TextView loginTimeView;
    private TextView collectionView;
    private TextView aboutView;
    private TextView helpView;
    private TextView localAllView;
    private RecyclerView fileRecyclerView;
    private ToggleSwitch showDeviceNodeSwitch;
    private ToggleSwitch gestureSwitch;
    private SwitchCompat groupTreeRefreshSwitch;
    private SwitchCompat voiceAnnouncementSwitch;
    private SwitchCompat offlineCallSwitch;
    private FrameLayout offlineCallLayout;
    private FrameLayout streamEncryptionLayout;
    private SwitchCompat tlsSwitch;
    private TextView gestureRedrawView;
    private TextView cloudStepView;
    private FrameLayout cloudStepLayout;
    private BottomWheelDialog cloudStepDialog;
    /**
     * Wheel choices for the pan-tilt step; the value "n" sits at index n-1, and
     * showCloudStepDialog relies on this when it preselects cloudStep - 1.
     */
    private static final String[] cloudStepValues = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Wheel choices for the maximum channel count; channelMaxIndexMap turns a stored string back
     * into its index, so a stored value that is not in this array cannot be mapped.
     */
    private static final String[] channelMaxValues = {"1", "16", "32", "64", "128"};
    /**
     * Current pan-tilt step as read from CommonModuleProxy in initData and updated when the wheel
     * dialog is confirmed.
     */
    private int cloudStep;
    /**
     * Mirrors whether a non-empty gesture password exists; it decides whether a tap on the gesture
     * switch starts setup or starts verification to close the lock.
     */
    private boolean gestureEnabled = false;
    /**
     * Chooses between the landscape and portrait gesture setup activities in openGestureSettings.
     */
    private boolean landscapeMode = false;
    private View rootView;
    /**
     * Status bar colour used while the page is scrolled; the sticky-top listener recomputes it
     * with an alpha taken from the scroll progress, and setUserVisibleHint reuses it when the page
     * becomes visible again while scrolled.
     */
    private int titleColor;
    /**
     * Key for the pan-tilt step config: the environment's server IP joined with the user name,
     * which is separate from the LoginInfo-based keys that buildPrefKey makes.
     */
    private String loginKey;
    private UserInfo userInfo;
    private FrameLayout channelMaxLayout;
    private TextView channelMaxView;
    /**
     * Filled in initData from channelMaxValues, for example "32" maps to 2; it must be filled
     * before the stored value is looked up.
     */
    private Map<String, Integer> channelMaxIndexMap = new HashMap<>();
    /**
     * Index of the current channel-max choice, used to preselect the wheel.
     */
    private int channelMaxIndex;
    private BottomWheelDialog channelMaxDialog;

    private StickyTopLayout stickyTopLayout;
    private FrameLayout myShareLayout;

    private ImageView myShareReadSign;

    /**
     * True until the fragment first becomes visible; the first visible pass asks for storage
     * permission instead of loading directly, and later passes skip that step.
     */
    private boolean firstShow = true;

    // 最近文件列表
    private List<FileDataInfo> recentFiles = new ArrayList<>();
    /**
     * Set only when the video share component passes its install check and the user has the menu
     * right; any exception leaves it false and hides the share row.
     */
    private boolean shareAvailable = false;
    private LocalFileAdapter fileAdapter;

    // 消息推送
    private FrameLayout pushNotificationLayout;

    // Lifecycle management for storage permission
    private boolean pendingRefresh = false;
    /**
     * Last value passed to setUserVisibleHint; onResume reloads files only while this is true.
     */
    private boolean userVisibleHint = false;
    /**
     * Set when the permission flow sends the user to system settings, so that onResume asks again
     * once they return.
     */
    private boolean storagePermissionPending = false;

    /**
     * Registers for two actions: subscription status changes, which update the offline-call
     * switch, and share additions, which show the unread mark; onReceive handles both.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED");
        intentFilter.addAction("VIDEO_SHARE_ACTION_ADD");
        return intentFilter;
    }

    /**
     * Inflates the layout and caches each view for the later init steps; landscapeMode is reset
     * here so every new view starts on the portrait gesture path.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        landscapeMode = false;
        scrollView = rootView.findViewById(R.id.id_scrollview);
        titleBar = rootView.findViewById(R.id.title_mine);
        stickyTopView = rootView.findViewById(R.id.id_sticky_top);
        avatarView = rootView.findViewById(R.id.my_avatar);
        localAllView = rootView.findViewById(R.id.tx_local_all);
        ConstraintLayout localFileLayout = rootView.findViewById(R.id.local_file_cl);
        myShareLayout = rootView.findViewById(R.id.lly_myshare);
        myShareReadSign = rootView.findViewById(R.id.iv_myshare_read_sign);
        stickyTopLayout = rootView.findViewById(R.id.stick_layout);
        fileRecyclerView = rootView.findViewById(R.id.file_grid);
        usernameView = rootView.findViewById(R.id.tx_username);
        loginTimeView = rootView.findViewById(R.id.tx_login_time);
        collectionView = rootView.findViewById(R.id.tx_collection);
        aboutView = rootView.findViewById(R.id.tx_about);
        helpView = rootView.findViewById(R.id.tx_help);
        showDeviceNodeSwitch = rootView.findViewById(R.id.iv_show_device_node);
        gestureSwitch = rootView.findViewById(R.id.iv_gesture_switch);
        groupTreeRefreshSwitch = rootView.findViewById(R.id.iv_organiztreerefresh);
        offlineCallSwitch = rootView.findViewById(R.id.sc_offlinecall);
        offlineCallLayout = rootView.findViewById(R.id.layout_offline_call);
        streamEncryptionLayout = rootView.findViewById(R.id.layout_stream_encryption);
        tlsSwitch = rootView.findViewById(R.id.sc_rtsps);
        voiceAnnouncementSwitch = rootView.findViewById(R.id.iv_voice_announcement);
        gestureRedrawView = rootView.findViewById(R.id.tv_gesture_redraw);
        cloudStepLayout = rootView.findViewById(R.id.txt_cloudstep_fl);
        channelMaxLayout = rootView.findViewById(R.id.txt_channelmax_fl);
        pushNotificationLayout = rootView.findViewById(R.id.layout_push_notification);

        cloudStepView = rootView.findViewById(R.id.txt_cloudstep);
        channelMaxView = rootView.findViewById(R.id.txt_channelmax);
        // The first titleColor is the C0 resource colour; it is replaced once the user scrolls.
        titleColor = getResources().getColor(R.color.C0);
        titleBar.setLeftVisible(View.GONE);
        // Nested scrolling is turned off on both the scroll view and the grid so that
        // StickyTopLayout alone reports the scroll offset for the title fade.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setSmoothScrollingEnabled(true);

        fileRecyclerView.setHasFixedSize(true);
        fileRecyclerView.setNestedScrollingEnabled(false);

        return rootView;
    }
    /**
     * Runs after initView; it sets up the grid and then loads each setting group inside its own
     * try block, so one failing source does not stop the rest of the screen from filling in.
     */
    @Override
    protected void initData() {
        // 初始化文件网格视图适配器
        fileAdapter = new LocalFileAdapter(getActivity(), recentFiles);
        // Four columns, while loadSuccess keeps at most three files, so every file fits in a
        // single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        fileRecyclerView.setLayoutManager(gridLayoutManager);
        fileRecyclerView.addItemDecoration(new LocalFileAdapter.SpacingDecoration(DisplayUtils.getPxFromDp(getActivity(), 4)));
        fileRecyclerView.setAdapter(fileAdapter);

        // If the stored channel-max value is not in channelMaxIndexMap, the lookup returns null
        // and unboxing it throws; the empty catch then leaves the text and the index unchanged.
        try {
            for (int i = 0; i < channelMaxValues.length; i++) {
                channelMaxIndexMap.put(channelMaxValues[i], i);
            }
            // When nothing is stored yet, "16" is written back as the default, so later reads and
            // the wheel (index 1) agree.
            String channelMax = PreferenceStore.getInstance(getActivity().getApplicationContext())
                    .getString(buildPrefKey("Key_ChannelMax"));
            if (TextUtils.isEmpty(channelMax)) {
                channelMax = "16";
                PreferenceStore.getInstance(getActivity().getApplicationContext())
                        .putString(buildPrefKey("Key_ChannelMax"), channelMax);
            }
            channelMaxIndex = channelMaxIndexMap.get(channelMax);
            channelMaxView.setText(channelMax);
        }catch (Exception e){
        }
        // A BusinessException from the user module skips the rest of this block, which leaves the
        // name, avatar, login time and pan-tilt step empty and loginKey null.
        try {
            userInfo = UserModuleProxy.instance().getUserInfo();
            long loginTime = userInfo.getLoginTime();
            // A login time of zero is replaced by the current time and written into userInfo, so
            // later reads of the same object show the same value.
            if(loginTime==0){
                loginTime = System.currentTimeMillis();
                userInfo.setLoginTime(loginTime);
            }
            loginTimeView.setText(DateUtil.formatTime(loginTime));
            usernameView.setText(userInfo.getName());
            // The avatar shows the first character of the name in upper case, for example "admin"
            // gives "A"; an empty or null name leaves the avatar text as it is.
            if (userInfo.getName() != null && userInfo.getName().length() > 0) {
                avatarView.setText(userInfo.getName().substring(0, 1).toUpperCase());
            }

            loginKey = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + userInfo.getName();
            cloudStep = CommonModuleProxy.getInstance().getPtzStepConfig(loginKey);
            cloudStepView.setText(String.valueOf(cloudStep));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The menu right is checked only after checkVideoShareInstallState has returned without
        // throwing; otherwise shareAvailable stays false.
        try {
            SettingComponentAbilityIndex.checkVideoShareInstallState();
            shareAvailable = UserModuleProxy.instance().hasMenuRight("com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility", null);
        } catch (Exception e) {
        }
        // The gesture and tree switches are set here, before initListener adds listeners, so these
        // initial setChecked calls do not trigger the save logic in onCheckedChanged.
        myShareLayout.setVisibility(shareAvailable ? View.VISIBLE : View.GONE);
        gestureEnabled = hasGesturePassword();
        showDeviceNodeSwitch.setChecked(CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode());
        groupTreeRefreshSwitch.setChecked(PreferenceStore.getInstance(getActivity()).getBoolean(buildPrefKey("Key_Grouptreerefresh"), false));
        voiceAnnouncementSwitch.setChecked(PreferenceStore.getInstance(getActivity()).getBoolean(buildPrefKey("Key_Voice_Announcement"),false));
        tlsSwitch.setChecked(PreferenceStore.getInstance(getActivity()).getBoolean(buildPrefKey("PLAY_TLS"),false));
        gestureRedrawView.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
        gestureSwitch.setChecked(gestureEnabled);

        // The offline-call, stream-encryption and push-notification rows appear only when the
        // platform protocol version is above zero, and the offline status is fetched only in that
        // case; otherwise their visibility is left as inflated.
        if (UserModuleProxy.instance().getPlatformInfo().getProtocolVersion() > 0) {
            offlineCallLayout.setVisibility(View.VISIBLE);
            streamEncryptionLayout.setVisibility(View.VISIBLE);
            pushNotificationLayout.setVisibility(View.VISIBLE);
            loadOfflineCallStatus();
        }
        // Resolves the tapped cell by its layout position; a negative position, for example a view
        // that is being removed, is ignored.
        fileAdapter.setItemListener(new LocalFileAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = fileRecyclerView .getChildLayoutPosition(v);
                if (pos < 0) return;
                try {
                    // Positions inside recentFiles open the file itself; any position past the end
                    // of the list opens the full local file screen.
                    if (pos < recentFiles.size()) {
                        FileDataInfo file = recentFiles.get(pos);
                        // 16 为视频文件
                        if (file.getItemType() == 16) {
                            SettingComponentAbilityIndex.startLocalPlayBackActivity(getActivity(), file.getStrFilePath());
                        } else {
                            SettingComponentAbilityIndex.startPhotoBrowserActivity(getActivity(), file.getStrFilePath());
                        }
                    } else {
                        // Any exception from starting the target screen is swallowed, so a tap can
                        // silently do nothing.
                        try {
                            SettingComponentAbilityIndex.startLocalFileActivity(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The ToggleSwitch widgets and text rows go through onClick, while the SwitchCompat widgets go
     * through onCheckedChanged, where each one persists its own state.
     */
    @Override
    protected void initListener() {
        avatarView.setOnClickListener(this);
        usernameView.setOnClickListener(this);
        loginTimeView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        helpView.setOnClickListener(this);

        stickyTopView.setOnClickListener(this);
        gestureSwitch.setOnClickListener(this);
        gestureRedrawView.setOnClickListener(this);
        showDeviceNodeSwitch.setOnClickListener(this);
        // The offline-call switch reacts only to presses (see onCheckedChanged), so setting it
        // from code in loadOfflineCallStatus or onReceive does not send a request.
        groupTreeRefreshSwitch.setOnCheckedChangeListener(this);
        offlineCallSwitch.setOnCheckedChangeListener(this);
        tlsSwitch.setOnCheckedChangeListener(this);
        voiceAnnouncementSwitch.setOnCheckedChangeListener(this);
        cloudStepLayout.setOnClickListener(this);
        channelMaxLayout.setOnClickListener(this);
        pushNotificationLayout.setOnClickListener(this);
        localAllView.setOnClickListener(this);
        offlineCallSwitch.setOnCheckedChangeListener(this);
        tlsSwitch.setOnCheckedChangeListener(this);
        myShareLayout.setOnClickListener(this);
        scrollView.setSmoothScrollingEnabled(true);
        // Fades the title in as the page scrolls: with maxheight 200 and scrolly 50 the progress
        // is 0.25, so the alpha is 0.25 and the status bar alpha is (int) 63.75 = 63.
        stickyTopLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int maxheight, int scrolly, boolean isTop) {
                //根据scrolly进行title的逐渐展现，
                if (scrolly > 0) {
                    // The progress can pass 1 when scrolly exceeds maxheight; the colour alpha is
                    // clamped with Math.min(255, …), but the setAlpha value below is not.
                    float scrollProgress = scrolly * 1.0f / maxheight;
                    // The status bar colour is computed only when the title switches from GONE to
                    // visible, so it keeps the alpha of the first scrolled position until the page
                    // returns to the top.
                    if(titleBar.getVisibility()==View.GONE){
                        titleColor = Color.argb((int) Math.min(255, 255 * scrollProgress), 255, 255, 255);
                        StatusBarUtil.setImmersiveStatusBar(getActivity(),
                                titleColor, true);
                        titleBar.setVisibility(View.VISIBLE);
                    }
                    titleBar.setAlpha(scrollProgress);
                } else {
                    // At the top the title is hidden and fully transparent, and the status bar
                    // goes back to the C9 colour.
                    titleBar.setVisibility(View.GONE);
                    titleBar.setAlpha(0);
                    StatusBarUtil.setImmersiveStatusBar(getActivity(),
                            getResources().getColor(R.color.C9), false);
                }
            }
        });
    }

    /**
     * Hides the grid and shows the view-all entry; recentFiles is not cleared, so files from an
     * earlier load stay in the adapter's list.
     */
    @Override
    public void loadFailed(int errorID) {
        fileRecyclerView.setVisibility(View.GONE);
        localAllView.setVisibility(View.VISIBLE);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Copies at most three entries from the loaded list: a list of five keeps its first three, and
     * an empty or null list shows the view-all entry instead of the grid.
     */
    @Override
    public void loadSuccess(List<FileDataInfo> list) {
        // Clearing first means a reload replaces the old files instead of appending to them.
        recentFiles.clear();
        if (list == null || list.size() == 0) {
            fileRecyclerView.setVisibility(View.GONE);
            localAllView.setVisibility(View.VISIBLE);
        } else {
            for (FileDataInfo fileDataInfo : list) {
                recentFiles.add(fileDataInfo);
                if (recentFiles.size() == 3) {
                    break;
                }
            }
            fileRecyclerView.setVisibility(View.VISIBLE);
            localAllView.setVisibility(View.GONE);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Request code 1 carries the new pattern from the setup activity, and codes 2 and 3 are
     * answers from the verification activity that gate closing the lock or redrawing it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 设置手势密码
            case 1:
                if (data != null) {
                    String pwdKey = data.getStringExtra("password");
                    try {
                        SettingComponentAbilityIndex.setGesturePswd(pwdKey);
                        gestureEnabled = true;
                        gestureEnabled = hasGesturePassword();
                        gestureRedrawView.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
                        gestureSwitch.setChecked(gestureEnabled);
                        TipToastHelper.showSuccessRes(this.getActivity(),  R.string.setting_gesture_pattern_success, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        TipToastHelper.showErrorRes(this.getActivity(),  R.string.setting_gesture_pattern_failed, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            // 验证通过后关闭手势
            case 2:
                // Only a result code of 1000 closes the lock; any other result leaves both the
                // password and the switch unchanged.
                if (resultCode == 1000) {
                    FileLogger.debug("119957", "GESTURE_VERIFY_CLOSE_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE");
                    // After clearing, the state is read back through hasGesturePassword, so the
                    // switch and the redraw row show what was actually stored.
                    clearGestureLock();
                    gestureEnabled = hasGesturePassword();
                    gestureRedrawView.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
                    gestureSwitch.setChecked(gestureEnabled);

                }
                break;
            // 验证通过后重绘手势
            case 3:
                // Only when verification returns 1000 does the setup activity open again under
                // request code 1, so the new pattern is then saved by case 1.
                if (resultCode == 1000) {
                    FileLogger.debug("119957", "GESTURE_VERIFY_MODIFY_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE");
                    openGestureSettings();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the SwitchCompat widgets; each branch writes to the preference store under a
     * per-login key, except the offline-call switch, which calls the service and reverts if that
     * fails.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setGroupTreeRefresh calls setChecked with the same value, and CompoundButton does not
        // fire again for an unchanged state, so this cannot loop.
        if (compoundButton == groupTreeRefreshSwitch) {
            setGroupTreeRefresh(isChecked);
        } else if (compoundButton == voiceAnnouncementSwitch) {
            // The voice setting is stored first and then pushed to both the voice and the alarm
            // voice settings; a failure in either call is only logged and the stored value is
            // kept.
            voiceAnnouncementSwitch.setChecked(isChecked);
            PreferenceStore.getInstance(getActivity()).putBoolean(buildPrefKey("Key_Voice_Announcement"), isChecked);
            try {
                SettingComponentAbilityIndex.setVoiceEnable(isChecked);
                SettingComponentAbilityIndex.setAlarmVoiceEnable(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (compoundButton == tlsSwitch) {
            tlsSwitch.setChecked(isChecked);
            PreferenceStore.getInstance(getActivity()).putBoolean(buildPrefKey("PLAY_TLS"), isChecked);
        }else if (compoundButton == offlineCallSwitch) {
            // 仅响应用户点击，忽略代码中的 setChecked 调用
            if (!compoundButton.isPressed()) {
                return;
            }
            // The progress indicator stays up until baseHandler receives either message 1 or
            // message 2 from the runnable below.
            baseUiProxy.showProgress();

            // Message 1 carries the new Boolean status and selects the subscribed or unsubscribed
            // toast; any other message flips the switch back, and that flip is not a press, so it
            // does not start another request.
            BaseHandler baseHandler = new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    baseUiProxy.dismissProgress();
                    if (msg.what == 1) {
                        if ((Boolean) msg.obj) {
                            baseUiProxy.showToast(R.string.mine_subscribe_success);
                        } else {
                            baseUiProxy.showToast(R.string.mine_cancel_subscribe);
                        }
                    } else {
                        offlineCallSwitch.setChecked(!offlineCallSwitch.isChecked());
                        baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(msg.arg1));
                    }
                }
            };
            // The runnable reads the switch after the user has toggled it, so the requested status
            // is the new checked state; its outcome is reported to baseHandler as message 1 or 2.
            new BaseRunnable(baseHandler) {
                @Override
                public void doBusiness() throws BusinessException {
                    boolean status = offlineCallSwitch.isChecked();
                    try {
                        SettingComponentAbilityIndex.setVideoTalkOfflineSubscribeStatus(status);
                        baseHandler.obtainMessage(1, Boolean.valueOf(status)).sendToTarget();
                    }catch (Exception e){
                        e.printStackTrace();
                        baseHandler.obtainMessage(2).sendToTarget();
                    }
                }
            };

        }
    }

    /**
     * Most targets are matched by view id, while the channel-max, pan-tilt, view-all and push rows
     * are matched against their stored view fields.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The avatar, name, login time and sticky header all open the same user details screen.
        if (id == R.id.my_avatar || id == R.id.tx_username || id == R.id.tx_login_time || id == R.id.id_sticky_top) {
            startActivity(new Intent(getActivity(), UserMessageActivity.class));
        } else if (id == R.id.tx_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (id == R.id.tx_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        } else if (id == R.id.tx_collection) {
            try {
                SettingComponentAbilityIndex.startFavoritesFolderActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_show_device_node) {
            // Changing the device-node display needs a confirmation, and confirming it logs out
            // and restarts the app; cancel closes the dialog without changing the setting.
            new CommonDialog().setTitle(getString(R.string.setting_show_device_node))
                    .setMessage(getString(R.string.setting_show_device_node_tips))
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new value is the opposite of the switch's current state, and it
                            // is stored through CommonModuleProxy before the switch is updated to
                            // match.
                            boolean isChecked = showDeviceNodeSwitch.isChecked();
                            CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(!isChecked, false);
                            showDeviceNodeSwitch.setChecked(!isChecked);
                            // The restart runs in the logout handler whatever the message says, so
                            // even a failed logout still restarts the app.
                            UserModuleProxy.instance().asynLogout(new BaseHandler() {

                                @Override
                                public void handleBusiness(Message msg) {
                                    // 重启应用
                                    ActivityStack.getInstance().finishAll();
                                    // Builds the launcher intent for this package; NEW_TASK with
                                    // CLEAR_TASK starts it in a fresh task, and the current
                                    // process is then killed so that all in-memory state is
                                    // rebuilt.
                                    Intent i = getActivity().getPackageManager()
                                            .getLaunchIntentForPackage(getActivity().getPackageName());
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    Process.killProcess(Process.myPid());
                                }
                            });

                        }
                    }).setNegativeButton(R.string.common_cancel, null).show(getChildFragmentManager(), MineFragment.class.getName());
        } else if (id == R.id.iv_gesture_switch) {
            // With no gesture password the tap goes straight to setup; with one, the user must
            // verify first, and onActivityResult's case 2 branch is the one that clears the lock.
            if (!gestureEnabled) {
                openGestureSettings();
            } else {
                try {
                    SettingComponentAbilityIndex.startVerifyActivityForResultByFragment(MineFragment.this, 1, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.tv_gesture_redraw) {
            try {
                // Redrawing also needs verification first, and case 3 then opens setup.
                SettingComponentAbilityIndex.startVerifyActivityForResultByFragment(MineFragment.this, 1, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == channelMaxLayout) {
            showChannelMaxDialog();
        } else if (v == cloudStepLayout) {
            showCloudStepDialog();
        } else if (v == localAllView) {
            try {
                SettingComponentAbilityIndex.startLocalFileActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.lly_myshare) {
            // Opening the share list clears the unread mark that onReceive sets when a share is
            // added.
            myShareReadSign.setVisibility(View.INVISIBLE);

            try {
                SettingComponentAbilityIndex.startShareActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (v == pushNotificationLayout) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));

        }
    }

    /**
     * The subscription broadcast only touches the offline-call switch when msgType is "2" and the
     * status is not empty; a missing extras bundle or payload is ignored.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // A null bundle is treated like a missing payload, so the method returns without
            // touching the switch.
            AlarmSubscribeStatus subscribeStatus = (AlarmSubscribeStatus) (bundle == null
                    ? null
                    : bundle.getSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED"));
            if (subscribeStatus == null) {
                return;
            }
            // msgType 为 "2" 时同步离线呼叫开关
            if (TextUtils.equals(subscribeStatus.getMsgType(), "2") && !TextUtils.isEmpty(subscribeStatus.getStatus())) {
                // Status "1" turns the switch on and any other non-empty status turns it off;
                // these are code-driven changes, so the press check keeps them from calling the
                // service.
                if (subscribeStatus.getStatus().equals("1")) {
                    offlineCallSwitch.setChecked(true);
                } else {
                    offlineCallSwitch.setChecked(false);
                }
            }
        } else if ("VIDEO_SHARE_ACTION_ADD".equals(intent.getAction())) {
            // Marks the share row as having something new until the user opens it.
            myShareReadSign.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reloads files only when the page is visible, has been shown before and onStop marked it
     * stale; otherwise it asks for permission again if the user came back from system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 当 Fragment 可见、非第一次显示、且有待刷新内容时，进行刷新
        if (userVisibleHint && !firstShow && pendingRefresh) {
            // Permission is checked again because the user may have revoked it while another
            // screen was on top.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                loadLocalFiles();
            } else {
                // 权限未授予，重新请求
                requestStoragePermission();
            }
        } else if (storagePermissionPending) {
            // 重新请求存储权限
            storagePermissionPending = false;
            requestStoragePermission();
        }
        // The stale flag is cleared whichever branch ran, so a single stop leads to at most one
        // reload.
        pendingRefresh = false;
    }

    /**
     * When another activity has covered this one, the file list is marked stale so that onResume
     * reloads it.
     */
    @Override
    public void onStop() {
        super.onStop();

        // 当前 Activity 不在栈顶时标记待刷新
        if (getActivity() != ActivityStack.getInstance().getTopActivity()) {
            // When the fragment stops while its own activity is still on top, the flag stays as it
            // was.
            pendingRefresh = true;
        }
    }

    /**
     * Called when the pager changes visibility, which can happen before the fragment is attached,
     * so the flag is stored first and the view and permission work only runs once isAdded is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;

        // Without this guard getActivity and getResources could be used before attach.
        if (!isAdded()) return;

        // 处理状态栏颜色（仅对可见的 Fragment）
        if (isVisibleToUser) {
            // When visible and scrolled, the status bar takes the faded title colour; at the top,
            // or before the view exists, it uses C9.
            if (scrollView != null) {
                if (scrollView.getScrollY() > 0) {
                    StatusBarUtil.setImmersiveStatusBar(getActivity(), titleColor, true);
                } else {
                    StatusBarUtil.setImmersiveStatusBar(getActivity(), getResources().getColor(R.color.C9), false);
                }
            } else {
                StatusBarUtil.setImmersiveStatusBar(getActivity(), getResources().getColor(R.color.C9), false);
            }

            // The first visible pass resets the title to hidden and transparent, so the fade
            // starts from zero.
            if (firstShow) {
                // 首次显示时初始化标题
                titleBar.setAlpha(0);
                titleBar.setVisibility(View.GONE);
            }
        } else {
            // 不可见时恢复状态栏颜色（除了首次）
            if (!firstShow) {
                // When leaving, the status bar goes back to C0 except before the first show, so a
                // page that was never shown does not change the bar.
                StatusBarUtil.setImmersiveStatusBar(getActivity(), getResources().getColor(R.color.C0), true);
            }
        }

        // 处理权限请求
        if (isVisibleToUser && firstShow) {
            // firstShow is cleared before the request, so a second visibility call during the
            // permission flow takes the later branch.
            firstShow = false;
            requestStoragePermission();
        } else if (isVisibleToUser) {
            // Later visits reload directly when permission is already held, so the list stays
            // current without asking again.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                loadLocalFiles();
            }
        }

        // Loading here covers any pending refresh, so the flag is cleared to avoid a second reload
        // in onResume.
        pendingRefresh = false;
    }

    /**
     * gestureEnabled is cleared only when both the lock close and the password clear succeed; if
     * either throws, the flag keeps its old value.
     */
    private void clearGestureLock() {
        try {
            SettingComponentAbilityIndex.closeGestureLock();
            UserModuleProxy.instance().clearPassword();
            gestureEnabled = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both variants return under request code 1, which case 1 in onActivityResult handles.
     */
    private void openGestureSettings() {
        try {
            if (landscapeMode) {
                SettingComponentAbilityIndex.startGestureSettingActivityForResultLandByFragment(MineFragment.this, false, 1);
            } else {
                SettingComponentAbilityIndex.startGestureSettingActivityForResultByFragment(MineFragment.this, false, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results come back through this fragment's loadSuccess and loadFailed; an exception when
     * starting the load is only logged, so the grid keeps its previous state.
     */
    private void loadLocalFiles() {
        try {
            SettingComponentAbilityIndex.getLocalFiles(this, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the offline-call subscription status: message 1 sets the switch from the Boolean
     * result, and any failure shows an error toast without changing the switch.
     */
    private void loadOfflineCallStatus() {
        BaseHandler baseHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {

                if (msg.what == 1) {
                    offlineCallSwitch.setChecked((Boolean) msg.obj);
                } else {
                    baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        };
        // Setting the switch from this result is not a press, so onCheckedChanged does not send
        // the value back to the service.
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean status = SettingComponentAbilityIndex.getVideoTalkOfflineSubscribeStatus();
                    baseHandler.obtainMessage(1, Boolean.valueOf(status)).sendToTarget();
                }catch (Exception e){
                    e.printStackTrace();
                    baseHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
    }

    /**
     * Asks for the storage permission group with a rationale; on grant it loads files, while on
     * denial or a detour through settings it shows the view-all entry so that local files can
     * still be reached.
     */
    private void requestStoragePermission() {
        new PermissionHelper(
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Granting leads straight to a load, which fills the grid through
                        // loadSuccess.
                        loadLocalFiles();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The grid is hidden and the view-all entry shown, so the page still links
                        // to local files without permission.
                        baseUiProxy.showToast(R.string.local_no_storage_permission_my);
                        // 即使没有存储权限也显示“查看全部”入口
                        fileRecyclerView.setVisibility(View.GONE);
                        localAllView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPermissionSetting(boolean backFromSystemSetting) {
                        // 显示“查看全部”
                        fileRecyclerView.setVisibility(View.GONE);
                        localAllView.setVisibility(View.VISIBLE);
                        // 设置待请求标志，在 onResume 中再请求权限
                        storagePermissionPending = backFromSystemSetting;
                    }
                })
                .requestWithRationale(getActivity(),
                        PermissionUtil.getRationale(),
                        PermissionGroups.storagePermissions,
                        getString(R.string.function_storage));
    }

    /**
     * The gesture password is present only when the stored pattern string is non-empty; a null or
     * empty string, or any exception while reading it, counts as no password.
     */
    private boolean hasGesturePassword() {
        boolean pwdEnabled = false;
        try {
            String pwdStr = SettingComponentAbilityIndex.getGesturePswd();
            if (!TextUtils.isEmpty(pwdStr)) {
                pwdEnabled = true;
            } else {
                pwdEnabled = false;
            }
        } catch (Exception e) {
            pwdEnabled = false;
            e.printStackTrace();
        }
        return pwdEnabled;
    }

    /**
     * The dialog is built once and reused; its confirm callback stores the chosen step under
     * loginKey and updates the label.
     */
    private void showCloudStepDialog() {
        // Lazy creation also registers the listener once, so repeated taps do not stack listeners.
        if (cloudStepDialog == null) {
            cloudStepDialog = BottomWheelDialog.newInstance(getString(R.string.setting_tilt_step), Arrays.asList(cloudStepValues), baseUiProxy.getDialogMode(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            cloudStepDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                @Override
                public void onItemClickNegative(int position) {

                }

                @Override
                public void onItemClickPositive(int position) {
                    String value = cloudStepValues[position];
                    cloudStep = Integer.valueOf(value);
                    cloudStepView.setText(value);
                    CommonModuleProxy.getInstance().setPtzSetp(loginKey, Integer.parseInt(value));
                }
            });

        }
        // Showing is skipped while the dialog is already added or showing, which stops fast double
        // taps from adding it twice.
        if (!cloudStepDialog.isAdded() && !cloudStepDialog.isShowing()) {
            cloudStepDialog.show(getChildFragmentManager(), "bottomWheelDialog_cloudstep");
            // Preselects the current value: step 3 selects index 2, since value n is stored at
            // index n-1.
            if (cloudStep <= cloudStepValues.length) {
                cloudStepDialog.setSelectedIndex(cloudStep - 1);
            }
        }
    }

    //通道个数
    private void showChannelMaxDialog() {
        // Built once like the pan-tilt dialog; confirming stores the chosen string under the
        // per-login Key_ChannelMax and keeps the position as the new index.
        if (channelMaxDialog == null) {
            channelMaxDialog = BottomWheelDialog.newInstance(getString(R.string.setting_play_channel_max), Arrays.asList(channelMaxValues), baseUiProxy.getDialogMode(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            channelMaxDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
                @Override
                public void onItemClickNegative(int position) {

                }

                @Override
                public void onItemClickPositive(int position) {
                    String value = channelMaxValues[position];
                    channelMaxIndex = position;
                    channelMaxView.setText(value);
                   PreferenceStore.getInstance(getActivity()).putString(buildPrefKey("Key_ChannelMax"), value);
                }
            });

        }
        // Same guard as the pan-tilt dialog: no second show while it is already added or visible.
        if (!channelMaxDialog.isAdded() && !channelMaxDialog.isShowing()) {
            channelMaxDialog.show(getChildFragmentManager(), "bottomWheelDialog_channelmax");
            // The index is the array position itself, for example "64" is 3.
            if (channelMaxIndex <= channelMaxValues.length) {
                channelMaxDialog.setSelectedIndex(channelMaxIndex);
            }
        }
    }

    /**
     * 设置组织树刷新开关并保存
     *
     */
    public void setGroupTreeRefresh(boolean status) {
        // Updates the switch and stores the value under the per-login key; because the value is
        // unchanged when this is called from onCheckedChanged, setChecked does not re-fire.
        groupTreeRefreshSwitch.setChecked(status);
        PreferenceStore.getInstance(getActivity()).putBoolean(buildPrefKey("Key_Grouptreerefresh"), status);
    }

    /**
     * Prefixes a setting name with the login IP and user name so that settings stay separate per
     * account: an IP "host", a user "user" and the key "PLAY_TLS" give "hostuserPLAY_TLS".
     */
    private String buildPrefKey(String key) {
        try {
            // If getLoginInfo returns null or throws, the call fails here and the bare key is
            // used, so values saved in that state are not tied to any account.
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback key when login info cannot be read; it is also the key that a later read would
        // use if login info is still unavailable.
        return key;
    }
}
