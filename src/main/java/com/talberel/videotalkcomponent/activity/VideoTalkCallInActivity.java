/*
 * Runs the incoming intercom call screen. It reads the call description passed as JSON in the
 * intent and stores it in CallStateManager. It then finds the calling device, either in the loaded
 * device tree or, in offline mode, by a blocking lookup. The device type picks the layout, and
 * every type starts the ringtone and a 30 second answer countdown. Answering asks for permissions
 * first, then starts two-way audio through the SIP adapter, shows the in-call menu and starts a
 * two-minute limit. A busy flag on the entrance listener stops a second incoming screen from
 * taking over the shared call state. Push, SIP, device-tree, network, headset and screen-off
 * events can end or adjust the call, and onDestroy tears everything down and reports a hang-up or
 * a reject.
 */
package com.talberel.videotalkcomponent.activity;

import sip.base.adapter.api.listener.EntranceListener;
import sip.base.adapter.api.listener.ScsStatusListener;
import sip.base.adapter.api.listener.SipSignalListener;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.PushWatched;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.StorageUtils;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhcommon.util.TimeUtil;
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
import com.talberel.videotalkcomponent.utils.NetworkUtil;
import com.talberel.videotalkcomponent.utils.SpeakerHelper;
import com.talberel.videotalkcomponent.helper.TelephonyHelper;
import com.talberel.videotalkcomponent.view.VideoTalkCustomView;
import com.talberel.videotalkmodule.adapter.SipAdapterImpl;
import com.talberel.videotalkmodule.util.NetworkUtils;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;
import com.google.gson.Gson;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.InviteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class VideoTalkCallInActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "VideoTalkIn";

	/**
	 * What codes for messageHandler; the handler tells its two cases apart only by these values,
	 * so they must stay different from each other.
	 */
	private static final int UI_MSG_AUTO_HIDE_CAPTURE = 14;
	private static final int UI_MSG_REFRESH_RECORD_TIME = 18;
	/**
	 * Milliseconds the unlock buttons stay disabled after a successful door open; the ticks show
	 * whole seconds, so 15500 ms left reads "15s".
	 */
	private static final int UNLOCK_COUNTDOWN = 30000;
	/**
	 * Length of an answered call in milliseconds (120000); when this timer runs out the screen
	 * finishes.
	 */
	private static final int TIMEOUT_COUNTDOWN = 2 * 60 * 1000;

	private TextView deviceNameView;
	private TextView messageView;
	private TextView timeView;

	private PlayWindow playWindow;
	private RelativeLayout playWindowLayout;

	private ImageView captureButton;
	private ImageView recordButton;

	private TextView declineButton;
	private TextView unlockButton;
	private TextView answerButton;
	private RelativeLayout menu1Layout;

	private TextView muteButton;
	private TextView speakerButton;
	private TextView hangupButton;
	private TextView unlockButton2;
	private RelativeLayout menu2Layout;

	private TextView muteButton3;
	private TextView speakerButton3;
	private TextView hangupButton3;
	private RelativeLayout menu3Layout;

	protected RelativeLayout captureLayout;
	protected ImageView captureCover;
	protected RelativeLayout recordTimeLayout;
	protected TextView recordTimeView;

	/**
	 * callTimer covers the ring window and timeoutTimer the answered call. Each cancel method
	 * cancels its timer and sets the field to null, so calling it again does nothing.
	 */
	private CallbackCountdownTimer timeoutTimer;
	private CallbackCountdownTimer callTimer;
	private CallbackCountdownTimer unlockTimer;

	/**
	 * Parsed only in call mode 3. While it is null, createAudioTalkParam leaves the mode-3 talk
	 * parameters unset.
	 */
	private LiveStreamInfo liveStreamInfo;

	private AudioTalker audioTalker;
	/**
	 * Two worker threads run audio start and stop, speaker routing and the channel lookup away
	 * from the UI thread. onDestroy shuts the pool down and sets the field to null, and every code
	 * path that submits work checks for null first.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);

	private MediaPlayer ringtonePlayer;
	private TelephonyManager telephonyManager;
	private MyBroadcastReceiver networkReceiver;
	private OrganizTreeBroadcast organizTreeReceiver;

	private boolean muted = false;
	private boolean speakerOn = false;
	/**
	 * Set only by updateDeviceView, for door-station device types. It decides whether video plays
	 * in onRestart and the network receiver, and whether onStop and onDestroy stop playback.
	 */
	private boolean hasVideo = false;

	/**
	 * Read from preferences in initData and used only by the offline device lookup; onDestroy
	 * writes the stored value back to an empty string.
	 */
	private String deviceId = "";

	/**
	 * The caller's id: the notify user id in mode 2, the live-stream device id in mode 3. It is
	 * matched against each device's call number online, and it is shown as the name when no
	 * DeviceInfo is found.
	 */
	private String callNumber = "";
	/**
	 * Key for the device, its video channel and its door channel. While it is empty,
	 * startVideoPlay does nothing and the device-tree receiver ignores updates.
	 */
	private String snCode;
	/**
	 * Filled by openDoor. If it is set when the call is answered, its channel name is appended to
	 * the calling text.
	 */
	private ChannelBean doorChannel;

	private PlayController playController = null;
	/**
	 * True when the stored preference says offline. The device is then looked up by deviceId, a
	 * fixed channel code is built, and device-tree events are ignored.
	 */
	private boolean offlineMode = false;
	/**
	 * If the tree is not loaded at start, the first group-modify broadcast sets this and runs the
	 * deferred loadCallInfo exactly once.
	 */
	private boolean allDevicesLoaded = false;
	private DeviceInfo deviceInfo = null;
	// call mode reported by the SIP adapter (2 or 3)
	private int callType = 3;
	/**
	 * Set when the calling device cannot be found or is not permitted; onDestroy then rejects by
	 * call id instead of dispatching a hang-up.
	 */
	private boolean noPermission = false;
	/**
	 * True when this screen opened while another call held the busy flag. onDestroy then sends no
	 * hang-up or reject and leaves the flag alone, so the other call's state is untouched.
	 */
	private boolean enteredBusy = false;
	/**
	 * Set when recording starts; the refresh message and stopRecord both subtract it from the
	 * current time to get the elapsed duration.
	 */
	private long recordStartTime;
	private VideoTalkCustomView recordOverlay;
	/**
	 * Index 0 is the video file, with its extension switched to mp4. Index 1 is loaded as the
	 * cover image when recording stops.
	 */
	protected String[] recordPaths;

	/**
	 * Reacts only to SCS message notifications: unknown codes return early, and content that
	 * cannot be parsed is logged and ignored. Added in initListener and removed in onDestroy.
	 */
	private PushWatcher pushWatcher = new PushWatcher() {
		@Override
		public void notify(Context context, Intent intent, int messageCode, String msgId, String content) throws BusinessException {
			PushMessageCode pmc = PushMessageCode.valueOf(messageCode);
			if (pmc == null) {
				return;
			}

			switch (pmc) {
				case DPSDK_CMD_SCS_MESSAGE_NOTIFY:
					try {
						JSONObject jsonObject = new JSONObject(content);
						String status = jsonObject.optString("status");
						// For example, {"status":"0"} ends the screen, while {"status":"1"} or
						// content with no status keeps the call going.
						if (!TextUtils.isEmpty(status) && status.equals("0")) {
							VideoTalkCallInActivity.this.finish();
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

	/**
	 * Only a bye from the far end is acted on. Finishing runs the normal onDestroy teardown,
	 * including the hang-up dispatch.
	 */
	private SipSignalListener sipSignalListener = new SipSignalListener() {
		@Override
		public void onByeVtCall(ByteVtCallInfo info) {
			VideoTalkCallInActivity.this.finish();
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onAnswerNotify(AnswerNotifyInfo answerNotifyInfo) {
		}

		@Override
		public void onRingNotify(RingNotifyInfo ringNotifyInfo) {
		}

		@Override
		public void onVtCallNotify(VtCallNotifyInfo callNotifyInfo) {
		}
	};

	/**
	 * Overrides nothing; it is registered in initListener and removed in unregisterListeners
	 * together with the signal listener.
	 */
	private ScsStatusListener scsStatusListener = new ScsStatusListener() {
	};

	/**
	 * Created with the no-argument Handler constructor on the activity's thread, so both cases
	 * touch views on that thread. onDestroy sets the field to null, and the code that posts to it
	 * checks for null first.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case UI_MSG_AUTO_HIDE_CAPTURE: {
					if (captureLayout != null) {
						captureLayout.setVisibility(View.GONE);
					}

					if (recordTimeLayout != null) {
						recordTimeLayout.setVisibility(View.GONE);
					}
				}
				break;

				case UI_MSG_REFRESH_RECORD_TIME:
					// Recomputes the elapsed time on every pass, then reposts itself after 1000 ms
					// only while channel 0 is still recording. The loop therefore stops on the
					// first pass after stopRecord.
					String recTime = DateUtil.formatDuration(System.currentTimeMillis() - recordStartTime);
					recordOverlay.setPlayRecordTime(recTime);
					if (playController != null && playController.isChannelRecording(0)) {
						Message newMsg = new Message();
						newMsg.what = UI_MSG_REFRESH_RECORD_TIME;
						newMsg.obj = 0;
						messageHandler.sendMessageDelayed(newMsg, 1000);
					}
					break;
			}
		}
	};

	/**
	 * Registered only after the call is answered. A ringing phone call ends the video call with a
	 * toast; the off-hook and idle states are ignored.
	 */
	private PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				// incoming phone call
				baseUiProxy.showToast(R.string.call_off_due_to_phone);
				finish();
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	@Override
	protected void setContentView() {
		// Lets the ringing screen appear over the lock screen and wake the display, and keeps the
		// screen on for the whole call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_videotalk_callin);
		// 关闭来电通知
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
	}

	@Override
	protected void initData() {
		try {
			// Gson returns null for a missing extra, which leads to finish below; malformed JSON
			// throws and also finishes the screen through the catch.
			String notifyStr = getIntent().getStringExtra("KEY_VT_CALL_INFO");
			VtCallNotifyInfo notifyInfo = new Gson().fromJson(notifyStr, VtCallNotifyInfo.class);
			// A call that finds another in progress is rejected by its own info here, and the
			// shared call state stays with the call in progress.
			if (enteredBusy) {
				if (notifyInfo != null) {
					CallStateManager.reject(notifyInfo);
				}
				return;
			}
			// Stored before the device lookup, because loadCallInfo, the audio parameters and the
			// invites all read the notify info back from CallStateManager.
			CallStateManager.getInstance().setNotifyInfo(notifyInfo);
			if (notifyInfo != null) {
				deviceId = PreferenceStore.getInstance(this).getString2("KEY_DEVICE_ID");
				offlineMode = PreferenceStore.getInstance(this).getBoolean("KEY_OFFLINE", false);
				if (!offlineMode) {
					// When the device tree is still loading, the loading view is shown and
					// loadCallInfo waits for OrganizTreeBroadcast to receive a group-modify
					// action.
					if (DeviceModuleImpl.getInstance().isAllDevLoadFinished()) {
						allDevicesLoaded = true;
						loadCallInfo();
					} else {
						baseUiProxy.showLoading();
					}
				} else {
					loadCallInfo();
				}
			} else {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void initView() {
		deviceNameView = $(R.id.txt_name);
		messageView = $(R.id.txt_message);
		timeView = $(R.id.txt_time);

		playWindow = $(R.id.playWindow);
		playWindowLayout = $(R.id.rly_playWindow);

		captureButton = $(R.id.iv_capture);
		recordButton = $(R.id.iv_record);

		declineButton = $(R.id.txt_decline);
		unlockButton = $(R.id.txt_unlock);
		answerButton = $(R.id.txt_answer);
		menu1Layout = $(R.id.rly_menu1);

		muteButton = $(R.id.txt_mute);
		speakerButton = $(R.id.txt_speaker);
		hangupButton = $(R.id.txt_hangup);
		unlockButton2 = $(R.id.txt_unlock2);
		menu2Layout = $(R.id.rly_menu2);

		muteButton3 = $(R.id.txt_mute3);
		speakerButton3 = $(R.id.txt_speaker3);
		hangupButton3 = $(R.id.txt_hangup3);
		menu3Layout = $(R.id.rly_menu3);

		captureLayout = $(R.id.play_base_capture_layout);
		captureCover = $(R.id.play_base_capture_cover);
		recordTimeLayout = $(R.id.play_base_record_time_layout);
		recordTimeView = $(R.id.pla_base_record_time);

		// The controller is created before the busy check, so onDestroy can query recording state
		// even on a screen that finished because another call was busy.
		playController = new PlayController();
		playController.initWithWindow(this, playWindow);

		EntranceListener entranceListener = SipAdapterImpl.getInstance().getEntranceListener();
		if (entranceListener != null) {
			// finish when another call is already in progress
			Object object = entranceListener.getExtendAttr("KEY_VT_CALL_BUSY");
			if (object != null) {
				// The attribute is unboxed as a Boolean; only a stored true marks this screen as
				// the busy duplicate.
				boolean busy = (boolean) object;
				if (busy) {
					enteredBusy = true;
					VideoTalkCallInActivity.this.finish();
					return;
				}
			}
			// The busy flag stays true for the life of this screen, and onDestroy sets it back to
			// false. A screen that finishes because another call is busy leaves the flag alone.
			entranceListener.putExtendAttr("KEY_VT_CALL_BUSY", true);
		}
	}

	@Override
	protected void initListener() {
		declineButton.setOnClickListener(this);
		unlockButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		unlockButton2.setOnClickListener(this);
		muteButton3.setOnClickListener(this);
		speakerButton3.setOnClickListener(this);
		hangupButton3.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		captureLayout.setOnClickListener(this);

		SipAdapterImpl.getInstance().registerSipSignalListener(sipSignalListener);
		SipAdapterImpl.getInstance().registerScsStatusListener(scsStatusListener);

		//register device activity received broadcast
		organizTreeReceiver = new OrganizTreeBroadcast();
		IntentFilter intFilter = new IntentFilter();
		intFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
		intFilter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
		intFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
		intFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
		intFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
		LocalBroadcastManager.getInstance(this).registerReceiver(organizTreeReceiver, intFilter);
		PushWatched.getInstance().addWatcher(pushWatcher);
	}

	@Override
	protected void onDestroy() {
		// Clears the stored offline flag and device id so the next incoming call starts from
		// online defaults.
		offlineMode = false;
		PreferenceStore.getInstance(this).putBoolean("KEY_OFFLINE", false);
		PreferenceStore.getInstance(this).putString("KEY_DEVICE_ID", "");
		PushModuleProxy.getInstance().removeWatcher(pushWatcher);
		// stop ringtone
		stopRingtone();

		// stop recording
		if (playController.isChannelRecording(0)) {
			stopRecord();
		}

		if (hasVideo) {
			cancelUnlockTimer();
			// stop playing
			stopPlayback();
		}
		// Teardown is queued on the executor before the shutdown further down. shutdown still runs
		// tasks already submitted, so the talker is stopped and destroyed.
		stopAudioTalk();

		// Three outcomes: a normal call dispatches a hang-up, a call without permission rejects by
		// call id, and a busy duplicate sends nothing.
		if (!noPermission && !enteredBusy) {
			CallStateManager.getInstance().dispatchHangUp();
		} else if (!enteredBusy) {
			CallStateManager.getInstance().rejectWithCallId();
		}

		// unregister network receiver
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		// unregister
		if (organizTreeReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(organizTreeReceiver);
		}

		EntranceListener entranceListener = SipAdapterImpl.getInstance().getEntranceListener();
		// Only the screen that set the busy flag clears it; a busy duplicate must not release the
		// flag held by the active call.
		if (entranceListener != null && !enteredBusy) {
			entranceListener.putExtendAttr("KEY_VT_CALL_BUSY", false);
		}

		unregisterListeners();
		cancelCallTimer();
		cancelTimeoutTimer();

		// Shut down only after every submission above, so no later submit finds the pool already
		// closed.
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}

		messageHandler = null;
		super.onDestroy();
	}

	/**
	 * Restarts video when the screen returns to the foreground; startVideoPlay returns early if
	 * channel 0 is already playing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (hasVideo) {
			startVideoPlay();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (hasVideo) {
			stopPlayback();
		}
	}

	/**
	 * The back key is ignored, so the call ends only through the buttons, the timers or the
	 * listeners' events.
	 */
	@Override
	public void onBackPressed() {
		// 禁止返回键
	}

	/**
	 * Decline and both hang-up buttons simply finish; the signalling for either happens in
	 * onDestroy. Answer goes through the permission request, and the talk starts only when
	 * permission is granted.
	 */
	@Override
	public void onClick(View v) {
		if (v == declineButton) {
			finish();
		} else if (v == unlockButton || v == unlockButton2) {
			openDoor();
		} else if (v == answerButton) {
			requestPermissions();
		} else if (v == muteButton || v == muteButton3) {
			toggleMute();
		} else if (v == speakerButton || v == speakerButton3) {
			toggleSpeaker();
		} else if (v == hangupButton || v == hangupButton3) {
			finish();
		} else if (v == captureButton) {
			captureImage();
		} else if (v == recordButton) {
			toggleRecord();
		}
	}

	/**
	 * The flag and the button states go through runOnUiThread, which runs at once when already on
	 * the UI thread; the speaker reset itself runs on the caller's thread.
	 */
	private void resetSpeakerState() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				speakerOn = false;
				speakerButton.setSelected(false);
				speakerButton3.setSelected(false);
			}
		});
		SpeakerHelper.getInstance().resetSpeaker(VideoTalkCallInActivity.this);
	}

	private void startRecord() {
		// 播放-录像
		if (!playController.isChannelStopped(0) || playController.isChannelPaused(0)) {
			return;
		}
		recordPaths = StorageUtils.getRecordPaths(getApplicationContext());
		// Every "dav" substring in the first path becomes "mp4", so "x.dav" becomes "x.mp4".
		recordPaths[0] = recordPaths[0].replaceAll("dav", "mp4");

		// A return of 0 counts as success; any other value leaves the button, the overlay and the
		// start time unchanged.
		if (playController.startRecord(0, recordPaths, 1) == 0) {
			recordStartTime = System.currentTimeMillis();
			baseUiProxy.showToast(R.string.play_module_video_record_start);
			// 更新媒体库，广播通知系统媒体库更新
			MediaScannerConnection.scanFile(getApplicationContext(), recordPaths, null, null);
			recordButton.setSelected(true);
			showRecordOverlay();
		}
	}

	/**
	 * In mode 2 the talker reports local session and port values through onTalkResult, and the
	 * invite is sent after startTalk and again when the port report arrives. In mode 3 a
	 * call-id-only invite goes out at once. Audio capture and playback start only once
	 * onTalkPlayReady fires.
	 */
	private void startAudioTalk() {
		audioTalker = new AudioTalker(createAudioTalkParam());
		audioTalker.setListener(new LCOpenSDK_TalkerListener() {
			@Override
			public void onTalkResult(final String result, final int type) {
				Log.e(TAG, "onTalkResult error = " + result + ", type = " + type);
				// Talk results are used only in call mode 2; in other modes they are just logged.
				if (callType == 2) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (type == 34712) {
								// audio session
								CallStateManager.getInstance().getNotifyInfo().setAudioSession(Integer.parseInt(result));
							} else if (type == 34713) {
								// audio udp port
								CallStateManager.getInstance().getNotifyInfo().setAudioLocalPort(Integer.parseInt(result));
							} else if (type == 34714) {
								// video session
								CallStateManager.getInstance().getNotifyInfo().setVideoSession(Integer.parseInt(result));
							} else if (type == 34715) {
								// video udp port
								// 视频udp口= 音频udp口 + 2
								CallStateManager.getInstance().getNotifyInfo().setVideoLocalPort(Integer.parseInt(result) + 2);
								// The same reported value also becomes the audio local port. For
								// example, "30000" gives audio 30000 and video 30002, and the
								// invite then goes out with these ports.
								CallStateManager.getInstance().getNotifyInfo().setAudioLocalPort(Integer.parseInt(result));
								inviteCall(CallStateManager.getInstance().getNotifyInfo());
							}
						}
					});
				}
			}

			@Override
			public void onTalkPlayReady() {
				Log.e(TAG, "onTalkPlayReady");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// After onDestroy the executor is null, so a late ready callback starts no
						// audio.
						if (executor == null) {
							return;
						}
						executor.submit(new Runnable() {
							@Override
							public void run() {
								if (audioTalker != null) {
									audioTalker.startSampleAudio();
									audioTalker.playSound();
									// The speaker route is forced off when audio begins; the
									// speakerOn flag and the buttons are not changed here.
									SpeakerHelper.getInstance().setSpeakerOn(VideoTalkCallInActivity.this, false);
								}
							}
						});
					}
				});
			}
		});
		if (executor == null) {
			return;
		}
		// startTalk runs on a worker thread. In mode 2 the invite follows it on the same thread,
		// so it goes out only after startTalk returns.
		executor.submit(new Runnable() {
			@Override
			public void run() {
				audioTalker.startTalk();
				if (callType == 2) {
					inviteCall(CallStateManager.getInstance().getNotifyInfo());
				}
			}
		});
		// The mode-3 invite is sent from the calling thread with only the call id and no response
		// handler, without waiting for startTalk.
		if (callType == 3) {
			InviteVtCallReq req = new InviteVtCallReq();
			req.setCallId(CallStateManager.getInstance().getNotifyInfo().getCallId());
			SipAdapterImpl.getInstance().inviteVtCall(req, null);
		}
	}

	private void cancelTimeoutTimer() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
	}

	private void stopPlayback() {
		if (playController != null) {
			playController.stopPlayAsync(0);
		}
	}

	private void cancelCallTimer() {
		if (callTimer != null) {
			callTimer.cancel();
			callTimer = null;
		}
	}

	private void cancelUnlockTimer() {
		if (unlockTimer != null) {
			unlockTimer.cancel();
			unlockTimer = null;
		}
	}

	/**
	 * Stop and release run only while the player is playing, and a stop that throws is logged. The
	 * reference is cleared either way, so a second call does nothing.
	 */
	private void stopRingtone() {
		if (ringtonePlayer != null) {
			try {
				if (ringtonePlayer.isPlaying()) {
					ringtonePlayer.stop();
					ringtonePlayer.release();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Log.e(TAG, "stopSystemAudio IllegalStateException");
			}
			ringtonePlayer = null;
		}
	}

	/**
	 * The native stop calls run on a worker thread, and the talker field is nulled there as well.
	 * The speaker reset below runs straight away, possibly before the queued teardown finishes.
	 */
	private void stopAudioTalk() {
		if (executor == null) {
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				if (audioTalker != null) {
					audioTalker.stopSampleAudio();
					audioTalker.stopSound();
					audioTalker.stopTalk();
					audioTalker.destroy();
					audioTalker = null;
				}
			}
		});
		resetSpeakerState();
	}

	/**
	 * The phone-state listener exists only after answering, so the telephony part is skipped when
	 * the call was never answered.
	 */
	private void unregisterListeners() {
		SipAdapterImpl.getInstance().unRegisterSipSignalListener(sipSignalListener);
		SipAdapterImpl.getInstance().unRegisterScsStatusListener(scsStatusListener);
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			telephonyManager = null;
		}
	}

	/**
	 * The flag and the buttons change on the calling thread, and the routing runs on a worker.
	 * That worker reads speakerOn when it runs, so quick toggles end on the latest value.
	 */
	private void setSpeakerOn(boolean on) {
		speakerOn = on;
		speakerButton.setSelected(speakerOn);
		speakerButton3.setSelected(speakerOn);
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					SpeakerHelper.getInstance().setSpeakerOn(VideoTalkCallInActivity.this, speakerOn);
				}
			});
		}
	}

	/**
	 * 更新音频输出通道状态
	 */
	private void refreshAudioRoute() {
		// The speaker turns on only when no external audio device is connected, and the speaker
		// buttons stop being clickable while one is connected. Plugging in a wired headset, for
		// example, leaves speakerOn false and both buttons unselected and not clickable.
		speakerOn = !AudioRouteHelper.getInstance().isExternalAudioConnected(this);
		speakerButton.setSelected(speakerOn);
		speakerButton3.setSelected(speakerOn);
		SpeakerHelper.getInstance().setSpeakerOn(this, speakerOn);
		speakerButton.setClickable(speakerOn);
		speakerButton3.setClickable(speakerOn);
	}

	/**
	 * Removes any pending hide first, so each capture or recording restarts a full 3000 ms window
	 * before the preview disappears.
	 */
	private void scheduleHideCapture() {
		if (messageHandler != null) {
			messageHandler.removeMessages(UI_MSG_AUTO_HIDE_CAPTURE);
			messageHandler.sendEmptyMessageDelayed(UI_MSG_AUTO_HIDE_CAPTURE, 3000);
		}
	}

	/**
	 * Both unlock buttons are disabled and show the remaining seconds (12750 ms shows "12s"). Any
	 * earlier countdown is cancelled so only one timer updates the text.
	 */
	private void startUnlockCountdown() {
		if (unlockButton != null) {
			unlockButton.setEnabled(false);
			unlockButton2.setEnabled(false);
			if (unlockTimer != null) {
				unlockTimer.cancel();
			}
			unlockTimer = new CallbackCountdownTimer(UNLOCK_COUNTDOWN, 1000, new CallbackCountdownTimer.CountdownListener() {
				@Override
				public void onTick(long millisUntilFinished) {
					if (unlockButton != null) {
						String leftSeconds = millisUntilFinished / 1000 + "s";
						unlockButton.setText(leftSeconds);
						unlockButton2.setText(leftSeconds);
					}
				}

				@Override
				public void onFinish() {
					if (unlockButton != null) {
						unlockButton.setEnabled(true);
						unlockButton.setText(R.string.videotalk_unlock);
						unlockButton2.setEnabled(true);
						unlockButton2.setText(R.string.videotalk_unlock);
					}
				}
			});
			unlockTimer.start();
		}
	}

	/**
	 * Mode 2 takes the server, ports and audio format from the notify info. Mode 3 takes them from
	 * the live stream, with the server IP from the login info. Any other mode, or a null live
	 * stream, returns a talk built from an empty parameter object.
	 */
	private AudioBaseTalk createAudioTalkParam() {
		InviteVtCallInfo notifyInfo = CallStateManager.getInstance().getNotifyInfo();
		RtpoudpTalkParam audioTalkParam = new RtpoudpTalkParam();

		if (callType == 2) {
			audioTalkParam.setServerIp(notifyInfo.getRtpServerIP());
			audioTalkParam.setPort(notifyInfo.getRtpAPort());
			audioTalkParam.setEncodeType(7);
			audioTalkParam.setPackType(3);
			audioTalkParam.setSampleDepth(notifyInfo.getAudioBit());
			audioTalkParam.setSampleRate(notifyInfo.getSampleRate());
			audioTalkParam.setUserId(notifyInfo.getUserId());
			audioTalkParam.setLocalIp(NetworkUtils.getLocalIp(this));

			audioTalkParam.setCallId(notifyInfo.getCallId());
			audioTalkParam.setDlgId(notifyInfo.getDlgId());
			audioTalkParam.setCallType(notifyInfo.getCallType());
			audioTalkParam.setTId(notifyInfo.getTid());
			audioTalkParam.setVPort(notifyInfo.getRtpVPort());
		} else if (callType == 3) {
			if (liveStreamInfo != null) {
				try {
					// If the login info lookup throws, the server IP stays unset and the other
					// parameters are still filled.
					audioTalkParam.setServerIp(VideoTalkComponentAbilityIndex.getUserLoginInfo().getIp());
				} catch (Exception e) {
					e.printStackTrace();
				}
				audioTalkParam.setPort(liveStreamInfo.getSendAudioStreamPort());
				audioTalkParam.setEncodeType(7);
				audioTalkParam.setPackType(3);
				// A sample depth of 0 means the stream gave no format, so 16-bit audio at 16000 Hz
				// is used in its place.
				if (liveStreamInfo.getSampleDepth() == 0) {
					audioTalkParam.setSampleDepth(16);
					audioTalkParam.setSampleRate(16000);
				} else {
					audioTalkParam.setSampleDepth(liveStreamInfo.getSampleDepth());
					audioTalkParam.setSampleRate(liveStreamInfo.getSampleRate());
				}
				audioTalkParam.setUserId(liveStreamInfo.getDeviceID());
				audioTalkParam.setLocalIp(NetworkUtils.getLocalIp(this));

				audioTalkParam.setCallId(liveStreamInfo.getCid());
				audioTalkParam.setDlgId(liveStreamInfo.getDid());
				audioTalkParam.setCallType(2);
				audioTalkParam.setTId(liveStreamInfo.getTid());
				audioTalkParam.setVPort(liveStreamInfo.getSendVideoStreamPort());
			}
		}
		return new RTPOUDPTalk(audioTalkParam);
	}

	private Uri getRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
	}

	/**
	 * Reads the call mode from the adapter config and stores it in the shared state. An
	 * "APPClient" user agent marks a caller that skips the device lookup. Offline mode looks the
	 * device up by the stored id on a new thread; online mode scans every loaded device for a
	 * matching call number.
	 */
	private void loadCallInfo() {
		try {
			int userAgentType = 0;
			callType = SipAdapterImpl.getInstance().getConfig().getCallMode();
			CallStateManager.getInstance().setState(callType);
			if (callType == 2) {
				callNumber = CallStateManager.getInstance().getNotifyInfo().getUserId();
			} else if (callType == 3) {
				try {
					String liveStream = CallStateManager.getInstance().getNotifyInfo().getLiveStreamInfo();
					liveStreamInfo = new Gson().fromJson(liveStream, LiveStreamInfo.class);
					if (liveStreamInfo != null) {
						callNumber = liveStreamInfo.getDeviceID();
						String agent = liveStreamInfo.getUserAgent();
						// Only the exact string "APPClient" sets userAgentType to 1; any other
						// agent, or none, keeps the device lookup.
						if (!TextUtils.isEmpty(agent) && agent.equals("APPClient")) {
							userAgentType = 1;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (offlineMode) {
				if (userAgentType == 0) {
					baseUiProxy.showLoading();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								List<String> devList = new ArrayList<>();
								devList.add(deviceId);
								// The offline lookup runs on its own thread because it blocks. A
								// null list means no permission. If the lookup throws, the
								// loading view is hidden and the screen finishes.
								final DeviceWithChannelList deviceList = DataAdapterImpl.getInstance().getDeviceList(devList);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										baseUiProxy.hideLoading();
										if (deviceList == null) {
											baseUiProxy.showToast(R.string.videotalk_device_nopermission);
											noPermission = true;
											finish();
										} else {
											// Uses the first entry of the returned list; its
											// DeviceInfo gives the name, the type and the sn code.
											deviceInfo = deviceList.getDevWithChannelList().get(0).getDeviceInfo();
											snCode = deviceInfo.getSnCode();
											updateDeviceView();
										}
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										baseUiProxy.hideLoading();
										finish();
									}
								});
							}
						}
					}).start();
				} else {
					updateDeviceView();
				}
			} else {
				if (userAgentType == 0) {
					// The first device whose call number equals callNumber wins. TextUtils.equals
					// also treats two nulls as equal.
					List<DeviceInfo> deviceInfos = DeviceFactory.getInstance().getAllDeviceList().toInfoList();
					for (DeviceInfo device : deviceInfos) {
						if (TextUtils.equals(device.getCallNumber(), callNumber)) {
							snCode = device.getSnCode();
							break;
						}
					}
					if (TextUtils.isEmpty(snCode)) {
						baseUiProxy.showToast(R.string.videotalk_device_nopermission);
						noPermission = true;
						finish();
						return;
					}

					// If the factory has no device for this sn code, deviceInfo stays null. The
					// screen then shows callNumber and uses the default audio-only layout.
					Device device = DeviceFactory.getInstance().getDevice(snCode);
					if (device != null) {
						deviceInfo = device.mData;
					}
				}
				updateDeviceView();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Without device info the type is 0, which falls to the last branch. Only the two door-station
	 * types show video and the unlock button; every other branch sets the same audio-only layout.
	 * Every branch rings and starts the answer countdown, and the network receiver is registered
	 * last.
	 */
	private void updateDeviceView() {
		int deviceType = 0;
		if (deviceInfo == null) {
			deviceNameView.setText(callNumber);
		} else {
			deviceType = deviceInfo.getType().getValue();
			deviceNameView.setText(deviceInfo.getName());
		}

		if (deviceType == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || deviceType == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
			hasVideo = true;
			playWindowLayout.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.GONE);
			menu1Layout.setVisibility(View.VISIBLE);
			unlockButton.setVisibility(View.VISIBLE);
			menu2Layout.setVisibility(View.GONE);
			menu3Layout.setVisibility(View.GONE);
			playRingtone();
			startCallCountdown();
		} else if (deviceType == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() || deviceType == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() || deviceType == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
			hasVideo = false;
			playWindowLayout.setVisibility(View.INVISIBLE);
			menu1Layout.setVisibility(View.VISIBLE);
			unlockButton.setVisibility(View.GONE);
			menu2Layout.setVisibility(View.GONE);
			menu3Layout.setVisibility(View.GONE);
			playRingtone();
			startCallCountdown();
		} else if (deviceType == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
			hasVideo = false;
			playWindowLayout.setVisibility(View.INVISIBLE);
			menu1Layout.setVisibility(View.VISIBLE);
			unlockButton.setVisibility(View.GONE);
			menu2Layout.setVisibility(View.GONE);
			menu3Layout.setVisibility(View.GONE);
			playRingtone();
			startCallCountdown();
		} else {
			hasVideo = false;
			playWindowLayout.setVisibility(View.INVISIBLE);
			menu1Layout.setVisibility(View.VISIBLE);
			unlockButton.setVisibility(View.GONE);
			menu2Layout.setVisibility(View.GONE);
			menu3Layout.setVisibility(View.GONE);
			playRingtone();
			startCallCountdown();
		}
		//注册网络状态监听
		registerNetworkReceiver();
	}

	/**
	 * The same isChannelStopped check gates the snapshot. A result of 0 shows the picture as a
	 * cover, hides the record time and hides the preview again after 3 s.
	 */
	private void captureImage() {
		// 播放控制-抓图
		if (!playController.isChannelStopped(0)) {
			return;
		}
		String filePath = StorageUtils.getCapturePath(this);
		int snapshot = playController.snapShot(0, filePath, true);
		if (snapshot == 0) {
			baseUiProxy.showToast(R.string.play_module_image_capture_success);
			if (captureLayout != null) {
				captureLayout.setVisibility(View.VISIBLE);
			}
			if (recordTimeLayout != null) {
				recordTimeLayout.setVisibility(View.GONE);
			}
			if (captureCover != null) {
				Glide.with(this).load("file://" + filePath).into(captureCover);
			}
			// 更新媒体库，广播通知系统媒体库更新
			MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
			scheduleHideCapture();
		} else {
			baseUiProxy.showToast(R.string.play_module_image_capture_failed);
		}
	}

	/**
	 * Does nothing until the talk has started. Muting stops microphone capture only, so the far
	 * end's audio keeps playing.
	 */
	private void toggleMute() {
		if (audioTalker == null) {
			return;
		}
		muted = !muted;
		if (muted) {
			audioTalker.stopSampleAudio();
		} else {
			audioTalker.startSampleAudio();
		}
		muteButton.setSelected(muted);
		muteButton3.setSelected(muted);
		String muteText = muted ? getString(R.string.call_open_mute) : getString(R.string.call_close_mute);
		baseUiProxy.showMessage(muteText);
	}

	/**
	 * An existing recording elsewhere only triggers a warning toast; startRecord is still
	 * attempted.
	 */
	private void toggleRecord() {
		// 播放-录像
		// 若开启录像，先停止录像, 若没有，则开启录像
		if (playController.isChannelRecording(0)) {
			stopRecord();
		} else {
			if (playController.hasRecording()) {
				baseUiProxy.showToast(R.string.play_module_has_record_window);
			}
			startRecord();
		}
	}

	private void toggleSpeaker() {
		setSpeakerOn(!speakerOn);
		String speakerText = speakerOn ? getString(R.string.call_open_speaker) : getString(R.string.call_close_speaker);
		baseUiProxy.showMessage(speakerText);
	}

	/**
	 * MediaPlayer.create returns null when the ringtone cannot be opened, and the call then rings
	 * silently. Otherwise the ringtone loops until stopRingtone runs at answer or on destroy.
	 */
	private void playRingtone() {
		ringtonePlayer = MediaPlayer.create(this, getRingtoneUri());
		if (ringtonePlayer != null) {
			try {
				ringtonePlayer.setLooping(true);
				ringtonePlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The channel code is resolved on a worker thread. In online mode the entrance listener
	 * supplies it, and null means failure. The protocol defaults to 1 and becomes 0 only when the
	 * stored "Protocel" value equals 1001. The camera is attached on the UI thread after the
	 * previous playback stops.
	 */
	private void startVideoPlay() {
		if (playController != null && playController.isChannelPlaying(0)) {
			return;
		}
		// 异步查询通道号等信息
		if (executor == null) {
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(snCode)) {
					return;
				}
				// Offline channel codes follow a fixed pattern: snCode "ABC" gives "ABC$1$0$0".
				String channelCode = snCode + "$1$0$0";

				if (!offlineMode) {
					ChannelBean channelBean = SipAdapterImpl.getInstance().getEntranceListener().onGetVideoChannelByDeviceId(snCode);
					channelCode = channelBean == null ? null : channelBean.getChannelId();
				}

				int protocol = 1;
				if (PreferenceStore.getInstance(VideoTalkCallInActivity.this).contains2("Protocel") && PreferenceStore.getInstance(VideoTalkCallInActivity.this).getInt("Protocel") == 1001) {
					protocol = 0;
				}
				final Camera camera = channelCode == null ? null : createCamera(channelCode, "", protocol);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (camera != null) {
							// 停止之前播放
							stopPlayback();
							setCamera(camera);
						} else {
							baseUiProxy.showToast(R.string.query_channelcode_failed);
						}
					}
				});
			}
		});
	}

	/**
	 * The 30 second ring window starts with "30" shown before the first tick. When it runs out,
	 * finish leads onDestroy to dispatch a hang-up.
	 */
	private void startCallCountdown() {
		// 先取消，避免出现两个定时器
		cancelCallTimer();
		timeView.setText(String.valueOf(30));
		callTimer = new CallbackCountdownTimer(30000, 1000, new CallbackCountdownTimer.CountdownListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				timeView.setText(TimeUtil.formatRemaining(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				finish();
			}
		});
		callTimer.start();
	}

	/**
	 * 接听前申请麦克风、存储和电话权限
	 */
	private void requestPermissions() {
		// Denial shows a message and ends the screen; closing the settings prompt is ignored; only
		// a grant continues to answer the call.
		PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
			@Override
			public void onPermissionSetting(boolean isCancel) {
			}

			@Override
			public void onPermissionGranted() {
				onPermissionsGranted();
			}

			@Override
			public void onPermissionDenied() {
				baseUiProxy.showMessage(getString(R.string.videotalk_lack_permission));
				finish();
			}
		};

		PermissionHelper permHelper = new PermissionHelper(callback);
		List<String> permisions = new ArrayList<>();
		permisions.addAll(Arrays.asList(PermissionGroups.microphonePermissions));
		permisions.add("android.permission.READ_PHONE_STATE");
		permisions.addAll(Arrays.asList(PermissionGroups.storagePermissions));
		// The rationale text joins the three feature names with the "、" separator.
		String permsText = getString(R.string.function_microphone) + "、" + getString(R.string.function_storage) + "、" + getString(R.string.function_phone);
		permHelper.requestWithRationale(this, PermissionUtil.getAppName(), permisions.toArray(new String[permisions.size()]), permsText);
	}

	/**
	 * 注册网络类型变化广播接收者
	 **/
	public void registerNetworkReceiver() {
		// 注册网络状态监听
		IntentFilter filter = new IntentFilter();
		// Registered with the activity and unregistered in onDestroy whenever the field is set.
		// Video playback is started from this receiver's connected-state branch.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		//监听蓝牙耳机连接状态
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		//监听有线耳机状态
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		//屏幕事件
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		networkReceiver = new MyBroadcastReceiver();
		registerReceiver(networkReceiver, filter);
	}

	/**
	 * Answering is refused while the phone has an active or ringing call. The ringtone stops
	 * before audio starts, menu 2 or menu 3 replaces the answer menu depending on video, and the
	 * two-minute limit replaces the ring countdown.
	 */
	protected void onPermissionsGranted() {
		telephonyManager = TelephonyHelper.getTelephonyManager(getApplicationContext());
		if (telephonyManager != null) {
			// 手机处于通话时不能接听
			if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK ||
					telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
				baseUiProxy.showToast(R.string.dial_phone_is_talk_no_sip);
				finish();
				return;
			}
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}

		CallStateManager.getInstance().setHangUpPending(true);
		stopRingtone();
		startAudioTalk();

		if (hasVideo) {
			menu1Layout.setVisibility(View.GONE);
			menu2Layout.setVisibility(View.VISIBLE);
			menu3Layout.setVisibility(View.GONE);
		} else {
			menu1Layout.setVisibility(View.GONE);
			menu2Layout.setVisibility(View.GONE);
			menu3Layout.setVisibility(View.VISIBLE);
		}

		String messageText = getResources().getString(R.string.calling);
		if (doorChannel != null) {
			String channelName = doorChannel.getChannelName();
			timeView.setText(String.format("%s:%s", messageText, channelName));
		}

		cancelCallTimer();
		cancelTimeoutTimer();
		timeoutTimer = new CallbackCountdownTimer(TIMEOUT_COUNTDOWN, 1000, new CallbackCountdownTimer.CountdownListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				timeView.setText(TimeUtil.formatRemaining(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				finish();
			}
		});
		timeoutTimer.start();
	}

	/**
	 * Checks the network, looks up the door channel for snCode on every press and asks for
	 * confirmation. The open request then reports back off the UI thread. Its result is handled on
	 * the UI thread, where success starts the unlock cooldown and the result is forwarded to a
	 * status listener if one is set.
	 */
	protected void openDoor() {
		if (!NetworkUtil.isNetworkAvailable(VideoTalkCallInActivity.this)) {
			baseUiProxy.showToast(R.string.network_not_available);
		} else {
			doorChannel = SipAdapterImpl.getInstance().getEntranceListener().onGetDoorChannelByDeviceId(snCode);
			if (doorChannel == null) {
				baseUiProxy.showToast(R.string.query_channelcode_failed);
				return;
			}

			AlertDialog dialog = new AlertDialog.Builder(this, 3).setMessage(R.string.live_opendoor_tips).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							EntranceListener entranceListener = SipAdapterImpl.getInstance().getEntranceListener();
							if (entranceListener != null) {
								baseUiProxy.showLoading();
								entranceListener.onDoorOpen(VideoTalkCallInActivity.this, doorChannel.getChannelId(), "1", new EntranceListener.DoorOpenCallback() {
									@Override
									public void onResult(final boolean success, final String errMsg) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												baseUiProxy.hideLoading();
												if (success) {
													baseUiProxy.showMessage(getString(R.string.open_door_success));
													startUnlockCountdown();
												} else {
													baseUiProxy.showMessage(getString(R.string.open_door_failed));
												}
												if (SipAdapterImpl.getInstance().getSipStatusListener() != null) {
													SipAdapterImpl.getInstance().getSipStatusListener().onDoorOpenResult(success);
												}
											}
										});
									}
								});
							}
						}
					}).create();
			dialog.show();
		}
	}

	/**
	 * Attaches a time overlay to window 0 and starts the once-a-second refresh loop at once. It
	 * also changes the border colour to mark recording.
	 */
	protected void showRecordOverlay() {
		this.recordOverlay = new VideoTalkCustomView(this);
		playController.setCustomView(0, recordOverlay, new int[0]);
		playController.showCustomView(0);
		Message msg = new Message();
		msg.what = UI_MSG_REFRESH_RECORD_TIME;
		msg.obj = 0;
		if (messageHandler != null) {
			messageHandler.sendMessage(msg);
		}
		playController.setBorderColor(0xFFFF0000);
	}

	/**
	 * Undoes showRecordOverlay by removing the overlay and setting the border back to its
	 * non-recording colour.
	 */
	protected void resetPlayView() {
		playController.hideCustomView(0);
		playController.releaseCustomView(0);
		playController.setBorderColor(0xFF0000FF);
	}

	/**
	 * Only a return of 0 updates the UI. The elapsed time is shown, the second path is loaded as
	 * the cover, and the preview is set to hide after 3 s.
	 */
	protected void stopRecord() {
		int ret = playController.stopRecord(0);
		if (ret == 0) {
			long time = System.currentTimeMillis() - recordStartTime;
			baseUiProxy.showToast(R.string.play_module_video_record_stop);
			if (captureLayout != null) {
				captureLayout.setVisibility(View.VISIBLE);
			}
			if (recordTimeLayout != null) {
				recordTimeLayout.setVisibility(View.VISIBLE);
			}
			if (recordTimeView != null) {
				recordTimeView.setText(DateUtil.formatDuration(time));
			}
			String filePath = recordPaths[0];
			if (captureCover != null) {
				Glide.with(this).load("file://" + recordPaths[1]).into(captureCover);
			}
			// 更新媒体库，广播通知系统媒体库更新
			MediaScannerConnection.scanFile(getApplicationContext(), recordPaths, null, null);
			recordButton.setSelected(false);
			scheduleHideCapture();
			resetPlayView();
		}
	}

	/**
	 * The first argument is used as the camera ID, and a channel code is what gets passed in here.
	 * If the environment lookup throws, the token and server fields stay unset and a camera is
	 * still returned.
	 */
	private Camera createCamera(String deviceId, String location, int protocol) {
		ExpressRTCameraParam param = new ExpressRTCameraParam();
		param.setCameraID(deviceId);
		// 子码流
		param.setStreamType(1);
		param.setLocation("");
		param.setUseHttps(protocol);
		try {
			EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
			param.setDpRestToken(environmentInfo.getRestToken());
			param.setServerIP(environmentInfo.getServerIp());
			param.setServerPort(environmentInfo.getServerPort());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return new ExpressRTCamera(param);
	}

	/**
	 * Clears the window before adding the camera to channel 0, so only the newest camera plays.
	 */
	private void setCamera(Camera camera) {
		playWindow.clearCameras();
		if (camera != null) {
			playController.addChannel(0, camera);
			playController.startPlay(0);
		}
	}

	/**
	 * 发起对讲邀请
	 *
	 * @param inviteInfo 呼叫信息
	 **/
	private void inviteCall(VtCallNotifyInfo inviteInfo) {
		// Copies the notify fields into the request. A returned handle of 0 is not stored, so the
		// notify info keeps its previous handle.
		InviteVtCallReq req = new InviteVtCallReq();
		req.setUserId(inviteInfo.getUserId());
		req.setCallType(inviteInfo.getCallType());
		req.setAudioType(inviteInfo.getAudioType());
		req.setAudioBit(inviteInfo.getAudioBit());
		req.setSampleRate(inviteInfo.getSampleRate());
		req.setStrRtpServIP(inviteInfo.getRtpServerIP());
		req.setRtpAPort(inviteInfo.getRtpAPort());
		req.setRtpVPort(inviteInfo.getRtpVPort());
		req.setCallId(inviteInfo.getCallId());
		req.setDlgId(inviteInfo.getDlgId());
		req.setTid(inviteInfo.getTid());
		long handle = SipAdapterImpl.getInstance().inviteVtCall(req, CallStateManager.getInstance().getInviteResp());
		if (handle != 0) {
			// 记录呼叫句柄
			inviteInfo.setHandle(handle);
		}
	}

	/**
	 * the broadcast receiver for organiz structure
	 */
	public class OrganizTreeBroadcast extends BroadcastReceiver {

		/**
		 * Acts only online. The first group-modify event while loading runs the deferred
		 * loadCallInfo. After that, any of these events finishes the screen when the device for
		 * snCode is missing, has no data or is offline.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action == null) {
				return;
			}
			if (action.equals("GROUP_ACTION_PUSH_DEL_DEVICE") || action.equals("GROUP_ACTION_PUSH_ADD_DEVICE") || action.equals("DEVICE_ACTION_PUSH_MODIFY_DEVICE") || action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP") || action.equals("DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {
				if (!offlineMode) {
					if (action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP") && !allDevicesLoaded) {
						allDevicesLoaded = true;
						baseUiProxy.hideLoading();
						loadCallInfo();
					}
					if (TextUtils.isEmpty(snCode)) {
						return;
					}
					Device ld = DeviceFactory.getInstance().getDeviceBySnCode(snCode);
					if (ld != null) {
						DeviceInfo de = ld.mData;
						if (de == null || de.getState() == DeviceInfo.DeviceState.Offline) {
							VideoTalkCallInActivity.this.finish();
						}
					} else {
						VideoTalkCallInActivity.this.finish();
					}
				}
			}

		}
	}

	/**
	 * Losing the network ends the call, and regaining it restarts video for door stations.
	 * Bluetooth or wired headset changes re-route audio, and turning the screen off ends the call.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connMgr = (ConnectivityManager)
						context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = null;
				if (connMgr != null) {
					networkInfo = connMgr.getActiveNetworkInfo();
				}
				if (networkInfo == null || NetworkInfo.State.CONNECTED != networkInfo.getState() || !networkInfo.isAvailable()) {
					baseUiProxy.showMessage(getResources().getString(R.string.check_network));
					finish();
				} else {
					if (hasVideo) {//播放当前画面
						startVideoPlay();
					}
				}
			} else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
				refreshAudioRoute();
			} else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
				refreshAudioRoute();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				VideoTalkCallInActivity.this.finish();
			}
		}
	}
}
