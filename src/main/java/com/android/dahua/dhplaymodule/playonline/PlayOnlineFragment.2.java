package com.android.dahua.dhplaymodule.playonline;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhcommon.util.BrightnessUtil;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhplaycomponent.ControlEventAdapter;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.GestureEventAdapter;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.RecordCallback;
import com.android.dahua.dhplaycomponent.RegionEventAdapter;
import com.android.dahua.dhplaycomponent.entity.FishEyeMountMode;
import com.android.dahua.dhplaycomponent.entity.PlayStatus;
import com.android.dahua.dhplaycomponent.entity.PtzDirection;
import com.android.dahua.dhplaycomponent.entity.PtzState;
import com.android.dahua.dhplaycomponent.entity.TalkStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineFishEyeSettingFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineTalkCustomView;
import com.android.dahua.dhplaymodule.common.dialog.TalkPromptDialog;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;
import com.android.dahua.dhplaymodule.utils.bandwidth.BandwidthManager;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;
import java.util.Map;

/**
 * Live-view fragment. The constructor only builds the handler and listeners. Callbacks from the
 * play component are turned into handler messages so that all UI work runs on the handler's
 * thread.
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Tag passed to every FileLogger call in this class.
     */
    private static final String logTag = "46085" + PlayOnlineFragment.class.getSimpleName();
    protected Handler uiHandler2;

    private ImageView ptzAperture, ptzZoom;
    private ImageView landscapePtzExit, horPtzSitPositionIcon;
    private ImageView alarmButton;

    private TextView dateText;

    private LinearLayout playbackButtonLayout, controlBarLayout2;

    protected LinearLayout brightnessLayout, audioLayout;
    protected ProgressBar brightnessProgressBar, audioProgressBar;

    private LinearLayout bottomBarLayout;

    private LinearLayout controlLayout;
    private ImageView channelDeleteIcon, fishEyeIcon;

    private LinearLayout fishEyeLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private PlayOnlineFishEyeSettingFragment.SettingChangeListener fishEyeSettingListener;
    private PlayerEventAdapter channelListener;
    private GestureEventAdapter connectionListener;
    private Runnable hideControlsTask2, hideBrightnessRunnable;

    private ControlEventAdapter ptzListener;
    private RegionEventAdapter fishEyeCallback;

    private RecordCallback alarmListener;

    private TextView horDeviceTalkText;

    private boolean audioClosePending = false;

    private TalkPromptDialog talkPromptDialog;

    private boolean dataReady = false;

    /**
     * Window whose audio should be reopened once its stream plays. -1 means no window is waiting.
     */
    private int activeWindow = -1;

    protected boolean isTalking = false;

    private ControlScrollViewPager channelPager;

    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager();

    /**
     * Together with pendingWindow, holds the play window's on-screen x and y from the last
     * fish-eye drag start. Fish-eye touch points are made relative to them.
     */
    private int selectedWindow = 0;
    private int pendingWindow = 0;
    /**
     * lastTouchX and focusLevel hold the start point of a sit-position drag. gridSpacing is the
     * minimum vertical step, in pixels, that a fling must cover to count.
     */
    private float lastTouchX = 0, focusLevel = 0,
            gridSpacing = 0;
    private boolean fishEyeLocating;

    private boolean connectionQualityEnabled = false;


    protected boolean isAutoPlay = true;
    /**
     * Talk start time in milliseconds per window index. Message 23 reads it to show the elapsed
     * talk time.
     */
    protected Map<Integer, Long> talkStartTimes = new HashMap<Integer, Long>();
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews =
            new HashMap<Integer, PlayOnlineTalkCustomView>();


    public PlayOnlineFragment() {
        new ArrayMap<>();
        // The no-argument Handler binds to the Looper of the constructing thread, so the fragment
        // must be created on a thread that has one.
        uiHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages can still arrive after the fragment is detached. Resource lookups such
                // as getString would then throw, so the message is dropped.
                if (!isAdded()) {
                    return;
                }
                // talk data ready / not ready messages keep the loading state
                if (msg.what != 21 && msg.what != 22) {
                    baseUiProxy.dismissProgressDialog();
                }
                if (msg.what == 0) {
                    // stream start requested
                    int winIndex = (Integer) msg.obj;
                    if (isTalking) {
                        refreshToolbar(true);
                        isTalking = false;
                    }

                    if (winIndex != playWindowController.getSelectedWindowIndex()) {
                        return;
                    }
                    updateOrientationListener();
                } else if (msg.what == 1) {
                    // stream played
                    final int winIndex = (Integer) msg.obj;
                    // With no channel for this window, the window is also never marked active.
                    if (indexChannelMap.get(winIndex) == null) {
                        FileLogger.debug(logTag, "PlayConstant.KEY_Handler_Stream_Played:channelInfoMap.get(winIndex) == null");
                        return;
                    }
                    try {
                        // A failure to resolve the cover path is caught so the rest of the played
                        // handling still runs.
                        final String imagePath = DHPlayModuleAbilityIndex.getCameraCoverPath(indexChannelMap.get(winIndex).getChnSncode());
                        // The path is resolved here, but the cover is applied from dbHandler's
                        // thread.
                        dbHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindowController.setWindowCover(winIndex, imagePath, false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    playWindowController.setWindowActive(winIndex, true);
                    // For a window that is not selected, only a pending audio restore is applied.
                    // Maximizing, stream-type checks and bandwidth sampling apply only to the
                    // selected window.
                    if (winIndex != playWindowController.getSelectedWindowIndex()) {
                        if (activeWindow == winIndex) {
                            playWindowController.setAudioState(winIndex, true);
                            activeWindow = -1;
                        }
                        return;
                    }

                    // A single channel is shown maximized.
                    if (indexChannelMap != null && indexChannelMap.size() == 1) {
                        playWindowController.maximizeWindow(winIndex);
                    }
                    if (indexWindowMap != null) {
                        // A window missing from indexWindowMap counts as mode 0. Modes other than
                        // 0 and 1 leave both checks unchanged.
                        int streamMode = 0;
                        if (indexWindowMap.containsKey(winIndex)) {
                            streamMode = indexWindowMap.get(winIndex);
                        }
                        switch (streamMode) {
                            case 0:
                                playWindowController.setStreamTypeChecked(winIndex, 1, false);
                                playWindowController.setStreamTypeChecked(winIndex, 0, true);
                                break;
                            case 1:
                                playWindowController.setStreamTypeChecked(winIndex, 0, false);
                                playWindowController.setStreamTypeChecked(winIndex, 1, true);
                                break;
                        }
                    }

                    // activeWindow is reset after use so that audio is reopened only once.
                    if (playWindowController.isAudioOpened(winIndex) || activeWindow == winIndex) {
                        openWindowAudio(winIndex);
                        activeWindow = -1;
                    }
                    updateOrientationListener();

                    // Bandwidth sampling runs only while the window that just played is maximized.
                    if (connectionQualityEnabled) {

                        if (playWindowController.isWindowMax(winIndex)) {
                            FileLogger.debug(logTag, "KEY_Handler_Stream_Played Window Max startSampling");
                            BandwidthManager.getInstance().start();
                        } else {
                            FileLogger.debug(logTag, "KEY_Handler_Stream_Played Window Not Max stopSampling");
                            BandwidthManager.getInstance().stop();
                        }
                    }

                } else if (msg.what == 3) {
                    // network aborted: fall back to another stream type
                    int winIndex = (Integer) msg.obj;
                    int windowType = playWindowController.getStreamType(winIndex);

                    // With platformMode 1 the stream type is shifted up by one before the switch.
                    // Example: type 1 becomes 2, so the window is refreshed with type 1 instead of
                    // failing. Without the shift, type 1 fails, 2 retries as 1 and 3 retries as 2.
                    // Any other value does nothing.
                    if (platformMode == 1) windowType += 1;
                    switch (windowType) {
                        case 1:
                            onPlayFailed(winIndex);
                            break;
                        case 2:
                            baseUiProxy.showToastRes(R.string.play_online_change_stream_to_main);
                            refreshWindow(winIndex, 1);
                            break;
                        case 3:
                            baseUiProxy.showToastRes(R.string.play_online_change_stream_to_assist);
                            refreshWindow(winIndex, 2);
                            break;
                    }

                } else if (msg.what == 4) {
                    // play failed
                    int winIndex = (Integer) msg.obj;
                    onPlayFailed(winIndex);
                } else if (msg.what == 16) {
                    // stream status timed out
                    int winIndex = (Integer) msg.obj;
                    int windowType = playWindowController.getStreamType(winIndex);
                    // Same fallback as message 3: shift by one under platformMode 1, then step
                    // down one type until type 1 fails.
                    if (platformMode == 1) windowType += 1;
                    switch (windowType) {
                        case 1:
                            onPlayFailed(winIndex);
                            break;
                        case 2:
                            baseUiProxy.showToastRes(R.string.play_online_change_stream_to_main);
                            refreshWindow(winIndex, 1);
                            break;
                        case 3:
                            baseUiProxy.showToastRes(R.string.play_online_change_stream_to_assist);
                            refreshWindow(winIndex, 2);
                            break;
                    }
                } else if (msg.what == 20) {
                    baseUiProxy.showToastRes(R.string.play_online_monitor_no_right);
                } else if (msg.what == 21) {
                    // The flag also decides, in onTalkStop, whether the talk-stopped toast is
                    // shown.
                    dataReady = true;
                    refreshTalkState(playWindowController.getSelectedWindowIndex());
                } else if (msg.what == 22) {
                    dataReady = false;
                    handleTalkButton(playWindowController.getSelectedWindowIndex(), true);
                } else if (msg.what == 7) {
                    // talk started
                    if (uiHandler2 != null) {
                        // Cancels the pending talk-timeout message so a timeout toast does not
                        // follow a successful start.
                        uiHandler2.removeMessages(19);
                    }
                    if (talkPromptDialog != null) {
                        try {
                            talkPromptDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int winIndex = (Integer) msg.obj;
                    long talkTime = System.currentTimeMillis();
                    talkStartTimes.put(winIndex, talkTime);
                    showTalkView(winIndex);
                    baseUiProxy.dismissProgressDialog();
                    String message = getString(R.string.play_module_video_talk_start);
                    // When set, the talk message is wrapped in the close-audio text. The flag is
                    // cleared so the wrapping happens only once.
                    if (audioClosePending) {
                        message = String.format(getString(R.string.play_module_video_close_audio), message);
                        audioClosePending = false;
                    }
                    baseUiProxy.showToast(message);
                    updateSoundButtons(true);
                    updateTalkButtons(true);
                } else if (msg.what == 23) {
                    // refresh the talk duration once a second while talking
                    int winIndex = (Integer) msg.obj;
                    // With no recorded start time the once-a-second refresh stops.
                    if (talkStartTimes.containsKey(winIndex)) {
                        long startTime = talkStartTimes.get(winIndex);
                        String time = DateUtil.formatTimeGmt(System.currentTimeMillis() - startTime);
                        // isAutoPlay decides where the time is shown: the per-window talk view
                        // when set, otherwise the two shared text views.
                        if (isAutoPlay) {
                            if (talkViews.containsKey(winIndex))
                                talkViews.get(winIndex).setPlayTalkTime(time);
                        } else {
                            dateText.setText(time);
                            horDeviceTalkText.setText(time);
                        }

                        // The refresh repeats only while the window is still talking. Once talking
                        // stops, no further message is queued.
                        if (playWindowController.isTalking(winIndex)) {
                            // A new Message is built because the one being handled is recycled by
                            // the Looper after handleMessage returns.
                            Message messageRe = new Message();
                            messageRe.what = 23;
                            messageRe.obj = winIndex;

                            uiHandler2.sendMessageDelayed(messageRe, 1000);
                        }
                    }
                } else if (msg.what == 8) {
                    // talk failed
                    if (uiHandler2 != null) {
                        // Cancels the timeout so a failed talk is not reported twice.
                        uiHandler2.removeMessages(19);
                    }
                    baseUiProxy.dismissProgressDialog();
                    if (talkPromptDialog != null && talkPromptDialog.isAdded()) {
                        try {
                            // Only an attached dialog is updated. Failures while updating are
                            // ignored so the failure toast is still shown.
                            talkPromptDialog.setTalkState(1);

                            talkPromptDialog.updateState();
                        } catch (Exception e) {
                        }
                    }
                    refreshTalkState(playWindowController.getSelectedWindowIndex());
                    String str = getString(R.string.play_module_video_talk_failed);
                    if (audioClosePending) {
                        str = String.format(getString(R.string.play_module_video_close_audio), str);
                        audioClosePending = false;
                    }
                    baseUiProxy.showToast(str);
                    updateSoundButtons(true);
                    updateTalkButtons(true);
                } else if (msg.what == 19) {
                    // talk timed out
                    audioClosePending = false;
                    baseUiProxy.dismissProgressDialog();
                    if (talkPromptDialog != null && talkPromptDialog.isAdded()) {
                        try {
                            talkPromptDialog.setTalkState(1);

                            talkPromptDialog.updateState();
                        } catch (Exception e) {
                        }
                    }
                    refreshTalkState(playWindowController.getSelectedWindowIndex());
                    baseUiProxy.showToastRes(R.string.play_module_video_talk_timeout);
                    updateSoundButtons(true);
                    updateTalkButtons(true);
                }
            }
        };
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 and any unknown position mean ceiling mount, tab 1 floor, tab 2 wall.
                int tabPosition = tab.getPosition();
                int mode = FishEyeMountMode.getMountValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
                if (tabPosition == 1)
                    mode = FishEyeMountMode.getMountValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR);
                if (tabPosition == 2)
                    mode = FishEyeMountMode.getMountValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL);
                setFishEyeMountMode(mode);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        fishEyeSettingListener = new PlayOnlineFishEyeSettingFragment.SettingChangeListener() {
            @Override
            public void onSettingChanged(int mountMode, int viewMode) {
                applyFisheyeMode(mountMode, viewMode);
            }
        };
        channelListener = new PlayerEventAdapter() {
            @Override
            public void onTypedEvent(int winIndex, PlayStatus opType, int value) {
                FileLogger.debug(logTag, "onPlayeStatusCallback:" + opType + " winIndex: " + winIndex);
                // The window index is boxed into obj. Every handler branch casts it back to
                // Integer.
                Message msg = Message.obtain();
                msg.obj = winIndex;
                if (opType == PlayStatus.eStreamStartRequest) {
                    msg.what = 0;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.eStreamPlayed) {
                    msg.what = 1;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.ePlayFirstFrame) {

                    // The handler has no branch for message 2, so a first frame only dismisses the
                    // progress dialog.
                    msg.what = 2;

                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.eNetworkaAbort) {
                    msg.what = 3;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.ePlayFailed) {
                    msg.what = 4;

                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.eStatusTimeOut) {
                    msg.what = 16;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.ePlayNoPermission) {
                    msg.what = 20;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                }
            }

            @Override
            public void onIntTripleEvent(int i, int a, int b) {
                super.onIntTripleEvent(i, a, b);
                if (cameraStateHolder != null)
                    cameraStateHolder.setSourceSize(b, a);
            }
        };

        connectionListener = new GestureEventAdapter() {
            // The -1 starting values make the first fling always look like a new gesture and reset
            // the baselines.
            float startY = -1f, lastY = -1f, startX = -1f, lastX = -1f;
            int count = 0;
            @Override
            public void onControlType(int winIndex, ControlType controlType) {
                FileLogger.debug(logTag, "onControlClick" + controlType);
                if (controlType == ControlType.Control_Open) {

                    if (selectChannelEnabled) {

                        beginOrientationChange();
                    }
                } else if (controlType == ControlType.Control_Reflash) {
                    replayWindow(winIndex);
                }
            }

            @Override
            public void onDoubleTap(int winIndex) {
                FileLogger.debug(logTag, "onWindowSelected" + winIndex);
                updateOrientationListener();

                refreshControls(-1);
                // Alarm windows get a red selection border, others the C9 color.
                if (playWindowController.isAlarmWindow(playWindowController.getChannelPosition(winIndex)))
                    playWindowController.setSelectedBorderColor(Color.RED);
                else
                    playWindowController.setSelectedBorderColor(getResources().getColor(R.color.C9));
            }

            @Override
            public void onIntTripleGesture(int i, int a, int p) {
                FileLogger.debug(logTag, "onPageChange" + i + a + p);
                // Only when p is 0 and the window mode is 1 is window a deactivated and window i
                // activated. The toolbar is refreshed in every case.
                if (p == 0) {
                    if (playWindowController != null && playWindowController.getWindowMode() == 1) {
                        playWindowController.setWindowActive(a, false);
                        playWindowController.setWindowActive(i, true);
                    }
                    refreshToolbar(true);
                    updateOrientationListener();
                } else {
                    refreshToolbar(true);
                }
            }


            @Override
            public void onQuadGesture(int i, int index, int v, int mode) {
                FileLogger.debug(logTag, "onSplitNumber" + i);
                refreshToolbar(true);
            }

            @Override
            public void onIntGesture(int i1, int i2) {
                FileLogger.debug(logTag, "onSelectWinIndexChange:" + i1 + ":" + i2);
                // Audio is not moved between windows while a window is being dragged.
                if (playWindowController == null || playWindowController.isMovingWindow())
                    return;
                // Audio follows the selection: it opens on the new window i2 if pending there, and
                // closes on the old window i1 if it is playing with audio open.
                if (playWindowController.hasPendingAudio(i2)) {
                    playWindowController.openAudio(i2);
                    playWindowController.setAudioState(i2, true);
                }
                if (playWindowController.isPlaying(i1) && playWindowController.isAudioOpened(i1)) {
                    playWindowController.closeAudio(i1);
                }
            }

            @Override
            public void onIntPairGesture(int winIndex, int index) {
                if (playWindowController == null) return;
                FileLogger.debug(logTag, "onWindowDBClick" + index + " winIndex:" + winIndex + " isWindowMax:" + playWindowController.isWindowMax(winIndex));
                // Fish-eye and zoom windows never change bandwidth sampling here.
                if (connectionQualityEnabled && !playWindowController.isFishEyeMode(winIndex)
                        && !playWindowController.isZoomMode(winIndex)) {
                    if (playWindowController.isWindowMax(winIndex)) {
                        FileLogger.debug(logTag, "onWindowDBClick Window Max stopSampling");
                        BandwidthManager.getInstance().stop();
                    } else {
                        FileLogger.debug(logTag, "onWindowDBClick Window Not Max startSampling");
                        BandwidthManager.getInstance().start();
                    }
                }
            }

            @Override
            public void onLongPress(int winIndex) {
                FileLogger.debug(logTag, "onMoveWindowBegin");
                if (bottomBarLayout != null) {
                    // The bar is shown only when the selected window has a channel.
                    if (playWindowController != null
                            && indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex()))
                        bottomBarLayout.setVisibility(View.VISIBLE);


                }
                if (channelDeleteIcon != null)
                    channelDeleteIcon.setSelected(false);
            }

            @Override
            public boolean onTapConfirmed(int index, float ex, float ey) {
                FileLogger.debug(logTag, "onMoveWindowEnd" + " x:" + ex + " y:" + ey);
                boolean ret = false;
                // A window released over the selected delete icon is handed to switchToPortrait.
                // Returning true reports that the drop was handled.
                if (channelDeleteIcon != null) {
                    if (channelDeleteIcon.isSelected()) {
                        ret = true;
                        switchToPortrait(index);
                    }
                }
                if (bottomBarLayout != null) {
                    bottomBarLayout.setVisibility(View.INVISIBLE);


                }
                return ret;
            }

            @Override
            public void onFlingStart(int index, float x, float y) {
                FileLogger.debug(logTag, "onMovingWindow" + " x:" + x + " y:" + y);
                int[] location = new int[2];
                if (bottomBarLayout != null) {
                    bottomBarLayout.getLocationOnScreen(location);
                    // The delete icon is selected while the finger is above the bottom edge of
                    // bottomBarLayout.
                    if (y < location[1] + bottomBarLayout.getMeasuredHeight()) {
                        if (channelDeleteIcon != null) {
                            channelDeleteIcon.setSelected(true);
                        }
                    } else {
                        if (channelDeleteIcon != null) {
                            channelDeleteIcon.setSelected(false);
                        }
                    }
                }

            }

            @Override
            public void onRotate(int winIndex, float x, float y) {
                // Start point of the sit-position drag, read back in onRotateEnd.
                lastTouchX = x;
                focusLevel = y;
            }

            @Override
            public void onRotateEnd(int winIndex, float x, float y) {
                // A drag that ends where it began sends nothing. This also keeps pointZ's divisor
                // non-zero.
                if (x == lastTouchX && y == focusLevel) {
                    return;
                }
                float beginX = lastTouchX;
                float beginY = focusLevel;
                final float finalEndX = x;
                final float finalEndY = y;
                // Center of the drag mapped to the range -8192..8192 around the screen center.
                // Example with a width of 1080: x from 540 to 1080 gives (1620-1080)/2 = 270, then
                // 270*8192/540 = 4096. These values and pointZ are only logged; the request sends
                // the raw points.
                int centerPointX = (int) (((lastTouchX + x) - screenWidth) / 2 * 8192 / (screenWidth / 2));
                int centerPointY = (int) (((focusLevel + y) - screenHeight) / 2 * 8192 / (screenHeight / 2));
                // Ratio of the screen diagonal to the drag length. Example: on 1080x1920 the
                // diagonal is about 2203, so a 540-pixel drag gives 4.
                int pointZ = (int) (Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight)
                        / Math.sqrt(Math.abs(x - lastTouchX) * Math.abs(x - lastTouchX) + Math.abs(y - focusLevel) * Math.abs(y - focusLevel)));
                FileLogger.debug(logTag, "onStopSitPosition centerPointX:" + centerPointX + " centerPointY:" + centerPointY + " pointZ:" + pointZ);
                // The request runs in the background and its result is ignored.
                AsyncBuilder.create(new AsyncBuilder.BackgroundTask<Object>() {
                    @Override
                    public String doInBackground() throws Exception {
                        ChannelModuleImpl.getInstance().operateSitPosition(indexChannelMap.get(winIndex).getUuid(), (int) beginX, (int) beginY, (int) finalEndX, (int) finalEndY, screenWidth, screenHeight, "1");
                        return null;
                    }
                }).subscribe((AsyncBuilder.ResultCallback) null);
                // Cleared so the next drag starts from fresh values.
                lastTouchX = 0;
                focusLevel = 0;
            }

            @Override
            public void onDrag(int winIndex, float x, float y) {
                super.onDrag(winIndex, x, y);
                FileLogger.debug(logTag, "onFishEyeWindowUserMoveBegin x: " + (int) (x - selectedWindow) + " y: " + (int) (y - pendingWindow));
                // Touch points are made relative to the play window's screen origin recorded in
                // onDragBegin.
                cameraStateHolder.onTouchDown((int) (x - selectedWindow), (int) (y - pendingWindow));
            }

            @Override
            public void onDragBegin(int winIndex, float x, float y) {
                super.onDragBegin(winIndex, x, y);
                int[] location = new int[2];
                // The origin is taken at each drag start so a moved or rotated layout is picked
                // up.
                playWindow.getLocationOnScreen(location);
                selectedWindow = location[0];
                pendingWindow = location[1];
                cameraStateHolder.setTouchOrigin((int) (x - selectedWindow), (int) (y - pendingWindow));
                FileLogger.debug(logTag, "onFishEyeWindowUserClick x: " + (int) (x - selectedWindow) + " y: " + (int) (y - pendingWindow));
            }

            @Override
            public void onDragEnd(int winIndex, float x, float y) {
                super.onDragEnd(winIndex, x, y);
                FileLogger.debug(logTag, "onFishEyeWindowUserMoveEnd x: " + (int) (x - selectedWindow) + " y: " + (int) (y - pendingWindow));
                cameraStateHolder.onTouchUp((int) (x - selectedWindow), (int) (y - pendingWindow));
            }

            @Override
            public void onFling(int winIndex, MotionEvent e1, MotionEvent e2, float xOffset, float yOffset, Direction orientation) {
                super.onFling(winIndex, e1, e2, xOffset, yOffset, orientation);
                FileLogger.debug(logTag, "e1.getY() = " + e1.getY());
                FileLogger.debug(logTag, "e2.getY() = " + e2.getY());
                // A changed down point marks a new fling. The baselines are moved to it and the
                // step count restarts.
                if (startY != e1.getY()) {
                    startY = e1.getY();
                    lastY = e1.getY();
                    count = 0;
                }

                if (startX != e1.getX()) {
                    startX = e1.getX();
                    lastX = e1.getX();
                    count = 0;
                }
                // Horizontal flings are left to the window component and never change brightness
                // or volume.
                if ((Direction.Right == orientation || Direction.Left == orientation)) {
                    return;
                }

                float xDElta = lastX - e2.getX();
                float yDelta = lastY - e2.getY();

                FileLogger.debug(logTag, "yOffset = " + yDelta);
                int selectWin = playWindowController.getSelectedWindowIndex();
                Direction mDirection = null;
                // Each step of at least gridSpacing moves the baseline to the current point, so
                // the next step is measured from here.
                if (yDelta >= gridSpacing) {
                    mDirection = Direction.Up;
                    lastY = e2.getY();
                    lastX = e2.getX();
                    count++;
                    FileLogger.debug(logTag, "count = " + count);
                } else if (yDelta <= -gridSpacing) {
                    mDirection = Direction.Down;
                    lastY = e2.getY();
                    lastX = e2.getX();
                    count++;
                    FileLogger.debug(logTag, "count = " + count);
                }

                // A move that is mostly horizontal is ignored even after a vertical step.
                if (mDirection == null || (Math.abs(xDElta) > Math.abs(yDelta))) return;
                // Brightness and volume change only for a maximized window or split mode 1, and
                // never in zoom or fish-eye mode, where drags move the picture.
                if (playWindowController.isWindowMax(selectWin) || playWindowController.getSplitMode() == 1) {
                    FileLogger.debug(logTag, "mPlayManager.isWindowMax(mPlayManager.getSelectedWindowIndex()) || mPlayManager.getSpliteMode() == 1");
                    if (playWindowController.isZoomMode(selectWin)
                            || playWindowController.isFishEyeMode(selectWin)) {
                        return;
                    }

                    if (getContext() == null)
                        return;


                    // left half of the screen changes brightness, right half changes volume
                    switch (mDirection) {
                        case Up:
                        case Left_up:
                        case Right_up:
                            if (e1.getX() < screenWidth / 2.0f) {
                                // Brightness moves one step per fling step and is clamped to
                                // 0..24. Example: at 24 an upward step leaves it at 24.
                                volumeLevel += volumeLevel >= 24 ? 0 : 1;
                                BrightnessUtil.setBrightness(getActivity(), volumeLevel);
                                FileLogger.debug(logTag, "onScrollMoving " + mDirection.name() + " " + volumeLevel);
                                audioLayout.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.VISIBLE);
                                // The pending hide is cancelled here and posted again after the
                                // switch, so the panel hides 5 seconds after the last step.
                                brightnessLayout.removeCallbacks(hideBrightnessRunnable);
                                brightnessProgressBar.setProgress(volumeLevel);
                            } else {
                                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    // Volume changes through the system music stream. The bar then
                                    // shows the stream's actual level.
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                                    audioLayout.removeCallbacks(hideControlsTask2);
                                    brightnessLayout.setVisibility(View.GONE);
                                    audioLayout.setVisibility(View.VISIBLE);
                                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    audioProgressBar.setProgress(current);
                                }
                            }
                            break;
                        case Down:
                        case Left_down:
                        case Right_down:
                            if (e1.getX() < screenWidth / 2.0f) {
                                volumeLevel -= volumeLevel <= 0 ? 0 : 1;
                                BrightnessUtil.setBrightness(getActivity(), volumeLevel);
                                FileLogger.debug(logTag, "onScrollMoving " + mDirection.name() + " " + volumeLevel);
                                brightnessLayout.removeCallbacks(hideBrightnessRunnable);
                                audioLayout.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.VISIBLE);
                                brightnessProgressBar.setProgress(volumeLevel);
                            } else {
                                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                                    audioLayout.removeCallbacks(hideControlsTask2);
                                    brightnessLayout.setVisibility(View.GONE);
                                    audioLayout.setVisibility(View.VISIBLE);
                                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    audioProgressBar.setProgress(current);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Both hide tasks are posted after every step, whichever panel was shown.
                    audioLayout.postDelayed(hideControlsTask2, 5000);
                    brightnessLayout.postDelayed(hideBrightnessRunnable, 5000);
                }
            }

            @Override
            public void onScale(int i, float s) {
                super.onScale(i, s);
                FileLogger.debug(logTag, "onFishEyeZooming scale: " + s);
                cameraStateHolder.onZoom(s);
            }

            @Override
            public void onPinch(int i, float x, float y) {
                super.onPinch(i, x, y);
                FileLogger.debug(logTag, "onFishEyeWindowUserMoving x: " + (int) (x - selectedWindow) + " y: " + (int) (y - pendingWindow));
                cameraStateHolder.onTouchMove((int) (x - selectedWindow), (int) (y - pendingWindow));
            }

            @Override
            public void onGestureStart(int i) {
                super.onGestureStart(i);
            }

            @Override
            public void onGestureEnd(int i) {
                super.onGestureEnd(i);
            }

            @Override
            public void onPointerEvent(int i, float x, float y) {
            }
        };
        hideControlsTask2 = new Runnable() {
            @Override
            public void run() {
                audioLayout.setVisibility(View.GONE);
            }
        };
        hideBrightnessRunnable = new Runnable() {
            @Override
            public void run() {
                brightnessLayout.setVisibility(View.GONE);
            }
        };
        ptzListener = new ControlEventAdapter() {
            // lastZoom records which side of 1.0 the scale was last on, so a zoom command is sent
            // only when the scale crosses 1.0.
            private boolean zooming = false;
            private float lastZoom = 1.0f;

            @Override
            public void onSizeChanged(int i, float v, PtzDirection orientation, PtzState condition) {
                if (condition == PtzState.zoomBegin) {
                    zooming = true;
                    return;
                }
                if (condition == PtzState.zooming) {
                    // A scale below 1.0 maps to zoomAdd and a scale above 1.0 to zoomReduce.
                    if ((v < 1.0f && lastZoom >= 1.0f)) {
                        zooming = true;
                        lastZoom = v;
                        controlPtz(ChannelInfo.PtzOperation.zoomAdd, true);
                    } else if (v > 1.0f && lastZoom <= 1.0f) {
                        zooming = true;
                        lastZoom = v;
                        controlPtz(ChannelInfo.PtzOperation.zoomReduce, true);
                    }
                    if (zooming) {
                        zooming = false;
                        ChannelInfo.PtzOperation operation = null;
                        if (v > 1.0f)
                            operation = ChannelInfo.PtzOperation.zoomAdd;
                        else
                            operation = ChannelInfo.PtzOperation.zoomReduce;
                        controlPtz(operation, false);
                    }
                } else if (condition == PtzState.zoomEnd) {
                    zooming = false;
                    ChannelInfo.PtzOperation operation = null;
                    // zoomout stops zoomAdd and zoomin stops zoomReduce. lastZoom returns to 1.0
                    // so the next gesture's first move counts as a crossing.
                    if (orientation == PtzDirection.zoomout)
                        operation = ChannelInfo.PtzOperation.zoomAdd;
                    else if (orientation == PtzDirection.zoomin)
                        operation = ChannelInfo.PtzOperation.zoomReduce;
                    controlPtz(operation, true);
                    lastZoom = 1.0f;
                }
            }

            @Override
            public void onStateChanged(int index, PtzDirection orientation, boolean start, boolean isFromUser) {
                FileLogger.debug(logTag, "onPTZControl oprType:" + orientation.toString());

                // The gesture direction is converted to a PTZ operation. start says whether the
                // operation begins or ends.
                controlPtz(ScreenUtils2.toPtzOperation(orientation), start);
            }
        };

        fishEyeCallback = new RegionEventAdapter() {
            @Override
            public void onRegionChanged(int winIndex, TalkStatus status, String info, int code) {
                Message msg = Message.obtain();
                // The talk result is reported for the dialog's window when a dialog exists, else
                // for the callback's window.
                msg.obj = talkPromptDialog != null ? talkPromptDialog.getWindowIndex() : winIndex;
                if (status == TalkStatus.eTalkSuccess) {
                    if (uiHandler2 != null) {
                        msg.what = 7;
                        uiHandler2.sendMessage(msg);
                    }
                } else if (status == TalkStatus.eTalkFailed || status == TalkStatus.eSampleAudioFailed) {
                    if (uiHandler2 != null) {
                        // Message 8 carries no window index; its handler uses the selected window.
                        // eTalkReStart is ignored.
                        uiHandler2.sendEmptyMessage(8);
                    }
                } else if (status == TalkStatus.eTalkReStart) {
                }
            }
        };
        alarmListener = new RecordCallback() {
            @Override
            public void onRecordStop(int i) {
                stopRecordWindow(i);
                baseUiProxy.showToastRes(R.string.play_module_video_record_stop);
            }

            @Override
            public void onTalkStop(int i) {
                if (talkPromptDialog != null) {
                    talkPromptDialog.setTalkState(1);

                    // An attached dialog is refreshed. A detached one is dismissed.
                    if (talkPromptDialog.isAdded()) talkPromptDialog.updateState();
                    else talkPromptDialog.dismiss();
                }
                hideTalkView(i);
                // The talk-stopped toast is suppressed while talk data is marked ready.
                if (!dataReady) baseUiProxy.showToastRes(R.string.play_module_video_talk_stop);
            }
        };
        fishEyeLocating = false;
    }

}
