/*
 * Places an outgoing intercom call from this screen to one device and keeps it running until
 * hang-up, a timeout, a busy or bye signal, or a failed check closes the page. initData reads the
 * intent extras, and loadDeviceInfo then verifies the device, picks a layout by device type,
 * optionally starts live video, and sends the call request on a two-thread executor while a ring
 * countdown runs. When the signal listener reports an answer, onCallAnswered replaces the ring
 * countdown with a call countdown and builds and starts the audio talker. Snapshot, recording,
 * mute, speaker and door-open actions work on play channel 0 and on the talker, and onDestroy
 * tears all of it down.
 */
package com.talberel.videotalkcomponent.activity;

import sip.base.adapter.api.listener.EntranceListener;
import sip.base.adapter.api.listener.ScsStatusListener;
import sip.base.adapter.api.listener.SipSignalListener;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.PushWatched;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.TimeUtil;
import com.android.dahua.dhcommon.util.StorageUtils;
import com.android.dahua.dhcommon.util.NetworkUtil;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTPOUDPTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.bumptech.glide.Glide;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex;
import com.talberel.videotalkcomponent.utils.AudioRouteHelper;
import com.talberel.videotalkcomponent.utils.CallStateManager;
import com.talberel.videotalkcomponent.utils.CallbackCountdownTimer;
import com.talberel.videotalkcomponent.utils.SpeakerHelper;
import com.talberel.videotalkcomponent.helper.TelephonyHelper;
import com.talberel.videotalkcomponent.view.VideoTalkCustomView;
import com.talberel.videotalkmodule.adapter.SipAdapterConfig;
import com.talberel.videotalkmodule.adapter.SipAdapterImpl;
import com.talberel.videotalkmodule.util.NetworkUtils;
import com.google.gson.Gson;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;
import com.mm.dahua.sipbaseadaptermodule.bean.AudioType;
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

import permission.ui.PermissionHelper;
import permission.group.PermissionGroups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 可视对讲
 */
public class VideoTalkCallOutActivity extends BaseActivity implements View.OnClickListener {
    //设备Id
    private String deviceId;
    /**
     * Shown (VISIBLE) for the VTO and VTO_CONFIRM device types and hidden (INVISIBLE) for the
     * others in loadDeviceInfo; playWindow inside it hosts play channel 0, which every snapshot,
     * record and playback call uses.
     */
    private RelativeLayout playWindowLayout;
    private PlayWindow playWindow;
    /**
     * There are two sets of mute and hang-up buttons because loadDeviceInfo shows only one of
     * menu1Layout and menu2Layout. onClick treats each pair as one action, and the toggles set the
     * selected state on both so they stay in step.
     */
    private TextView nameText, messageText, muteText, hangupText, mute2Text, hangup2Text;
    private TextView speakerText, speaker2Text;
    private TextView timeText;
    private TextView unlockText;
    private ImageView captureButton, recordButton;
    private RelativeLayout menu1Layout, menu2Layout;
    /**
     * captureLayout overlays a preview of the latest snapshot or recording. recordTimeLayout
     * inside it shows the recording length, is hidden after a snapshot, and is shown after a stop.
     * Handler message 14 hides both.
     */
    protected RelativeLayout captureLayout;
    protected RelativeLayout recordTimeLayout;
    protected TextView recordTimeText;
    protected ImageView captureCover;
    /**
     * Created only in onCallAnswered. Tasks on the executor touch it only while holding
     * talkerLock, and releaseAudioTalker sets it back to null.
     */
    private AudioTalker talker;
    /**
     * Created in initView and destroyed and nulled in onDestroy, after recording and playback have
     * been stopped.
     */
    private PlayController player;
    /**
     * IP from the logged-in user's info. In call mode 2 it overrides the RTP server IP from the
     * answer when non-empty. In mode 3 it is set as the talk server IP unconditionally.
     */
    private String serverIp;
    private VideoTalkCustomView customView;
    /**
     * Filled by startRecord from StorageUtils.getRecordPaths. Index 0 is rewritten from dav to mp4
     * before recording starts, and index 1 is loaded into captureCover after recording stops.
     */
    protected String[] recordFiles;
    /**
     * Kept as a field because the confirmation dialog's button callback in openDoor reads its
     * channel id after the lookup.
     */
    private ChannelBean doorChannel;

    /**
     * Mode 3 answer data, parsed with Gson from the JSON string in the answer notice.
     * createAudioTalk reads the device id, send ports, sample format, cid and did from it.
     */
    private LiveStreamInfo liveStreamInfo;
    /**
     * Mode 2 keeps the whole answer notice instead. createAudioTalk dereferences it directly, so
     * it must be set before setupTalkerListener runs in that mode.
     */
    private AnswerNotifyInfo answerInfo;
    /**
     * Set when recording starts successfully. stopRecord and handler message 18 subtract it from
     * the current time to get the elapsed recording length.
     */
    private long callStartTime;
    /**
     * Taken from the ring notice in mode 3 and then replaced by the answer notice's id. Each new
     * value is also passed to CallStateManager.
     */
    private int callId;

    /**
     * These zero-length arrays serve only as monitors. signalLock keeps startCall's request
     * building from overlapping with storing a mode 2 ring notice. talkerLock serializes every
     * start, play, stop and release of the talker across the executor's two threads.
     */
    private final byte[] signalLock = new byte[0];
    private final byte[] talkerLock = new byte[0];
    /**
     * With two threads, a talker task and a call or video task can run at the same time, which is
     * why the locks above exist. onDestroy shuts it down and nulls it, and each method that
     * submits work checks for null first, so events arriving after destroy submit nothing.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * ringCountdown runs from the call request until an answer. callCountdown limits the answered
     * call. unlockCountdown disables the unlock button after a successful door open. Each one is
     * replaced by a fresh instance when restarted.
     */
    private CallbackCountdownTimer ringCountdown;
    private CallbackCountdownTimer callCountdown;
    private CallbackCountdownTimer unlockCountdown;
    /**
     * Seconds, converted with * 1000L when a timer is built: 30 becomes 30000 ms to wait for an
     * answer, and 120 becomes 120000 ms of talk, each ticking every 1000 ms.
     */
    private int ringTimeoutSeconds = 30;
    private int callTimeoutSeconds = 120;
    /**
     * Toggled only while a talker exists. Muting stops microphone sampling but leaves the talk
     * session running.
     */
    private boolean muted = false;
    private boolean speakerOn = false;
    /**
     * True for VTO and VTO_CONFIRM devices. It decides whether live video is stopped in onStop and
     * onDestroy and restarted in onRestart and when the network returns.
     */
    private boolean isVtoCall = false;
    /**
     * Defaults to mode 3 unless SipAdapterConfig supplies another value in loadDeviceInfo. The
     * ring, answer, start and talk paths handle only 2 and 3. Any other value sends no call
     * request and leaves the talk parameters unset, but the ring countdown still starts.
     */
    private int callMode = 3;
    /**
     * Registered only at the end of a loadDeviceInfo run that passes its checks. That is why
     * onDestroy unregisters it only when it is non-null.
     */
    private MyBroadcastReceiver myReceiver;
    private OrganizTreeBroadcast organizReceiver;
    private TelephonyManager telephonyManager;

    private SipSignalListener sipSignalListener = new SipSignalListener() {
        @Override
        public void onRingNotify(RingNotifyInfo ringNotifyInfo) {

            // In mode 2 the ring notice is stored under signalLock, so it cannot interleave with
            // startCall building and sending the request. This callback runs on whatever thread
            // delivers the notice and does not post to the UI thread.
            if (callMode == 2) {
                synchronized (signalLock) {
                    CallStateManager.getInstance().setRingInfo(ringNotifyInfo);
                }
            } else if (callMode == 3) {
                // Mode 3 only records the call id here. The answer notice overwrites it later.
                callId = ringNotifyInfo.getCallId();
                CallStateManager.getInstance().setCallId(callId);
            }
        }

        @Override
        public void onAnswerNotify(AnswerNotifyInfo answerNotifyInfo) {
            // Posted to the UI thread because onCallAnswered changes view visibility and text.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCallAnswered(answerNotifyInfo);
                }
            });
        }

        @Override
        public void onVtCallNotify(VtCallNotifyInfo vtCallNotifyInfo) {

        }

        @Override
        public void onBusy() {
            // A busy callee ends the page the same way a hang-up does, with its own toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseUiProxy.showToast(R.string.dial_called_busy);
                    closeCall();
                }
            });
        }

        @Override
        public void onByeVtCall(ByteVtCallInfo byteVtCallInfo) {
            // A bye from the far end closes the page with the same toast as a local hang-up.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseUiProxy.showToast(R.string.dial_talk_over);
                    closeCall();
                }
            });
        }
    };
    /**
     * Overrides nothing, so status events reach no code here. It is still registered and
     * unregistered together with the signal listener.
     */
    private ScsStatusListener scsStatusListener = new ScsStatusListener() {
    };

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only RINGING ends the intercom call here. Other call states pass straight to the
            // superclass.
            if (state == TelephonyManager.CALL_STATE_RINGING) { // 来电
                baseUiProxy.showToast(R.string.dial_phone_is_talk_no_sip);
                closeCall();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    protected void initData() {
        // Any exception here, such as a failed login-info lookup, finishes the page.
        // loadDeviceInfo also catches and finishes on its own errors.
        try {
            deviceId = getIntent().getStringExtra("KEY_DEVICEID");
            serverIp = VideoTalkComponentAbilityIndex.getUserLoginInfo().getIp();
            String deviceNumber = getIntent().getStringExtra("KEY_DEVICENUMBER");
            // The device number, not the device id, becomes the call's user id. loadDeviceInfo
            // requires it to be non-empty, and startCall sends it as the callee.
            CallStateManager.getInstance().setUserId(deviceNumber);
            loadDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void initListener() {
        // 按钮的事件处理
        muteText.setOnClickListener(this);
        speakerText.setOnClickListener(this);
        hangupText.setOnClickListener(this);
        unlockText.setOnClickListener(this);
        mute2Text.setOnClickListener(this);
        speaker2Text.setOnClickListener(this);
        hangup2Text.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        captureLayout.setOnClickListener(this);

        // SDK 事件注册
        SipAdapterImpl.getInstance().registerSipSignalListener(sipSignalListener);
        SipAdapterImpl.getInstance().registerScsStatusListener(scsStatusListener);
        // telephonyManager is null when TelephonyHelper returned none. initView finishes the page
        // in that case, and this check skips listen.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        //注册广播
        organizReceiver = new OrganizTreeBroadcast();
        IntentFilter organizIntentFilter = new IntentFilter();
        organizIntentFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        organizIntentFilter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
        organizIntentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        organizIntentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        organizIntentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
        organizIntentFilter.addAction("VideoTalkOut");
        LocalBroadcastManager.getInstance(this).registerReceiver(organizReceiver, organizIntentFilter);
        // Watches pushed server messages; pushWatcher closes the page when it receives an SCS
        // message with status "0".
        PushWatched.getInstance().addWatcher(pushWatcher);

    }



    @Override
    protected void initView() {
        // 界面布局
        nameText = $(R.id.txt_name);
        messageText = $(R.id.txt_message);
        timeText = $(R.id.txt_time);
        playWindow = $(R.id.playWindow);
        playWindowLayout = $(R.id.rly_playWindow);
        captureButton = $(R.id.iv_capture);
        recordButton = $(R.id.iv_record);
        muteText = $(R.id.txt_mute);
        speakerText = $(R.id.txt_speaker);
        hangupText = $(R.id.txt_hangup);
        unlockText = $(R.id.txt_unlock);

        menu1Layout = $(R.id.rly_menu1);
        mute2Text = $(R.id.txt_mute2);
        speaker2Text = $(R.id.txt_speaker2);
        hangup2Text = $(R.id.txt_hangup2);
        menu2Layout = $(R.id.rly_menu2);

        captureLayout = $(R.id.play_base_capture_layout);
        captureCover = $(R.id.play_base_capture_cover);
        recordTimeLayout = $(R.id.play_base_record_time_layout);
        recordTimeText = $(R.id.pla_base_record_time);

        // 播放组件
        player = new PlayController();
        player.initWithWindow(this, playWindow);

        // An ongoing or ringing phone call blocks the intercom call: the page shows a toast and
        // finishes. A missing TelephonyManager also finishes the page. finish() only schedules
        // closing, so the rest of initView still runs.
        telephonyManager = TelephonyHelper.getTelephonyManager(this.getApplicationContext());
        if (telephonyManager != null) {
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                baseUiProxy.showToast(R.string.dial_phone_is_talk_no_sip);
                finish();
            }
        } else {
            baseUiProxy.showToast(R.string.no_imei_permission);
            finish();
        }
        // Marks the entrance listener as being in a call while this page lives. onDestroy puts
        // false back under the same key.
        EntranceListener videoTalkListener = SipAdapterImpl.getInstance().getEntranceListener();
        if (videoTalkListener != null) {
            videoTalkListener.putExtendAttr("KEY_VT_CALL_BUSY", true);
        }


    }

    @Override
    public void onClick(View v) {
        if (v == muteText || v == mute2Text) {
            toggleMute();
        } else if (v == speakerText || v == speaker2Text) {
            toggleSpeaker();
        } else if (v == hangupText || v == hangup2Text) {
            hangUp();
        } else if (v == unlockText) {
            openDoor();
        } else if (v == captureButton) {
            captureSnapshot();
        } else if (v == recordButton) {
            toggleRecord();
        }
    }

    private PushWatcher pushWatcher = new PushWatcher() {
        @Override
        public void notify(Context context, Intent intent, int type, String deviceSnCode, String msg) throws BusinessException {
            // A type code that maps to no PushMessageCode is ignored.
            final PushMessageCode pushMessageCode = PushMessageCode.valueOf(type);
            if (pushMessageCode == null) return;

            switch (pushMessageCode) {
                case DPSDK_CMD_SCS_MESSAGE_NOTIFY:
                    try {
                        // Only a JSON status equal to the string "0" closes the page. A missing or
                        // empty status, any other value, or JSON that cannot be parsed leaves it
                        // open, and the parse error is only printed.
                        JSONObject json = new JSONObject(msg);
                        String status = json.optString("status");
                        if (!TextUtils.isEmpty(status)) {
                            if (status.equals("0")) {
                                // 关闭当前页面
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class OrganizTreeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // For the five change actions the device is looked up again by serial code. If it is
            // missing, has no data or is Offline, the page finishes. An empty deviceId skips the
            // check and leaves the page open.
            if (action.equals("GROUP_ACTION_PUSH_DEL_DEVICE")
                    || action.equals("GROUP_ACTION_PUSH_ADD_DEVICE")
                    || action.equals("DEVICE_ACTION_PUSH_MODIFY_DEVICE")
                    || action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP")
                    || action.equals("DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {
                if (TextUtils.isEmpty(deviceId)) return;
                Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
                if (device == null || null == device.mData || device.mData.getState() == DeviceInfo.DeviceState.Offline)
                    finish();
                return;
            }
            if (action.equals("VideoTalkOut")) {
                finish();
                return;
            }


        }
    }

    @Override
    protected void onDestroy() {

        // Teardown order matters. Recording and video are stopped while the player still exists.
        // The talker release is queued before the executor is shut down, and shutdown still runs
        // tasks that are already queued. Then call state, receivers, the busy flag, listeners and
        // timers are cleared.
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
        if (player.isChannelRecording(0)) {
            stopRecord();
        }
        if (isVtoCall) {
            pausePlayback();
            cancelUnlockCountdown();
        }
        releaseAudioTalker();
        if (player != null) {
            player.destroy();
            player = null;
        }

        // Ends the shared call state held in CallStateManager while this page's own resources are
        // being released.
        CallStateManager.getInstance().endCall();
        if (null != myReceiver) {
            unregisterReceiver(myReceiver);
        }
        if (null != organizReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(organizReceiver);
        }

        EntranceListener videoTalkListener = SipAdapterImpl.getInstance().getEntranceListener();
        if (videoTalkListener != null) {
            videoTalkListener.putExtendAttr("KEY_VT_CALL_BUSY", false);
        }
        unregisterListeners();
        cancelRingCountdown();
        cancelCallCountdown();
        // The executor is shut down only after every task from this method has been submitted, so
        // the talker release and speaker-reset work still run.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // Nulled so scheduleHideOverlay and showRecordingUi, which both check for null, stop
        // posting messages after destroy.
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only VTO types restart video. startVideoChannel returns at once if channel 0 is already
        // playing.
        if (isVtoCall) {
            startVideoChannel();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Stops channel 0 video while the page is hidden, but leaves the audio talker running.
        // onRestart resumes the video.
        if (isVtoCall) {
            pausePlayback();
        }
    }

    private void pausePlayback() {
        if (player != null) {
            // Stops asynchronously, so the call returns before the stream has fully stopped.
            player.stopPlayAsync(0);
        }
    }

    private void cancelCallCountdown() {
        // Cancelling and then nulling makes repeated cancels do nothing and lets the start paths
        // create a fresh timer.
        if (callCountdown != null) {
            callCountdown.cancel();
            callCountdown = null;
        }
    }

    private void cancelRingCountdown() {
        if (ringCountdown != null) {
            ringCountdown.cancel();
            ringCountdown = null;
        }
    }

    private void cancelUnlockCountdown() {
        if (unlockCountdown != null) {
            unlockCountdown.cancel();
            unlockCountdown = null;
        }
    }

    private void releaseAudioTalker() {
        if (executor == null) {
            return;
        }
        // Runs on the executor under talkerLock so it cannot overlap a queued startTalk or
        // playback task. Sampling, sound and talk are stopped before destroy, and talker is nulled
        // so later tasks skip it.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (talkerLock) {
                    if (talker != null) {
                        talker.stopSampleAudio();
                        talker.stopSound();
                        talker.stopTalk();
                        talker.destroy();
                        talker = null;
                    }
                }
            }

        });
        // Runs on the calling thread straight away, without waiting for the queued talker release.
        resetSpeakerState();
    }

    private void unregisterListeners() {
        //注销SDK事件
        SipAdapterImpl.getInstance().unRegisterSipSignalListener(sipSignalListener);
        SipAdapterImpl.getInstance().unRegisterScsStatusListener(scsStatusListener);

        if (telephonyManager != null) {
            // LISTEN_NONE detaches the phone listener. Nulling the manager makes a second call
            // skip this block.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videotalk_callout);
    }

    /**
     * 申请权限后进入呼出页面
     */
    public static void launch(Context context, String deviceId, String deviceNumber) {
        // The public entry point. The activity starts only after the permissions are granted and
        // the network is available, and the device number becomes the call's user id.
        requestPermissionsAndLaunch(context, deviceId, deviceNumber);
    }

    private void setSpeaker(boolean enabled) {
        // The buttons update at once, but the audio route changes on the executor. The task reads
        // speakerOn when it runs, so after fast toggles the latest value wins.
        speakerOn = enabled;
        speakerText.setSelected(speakerOn);
        speaker2Text.setSelected(speakerOn);

        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    SpeakerHelper.getInstance().setSpeakerOn(VideoTalkCallOutActivity.this, speakerOn);
                }
            });
        }
    }

    private void closeCall() {
        // Every ending path funnels into finish. The actual release of player, talker, timers and
        // listeners happens in onDestroy.
        finish();
    }

    private void refreshAudioRoute() {
        AudioRouteHelper info = AudioRouteHelper.getInstance();

        // When external audio is connected, the speaker is turned off and both speaker buttons
        // become unclickable. When it is disconnected, the speaker is turned on and the buttons
        // are clickable again. For example, plugging in a headset sets speakerOn to false and
        // locks the toggle.
        speakerOn = !info.isExternalAudioConnected(this);
        speakerText.setSelected(speakerOn);
        speaker2Text.setSelected(speakerOn);
        SpeakerHelper.getInstance().setSpeakerOn(this,  speakerOn);
        speakerText.setClickable(speakerOn);
        speaker2Text.setClickable(speakerOn);
    }

    /**
     * Back does nothing, so leaving needs a hang-up button, a timeout, or another event that
     * finishes the page.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private static void requestPermissionsAndLaunch(Context context, String deviceId, String deviceNumber) {
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Network availability is checked after the grant, not before the request, so a
                // denied request shows only the permission toast.
                if(NetworkUtil.isNetworkAvailable(context)){
                    Intent intent = new Intent(context, VideoTalkCallOutActivity.class);
                    intent.putExtra("KEY_DEVICEID", deviceId);
                    intent.putExtra("KEY_DEVICENUMBER", deviceNumber);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context,context.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPermissionSetting(boolean hasPermission) {
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(context, context.getString(R.string.videotalk_lack_permission), Toast.LENGTH_LONG).show();
            }
        };

        PermissionHelper helper = new PermissionHelper(callback);
        // Microphone, phone-state and storage permissions are requested together, and camera is
        // not among them. Phone state is needed for the TelephonyManager checks in initView.
        List<String> permissionsWithoutCamera = new ArrayList<>();
        permissionsWithoutCamera.addAll(Arrays.asList(PermissionGroups.microphonePermissions));
        permissionsWithoutCamera.add(Manifest.permission.READ_PHONE_STATE);
        permissionsWithoutCamera.addAll(Arrays.asList(PermissionGroups.storagePermissions));
        // The rationale text names the three permission groups joined by "、".
        String permissionMessage = context.getString(R.string.function_microphone)
                + "、" + context.getString(R.string.function_storage)
                + "、" + context.getString(R.string.function_phone);

        helper.requestWithRationale(
                context,
                PermissionUtil.getPermissionTitle(),
                permissionsWithoutCamera.toArray(new String[permissionsWithoutCamera.size()]),
                permissionMessage
        );
    }

    private void onCallAnswered(AnswerNotifyInfo answerNotifyInfo) {
        // Sets the hang-up-pending flag in CallStateManager as soon as the answer is handled.
        CallStateManager.getInstance().setHangUpPending(true);
        messageText.setVisibility(View.GONE);

        // Mode 2 keeps the raw answer. Mode 3 takes the answer's call id and parses its live
        // stream JSON. createAudioTalk later reads whichever one the mode uses.
        if (callMode == 2) {
            answerInfo = answerNotifyInfo;
        } else if (callMode == 3) {
            callId = answerNotifyInfo.getCallId();
            CallStateManager.getInstance().setCallId(callId);
            liveStreamInfo = new Gson().fromJson(answerNotifyInfo.getLiveStreamInfo(), LiveStreamInfo.class);
        }
        // The ring countdown is replaced by the call countdown. With callTimeoutSeconds at 120 it
        // runs 120000 ms, updating timeText every 1000 ms, and at zero the page closes as if the
        // user had hung up.
        cancelRingCountdown();
        cancelCallCountdown();
        callCountdown = new CallbackCountdownTimer(callTimeoutSeconds * 1000L, 1000L, new CallbackCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeText != null) {
                    String formatted = TimeUtil.formatRemaining(millisUntilFinished);
                    timeText.setText(formatted);
                }
            }

            @Override
            public void onFinish() {
                baseUiProxy.showToast(R.string.dial_talk_over);
                closeCall();
            }
        });
        callCountdown.start();
        // The talker must be created before startTalk, because startTalk skips its work when
        // talker is null.
        setupTalkerListener();
        startTalk();
    }

    private void startCall(String userId) {
        // A destroyed page has no executor, so neither the request nor the ring countdown starts.
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Mode 2 stores an empty response and the request in CallStateManager and passes
                // those stored objects to startVtCall. The ports, session ids, call type and PCM
                // audio type are fixed values. Mode 3 sends only the user id and a null response.
                synchronized (signalLock) {
                    if (callMode == 2) {
                        StartVtCallResp startResp = new StartVtCallResp();
                        CallStateManager.getInstance().setStartResp(startResp);

                        StartVtCallReq startReq = new StartVtCallReq();
                        startReq.setUserId(userId);
                        startReq.setCallType(2);
                        startReq.setAudioType(AudioType.TALK_CODING_PCM.ordinal());
                        startReq.setAudioPort(4592);
                        startReq.setVideoPort(4596);
                        startReq.setAudioSessionID(1);
                        startReq.setVideoSessionID(2);
                        CallStateManager.getInstance().setStartReq(startReq);
                        SipAdapterImpl.getInstance().startVtCall(CallStateManager.getInstance().getStartReq(), CallStateManager.getInstance().getStartResp());
                    } else if (callMode == 3) {
                        StartVtCallReq startReq = new StartVtCallReq();
                        startReq.setUserId(userId);
                        SipAdapterImpl.getInstance().startVtCall(startReq, null);
                    }
                }
            }
        });
        // The ring countdown starts on the calling thread right away, not after the request
        // returns. With ringTimeoutSeconds at 30 it runs 30000 ms, and onCallAnswered cancels it
        // if an answer arrives first.
        cancelRingCountdown();
        cancelCallCountdown();
        ringCountdown = new CallbackCountdownTimer(ringTimeoutSeconds * 1000L, 1000L, new CallbackCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeText != null) {
                    String formattedTime = TimeUtil.formatRemaining(millisUntilFinished);
                    timeText.setText(formattedTime);
                }
            }

            @Override
            public void onFinish() {
                baseUiProxy.showToast(R.string.dial_called_no_answer);
                closeCall();
            }
        });
        ringCountdown.start();
    }

    private Camera createCamera(String channelCode, String name, int useHTTPS) {
        // Stream type 1 and an empty location are fixed here. useHTTPS comes from
        // startVideoChannel's preference check.
        ExpressRTCameraParam cameraParam = new ExpressRTCameraParam();
        cameraParam.setCameraID(channelCode);
        cameraParam.setStreamType(1);
        cameraParam.setLocation("");
        cameraParam.setUseHttps(useHTTPS);

        try {
            EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
            cameraParam.setDpRestToken(environmentInfo.getRestToken());
            cameraParam.setServerIP(environmentInfo.getServerIp());
            cameraParam.setServerPort(environmentInfo.getServerPort());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return new ExpressRTCamera(cameraParam);
    }

    private void showCamera(Camera curCamera) {

        // The window is always cleared first. A null camera leaves it empty, and a non-null camera
        // is added and played on channel 0.
        playWindow.clearCameras();
        if (curCamera != null) {
            player.addChannel(0, curCamera);
            player.startPlay(0);
        }
    }

    private void setupTalkerListener() {
        // The audio talker is built from this mode's talk parameters. The listener set on it
        // drives what happens once talk playback is ready.
        talker = new AudioTalker(createAudioTalk());
        talker.setListener(new LCOpenSDK_TalkerListener() {

            @Override
            public void onTalkPlayReady() {
                Log.e("VideoTalkOut", "onTalkPlayReady");
                // The ready callback posts to the UI thread and then back onto the executor. Under
                // talkerLock it starts sampling and playback and turns the speaker off.
                VideoTalkCallOutActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (executor == null) {
                            return;
                        }
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (talkerLock) {
                                    if (talker != null) {
                                        talker.startSampleAudio();
                                        talker.playSound();
                                        SpeakerHelper.getInstance().setSpeakerOn(VideoTalkCallOutActivity.this, false);
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onTalkResult(String id, int error) {
                // Talk results are only logged, so a talk error does not end the call.
                Log.e("VideoTalkOut", "onTalkResult error = " + id + ", type = " + error);
            }

        });
    }

    private AudioBaseTalk createAudioTalk() {
        RtpoudpTalkParam rtpoudpTalkParam = new RtpoudpTalkParam();
        // Mode 2 copies the user, RTP ports, audio format and call and dialog ids from the answer
        // notice. Encode type 7 and pack type 3 are fixed in both modes.
        if (callMode == 2) {
            rtpoudpTalkParam.setUserId(answerInfo.getUserId());
            if (TextUtils.isEmpty(serverIp)) {
                rtpoudpTalkParam.setServerIp(answerInfo.getRtpServIP());
            } else {
                rtpoudpTalkParam.setServerIp(serverIp);
            }
            rtpoudpTalkParam.setPort(answerInfo.getRtpAPort());
            rtpoudpTalkParam.setVPort(answerInfo.getRtpVPort());
            rtpoudpTalkParam.setEncodeType(7);
            rtpoudpTalkParam.setPackType(3);
            rtpoudpTalkParam.setSampleDepth(answerInfo.getAudioBit());
            rtpoudpTalkParam.setSampleRate(answerInfo.getSampleRate());
            rtpoudpTalkParam.setLocalIp(NetworkUtils.getLocalIp(this));

            rtpoudpTalkParam.setCallId(answerInfo.getCallId());
            rtpoudpTalkParam.setDlgId(answerInfo.getDlgId());
            rtpoudpTalkParam.setCallType(answerInfo.getCallType());
        } else if (callMode == 3) {
            // If the live stream JSON failed to parse or was absent, the parameters stay unset in
            // mode 3.
            if (liveStreamInfo != null) {
                rtpoudpTalkParam.setUserId(liveStreamInfo.getDeviceID());
                rtpoudpTalkParam.setServerIp(serverIp);
                rtpoudpTalkParam.setPort(liveStreamInfo.getSendAudioStreamPort());
                rtpoudpTalkParam.setVPort(liveStreamInfo.getSendVideoStreamPort());
                rtpoudpTalkParam.setEncodeType(7);
                rtpoudpTalkParam.setPackType(3);
                // A sample depth of 0 means no format was given, so 16-bit depth at 16000 Hz is
                // used. Otherwise both values come from the stream info.
                if (liveStreamInfo.getSampleDepth() == 0) {
                    rtpoudpTalkParam.setSampleDepth(16);
                    rtpoudpTalkParam.setSampleRate(16000);
                } else {
                    rtpoudpTalkParam.setSampleDepth(liveStreamInfo.getSampleDepth());
                    rtpoudpTalkParam.setSampleRate(liveStreamInfo.getSampleRate());
                }

                rtpoudpTalkParam.setLocalIp(NetworkUtils.getLocalIp(this));

                rtpoudpTalkParam.setCallId(liveStreamInfo.getCid());
                rtpoudpTalkParam.setDlgId(liveStreamInfo.getDid());
                // Mode 3 always uses call type 2, while mode 2 takes the type from the answer.
                rtpoudpTalkParam.setCallType(2);
            }
        }
        return new RTPOUDPTalk(rtpoudpTalkParam);
    }

    private void captureSnapshot() {
        // Works only while channel 0 is playing, so audio-only call types never capture.
        if (!player.isChannelPlaying(0)) {
            return;
        }

        final String path = StorageUtils.getCapturePath(this);
        // A return of 0 means success. On success the overlay shows the new image, the record-time
        // label is hidden, the file is added to the media scanner, and the overlay hides after 3
        // s.
        int ret = player.snapShot(0, path, true);
        if (ret == 0) {
            baseUiProxy.showToast(R.string.play_module_image_capture_success);
            if (null != captureLayout) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (null != recordTimeLayout) {
                recordTimeLayout.setVisibility(View.GONE);
            }
            if (null != captureCover) {
                Glide.with(VideoTalkCallOutActivity.this).load("file://" + path).into(captureCover);
            }

            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
            scheduleHideOverlay();
        } else {
            baseUiProxy.showToast(R.string.play_module_image_capture_failed);
        }
    }

    private void hangUp() {
        // Local hang-up shows the same end-of-talk toast as a remote bye or a call timeout.
        baseUiProxy.showToast(R.string.dial_talk_over);
        closeCall();
    }

    private void toggleMute() {
        // Does nothing before the call is answered, because the talker does not exist yet.
        if (talker == null) {
            return;
        }
        muted = !muted;
        if (muted) {
            talker.stopSampleAudio();
        } else {
            talker.startSampleAudio();
        }
        muteText.setSelected(muted);
        mute2Text.setSelected(muted);

        // 提示当前静音状态
        String prompt = getString(muted ? R.string.call_open_mute : R.string.call_close_mute);
        baseUiProxy.showToastText(prompt);
    }

    private void toggleRecord() {
        if (player.isChannelRecording(0)) {
            stopRecord();
        } else {
            // If another window is already recording, a toast warns about it, but recording on
            // channel 0 still starts.
            if (player.hasRecording()) {
                baseUiProxy.showToast(R.string.play_module_has_record_window);
            }
            startRecord();
        }
    }

    private void toggleSpeaker() {
        // setSpeaker updates speakerOn synchronously, so the prompt below reads the new state.
        boolean desired = !speakerOn;
        setSpeaker(desired);

        // 提示当前扬声器状态
        String prompt = getString(speakerOn ? R.string.call_open_speaker : R.string.call_close_speaker);
        baseUiProxy.showToastText(prompt);
    }

    private void startVideoChannel() {
        // Returns early when channel 0 is already playing, so onRestart and network recovery do
        // not restart live video.
        if (player != null && player.isChannelPlaying(0)) {
            return;
        }
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                //获取channel
                final EntranceListener entranceListener = SipAdapterImpl.getInstance().getEntranceListener();
                // The channel lookup and camera setup run on the executor. Only showing the result
                // happens on the UI thread. A null entrance listener or channel leads to the
                // query-failed toast.
                final ChannelBean channelBean = entranceListener == null ? null : entranceListener.onGetVideoChannelByDeviceId(deviceId);
                //获取显示协议
                int PROTOCAL = 1;
                // The value passed to setUseHttps is 1 unless the stored "Protocel" preference
                // equals 1001, in which case it is 0.
                if (PreferenceStore.getInstance(VideoTalkCallOutActivity.this).contains("Protocel") && PreferenceStore.getInstance(VideoTalkCallOutActivity.this).getInt("Protocel") == 1001) {
                    PROTOCAL = 0;
                }

                final Camera curCamera = channelBean == null ? null : createCamera(channelBean.getChannelId(), "", PROTOCAL);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (curCamera != null) {
                            // Any current playback is stopped before the new camera is added to
                            // channel 0.
                            pausePlayback();

                            showCamera(curCamera);
                        } else {
                            baseUiProxy.showToast(R.string.query_channelcode_failed);
                        }
                    }
                });
            }
        });
    }

    private void resetSpeakerState() {
        // The button state is reset on the UI thread because releaseAudioTalker may call this from
        // any thread. The speaker reset runs on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakerOn = false;
                speakerText.setSelected(false);
                speaker2Text.setSelected(false);
            }
        });
        SpeakerHelper.getInstance().resetSpeaker(this);
    }

    private void startRecord() {
        // Recording needs channel 0 to be playing and not paused.
        if (!player.isChannelPlaying(0) || player.isChannelPaused(0)) {
            return;
        }
        recordFiles = StorageUtils.getRecordPaths(getApplicationContext());
        // replaceAll changes every "dav" in the first path to "mp4", so a path ending in ".dav"
        // ends in ".mp4".
        recordFiles[0] = recordFiles[0].replaceAll("dav", "mp4");
        int ret = player.startRecord(0, recordFiles, 1);
        if (ret == 0) {
            // The start time and the recording UI are set only when startRecord returns 0. On
            // failure the button stays unselected.
            callStartTime = System.currentTimeMillis();
            baseUiProxy.showToast(R.string.play_module_video_record_start);
            MediaScannerConnection.scanFile(getApplicationContext(), recordFiles, null, null);
            recordButton.setSelected(true);
            showRecordingUi();
        }
    }

    private void startTalk() {
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Under talkerLock, so the talk cannot start while releaseAudioTalker is tearing
                // the same talker down.
                synchronized (talkerLock) {
                    if (talker != null) {
                        talker.startTalk();
                    }
                }
            }
        });
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // A network that is connected and available restarts video for VTO types. Any other
            // connectivity change, including no active network, shows a toast and finishes the
            // page.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = null;
                if (manager != null) {
                    info = manager.getActiveNetworkInfo();
                }
                if (info != null && NetworkInfo.State.CONNECTED == info.getState()
                        && info.isAvailable()) {
                    if (isVtoCall) {
                        startVideoChannel();
                    }
                } else {
                    baseUiProxy.showToastText(getResources().getString(R.string.check_network));
                    finish();
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // Bluetooth headset changes and wired headset plugs both re-derive the speaker
                // state from the current audio route.
                refreshAudioRoute();
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                refreshAudioRoute();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Turning the screen off ends the call by finishing the page.
                finish();
            }
        }
    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        myReceiver = new MyBroadcastReceiver();
        // A context-registered receiver, unlike the local one in initListener. onDestroy
        // unregisters it with unregisterReceiver.
        registerReceiver(myReceiver, filter);
    }

    protected void openDoor() {
        // The checks run in order: network first, then the door channel lookup. Each failure shows
        // a toast and returns before the confirmation dialog opens.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            baseUiProxy.showToast(R.string.network_not_available);
            return ;
        }

        EntranceListener entranceListener = SipAdapterImpl.getInstance().getEntranceListener();
        doorChannel = entranceListener == null ? null : entranceListener.onGetDoorChannelByDeviceId(deviceId);
        if (doorChannel == null) {
            baseUiProxy.showToast(R.string.query_channelcode_failed);
            return;
        }

        AlertDialog messageDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(R.string.live_opendoor_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                //远程控制开锁，默认1号门口机
                                EntranceListener videoTalkListener = SipAdapterImpl.getInstance().getEntranceListener();
                                // If the entrance listener is gone by the time the user confirms,
                                // nothing happens and no loading indicator is shown.
                                if (videoTalkListener != null) {
                                    baseUiProxy.showLoading();

                                    videoTalkListener.onDoorOpen(VideoTalkCallOutActivity.this, doorChannel.getChannelId(), "1", new EntranceListener.DoorOpenCallback() {
                                        @Override
                                        public void onResult(boolean isSuccess, String errorMessage) {
                                            // The result may arrive off the UI thread, so it is
                                            // posted there. Loading is dismissed in both cases,
                                            // only success starts the unlock cooldown, and the
                                            // result is forwarded to the status listener when one
                                            // exists.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseUiProxy.dismissLoading();
                                                    if (isSuccess) {
                                                        baseUiProxy.showToastText(getString(R.string.open_door_success));
                                                        startUnlockCountdown();
                                                    } else {
                                                        baseUiProxy.showToastText(getString(R.string.open_door_failed));
                                                    }
                                                    if (SipAdapterImpl.getInstance().getSipStatusListener() != null) {
                                                        SipAdapterImpl.getInstance().getSipStatusListener().onDoorOpenResult(isSuccess);
                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        }).create();
        messageDialog.show();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 14 hides the preview overlay. scheduleHideOverlay posts it 3000 ms after
                // a capture or recording stop.
                case 14: // 隐藏抓图/录像预览
                    if (null != captureLayout) {
                        captureLayout.setVisibility(View.GONE);
                    }
                    if (null != recordTimeLayout) {
                        recordTimeLayout.setVisibility(View.GONE);
                    }
                    break;
                case 18: { // 刷新录像时长
                    // Elapsed recording time: for example, a start 65000 ms ago gives
                    // formatTimeGmt(65000) on the recording custom view.
                    long millis = System.currentTimeMillis() - callStartTime;
                    String timeString = DateUtil.formatTimeGmt(millis);
                    customView.setPlayRecordTime(timeString);
                    // The message re-posts itself every 1000 ms only while channel 0 is recording,
                    // so the loop stops by itself after stopRecord.
                    if (player != null && player.isChannelRecording(0)) {
                        Message newMsg = new Message();
                        newMsg.what = 18;
                        newMsg.obj = 0;

                        handler.sendMessageDelayed(newMsg, 1000);
                    }
                }
                    break;
                default:
                    break;
            }
        }
    };

    protected void showRecordingUi() {
        // Creates a new custom view on channel 0 for each recording, shows it, starts the
        // message-18 timer loop, and marks the border red.
        customView = new VideoTalkCustomView(this);

        player.setCustomView(0, customView, new int[0]);
        player.showCustomView(0);

        Message msg = new Message();
        msg.what = 18;
        msg.obj = 0;
        if (handler != null) {
            handler.sendMessage(msg);
        }

        player.setBorderColor(Color.RED);
    }

    protected void hideRecordingUi() {

        // Removes the recording overlay from channel 0 and sets the border back to blue.
        player.hideCustomView(0);
        player.releaseCustomView(0);

        player.setBorderColor(Color.BLUE);
    }

    protected void stopRecord() {
        // A non-zero result leaves the recording UI and button unchanged.
        if (player.stopRecord(0) != 0) {
            return;
        }
        long millis = System.currentTimeMillis() - callStartTime;

        baseUiProxy.showToast(R.string.play_module_video_record_stop);

        if (null != captureLayout) {
            captureLayout.setVisibility(View.VISIBLE);
        }

        if (null != recordTimeLayout) {
            recordTimeLayout.setVisibility(View.VISIBLE);
        }

        if (null != recordTimeText) {
            // The overlay shows the recorded length and uses recordFiles[1] as the cover image.
            // The files are added to the media scanner, and the overlay hides after 3 s.
            recordTimeText.setText(DateUtil.formatTimeGmt(millis));
        }
        final String picPath = recordFiles[0];
        if (null != captureCover) {
            Glide.with(VideoTalkCallOutActivity.this).load("file://" + recordFiles[1]).into(captureCover);
        }

        MediaScannerConnection.scanFile(getApplicationContext(), recordFiles, null, null);

        recordButton.setSelected(false);
        scheduleHideOverlay();

        hideRecordingUi();
    }

    private void scheduleHideOverlay() {
        if (handler == null) {
            return;
        }
        // Removing any pending message 14 first restarts the 3000 ms window, so a second capture
        // soon after the first keeps the overlay up for a full 3 s.
        handler.removeMessages(14);
        handler.sendEmptyMessageDelayed(14, 3000);
    }

    private void loadDeviceInfo() {
        try {
            boolean found = false;
            boolean offline = false;
            DeviceInfo deviceInfo = null;
            // The device is looked up only when both the device id and the user id are non-empty.
            // Otherwise it counts as not found, which shows the number message and finishes.
            if (!TextUtils.isEmpty(deviceId)
                    && !TextUtils.isEmpty(CallStateManager.getInstance().getUserId())) {
                Device device = DeviceFactory.getInstance().getDevice(deviceId);
                if (device != null) {
                    deviceInfo = device.mData;
                }
            }
            if (deviceInfo != null) {
                found = true;
                offline = deviceInfo.getState() == DeviceInfo.DeviceState.Offline;
            }

            if (!found) {
                baseUiProxy.showToast(R.string.videotalk_number_message);
                finish();
                return;
            }
            if (offline) {
                baseUiProxy.showToast(R.string.videotalk_device_offline);
                finish();
                return;
            }
            // 读取SIP呼叫配置
            SipAdapterConfig config = SipAdapterImpl.getInstance().getConfig();
            if (config != null) {
                callMode = config.getCallMode();
            }
            CallStateManager.getInstance().setState(callMode);
            int type = deviceInfo.getType().getValue();
            nameText.setText(deviceInfo.getName());
            // VTO and VTO_CONFIRM types show video and start the channel before the call. The VTH
            // and VTS types hide the video and show the message text. A type outside these
            // branches sends no call but still registers the receiver.
            if (type == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || type == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
                isVtoCall = true;
                playWindowLayout.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.GONE);
                menu1Layout.setVisibility(View.VISIBLE);
                menu2Layout.setVisibility(View.GONE);
                startVideoChannel();
                startCall(CallStateManager.getInstance().getUserId());
            } else if (type == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() || type == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() || type == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
                isVtoCall = false;
                playWindowLayout.setVisibility(View.INVISIBLE);
                messageText.setVisibility(View.VISIBLE);
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.VISIBLE);
                startCall(CallStateManager.getInstance().getUserId());
            } else if (type == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                isVtoCall = false;
                playWindowLayout.setVisibility(View.INVISIBLE);
                messageText.setVisibility(View.VISIBLE);
                menu1Layout.setVisibility(View.GONE);
                menu2Layout.setVisibility(View.VISIBLE);
                startCall(CallStateManager.getInstance().getUserId());
            } else if (type == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                isVtoCall = true;
                playWindowLayout.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.GONE);
                menu1Layout.setVisibility(View.GONE); //待确认门口机无开锁功能
                menu2Layout.setVisibility(View.VISIBLE);
                startVideoChannel();
                startCall(CallStateManager.getInstance().getUserId());
            }
            // Registered only after the device passed the found and online checks. An early return
            // above leaves myReceiver null.
            registerNetworkReceiver();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    private void startUnlockCountdown() {
        if (unlockText == null) {
            return;
        }
        unlockText.setEnabled(false);
        // A running cooldown is cancelled first, so another successful open restarts the full 30
        // s.
        if (unlockCountdown != null) {
            unlockCountdown.cancel();
        }
        // Disables unlock for 30000 ms and shows whole seconds left, so 29400 ms shows "29s". At
        // the end the button is enabled and its label restored.
        unlockCountdown = new CallbackCountdownTimer(30_000L, 1_000L, new CallbackCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (unlockText != null) {
                    String text = (millisUntilFinished / 1000L) + "s";
                    unlockText.setText(text);
                }
            }

            @Override
            public void onFinish() {
                if (unlockText != null) {
                    unlockText.setEnabled(true);
                    unlockText.setText(R.string.videotalk_unlock);
                }
            }
        });
        unlockCountdown.start();
    }

}
