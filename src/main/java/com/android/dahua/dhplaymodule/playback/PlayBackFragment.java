/*
 * Plays back recorded video for one or more channels in a split-window player, and keeps all
 * per-window state in maps keyed by window index (calendar day, speed index, records, DPS file
 * lists, device time range). A day is chosen for a window through the calendar dialog, the date
 * popup, the previous/next buttons or a range passed in. queryRecords then fetches that day's
 * records from the platform or the device, and loadPlaybackWindow turns the cached result into a
 * camera and starts the window. Player callbacks are turned into numbered messages, and uiHandler
 * applies them to buttons, time labels and the timeline. When the arguments carry a record list, a
 * local mode (hideShare set) plays that list against its own seek bars instead of the day
 * timeline. clearRecordCache, resetPlayback and removeChannel prune the per-window maps together
 * whenever the day, source or channel changes.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.record.RecordModuleImpl;
import com.android.business.record.RecordModuleInterface;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaycomponent.GestureEventAdapter;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.RecordCallback;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.popup.CalendarPopup;
import com.android.dahua.dhplaymodule.common.popup.SpeedPopup;
import com.android.dahua.dhplaymodule.common.popup.WheelPopup;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.calendardialog.CalendarDay;
import com.velvara.ui.dialog.calendardialog.CalendarDialog;
import com.velvara.ui.widget.TipToastHelper;
import com.talberel.asyncbuilder.AsyncBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayBackFragment extends PlayBaseFragment
        implements View.OnClickListener, PlaybackTimeController.PlaybackListener {
    /**
     * Log tag used by every FileLogger call in this class, including the static nested calendar
     * classes.
     */
    static final String TAG = "46085" + PlayBackFragment.class.getSimpleName();

    /**
     * Landscape seek bar, used only in local mode. Its progress counts seconds from the first
     * record's start, and loadIntentRecords caps it at the list's span.
     */
    private SeekBar horRecordSeekBar;

    /**
     * Bottom date popup. showDatePicker creates it on demand through initDatePopup, and
     * applyOrientation and dismissSharePopup close it.
     */
    private CalendarPopup calendarPopup;

    /**
     * Portrait speed picker. It and speedPopup both report a position in multipleList, which goes
     * straight to setSpeedIndex.
     */
    protected WheelPopup wheelPopup;

    /**
     * Landscape speed list. showHorSpeedPopup places it beside horRightLayout, at a position
     * computed once.
     */
    protected SpeedPopup speedPopup;

    private TextView tagSwitchText;

    private LinearLayout tagSwitchDots;

    /**
     * Day timeline shared by all windows. It is created in onCreate, bound to views in
     * initVerControls, and reports seeks, drags, labels and share ranges back through the
     * PlaybackListener methods near the end of the class.
     */
    protected PlaybackTimeController timeController;

    /**
     * Drop zone shown while a window is dragged. Its on-screen top and measured height decide in
     * onFlingStart whether the delete icon is armed.
     */
    private LinearLayout channelDeleteLayout;

    /**
     * Speed labels from the mutiple_list array. A label's position is the index that
     * applySpeedIndex maps to a speed, so the array order must match that switch.
     */
    protected List<String> multipleList;

    private ImageView channelDeleteImage;

    /**
     * Portrait tool row. The wheel speed popup drops down below it.
     */
    private LinearLayout verToolLayout;

    private RelativeLayout verTimelineLayout;

    /**
     * Date taken from the first calendar a window receives, with a 1-based month. nextDay compares
     * against these three fields to refuse stepping past that day.
     */
    private int selectedDay;

    private int selectedMonth;

    private int selectedYear;

    private ImageView timelinePrevView;

    private ImageView timelineNextView;

    private TextView verDateText;

    private TextView verTimeText;

    private ImageView verCloseView;

    protected ImageView verPlayView;

    protected ImageView verBackPlayView;

    protected ImageView verMultipleView;

    private boolean playLoading;

    protected ImageView horMultipleView;

    private ImageView verFrontIntervalView;

    private ImageView verBackIntervalView;

    private ImageView horFrontIntervalView;

    private ImageView horBackIntervalView;

    /**
     * Source tabs. The center tab stands for the platform source (stored value 1) and the device
     * tab for the device source (stored value 2).
     */
    private TextView centerRecordText;

    private TextView deviceRecordText;

    private LinearLayout recordTypeLayout;

    private LinearLayout recordTypeBottomLayout;

    private View centerRecordBottom;

    private View deviceRecordBottom;

    /**
     * Record seek-bar row for portrait. loadIntentRecords shows it only in local mode.
     */
    private RelativeLayout verRecordModeLayout;

    private TextView verRecordStartText;
    private TextView verRecordEndText;
    private SeekBar verRecordSeekBar;

    private ImageView verShareCancelView;

    private ImageView verShareOkView;

    /**
     * Share-mode layers. showShareControls shows them, and showNormalControls hides them again.
     */
    private RelativeLayout shareSelectTop;
    private RelativeLayout shareSelectWindow;

    private RelativeLayout verShareSelectTop;
    private RelativeLayout verShareSelectBottom;
    private RelativeLayout horShareSelectView;
    private ImageView horShareCancelView;
    private ImageView horShareOkView;
    protected LinearLayout horControlLayout;

    protected ImageView horPlayView;
    protected ImageView horBackPlayView;
    private TextView horDateText;
    private TextView horTimeText;
    private RelativeLayout horRecordModeLayout;
    private TextView horRecordStartText;
    private TextView horRecordEndText;
    /**
     * Screen position of the landscape speed popup. It is computed on the first show and reused
     * while both values are positive.
     */
    protected int popupX = 0;
    protected int popupY = 0;

    /**
     * Record source used when no channel is on the window: 2 means device, any other value means
     * platform. Choices for a specific channel are kept in PreferenceStore instead.
     */
    private int recordResourceFlag = 1;// 默认中心

    // 各通道倍速索引
    protected HashMap<Integer, Integer> speedIndexMap = new HashMap<Integer, Integer>();

    // 各通道日期映射
    protected Map<Integer, Calendar> calendarMap = new HashMap<Integer, Calendar>();

    // 各通道录像信息映射
    private HashMap<Integer, List<RecordInfo>> recordInfoMap = new HashMap<Integer, List<RecordInfo>>();

    /**
     * Platform-playback file list per window, rebuilt from recordInfoMap by buildDpsRecordFiles.
     * loadPlaybackWindow does nothing for a platform-source window whose list is absent or empty.
     */
    private HashMap<Integer, List<DPSRecordFile>> dpsRecordFileMap = new HashMap<Integer, List<DPSRecordFile>>();

    /**
     * Device-source range per window, in seconds: the first record's start here and the last
     * record's end in recordEndTimeMap, both stored by queryRecords. Both maps must hold the
     * window before loadPlaybackWindow plays a device source, and createCamera narrows them to int
     * begin/end times.
     */
    private HashMap<Integer, Long> recordStartTimeMap = new HashMap<Integer, Long>();

    private HashMap<Integer, Long> recordEndTimeMap = new HashMap<Integer, Long>();

    /**
     * True from the start of a timeline or seek-bar drag until a play, first-frame or seek result
     * arrives, or until onProgress runs. While it is true, progress messages (code 12) are
     * dropped, so the labels do not jump back under the finger.
     */
    private boolean seekInProgress = false;

    /**
     * Stays false when initCalendar found neither a range nor a local list. showCalendarIfNeeded
     * then opens the calendar once and sets it.
     */
    private boolean dateRangeSet = false;

    /**
     * Page indicator dots, one per split page. initTagDots rebuilds them and updateTagDotSelection
     * highlights one.
     */
    private List<ImageView> tagDots = new ArrayList<ImageView>();
    // 各分屏模式下页签个数，临时缓存
    private int tagCount = 1;

    // 默认倍速索引
    protected int defaultSpeedIndex = 3;

    /**
     * Share range from the timeline's onRangeSelected. It is passed to the share activity when the
     * user confirms the share.
     */
    private long shareStartTime = 0;
    private long shareEndTime = 0;

    // 本地录像回放时进度与录像起点的偏移
    private int timeOffset = 0;


    /**
     * Handles the numbered messages built by playerEventListener, with the window index boxed in
     * obj. Messages that arrive while the fragment is not added are dropped. Every other message
     * dismisses the progress indicator first, so any player event ends a pending load spinner,
     * including code 0, which has no case of its own.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            baseUiProxy.dismissProgress();
            // Every sender in this class stores the window index here as an Integer.
            int windowIndex = (Integer) msg.obj;
            switch (msg.what) {
                // Stream started. The controller gets the channel's cover path only when no file
                // exists at that path yet. Failures while building the path are only printed and
                // do not stop the state updates below.
                case 1: {
                    // 播放成功
                    if (indexChannelMap.containsKey(windowIndex)
                            && indexChannelMap.get(windowIndex) != null) {
                        try {
                            String path = DHPlayModuleAbilityIndex.getCameraCoverPath(indexChannelMap
                                    .get(windowIndex).getChnSncode());
                            if (!new File(path).exists()) {
                                playWindowController.setCoverPath(windowIndex, path, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Talk is offered only for the focused window, only while it is playing and
                    // only when sound is not already active.
                    if (!soundActive && windowIndex == playWindowController.getCurrentWindow()
                            && playWindowController.isWindowPlaying(windowIndex)) {
                        canStartTalk(windowIndex);
                    }

                    // A successful start ends any seek or load in progress. Play, capture and
                    // sound controls are then refreshed for the playing state.
                    seekInProgress = false;
                    playLoading = false;
                    updatePlayState(true);
                    updateControls();
                    updateCaptureButtons(true);
                    updatePlaybackControlsEnabled();
                    if (null != playWindowController) {
                        // The window is marked inactive. With exactly one channel loaded, that
                        // window is also prepared and selected so the single stream gets focus
                        // without a tap.
                        playWindowController.setActive(windowIndex, false);
                        // 单窗口只有一路默认选择窗口
                        if (null != indexChannelMap && 1 == indexChannelMap.size()) {
                            playWindowController.prepareWindow(windowIndex);
                            playWindowController.setSelectedWindow(windowIndex, true);
                        }

                    }
                    break;
                }
                case 2: {
                    // 第一帧显示
                    seekInProgress = false;
                    playLoading = false;
                    // Only the focused window that is still open flips the play button. A first
                    // frame in a background window clears the flags and leaves the buttons alone.
                    if (playWindowController.isWindowOpened(windowIndex)
                            && windowIndex == playWindowController.getCurrentWindow()) {
                        updatePlayState(true);
                    }
                    break;
                }
                // Network abort: shows a toast, then stops the window and rewinds its time to
                // zero. The play button is cleared only if that window has focus.
                case 3:
                    // 停止传输
                    baseUiProxy.showToast(R.string.play_module_channel_net_error);
                    resetWindow(windowIndex, true);
                    if (windowIndex == playWindowController.getCurrentWindow()) {
                        updatePlayState(false);
                    }
                    break;
                // Play failure, bad file, unknown status and play-over all stop and rewind the
                // window without a toast.
                case 4:
                case 6:
                    // 解码失败
                case 15:
                case 17:
                    // 播放过程中断开连接
                    resetWindow(windowIndex, true);
                    if (windowIndex == playWindowController.getCurrentWindow()) {
                        updatePlayState(false);
                    }
                    break;
                // End of playback only clears the play button. The window is not stopped here and
                // its stored time is kept.
                case 5:
                    // 回放结束
                    if (windowIndex == playWindowController.getCurrentWindow()) {
                        updatePlayState(false);
                    }
                    break;
                // Seek out of range: the window is stopped and rewound, both labels show the
                // focused window's day start, and the local-mode progress goes back to zero. There
                // is no break, so execution continues through the next two cases: the focused
                // window's speed index is re-applied and seekInProgress is cleared.
                case 10:
                    // 跳转超出范围，回到初始状态
                    baseUiProxy.showToast(R.string.play_back_seek_cross_border);
                    resetWindow(windowIndex, true);
                    if (verTimeText != null) {
                        verTimeText.setText(DateUtil
                                .formatTime(DateUtil.startOfDay(calendarMap
                                        .get(playWindowController.getCurrentWindow()))));
                    }
                    if (horTimeText != null) {
                        horTimeText.setText(DateUtil
                                .formatTime(DateUtil.startOfDay(calendarMap
                                        .get(playWindowController.getCurrentWindow()))));
                    }
                    resetRecordProgress();
                // Re-applies the speed index stored for the focused window, or defaultSpeedIndex
                // (3, 1x) when none is stored, through setSpeedIndex. With no break, execution
                // falls into the seek-failed case, which clears seekInProgress.
                case 9: {
                    // 跳转成功, 倍速重置
                    int index = speedIndexMap.containsKey(playWindowController.getCurrentWindow()) ? speedIndexMap
                            .get(playWindowController.getCurrentWindow()) : defaultSpeedIndex;
                    setSpeedIndex(index);
                }
                case 11:
                    // 跳转失败
                    seekInProgress = false;
                    break;
                // Progress tick. It is ignored during a drag, when the focused window is closed,
                // or when it belongs to a background window, so only the focused window moves the
                // labels, timeline and seek bars.
                case 12: {
                    // 进度更新
                    if (seekInProgress) {
                        return;
                    }

                    if (!playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                        return;
                    }

                    if (windowIndex != playWindowController.getCurrentWindow()) {
                        return;
                    }

                    // 获取当前回放接口计算的绝对时间点
                    long longRngEndTime = playWindowController.getWindowInfo(windowIndex).getPosition();

                    // Day mode only (not local mode): the position in seconds is clamped to the
                    // window's calendar day. Example: with the day starting at second S, a
                    // position of S-20 is shown as S, and a position after the day's end is shown
                    // as the end.
                    if (null != recordInfoMap.get(windowIndex) && recordInfoMap.get(windowIndex).size() > 0 && !hideShare) {
                        // 进度条/视频播放时间校验
                        long dateToday = DateUtil.startOfDay(calendarMap.get(windowIndex)) / 1000L;
                        long dateTomorrow = DateUtil.endOfDay(calendarMap.get(windowIndex)) / 1000L;
                        if (longRngEndTime < dateToday) {
                            longRngEndTime = dateToday;
                        }
                        if (longRngEndTime > dateTomorrow) {
                            longRngEndTime = dateTomorrow;
                        }
                    }

                    // Labels take milliseconds, which is why the position in seconds is multiplied
                    // by 1000.
                    if (null != verTimeText) {
                        verTimeText.setText(DateUtil.formatTime(longRngEndTime * 1000L));
                    }
                    if (null != horTimeText) {
                        horTimeText.setText(DateUtil.formatTime(longRngEndTime * 1000L));
                    }
                    // Timeline progress is the number of seconds since the day start. Example: a
                    // position of S+5400 puts the cursor at 5400, which is 01:30:00. The focused
                    // window equals windowIndex here because of the checks above.
                    if (timeController != null) {
                        timeController.setWindowProgress(playWindowController.getCurrentWindow(), (float) (longRngEndTime
                                - DateUtil.startOfDay(calendarMap.get(windowIndex)) / 1000L));
                    }
                    // Local mode: the seek bars count seconds from the first record's start. When
                    // the player reports positions before that start, the gap is measured once
                    // into timeOffset and then added to each later such position. Example: first
                    // record at 1000 and first tick at 400 give an offset of 600, so ticks 400 and
                    // 410 show as 0 and 10. A position past the last record's end leaves the bars
                    // unchanged.
                    if (hideShare && recordInfoMap.get(windowIndex).size() > 0) {
                        long startTime = recordInfoMap.get(windowIndex).get(0).getStartTime();
                        long endTime = recordInfoMap.get(windowIndex).get(recordInfoMap.get(windowIndex).size() - 1).getEndTime();
                        if (longRngEndTime < startTime) {
                            // 标记偏移
                            if (timeOffset == 0) {
                                timeOffset = (int) (startTime - longRngEndTime);
                            }
                            longRngEndTime += timeOffset;
                        }

                        if (longRngEndTime > endTime) {
                            return;
                        }

                        if (null != verRecordSeekBar) {
                            verRecordSeekBar.setProgress((int) (longRngEndTime
                                    - recordInfoMap.get(windowIndex).get(0).getStartTime()));
                        }

                        if (null != horRecordSeekBar) {
                            horRecordSeekBar.setProgress((int) (longRngEndTime
                                    - recordInfoMap.get(windowIndex).get(0).getStartTime()));
                        }

                        if (null != verRecordStartText) {
                            verRecordStartText.setText(DateUtil.formatTimeGmt((longRngEndTime
                                    - recordInfoMap.get(windowIndex).get(0).getStartTime()) * 1000L));
                        }

                        if (null != horRecordStartText) {
                            horRecordStartText.setText(DateUtil.formatTimeGmt((longRngEndTime
                                    - recordInfoMap.get(windowIndex).get(0).getStartTime()) * 1000L));
                        }
                    }


                    break;
                }
                // No-right event: shows a toast only and leaves the window state as it is.
                case 20: {
                    // 没有权限查看该时间段的通道录像
                    baseUiProxy.showToast(R.string.play_online_playback_no_right);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Translates each PlayStatus from the player into one uiHandler message code, so all UI work
     * happens in handleMessage. eStreamStartRequest becomes 0, which only dismisses progress
     * there. Statuses not listed send nothing. A null uiHandler, as after onDestroy, drops the
     * event.
     */
    private PlayerEventAdapter playerEventListener = new PlayerEventAdapter() {

        @Override
        public void onTypedEvent(int windowIndex, PlayStatus event, int errorCode) {
            FileLogger.debug(TAG, "onPlayeStatusCallback " + event);
            baseUiProxy.dismissProgress();
            Message msg = new Message();
            msg.obj = windowIndex;
            // Each branch sets the code and posts the same message object, whose obj already holds
            // the window index.
            if (event == PlayStatus.eStreamStartRequest) {
                msg.what = 0;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eStreamPlayed) {
                // 播放成功
                msg.what = 1;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.ePlayFirstFrame) {
                // 第一帧显示
                msg.what = 2;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.ePlayEnd) {
                // 回放结束
                msg.what = 5;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eNetworkaAbort) {
                // 停止传输
                msg.what = 3;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.ePlayFailed) {
                // 播放失败
                msg.what = 4;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eBadFile) {
                // 坏文件
                msg.what = 6;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eSeekFailed) {
                // 跳转失败
                msg.what = 11;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eSeekSuccess) {
                // 跳转成功
                msg.what = 9;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eSeekCrossBorder) {
                // 跳转超出范围
                msg.what = 10;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.eStatusUnknow) {
                // 状态未知
                msg.what = 15;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.ePlayOver) {
                // 在播放过程中, 可能断开连接
                msg.what = 17;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            } else if (event == PlayStatus.ePlayNoPermission) {
                // 没有回放权限
                msg.what = 20;
                if (uiHandler != null) {
                    uiHandler.sendMessage(msg);
                }
            }
        }

        // Each position change becomes message 12. The handler reads the position back from the
        // window info instead of using the time argument.
        @Override
        public void onLongRangeChanged(int windowIndex, long type,
                                       long time) {
            super.onLongRangeChanged(windowIndex, type, time);
            Message msg = new Message();
            msg.what = 12;
            msg.obj = windowIndex;
            if (uiHandler != null) {
                uiHandler.sendMessage(msg);
            }
        }

        @Override
        public void onLongEvent(int i, long l) {

        }
    };

    /**
     * Window gestures: focus, selection, page changes and drag-to-delete. The selected state of
     * channelDeleteImage links the three delete steps. onLongPress shows the zone and clears the
     * icon, onFlingStart arms or disarms it as the finger moves, and onTapConfirmed removes the
     * channel if it is armed and hides the zone.
     */
    private GestureEventAdapter gestureListener = new GestureEventAdapter() {

        @Override
        public void onControlType(int winIndex, ControlType controlType) {
            // Open dismisses the speed and calendar popups. Reflash goes through the play-button
            // logic, so it pauses, resumes or reloads as onPlayClick decides.
            if (controlType == ControlType.Control_Open) {
                dismissSharePopup();
            } else if (controlType == ControlType.Control_Reflash) {
                onPlayClick();
            }
        }


        @Override
        public void onIntPairGesture(int winIndex, int type) {

            if (null == playWindowController) {
                return;
            }
            FileLogger.debug(TAG, "onWindowDBClick" + type + " winIndex:" + winIndex + " isWindowMax:" + playWindowController.isWindowMax(winIndex));
            // The controller gets true only for gesture type 0, and false for any other type.
            playWindowController.setSelectedWindow(winIndex, type == 0);
        }


        @Override
        public void onLongPress(int index) {
            FileLogger.debug(TAG, "onMoveWindowBegin");
            // The delete zone appears only when the focused window holds a channel. The icon
            // always starts disarmed.
            if (null != channelDeleteLayout && null != playWindowController
                    && indexChannelMap.containsKey(playWindowController.getCurrentWindow())) {
                channelDeleteLayout.setVisibility(View.VISIBLE);
            }
            if (null != channelDeleteImage) {
                channelDeleteImage.setSelected(false);
            }
        }


        @Override
        public void onDoubleTap(int winIndex) {
            // winIndex is translated into the window index that every map here is keyed by.
            int windowIndex = playWindowController.getWindowIndex(winIndex);
            // 同步给时间条对应通道
            if (null != timeController) {
                timeController.setCurrentWindow(windowIndex);
            }

            // The first focus on a window without a calendar gives it today. It also resets the
            // selected-date fields to today, which moves the limit that nextDay checks.
            if (!calendarMap.containsKey(windowIndex)) {
                Calendar calendar = Calendar.getInstance();
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH) + 1;
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                calendarMap.put(windowIndex, calendar);
            }
            updateDateText();
            if (null != playWindowController.getWindowInfo(windowIndex)) {
                long longRngEndTime = playWindowController.getWindowInfo(windowIndex).getPosition();
                // A position of 0 means the window was rewound or never played, so both labels
                // show 00:00:00. Otherwise they show the stored position in seconds, scaled to
                // milliseconds.
                if (longRngEndTime == 0) {
                    clearTimeLabels(false);
                } else {
                    if (null != verTimeText) {

                        verTimeText.setText(DateUtil.formatTime(longRngEndTime * 1000L));
                    }
                    if (null != horTimeText) {

                        horTimeText.setText(DateUtil.formatTime(longRngEndTime * 1000L));
                    }
                }
            }
            refreshControls(-1);
            updateControls();

            // Flagged windows get a red border, other windows the C9 color.
            if (playWindowController.isFlagged(playWindowController.getWindowIndex(winIndex))) {
                playWindowController.setBorderColor(Color.RED);
            } else {
                playWindowController.setBorderColor(getResources().getColor(R.color.C9));
            }
        }


        @Override
        public boolean onTapConfirmed(int winIndex, float x, float y) {
            FileLogger.debug(TAG, "onMoveWindowEnd x:" + x + " y:" + y);
            // Returns true only when the drop landed on the armed delete icon and the channel was
            // removed. The delete zone is hidden in both cases.
            boolean isDragEdit = false;
            if (null != channelDeleteImage && channelDeleteImage.isSelected()) {
                // 拖到删除区域则移除通道
                isDragEdit = true;
                removeChannel(winIndex);
            }

            if (null != channelDeleteLayout) {
                channelDeleteLayout.setVisibility(View.INVISIBLE);
            }

            return isDragEdit;
        }


        @Override
        public void onFlingStart(int winIndex, float x, float y) {
            FileLogger.debug(TAG, "onMovingWindow x:" + x + " y:" + y);
            // Arms the delete icon while the finger's y is above the bottom edge of the zone.
            // Example: a zone top of 100 px with a measured height of 80 gives a threshold of 180,
            // so y=150 arms and y=200 disarms. With no zone view the icon state is left as it is.
            int[] location = new int[2];
            if (null != channelDeleteLayout) {
                channelDeleteLayout.getLocationOnScreen(location);
                if (y < location[1] + channelDeleteLayout.getMeasuredHeight()) {
                    if(null != channelDeleteImage){
                        channelDeleteImage.setSelected(true);
                    }
                } else {
                    if(null != channelDeleteImage){
                        channelDeleteImage.setSelected(false);
                    }
                }
            }

        }


        @Override
        public void onIntGesture(int opType, int winIndex) {
            // winIndex, if selected, gets playback applied and is marked active. opType is used as
            // a window index: an open, playing window at that index is refreshed. Controls are
            // then redrawn for the focused window.
            FileLogger.debug(TAG, "onSelectWinIndexChange:" + opType + ":" + winIndex);
            if (null != playWindowController) {
                if (playWindowController.isWindowSelected(winIndex)) {
                    playWindowController.applyPlayback(winIndex);
                    playWindowController.setWindowActive(winIndex, true);
                }

                if (playWindowController.isWindowOpened(opType) && playWindowController.isWindowPlaying(opType)) {
                    int windowIndex = opType;
                    playWindowController.refreshWindow(windowIndex);
                }

                updateControls();
            }
        }


        @Override
        public void onIntTripleGesture(int pageIndex, int oldWindowCount, int newWindowCount) {
            FileLogger.debug(TAG, "onPageChange" + pageIndex + oldWindowCount + newWindowCount);
            // When newWindowCount is 0: in window mode 1 the window at oldWindowCount is
            // deselected and the one at pageIndex selected, then the dots, controls and timeline
            // follow the focused window. Any other count only rebuilds the page indicator.
            if (0 == newWindowCount) {
                if (null != playWindowController && playWindowController.getWindowMode() == 1) {
                    playWindowController.setSelectedWindow(oldWindowCount, false);
                    playWindowController.setSelectedWindow(pageIndex, true);
                }
                refreshTags(true);
                updateControls();
                // 同步给时间条当前通道
                if (null != timeController) {
                    timeController.setCurrentWindow(playWindowController.getCurrentWindow());
                }
            } else {
                refreshTags(true);
            }

        }


        @Override
        public void onQuadGesture(int windowCount, int pageCount, int windowIndex, int tagIndex) {
            FileLogger.debug(TAG, "onSplitNumber" + windowCount);
            refreshTags(true);
        }
    };

    /**
     * When the player reports that a window's recording stopped, the fragment's record state for
     * that window is stopped and a toast is shown.
     */
    private RecordCallback recordListener = new RecordCallback() {
        @Override
        public void onRecordStopped(int windowIndex) {
            stopRecordWindow(windowIndex);
            baseUiProxy.showToast(R.string.play_module_video_record_stop);
        }
    };

    /**
     * These four actions are exactly the ones onReceive branches on. An action added here has no
     * effect unless onReceive handles it too.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        filter.addAction("USER_ROLE_CHANGED");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY");
        return filter;
    }

    /**
     * Sets up the channels, page dots, speed list and the three popups before initCalendar, which
     * may query records or start playback at once for a given range or a local list. Play history
     * is then saved, missing rights are reported, and the source tabs and controls are drawn for
     * the focused window.
     */
    @Override
    public void initData() {
        super.initData();
        initChannels(2);

        initTagDots();

        initMultipleList();

        initDatePopup();

        initWheelPopup();

        initSpeedPopup();

        initCalendar();
        // Saves history only for windows 0 up to windowCount/columnCount minus one. Example: 4
        // windows in 2 columns covers windows 0 and 1.
        for (int index = 0; index < windowLayoutConfig.getWindowCount() / windowLayoutConfig.getColumnCount(); index++) {
            if (indexChannelMap.containsKey(index)) {
                savePlayHistory(indexChannelMap.get(index));
            }
        }
        // Reports channels without playback right once and then empties the collected names.
        showNoRightTips();
        updateRecordTypeView(playWindowController.getCurrentWindow());

        updateControls();
    }


    /**
     * Registers clicks for both orientations' controls, then attaches the gesture, player and
     * record listeners to the window controller. Without the player listener no uiHandler message
     * is ever produced.
     */
    @Override
    protected void initListener() {
        initOrientationListener();

        baseUiProxy.setClickListeners(this, verDateText, verToolLayout, timelinePrevView,
                timelineNextView, verCloseView, verPlayView, verBackPlayView, verMultipleView,
                verTimeText, deviceRecordText, centerRecordText, verShareView,
                verShareCancelView, verShareOkView);

        baseUiProxy.setClickListeners(this, horPlayView, horBackPlayView,
                horMultipleView,
                horDateText, horTimeText,
                horShareView, horShareCancelView, horShareOkView);
        baseUiProxy.setClickListeners(this, verFrontIntervalView, verBackIntervalView,
                horBackIntervalView, horFrontIntervalView);
        // The listeners are attached only when the controller exists when initListener runs.
        if (null != playWindowController) {
            playWindowController.addGestureListener(gestureListener);
            playWindowController.addPlayerListener(playerEventListener);
            playWindowController.addRecordListener(recordListener);
        }

        // Portrait seek bar. Dragging sets seekInProgress so tick messages do not overwrite the
        // thumb. Release seeks to the progress plus the first record's start, in seconds. Example:
        // first record at 1000 and progress 300 seek to 1300.
        if (null != verRecordSeekBar) {
            verRecordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != verRecordStartText) {
                        verRecordStartText.setText(DateUtil.formatTimeGmt(progress));
                    }
                    if (null != horRecordStartText) {
                        horRecordStartText.setText(DateUtil.formatTimeGmt(progress));
                    }
                    resetHideTimer();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    resetHideTimer();
                    seekInProgress = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //开始调用跳转
                    int startTime = (int) (seekBar.getProgress() + recordInfoMap.get(playWindowController.getCurrentWindow()).get(0).getStartTime());
                    // A seek is sent only to an open window. The target is stored on the window
                    // either way, and createCamera later reads it as the begin time.
                    if (null != playWindowController && playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                        playWindowController.seekWindow(playWindowController.getCurrentWindow(), (long) startTime);
                    }

                    if (playWindowController != null) {
                        playWindowController.setWindowTime(playWindowController.getCurrentWindow(), (long) startTime);
                    }
                }
            });
        }

        if (null != horRecordSeekBar) {
            horRecordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != verRecordStartText) {
                        verRecordStartText.setText(DateUtil.formatTimeGmt(progress));
                    }
                    if (null != horRecordStartText) {
                        horRecordStartText.setText(DateUtil.formatTimeGmt(progress));
                    }
                    resetHideTimer();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    resetHideTimer();
                    seekInProgress = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The landscape release subtracts timeOffset so the target is back in the
                    // player's own time base. Example: offset 600, progress 10 and a first start
                    // of 1000 give 410.
                    seekInProgress = true;
                    //开始调用跳转
                    int startTime = (int) (seekBar.getProgress() + recordInfoMap.get(playWindowController.getCurrentWindow()).get(0).getStartTime() - timeOffset);
                    if (null != playWindowController && playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                        playWindowController.seekWindow(playWindowController.getCurrentWindow(), (long) startTime);
                    }

                    if (playWindowController != null) {
                        playWindowController.setWindowTime(playWindowController.getCurrentWindow(), (long) startTime);
                    }
                }
            });
        }
    }

    /**
     * Inflates the layout, sets the title and binds the portrait, landscape, delete-zone and
     * page-tag views. initVerControls also hands the root view to timeController when it exists.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        windowLayoutConfig.setTitle(getString(R.string.play_back_title));
        initViews(view);
        initVerControls(view);
        initHorControls(view);
        initChannelDeleteViews(view);
        initTagViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Dispatches on view id, with the portrait and landscape twins sharing a branch. Each branch
     * ends by restarting the auto-hide timer, except the interval branches when they return early.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.play_back_ver_control_dateline_data
                || view.getId() == R.id.play_back_hor_control_dateline_data
                || view.getId() == R.id.play_back_ver_control_time
                || view.getId() == R.id.play_back_hor_control_time) {
            // 时间选择
            showCalendarDialog(false, indexChannelMap.get(playWindowController.getCurrentWindow()));
        } else if (view.getId() == R.id.play_back_ver_control_timeline_data_pre) {
            // 前一天
            preDay();
        } else if (view.getId() == R.id.play_back_ver_control_timeline_data_next) {
            // 后一天
            nextDay();
        } else if (view.getId() == R.id.play_back_ver_control_close) {
            // 关闭回放
            closePlayback();
        } else if (view.getId() == R.id.play_back_ver_control_play
                || view.getId() == R.id.play_back_hor_control_play) {
            // 开始/暂停播放
            onPlayClick();
        } else if (view.getId() == R.id.play_back_ver_control_multiple) {
            //倍速
            showMultiplePopup(true);
        } else if (view.getId() == R.id.play_back_hor_control_mutiple) {
            //倍速
            showMultiplePopup(false);
        } else if (view.getId() == R.id.play_back_ver_control_back_play
                || view.getId() == R.id.play_back_hor_control_back_play) {
            onBackPlay();
        } else if (view.getId() == R.id.play_back_calendar_record_type_center) {
            // Switching source does nothing when the window already uses that source, because each
            // select method checks the current source first.
            selectCenterRecord(playWindowController.getCurrentWindow());
        } else if (view.getId() == R.id.play_back_calendar_record_type_device) {
            selectDeviceRecord(playWindowController.getCurrentWindow());
        } else if (view.getId() == R.id.play_back_ver_control_video_share
                || view.getId() == R.id.play_back_hor_control_video_share) {
            //视频分享
            onVideoShareClick();
        } else if (view.getId() == R.id.play_back_hor_control_video_share_cancel//(横屏、竖屏)取消分享
                || view.getId() == R.id.play_back_ver_control_video_share_cancel) {
            //取消视频分享, 并回到显示状态
            showNormalControls();
        } else if (view.getId() == R.id.play_back_hor_control_video_share_ok
                || view.getId() == R.id.play_back_ver_control_video_share_ok) {
            // Starts the share flow for the focused window's channel with the range from
            // onRangeSelected. Failures are only printed, and share mode ends in either case.
            try {
                ChannelInfo bundleChannelInfo = indexChannelMap.get(playWindowController.getCurrentWindow());
                if (bundleChannelInfo != null) {
                    DHPlayModuleAbilityIndex.startVideoShareChooseSharedActivity(getActivity(),
                            bundleChannelInfo, shareStartTime, shareEndTime);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            showNormalControls();
        }else if(view.getId() == R.id.play_back_hor_control_back_interval
                || view.getId() == R.id.play_back_ver_control_back_interval){
            if (null == playWindowController) {
                return;
            }
            int windowIndex = playWindowController.getCurrentWindow();
            if (null == playWindowController.getWindowInfo(windowIndex)) {
                return;
            }
            long lastPosition = playWindowController.getWindowInfo(windowIndex).getPosition();
            // Steps back 15 seconds, in day mode only; local mode and windows without records
            // ignore the button. Example: position S+10 in a day starting at S becomes S-5, which
            // is clamped to S. The target is stored even when the window is closed.
            if (null != recordInfoMap.get(windowIndex) && recordInfoMap.get(windowIndex).size() > 0 && !hideShare) {
                long dateToday = DateUtil.startOfDay(calendarMap.get(windowIndex)) / 1000L;
                // 退15秒
                lastPosition = lastPosition - 15L;
                if (lastPosition < dateToday) {
                    lastPosition = dateToday;
                }
                if (playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                    playWindowController.seekWindow(playWindowController.getCurrentWindow(), lastPosition);
                }
                playWindowController.setWindowTime(playWindowController.getCurrentWindow(), lastPosition);
            }

        } else if(view.getId() == R.id.play_back_hor_control_front_interval
                || view.getId() == R.id.play_back_ver_control_front_interval){
            //进
            if (null == playWindowController) {
                return;
            }
            int windowIndex = playWindowController.getCurrentWindow();
            if (null == playWindowController.getWindowInfo(windowIndex)) {
                return;
            }
            long lastPosition = playWindowController.getWindowInfo(windowIndex).getPosition();
            // Steps forward 15 seconds, clamped to the day's end. Example: with the end at E,
            // position E-5 becomes E+10 and is clamped to E.
            if (null != recordInfoMap.get(windowIndex) && recordInfoMap.get(windowIndex).size() > 0 && !hideShare) {
                long dateTomorrow = DateUtil.endOfDay(calendarMap.get(windowIndex)) / 1000L;
                // 进15秒
                lastPosition = lastPosition + 15L;
                if (lastPosition > dateTomorrow) {
                    lastPosition = dateTomorrow;
                }
                if (playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                    playWindowController.seekWindow(playWindowController.getCurrentWindow(), lastPosition);
                }
                playWindowController.setWindowTime(playWindowController.getCurrentWindow(), lastPosition);
            }

        }
        resetHideTimer();
    }



    /**
     * The timeline layout is switched and all three popups are dismissed before the base class
     * handles the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        applyOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate. initVerControls binds its views only if it already exists at that
        // point.
        timeController = PlaybackTimeController.create(getActivity(), extraFlag, this);
    }

    /**
     * The controller is released before the base teardown. Setting uiHandler to null afterwards
     * makes playerEventListener drop late events, because it checks for null before sending.
     */
    @Override
    public void onDestroy() {
        if (null != playWindowController) {
            playWindowController.release();
        }
        super.onDestroy();
        if (null != uiHandler) {
            uiHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pairs with onResume: opened, running windows with a channel are paused here, and onResume
     * resumes each opened, paused window with a channel.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseAllWindows();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A deleted device removes the channel from each window listed for it. Its index list is
        // taken out of deviceChannelIndexMap before the removals.
        if (TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_DEL_DEVICE")) {
            String deleteDeviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(TAG, "GROUP_ACTION_PUSH_DEL_DEVICE:" + deleteDeviceId);
            if (deviceChannelIndexMap.containsKey(deleteDeviceId)) {
                baseUiProxy.showToast(R.string.play_online_device_delete);
                List<Integer> removeChannels = deviceChannelIndexMap.remove(deleteDeviceId);
                for (Integer index : removeChannels) {
                    removeChannel(index);
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            // A role change clears every window, selection and device mapping, but only when at
            // least one channel is on screen.
            if (indexChannelMap.size() > 0) {
                baseUiProxy.showToast(R.string.play_online_channel_monitor_change);
                if (null != playWindowController) {
                    playWindowController.clearWindows();
                }
                selectedChannels.clear();
                indexChannelMap.clear();
                deviceChannelIndexMap.clear();
                refreshTags(true);
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            String updateDeviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(TAG, "DEVICE_ACTION_PUSH_MODIFY_DEVICE:" + updateDeviceId);
            // A modified device keeps only the channels whose serial still resolves to a channel
            // id. The rest are removed from their windows and then pruned from the device's index
            // list. A lookup failure keeps the channel.
            if (deviceChannelIndexMap.containsKey(updateDeviceId)) {
                List<Integer> channels = deviceChannelIndexMap.get(updateDeviceId);
                List<Integer> removeListIndex = new ArrayList<Integer>();
                for (int index : channels) {
                    if (indexChannelMap.containsKey(index)) {
                        ChannelInfo channelInfo = indexChannelMap.get(index);
                        try {
                            String channelId = ChannelModuleProxy.getInstance().getChannelUuid(updateDeviceId, channelInfo.getChnSncode());
                            FileLogger.debug("26499", "channelUuid:" + channelId + "::" + channelInfo.getUuid());
                            if (TextUtils.isEmpty(channelId)) {
                                baseUiProxy.showToast(R.string.play_online_device_modify);
                                removeChannel(index);
                                removeListIndex.add(index);
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }

                for (int index : removeListIndex) {
                    // Integer.valueOf makes remove drop the element equal to that value, not the
                    // element at that position. Example: indexes [0, 3] with 3 removed leave [0].
                    channels.remove(Integer.valueOf(index));
                }

                deviceChannelIndexMap.put(updateDeviceId, channels);
            }
        } else if (TextUtils.equals(intent.getAction(),
                "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")) {
            VictoryKey victoryKey = (VictoryKey) intent.getExtras().getSerializable(
                    "VICTORY_KEY");
            String deviceCode = intent.getExtras().getString("deviceCode");
            FileLogger.debug(TAG, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY:" + deviceCode);
            if (deviceChannelIndexMap.containsKey(deviceCode)) {
                List<Integer> channels = deviceChannelIndexMap.get(deviceCode);
            }
        }
    }

    /**
     * Resumes playback paused in onPause. Windows the user had paused before are also resumed,
     * because the paused state is all that is checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        restorePlayingWindows();
    }

    /**
     * Stores the source under Key_record_resource_ plus the channel serial when the focused window
     * holds a channel, otherwise in recordResourceFlag. getWindowRecordResource reads back from
     * the same two places.
     */
    private void saveCurrentRecordResource(int recordResource) {
        if (indexChannelMap.containsKey(playWindowController.getCurrentWindow())) {
            PreferenceStore.getInstance(getActivity()).putInt(String.format(
                    "Key_record_resource_%s",
                    indexChannelMap.get(playWindowController.getCurrentWindow()).getChnSncode()),
                    recordResource);
        } else {
            recordResourceFlag = recordResource;
        }
    }

    /**
     * Switches to local mode only when no channel is on screen and the arguments carry
     * Key_device_record_list. The list is put on the focused window, the day-mode controls are
     * hidden, and the record seek-bar rows are shown. It returns true only in that case.
     * initCalendar calls it twice, and each call repeats the same work.
     */
    private boolean loadIntentRecords() {
        if (indexChannelMap.size() == 0 && extras().containsKey(
                "Key_device_record_list")) {
            // 本地回放直接从intent传递的录像文件进行回放，不需要选日历
            List<RecordInfo> recordInfoList = (List<RecordInfo>) extras()
                    .getSerializable("Key_device_record_list");
            if (null != recordInfoList) {
                recordInfoMap.put(playWindowController.getCurrentWindow(), recordInfoList);

                if (null != commonTitle) {
                    commonTitle.setRightVisible(View.GONE);
                }
                if (null != verTimelineLayout) {
                    verTimelineLayout.setVisibility(View.GONE);
                }
                if (null != verRecordModeLayout) {
                    verRecordModeLayout.setVisibility(View.VISIBLE);
                }
                if (null != horRecordModeLayout) {
                    horRecordModeLayout.setVisibility(View.VISIBLE);
                }
                if (null != verBackIntervalView) {
                    verBackIntervalView.setVisibility(View.INVISIBLE);
                }
                if (null != verFrontIntervalView) {
                    verFrontIntervalView.setVisibility(View.INVISIBLE);
                }
                if (null != horBackIntervalView) {
                    horBackIntervalView.setVisibility(View.INVISIBLE);
                }

                if (null != horFrontIntervalView) {
                    horFrontIntervalView.setVisibility(View.INVISIBLE);
                }
                if (null != timeController) {
                    timeController.hideSeekBars();
                }

                if (null != verTimeText) {
                    verTimeText.setVisibility(View.INVISIBLE);
                }

                if (null != recordTypeLayout) {
                    recordTypeLayout.setVisibility(View.INVISIBLE);
                }

                if (null != recordTypeBottomLayout) {
                    recordTypeBottomLayout.setVisibility(View.INVISIBLE);
                }

                // The seek bars span the list in seconds. Example: a first start of 100 and a last
                // end of 3700 give 3,600,000 ms, a maximum of 3600 and an end label formatted from
                // 3,600,000. An empty list leaves the bars and end labels unchanged.
                if (recordInfoList.size() > 0) {
                    long startTime = recordInfoList.get(0).getStartTime() * 1000L;
                    long endTime = recordInfoList.get(recordInfoList.size() - 1).getEndTime() * 1000L;

                    verRecordStartText.setText("00:00:00");
                    verRecordEndText.setText(DateUtil.formatTimeGmt(endTime - startTime));
                    verRecordSeekBar.setMax((int) (endTime - startTime) / 1000);
                    horRecordStartText.setText("00:00:00");
                    horRecordEndText.setText(DateUtil.formatTimeGmt(endTime - startTime));
                    horRecordSeekBar.setMax((int) (endTime - startTime) / 1000);
                }

                //隐藏分享按钮
                hideShare = true;
                return true;
            }
        }

        return false;
    }

    /**
     * 仅在1倍速正向播放时允许使用声音按钮
     */
    private void updatePlaybackControlsEnabled() {
        // Sound is allowed only at exactly speed 1 in forward play. Example: index 4 (2x) disables
        // the sound buttons; index 3 forward enables them; index 3 in reverse (controlsDisabled
        // set, speed -1) disables them.
        if (playWindowController == null) {
            return;
        }
        float speed = playWindowController.getSpeed(playWindowController.getCurrentWindow());
        if (controlsDisabled || speed != 1) {
            if (verSoundView != null) {
                verSoundView.setEnabled(false);
            }
            if (horSoundView != null) {
                horSoundView.setEnabled(false);
            }
            if (verSoundView != null) {
                verSoundView.setClickable(false);
            }
            if (horSoundView != null) {
                horSoundView.setClickable(false);
            }
        } else if (speed != -1) {
            if (verSoundView != null) {
                verSoundView.setEnabled(true);
            }
            if (horSoundView != null) {
                horSoundView.setEnabled(true);
            }
            if (verSoundView != null) {
                verSoundView.setClickable(true);
            }
            if (horSoundView != null) {
                horSoundView.setClickable(true);
            }
        }
    }

    /**
     * Clears the range passed in (base fields, in milliseconds), so later queries and loads use
     * the window's calendar day.
     */
    private void resetRecordTimeRange() {
        recordStartTime = 0;
        recordEndTime = 0;
    }

    /**
     * Leaves share mode. If the focused window is open and paused, as showShareControls leaves it,
     * playback resumes. The labels and landscape controls come back, the share layers hide and the
     * timeline shader turns off. Nothing changes without a timeController.
     */
    private void showNormalControls() {
        if (null != timeController && playWindowController.isWindowOpened(playWindowController.getCurrentWindow())
                && playWindowController.isPaused(playWindowController.getCurrentWindow())) {
            // 继续播放
            playWindowController.resumeWindow(playWindowController.getCurrentWindow());
        }
        if (null != timeController) {
            if (null != horControlLayout) {
                horControlLayout.setVisibility(View.VISIBLE);
            }

            if (null != verTimeText) {
                verTimeText.setVisibility(View.VISIBLE);
            }

            if (null != horTimeText) {
                horTimeText.setVisibility(View.VISIBLE);
            }

            if (null != horDateText) {
                horDateText.setVisibility(View.VISIBLE);
            }

            if (null != shareSelectTop) {
                shareSelectTop.setVisibility(View.GONE);
            }

            if (null != shareSelectWindow) {
                shareSelectWindow.setVisibility(View.GONE);
            }

            if (null != verShareSelectTop) {
                verShareSelectTop.setVisibility(View.GONE);
            }

            if (null != verShareSelectBottom) {
                verShareSelectBottom.setVisibility(View.GONE);
            }
            if(null != verShareView){
                verShareView.setClickable(true);
            }

            if (null != horShareSelectView) {
                horShareSelectView.setVisibility(View.GONE);
            }

            timeController.updateOrientation(getResources().getConfiguration());
            timeController.setShaderVisible(false);
        }
    }

    /**
     * Chooses the focused window's starting day: the first local record's start, else the range
     * start (milliseconds), else now. It stores that day and the selected-date fields, then starts
     * work: a local list plays at once, a given range is queried at once, and otherwise
     * dateRangeSet stays false so the calendar can be offered.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (loadIntentRecords()
                && recordInfoMap.containsKey(playWindowController.getCurrentWindow())
                && recordInfoMap.get(playWindowController.getCurrentWindow()).size() > 0
                && recordInfoMap.get(playWindowController.getCurrentWindow()).get(0) != null) {
            //从本地回放传递的录像刷新日历
            calendar.setTimeInMillis(recordInfoMap.get(playWindowController.getCurrentWindow()).get(0).getStartTime() * 1000L);
        } else if (recordStartTime > 0 && recordEndTime > 0) {
            // 以开始日期为准
            calendar.setTimeInMillis(recordStartTime);
        }
        // Calendar.MONTH is zero-based, so 1 is added to keep selectedMonth in 1..12, matching the
        // comparison in nextDay.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendarMap.put(playWindowController.getCurrentWindow(), calendar);

        updateDateText();

        // Only when neither end of the range is positive does the local list get played. A range
        // passed in always takes the query path.
        if (recordStartTime <= 0 && recordEndTime <= 0) {
            // 本地回放兼容
            if (loadIntentRecords()) {
                if (recordInfoMap.containsKey(playWindowController.getCurrentWindow())
                        && recordInfoMap.get(playWindowController.getCurrentWindow()).size() > 0
                        && recordInfoMap.get(playWindowController.getCurrentWindow()).get(0) != null) {
                    // The local list carries no channel map, so the first record's camera id is
                    // resolved to currentChannel, which loadPlaybackWindow uses for key fetching.
                    // A lookup failure leaves currentChannel unchanged.
                    try {
                        String sn = recordInfoMap.get(playWindowController.getCurrentWindow()).get(0).getCameraId();
                        currentChannel = ChannelModuleProxy.getInstance().getChannelBySn(sn);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
                buildDpsRecordFiles(playWindowController.getCurrentWindow());
                // Playback is forced forward before loading, and the DPS list built above
                // satisfies loadPlaybackWindow's platform check.
                controlsDisabled = false;
                loadPlaybackWindow(playWindowController.getCurrentWindow());
            } else {
                dateRangeSet = false;
            }
        } else {
            // 指定了时间范围则直接查询
            queryRecords(playWindowController.getCurrentWindow());
            dateRangeSet = true;
        }
    }

    private void initSpeedPopup() {
        speedPopup = SpeedPopup.create(getActivity(), multipleList, new SpeedPopup.SpeedSelectListener() {
            @Override
            public void onSpeedSelected(int value) {
                setSpeedIndex(value);
            }
        });
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, shared by both speed
     * popups.
     */
    private void initMultipleList() {
        multipleList = Arrays.asList(getResources().getStringArray(R.array.mutiple_list));
    }

    private void initWheelPopup() {
        wheelPopup = WheelPopup.create(getActivity(), multipleList, new WheelPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int index) {
                setSpeedIndex(index);
            }
        });

    }

    /**
     * Rebuilds the dots only when the split count changed, so with tagCount starting at 1 the
     * first call does nothing for a single page. One page gets no dots at all. N pages get N dots
     * of 16x16 px with 6 px side margins, and the first dot is selected.
     */
    private void initTagDots() {
        int currentSplitWindowNum = playWindowController == null ? 1 : playWindowController.getSplitCount();
        if (tagCount == currentSplitWindowNum) {
            return;
        }

        tagCount = currentSplitWindowNum;

        tagDots.clear();
        if (tagSwitchDots != null) {
            tagSwitchDots.removeAllViews();
        }

        if (currentSplitWindowNum == 1) {
            return;
        }

        for (int i = 0; i < currentSplitWindowNum; i++) {
            ImageView imageView = new ImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(16, 16);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.play_online_tag_selector);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            tagDots.add(imageView);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            linearParams.leftMargin = 6;
            linearParams.rightMargin = 6;
            // 添加到一个布局中
            if (tagSwitchDots != null) {
                tagSwitchDots.addView(imageView, linearParams);
            }
        }
    }

    /**
     * Refuses to step past the selected date. When year and month match it and the window's day is
     * on or after selectedDay, a no-record toast is shown instead. Example: with selectedDay 10, a
     * window on day 9 moves to day 10, and a window on day 10 stays.
     */
    private void nextDay() {
        //需要选择回放文件
        if (indexChannelMap.size() == 0) {
            return;
        }
        Calendar calendar = calendarMap.get(playWindowController.getCurrentWindow());
        // 无效时间
        if (selectedYear == calendar.get(Calendar.YEAR)
                && selectedMonth == (calendar.get(Calendar.MONTH) + 1)
                && selectedDay <= calendar.get(Calendar.DAY_OF_MONTH)) {
            baseUiProxy.showToast(R.string.calendar_record_is_null);
            return;
        }
        // Playback is stopped and rewound, and the window's range and file caches are cleared
        // before the day changes, so the reload cannot use the old day's device range or files.
        resetPlayback(playWindowController.getCurrentWindow(), true);
        clearRecordCache(playWindowController.getCurrentWindow(), true);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        updateDateText();
        queryRecords(playWindowController.getCurrentWindow());
    }

    /**
     * Same reset, clear and query as nextDay, with no lower limit on the day.
     */
    private void preDay() {
        //需要选择回放文件
        if (indexChannelMap.size() == 0) {
            return;
        }
        resetPlayback(playWindowController.getCurrentWindow(), true);
        clearRecordCache(playWindowController.getCurrentWindow(), true);
        calendarMap.get(playWindowController.getCurrentWindow()).add(Calendar.DAY_OF_MONTH, -1);
        updateDateText();
        queryRecords(playWindowController.getCurrentWindow());
    }

    /**
     * 倒放
     */
    private void onBackPlay() {
        // controlsDisabled serves as the reverse flag here. From forward play, the first press
        // switches to reverse and reloads with talkActive set, so loadPlaybackWindow stops the
        // window but keeps its time. While already reversed, presses pause or resume, and a closed
        // window is loaded in reverse from its stored time.
        if (indexChannelMap.size() != 0 || hideShare) {
            if (null == playWindowController) {
                return;
            }
            if (!controlsDisabled) {
                controlsDisabled = true;
                talkActive = true;
                loadPlaybackWindow(playWindowController.getCurrentWindow());
                talkActive = false;
            } else if (playWindowController.isPaused(playWindowController.getCurrentWindow())) {
                // 恢复
                if (playWindowController.resumeWindow(playWindowController.getCurrentWindow()) == 0) {
                    updatePlayState(true);
                }
            } else {
                if (playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                    if (playWindowController.pauseWindow(playWindowController.getCurrentWindow()) == 0) {
                        updateSoundButtons(false);
                        updatePlayState(false);
                    }
                } else {
                    controlsDisabled = true;
                    loadPlaybackWindow(playWindowController.getCurrentWindow());
                }
            }
            updateControls();
        }
    }

    /**
     * 正放
     */
    private void onPlayClick() {
        // Forward counterpart of onBackPlay, also reached from the window's refresh gesture. From
        // reverse, the first press switches to forward and reloads at the current time. While
        // already forward, presses pause or resume, and a closed window is loaded forward.
        if (indexChannelMap.size() != 0 || hideShare) {
            if (null == playWindowController) {
                return;
            }
            if (controlsDisabled) {
                controlsDisabled = false;
                talkActive = true;
                loadPlaybackWindow(playWindowController.getCurrentWindow());
                talkActive = false;
            } else if (playWindowController.isPaused(playWindowController.getCurrentWindow())) {
                // 恢复
                if (playWindowController.resumeWindow(playWindowController.getCurrentWindow()) == 0) {
                    updatePlayState(true);
                }
            } else {
                if (playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                    if (playWindowController.pauseWindow(playWindowController.getCurrentWindow()) == 0) {
                        updateSoundButtons(false);
                        updatePlayState(false);
                    }
                } else {
                    controlsDisabled = false;
                    talkActive = true;
                    loadPlaybackWindow(playWindowController.getCurrentWindow());
                    talkActive = false;
                }
            }
        }
    }

    // 视频分享
    private void onVideoShareClick() {
        // 回到分享显示状态
        showShareControls();
    }

    /**
     * Puts the local-mode progress back to zero. Day mode shows progress through the time labels
     * and timeline instead.
     */
    private void resetRecordProgress() {
        if (null != verRecordStartText) {
            verRecordStartText.setText("00:00:00");
        }

        if (null != horRecordStartText) {
            horRecordStartText.setText("00:00:00");
        }

        if (null != verRecordSeekBar) {
            verRecordSeekBar.setProgress(0);
        }

        if (null != horRecordSeekBar) {
            horRecordSeekBar.setProgress(0);
        }
    }

    /**
     * The collected names get the no-right suffix and are shown in one toast. The buffer is then
     * emptied, so a second call shows nothing until new names are collected.
     */
    private void showNoRightTips() {
        // 无权限播放的通道提示
        if (noRightChannelNames.length() > 0) {
            noRightChannelNames.append(getString(R.string.play_online_playback_no_right));
            baseUiProxy.showToastText(noRightChannelNames.toString());
            noRightChannelNames.setLength(0);
        }
    }

    /**
     * Places the landscape list left of horRightLayout. Its x is the layout's left edge minus six
     * fifths of the popup's width in integer steps: a width of 100 gives an offset of 120, and so
     * does 103 (103/5=20, times 6). Without horRightLayout the position stays 0,0.
     */
    private void showHorSpeedPopup() {
        if (null == speedPopup) {
            initSpeedPopup();
        }
        if (popupX <= 0 || popupY <= 0) {
            int[] location = new int[2];
            if (null != horRightLayout) {
                horRightLayout.getLocationOnScreen(location);
                // The computed position is cached and reused on later shows while both values stay
                // positive.
                popupX = (location[0] - speedPopup.getContentView().getMeasuredWidth() / 5 * 6);
                popupY = location[1];
            }
        }

        speedPopup.setSelectedIndex(speedIndexMap.containsKey(playWindowController.getCurrentWindow()) ?
                speedIndexMap.get(playWindowController.getCurrentWindow()) : defaultSpeedIndex);
        speedPopup.showAtLocation(horMultipleView, Gravity.NO_GRAVITY, popupX, popupY);
    }

    /**
     * Opens with the focused window's stored index selected, or 3 (1x) when none is stored.
     */
    private void showVerSpeedPopup() {
        if (null == wheelPopup) {
            initWheelPopup();
        }

        wheelPopup.setSelectedItem(speedIndexMap.containsKey(playWindowController.getCurrentWindow()) ?
                speedIndexMap.get(playWindowController.getCurrentWindow()) : defaultSpeedIndex);
        wheelPopup.showAsDropDown(verToolLayout);
    }


    /**
     * Enters share mode. The focused window is paused with sound off, the time labels and
     * landscape controls hide, the share layers show (the window selector only in portrait) and
     * the timeline shader turns on. The share button stays unclickable until showNormalControls
     * runs.
     */
    private void showShareControls() {
        if (timeController != null) {
            if (playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
                updateSoundButtons(false);
                playWindowController.pauseWindow(playWindowController.getCurrentWindow());
            }

            if (null != horControlLayout)
                horControlLayout.setVisibility(View.GONE);

            if (null != verTimeText)
                verTimeText.setVisibility(View.INVISIBLE);

            if (null != horTimeText)
                horTimeText.setVisibility(View.INVISIBLE);

            if (null != horDateText)
                horDateText.setVisibility(View.INVISIBLE);

            if (null != shareSelectTop)
                shareSelectTop.setVisibility(View.VISIBLE);

            if (null != shareSelectWindow)
                shareSelectWindow.setVisibility(landscape ? View.GONE : View.VISIBLE);

            if (null != verShareSelectTop)
                verShareSelectTop.setVisibility(View.VISIBLE);

            if (null != verShareSelectBottom)
                verShareSelectBottom.setVisibility(View.VISIBLE);
            if(null != verShareView){
                verShareView.setClickable(false);
            }
            if (null != horShareSelectView){
                horShareSelectView.setVisibility(View.VISIBLE);
            }


            timeController.updateOrientation(getResources().getConfiguration());
            timeController.setShaderVisible(true);
        }
    }

    /**
     * More than 8 pages switch the indicator from dots to text. Example: page index 2 of 12 reads
     * 3/12, while with 5 pages the dots show and dot 2 is selected.
     */
    private void updateTagViews() {
        if (playWindowController == null) {
            return;
        }

        int groupIndex = playWindowController.getCurrentPage();
        int totalGroup = playWindowController.getSplitCount();
        if (totalGroup > 8) {
            groupIndex++;
            String text = groupIndex + "/" + totalGroup;
            if (null != tagSwitchDots) {
                tagSwitchDots.setVisibility(View.GONE);
            }
            if (null != tagSwitchText) {
                tagSwitchText.setText(text);
                tagSwitchText.setVisibility(View.VISIBLE);
                tagSwitchText.bringToFront();
            }
        } else {
            if (null != tagSwitchText) {
                tagSwitchText.setVisibility(View.GONE);
            }
            if (null != tagSwitchDots) {
                tagSwitchDots.setVisibility(View.VISIBLE);
                tagSwitchDots.bringToFront();
            }
            updateTagDotSelection(groupIndex);
        }
    }


    /**
     * Maps a speed index to a positive speed and sets both speed icons: 0 gives 1/8, 1 gives 1/4,
     * 2 gives 1/2, 3 gives 1, 4 gives 2, 5 gives 4 and 6 gives 8. Any other index returns 1 and
     * leaves the icons unchanged. setSpeedIndex applies the minus sign for reverse play.
     */
    private float applySpeedIndex(int idx) {
        float speed = 1.0f;
        switch (idx) {
            case 0:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_1_8x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_1_8x_hor_selector);
                }
                speed = 0.125f;
                break;
            case 1:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_1_4x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_1_4x_hor_selector);
                }
                speed = 0.25f;
                break;
            case 2:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_1_2x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_1_2x_hor_selector);
                }
                speed = 0.5f;
                break;
            case 3:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_1x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_1x_hor_selector);
                }
                break;
            case 4:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_2x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_2x_hor_selector);
                }
                speed = 2f;
                break;
            case 5:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_4x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_4x_hor_selector);
                }
                speed = 4f;
                break;
            case 6:
                if (verMultipleView != null) {
                    verMultipleView.setImageResource(R.drawable.play_back_multiple_8x_ver_selector);
                }
                if (horMultipleView != null) {
                    horMultipleView.setImageResource(R.drawable.play_back_multiple_8x_hor_selector);
                }
                speed = 8f;
                break;
            default:
                break;
        }
        return speed;
    }

    /**
     * Acts only when the window is on the device source. It stops and rewinds the window, stores
     * source 1, redraws the tabs and queries the same day again. clearRecordCache gets false here,
     * so a range passed in survives the switch.
     */
    private void selectCenterRecord(int windowIndex) {
        if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
            resetPlayback(playWindowController.getCurrentWindow(), true);
            saveCurrentRecordResource(1);
            updateRecordTypeView(windowIndex);
            updatePlayState(true);
            clearRecordCache(windowIndex, false);
            queryRecords(windowIndex);
        }
    }

    /**
     * 恢复所有已暂停的窗口
     */
    protected void restorePlayingWindows() {
        // Resumes every opened, paused window that holds a channel. Local-mode windows have no
        // channel entry and are skipped.
        if (null != playWindowController) {
            for (int index = 0; index < windowLayoutConfig.getWindowCount(); index++) {
                if (indexChannelMap.containsKey(index)
                        && playWindowController.isWindowOpened(index)
                        && playWindowController.isPaused(index)) {
                    playWindowController.resumeWindow(index);
                }
            }
        }
    }

    /**
     * Reads the focused window's calendar, so calendarMap must already hold that window. The month
     * is shown 1-based.
     */
    protected void updateDateText() {
        Calendar calendar = calendarMap.get(playWindowController.getCurrentWindow());
        if (verDateText != null) {
            verDateText.setText(String.format(getString(R.string.calendar_date_day),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
        }
        if (horDateText != null) {
            horDateText.setText(String.format(getString(R.string.calendar_date_day),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * Opens the calendar at most once, and only when initCalendar found no range or local list.
     */
    public void showCalendarIfNeeded() {
        if (!dateRangeSet) {
            dateRangeSet = true;
            showCalendarDialog(true, indexChannelMap.get(playWindowController.getCurrentWindow()));
        }
    }

    /**
     * Speed can be changed only for an open window, and only when a channel is shown or local mode
     * is on.
     */
    protected void showMultiplePopup(boolean vertical) {
        if (indexChannelMap.size() == 0 && !hideShare) {
            return;
        }
        if (!playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
            return;
        }
        if (vertical) {
            showVerSpeedPopup();
        } else {
            showHorSpeedPopup();
        }
    }

    /**
     * The play buttons show the playing state for forward play and the reverse buttons for reverse
     * play, never both at once. The reverse buttons are enabled only for a window with a channel
     * on the platform source.
     */
    protected void updatePlayState(boolean playing) {
        if (verPlayView != null) {
            verPlayView.setSelected(playing && !controlsDisabled);
        }
        if (horPlayView != null) {
            horPlayView.setSelected(playing && !controlsDisabled);
        }
        if (verBackPlayView != null) {
            verBackPlayView.setSelected(playing && controlsDisabled);
            verBackPlayView.setEnabled(indexChannelMap.containsKey(playWindowController.getCurrentWindow())
                    && getWindowRecordResource(playWindowController.getCurrentWindow()) == RecordInfo.RecordResource.Platform);
        }
        if (horBackPlayView != null) {
            horBackPlayView.setSelected(playing && controlsDisabled);
            horBackPlayView.setEnabled(indexChannelMap.containsKey(playWindowController.getCurrentWindow())
                    && getWindowRecordResource(playWindowController.getCurrentWindow()) == RecordInfo.RecordResource.Platform);
        }
    }

    protected void refreshTags(boolean rebuildDots) {
        if (rebuildDots) {
            initTagDots();
        }
        updateTagViews();
    }

    protected void setCloseEnabled(boolean enabled) {
        if (verCloseView != null) {
            verCloseView.setClickable(enabled);
            verCloseView.setEnabled(enabled);
        }
    }

    /**
     * The record seek bars follow whether the current window has records to seek in.
     */
    private void setTimelineEnabled(boolean enabled) {
        if (verRecordSeekBar != null) {
            verRecordSeekBar.setEnabled(enabled);
        }
        if (horRecordSeekBar != null) {
            horRecordSeekBar.setEnabled(enabled);
        }
    }

    /**
     * All four interval buttons are switched together.
     */
    protected void setIntervalEnabled(boolean enabled) {
        if (verFrontIntervalView != null) {
            verFrontIntervalView.setClickable(enabled);
            verFrontIntervalView.setEnabled(enabled);
        }
        if (horFrontIntervalView != null) {
            horFrontIntervalView.setClickable(enabled);
            horFrontIntervalView.setEnabled(enabled);
        }
        if (verBackIntervalView != null) {
            verBackIntervalView.setClickable(enabled);
            verBackIntervalView.setEnabled(enabled);
        }
        if (horBackIntervalView != null) {
            horBackIntervalView.setClickable(enabled);
            horBackIntervalView.setEnabled(enabled);
        }
    }

    /**
     * Also refreshes the play state. The speed icon follows the player's real speed when the
     * window is enabled and open, and shows 1x otherwise. A negative reverse speed matches no icon
     * branch, so the icon keeps its last image.
     */
    protected void setMultipleEnabled(boolean enabled) {
        int currentWindow;
        boolean playing = enabled
                && !playWindowController.isPaused(playWindowController.getCurrentWindow())
                && playWindowController.isWindowOpened(playWindowController.getCurrentWindow());
        updatePlayState(playing);
        float speed;
        if (enabled && playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
            currentWindow = playWindowController.getCurrentWindow();
            speed = playWindowController.getSpeed(currentWindow);
        } else {
            speed = 1.0F;
        }
        updateSpeedIcon(speed);
        if (verMultipleView != null) {
            verMultipleView.setClickable(enabled);
            verMultipleView.setEnabled(enabled);
        }
        if (horMultipleView != null) {
            horMultipleView.setClickable(enabled);
            horMultipleView.setEnabled(enabled);
        }
    }

    /**
     * Enables all four play and reverse buttons together. updateControls calls setMultipleEnabled
     * afterwards, whose updatePlayState re-applies the platform-only rule to the reverse buttons.
     */
    protected void setPlayEnabled(boolean enabled) {
        boolean playing = enabled
                && !playWindowController.isPaused(playWindowController.getCurrentWindow())
                && playWindowController.isWindowOpened(playWindowController.getCurrentWindow());
        updatePlayState(playing);
        if (verPlayView != null) {
            verPlayView.setClickable(enabled);
            verPlayView.setEnabled(enabled);
        }
        if (horPlayView != null) {
            horPlayView.setClickable(enabled);
            horPlayView.setEnabled(enabled);
        }
        if (verBackPlayView != null) {
            verBackPlayView.setClickable(enabled);
            verBackPlayView.setEnabled(enabled);
        }
        if (horBackPlayView != null) {
            horBackPlayView.setClickable(enabled);
            horBackPlayView.setEnabled(enabled);
        }
    }

    /**
     * Stores the index for the focused window, whichever window the caller had in mind, and
     * applies it with the reverse sign. Example: index 5 in reverse sets -4. Any speed other than
     * 1 deselects sound and reapplies playback, and updatePlaybackControlsEnabled then disables
     * the sound buttons. Speed 1 redraws all controls.
     */
    protected void setSpeedIndex(int index) {
        if (playWindowController == null) {
            return;
        }
        speedIndexMap.put(playWindowController.getCurrentWindow(), index);
        float speed = applySpeedIndex(index);
        // 倒放时倍速取负值
        playWindowController.setSpeed(playWindowController.getCurrentWindow(), controlsDisabled ? -speed : speed);
        if (speed != 1.0F) {
            if (verSoundView != null) {
                verSoundView.setSelected(false);
            }
            if (horSoundView != null) {
                horSoundView.setSelected(false);
            }
            playWindowController.applyPlayback(playWindowController.getCurrentWindow());
            updateSoundButtons(true);
            updatePlaybackControlsEnabled();
        } else {
            updateControls();
        }
    }

    /**
     * A stored value of 2 means device and any other stored value means platform. With no channel
     * on the window, or nothing stored for its serial, recordResourceFlag decides the same way, so
     * the default is platform because the flag starts at 1.
     */
    protected RecordInfo.RecordResource getWindowRecordResource(int windowIndex) {
        PreferenceStore sp = PreferenceStore.getInstance(getActivity());
        if (indexChannelMap.size() != 0 && indexChannelMap.containsKey(windowIndex)
                && sp.contains2(String.format("Key_record_resource_%s",
                indexChannelMap.get(windowIndex).getChnSncode()))) {
            if (sp.getInt(String.format("Key_record_resource_%s",
                    indexChannelMap.get(windowIndex).getChnSncode())) != 2) {
                return RecordInfo.RecordResource.Platform;
            }
            return RecordInfo.RecordResource.Device;
        }
        if (recordResourceFlag != 2) {
            return RecordInfo.RecordResource.Platform;
        }
        return RecordInfo.RecordResource.Device;
    }

    /**
     * Redraws the timeline for the orientation on the focused window and closes all three popups.
     */
    protected void applyOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (timeController != null) {
                timeController.refreshHorizontalWindow(playWindowController.getCurrentWindow());
            }
        } else {
            if (timeController != null) {
                timeController.refreshVerticalWindow(playWindowController.getCurrentWindow());
            }
        }
        dismissPopups(speedPopup, calendarPopup, wheelPopup);
    }

    /**
     * Fetches the window's records for its calendar day, or for the range passed in, in the
     * background. A non-empty result is stored and playback starts forward. Nothing happens
     * without channels, an activity, a channel on the window or a calendar. A denied right or an
     * offline channel on the device source ends with a toast.
     */
    protected void queryRecords(int windowIndex) {
        if (indexChannelMap.size() != 0 && getActivity() != null && playWindowController != null) {
            ChannelInfo channelInfo = indexChannelMap.get(windowIndex);
            Calendar calendar = calendarMap.get(windowIndex);
            if (channelInfo != null && calendar != null) {
                try {
                    // An exception from the right check is only printed, and the query still goes
                    // ahead.
                    if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(channelInfo.getUuid())) {
                        baseUiProxy.showToast(R.string.play_online_playback_no_right);
                        return;
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device
                        && channelInfo.getState() != ChannelInfo.ChannelState.Online) {
                    baseUiProxy.showToast(R.string.calendar_record_null_by_channel_offline);
                    return;
                }
                baseUiProxy.showProgress();
                // The range is sent in seconds. The range fields and the day bounds are
                // milliseconds, so both are divided by 1000. Example: a day starting at S ms
                // queries S/1000 up to the end of that day divided by 1000.
                long startTime = (recordStartTime <= 0L ? DateUtil.startOfDay(calendar) : recordStartTime) / 1000L;
                long endTime = (recordEndTime <= 0L ? DateUtil.endOfDay(calendar) : recordEndTime) / 1000L;
                if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Platform) {
                    AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<RecordInfo>>() {
                        @Override
                        public List<RecordInfo> doInBackground() throws Exception {
                            return RecordModuleImpl.getInstance()
                                    .queryRecord(channelInfo.getUuid(), RecordInfo.RecordResource.Platform,
                                            RecordInfo.RecordEventType.All, startTime, endTime, RecordInfo.StreamType.All_Type);
                        }
                    }).subscribe(this, new AsyncBuilder.ResultCallback<List<RecordInfo>>() {
                        @Override
                        public void onSuccess(List<RecordInfo> list) {
                            if (getActivity() == null) {
                                return;
                            }
                            baseUiProxy.dismissProgress();
                            if (list != null && list.size() > 0) {
                                // Platform results feed buildDpsRecordFiles, whose list
                                // loadPlaybackWindow requires for this source.
                                recordInfoMap.put(windowIndex, list);
                                buildDpsRecordFiles(windowIndex);
                                controlsDisabled = false;
                                loadPlaybackWindow(windowIndex);
                            } else {
                                // An empty result and an error both clear the focused window's
                                // timeline marks and name the day in the toast.
                                timeController.clearRecords(playWindowController.getCurrentWindow());
                                baseUiProxy.showToastText(String.format(getString(R.string.calendar_platform_record_is_null),
                                        String.format(getString(R.string.calendar_date_day),
                                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                            }
                        }

                        @Override
                        public void onError(BusinessException e) {
                            if (getActivity() == null) {
                                return;
                            }
                            baseUiProxy.dismissProgress();
                            timeController.clearRecords(playWindowController.getCurrentWindow());
                            baseUiProxy.showToastText(String.format(getString(R.string.calendar_platform_record_is_null),
                                    String.format(getString(R.string.calendar_date_day),
                                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                            calendar.get(Calendar.DAY_OF_MONTH))));
                        }
                    });
                } else {
                    AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<RecordInfo>>() {
                        @Override
                        public List<RecordInfo> doInBackground() throws Exception {
                            return RecordModuleImpl.getInstance()
                                    .queryRecord(channelInfo.getUuid(), RecordInfo.RecordResource.Device,
                                            RecordInfo.RecordEventType.All, startTime, endTime, RecordInfo.StreamType.All_Type);
                        }
                    }).subscribe(this, new AsyncBuilder.ResultCallback<List<RecordInfo>>() {
                        @Override
                        public void onSuccess(List<RecordInfo> list) {
                            if (getActivity() == null) {
                                return;
                            }
                            baseUiProxy.dismissProgress();
                            if (list != null && list.size() > 0) {
                                recordInfoMap.put(windowIndex, list);
                                // Device results also store the span from first start to last end,
                                // in seconds. loadPlaybackWindow requires it and createCamera
                                // passes it as begin and end. The DPS list is built here only when
                                // platformMode is 1.
                                recordStartTimeMap.put(windowIndex, list.get(0).getStartTime());
                                recordEndTimeMap.put(windowIndex, list.get(list.size() - 1).getEndTime());
                                if (platformMode == 1) {
                                    buildDpsRecordFiles(windowIndex);
                                }
                                controlsDisabled = false;
                                loadPlaybackWindow(windowIndex);
                            } else {
                                timeController.clearRecords(playWindowController.getCurrentWindow());
                                baseUiProxy.showToastText(String.format(getString(R.string.calendar_device_record_is_null),
                                        String.format(getString(R.string.calendar_date_day),
                                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                            }
                        }

                        @Override
                        public void onError(BusinessException e) {
                            if (getActivity() == null) {
                                return;
                            }
                            baseUiProxy.dismissProgress();
                            timeController.clearRecords(playWindowController.getCurrentWindow());
                            baseUiProxy.showToastText(String.format(getString(R.string.calendar_device_record_is_null),
                                    String.format(getString(R.string.calendar_date_day),
                                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                            calendar.get(Calendar.DAY_OF_MONTH))));
                        }
                    });
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_play_back;
    }

    /**
     * Stops and rewinds the focused window. It also works in local mode, where no channel is on
     * screen.
     */
    protected void closePlayback() {
        if (indexChannelMap.size() == 0 && !hideShare) {
            return;
        }
        if (playWindowController != null) {
            playWindowController.setWindowTime(playWindowController.getCurrentWindow(), 0L);
            resetWindow(playWindowController.getCurrentWindow(), true);
        }
    }

    /**
     * Pauses only opened, running windows that hold a channel, and turns sound off and clears the
     * play button for each one.
     */
    protected void pauseAllWindows() {
        if (playWindowController != null) {
            for (int index = 0; index < windowLayoutConfig.getWindowCount(); index++) {
                if (indexChannelMap.containsKey(index) && playWindowController.isWindowOpened(index)
                        && !playWindowController.isPaused(index)) {
                    playWindowController.pauseWindow(index);
                    updateSoundButtons(false);
                    updatePlayState(false);
                }
            }
        }
    }

    /**
     * Builds and starts the camera for a window from the cached query results. It returns without
     * effect when that source's data is missing: the device source needs channels and both range
     * entries, the platform source a non-empty DPS list. The timeline then gets the day start and
     * the record marks.
     */
    protected void loadPlaybackWindow(int windowIndex) {
        if (getActivity() != null && playWindowController != null) {
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device
                    && (indexChannelMap.size() == 0 || !recordStartTimeMap.containsKey(windowIndex)
                    || !recordEndTimeMap.containsKey(windowIndex))) {
                return;
            }
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Platform
                    && (!dpsRecordFileMap.containsKey(windowIndex) || dpsRecordFileMap.get(windowIndex).size() == 0)) {
                return;
            }
            // An open window is stopped first. Its time is rewound unless talkActive is set, which
            // the direction toggles use to keep the current position.
            if (playWindowController.isWindowOpened(windowIndex)) {
                resetPlayback(windowIndex, !talkActive);
            }
            // The day start comes from calendarMap, so the window needs a calendar entry before
            // loading.
            if (timeController != null) {
                timeController.setWindowTime(windowIndex, DateUtil.startOfDay(calendarMap.get(windowIndex)));
                timeController.setRecords(windowIndex, recordInfoMap.get(windowIndex));
            }
            // With platformAltMode 0 the camera starts at once with an empty psk, meaning no
            // encryption. Other access types fetch keys first and start the camera from the
            // callback.
            if (platformAltMode == 0) {
                if (playWindowController != null) {
                    playWindowController.addCamera(windowIndex, createCamera(windowIndex, ""));
                    playWindowController.playWindow(windowIndex);
                }
                setSpeedIndex(3);
                baseUiProxy.showProgress();
            } else {
                baseUiProxy.showProgress();
                // Device source: one current key for the channel's device. A null key plays
                // unencrypted, and a failed fetch also plays with an empty psk.
                if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
                    ChannelInfo channelInfo;
                    if (indexChannelMap.size() == 0) {
                        // With no channel map, as in local mode, the channel resolved in
                        // initCalendar is used. If it is null, nothing is fetched or started.
                        channelInfo = currentChannel;
                    } else {
                        channelInfo = indexChannelMap.get(windowIndex);
                    }
                    if (channelInfo != null) {
                        ChannelInfo targetChannel = channelInfo;
                        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<VictoryKey>() {
                            @Override
                            public VictoryKey doInBackground() throws Exception {
                                return DeviceModuleImpl.getInstance().getCurrentMediaVK(targetChannel.getDeviceUuid());
                            }
                        }).subscribe(this, new AsyncBuilder.ResultCallback<VictoryKey>() {
                            @Override
                            public void onSuccess(VictoryKey key) {
                                baseUiProxy.dismissProgress();
                                String psk = key == null ? ""
                                        : PlayUtils.encodeKeyPair(key.getVkId(), key.getVkValue());
                                if (playWindowController != null) {
                                    playWindowController.addCamera(windowIndex, createCamera(windowIndex, psk));
                                    playWindowController.playWindow(windowIndex);
                                }
                                // After each start the current window's speed is reset to index 3,
                                // and the progress indicator shows again until the player's next
                                // message dismisses it.
                                setSpeedIndex(3);
                                baseUiProxy.showProgress();
                            }

                            @Override
                            public void onError(BusinessException e) {
                                baseUiProxy.dismissProgress();
                                if (playWindowController != null) {
                                    playWindowController.addCamera(windowIndex, createCamera(windowIndex, ""));
                                    playWindowController.playWindow(windowIndex);
                                }
                                setSpeedIndex(3);
                                baseUiProxy.showProgress();
                            }
                        });
                    }
                } else {
                    // Platform source: keys are requested for the playback range in seconds. In
                    // local mode the range is the record list's first start to last end instead of
                    // the day.
                    long startTime = (recordStartTime <= 0L ? DateUtil.startOfDay(calendarMap.get(windowIndex)) : recordStartTime) / 1000L;
                    long endTime = recordEndTime > 0L ? recordEndTime / 1000L : DateUtil.endOfDay(calendarMap.get(windowIndex)) / 1000L;
                    ChannelInfo channelInfo;
                    if (indexChannelMap.size() == 0) {
                        channelInfo = currentChannel;
                        if (recordInfoMap.containsKey(windowIndex)) {
                            List<RecordInfo> list = recordInfoMap.get(windowIndex);
                            if (list != null && list.size() > 0) {
                                startTime = list.get(0).getStartTime();
                                endTime = list.get(list.size() - 1).getEndTime();
                            }
                        }
                    } else {
                        channelInfo = indexChannelMap.get(windowIndex);
                    }
                    long queryStart = startTime;
                    if (channelInfo != null) {
                        ChannelInfo targetChannel = channelInfo;
                        long queryEnd = endTime;
                        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<VictoryKey>>() {
                            @Override
                            public List<VictoryKey> doInBackground() throws Exception {
                                return DeviceModuleImpl.getInstance().getMediaVKs(targetChannel.getDeviceUuid(), queryStart, queryEnd);
                            }
                        }).subscribe(this, new AsyncBuilder.ResultCallback<List<VictoryKey>>() {
                            @Override
                            public void onSuccess(List<VictoryKey> keys) {
                                baseUiProxy.dismissProgress();
                                List<VictoryKey> validKeys = new ArrayList<VictoryKey>();
                                for (VictoryKey key : keys) {
                                    // Only keys created before the end of the range are passed to
                                    // PlayUtils. createDate must be a decimal string in the same
                                    // unit as queryEnd (seconds), because Long.parseLong throws on
                                    // anything else.
                                    if (Long.parseLong(key.getCreateDate()) < queryEnd) {
                                        validKeys.add(key);
                                    }
                                }
                                String psk = PlayUtils.encodeVictoryKeys(validKeys);
                                if (playWindowController != null) {
                                    playWindowController.addCamera(windowIndex, createCamera(windowIndex, psk));
                                    playWindowController.playWindow(windowIndex);
                                }
                                setSpeedIndex(3);
                                baseUiProxy.showProgress();
                            }

                            @Override
                            public void onError(BusinessException e) {
                                baseUiProxy.dismissProgress();
                                if (playWindowController != null) {
                                    playWindowController.addCamera(windowIndex, createCamera(windowIndex, ""));
                                    playWindowController.playWindow(windowIndex);
                                }
                                setSpeedIndex(3);
                                baseUiProxy.showProgress();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Chooses the camera type: platformAltMode 1 gives an express camera, otherwise platformType 1
     * gives a cloud camera, otherwise a DPS camera. The camera id is the channel serial, or in
     * local-file mode the first record's camera id. Device sources play by time using the device
     * range maps; platform sources play the DPS file list.
     */
    private Camera createCamera(int windowIndex, String psk) {
        String cameraId = null;
        if (platformAltMode == 1) {
            ExpressPBCameraParam param = new ExpressPBCameraParam();
            if (playWindowController != null) {
                if (indexChannelMap.size() > 0) {
                    cameraId = indexChannelMap.get(windowIndex).getChnSncode();
                } else {
                    cameraId = recordInfoMap.get(windowIndex).get(0).getCameraId();
                }
                // The begin position is the window's stored time, narrowed to int seconds. It is 0
                // after any rewind, and seeks and interval presses set it so a reload resumes
                // there.
                param.setNeedBeginTime((int) playWindowController.getWindowTime(windowIndex));
            }
            param.setCameraID(cameraId);
            param.setStreamType(0);
            // A failed environment lookup leaves the token, server address and port unset.
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIP(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            // Encryption is turned on only for a non-empty psk.
            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            // The device source plays by time over the range queryRecords stored. The platform
            // source plays the DPS file list.
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
                param.setLocation("device");
                param.setPlayBackByTime(true);
                param.setBeginTime((int) recordStartTimeMap.get(windowIndex).longValue());
                param.setEndTime((int) recordEndTimeMap.get(windowIndex).longValue());
            } else {
                param.setLocation("cloud");
                param.setPlayBackByTime(false);
                param.setDPSRecordFiles(dpsRecordFileMap.get(windowIndex));
            }
            // controlsDisabled sets back play, so the camera starts in the direction the buttons
            // show.
            param.setBackPlay(controlsDisabled);
            param.setUseHttps(protocolFlag);
            param.setUseTls(tlsEnabled);
            ExpressPbCamera camera = new ExpressPbCamera(param);
            camera.setEnableLargePicAdjustment(true);
            return camera;
        }
        if (platformMode == 1) {
            CloudBasePBParam param = new CloudBasePBParam();
            if (playWindowController != null) {
                if (indexChannelMap.size() > 0) {
                    cameraId = indexChannelMap.get(windowIndex).getChnSncode();
                } else {
                    cameraId = recordInfoMap.get(windowIndex).get(0).getCameraId();
                }
                // Same begin-time rule as the express camera above.
                param.setNeedBeginTime((int) playWindowController.getWindowTime(windowIndex));
            }
            param.setCameraID(cameraId);
            param.setStreamType(0);
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIP(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
                param.setLocation("device");
                param.setPlayBackByTime(true);
                param.setBeginTime((int) recordStartTimeMap.get(windowIndex).longValue());
                param.setEndTime((int) recordEndTimeMap.get(windowIndex).longValue());
            } else {
                param.setLocation("cloud");
                param.setPlayBackByTime(false);
                param.setDPSRecordFiles(dpsRecordFileMap.get(windowIndex));
            }
            param.setXOperateCode("002002");
            param.setXOperateName("menu.client.basic.playback");
            param.setBackPlay(controlsDisabled);
            param.setUseHttps(protocolFlag);
            CloudBasePBCamera camera = new CloudBasePBCamera(param);
            camera.setEnableLargePicAdjustment(true);
            return camera;
        }
        DPSPBCameraParam param = new DPSPBCameraParam();
        if (playWindowController != null) {
            if (indexChannelMap.size() > 0) {
                cameraId = indexChannelMap.get(windowIndex).getChnSncode();
            } else {
                cameraId = recordInfoMap.get(windowIndex).get(0).getCameraId();
            }
        }
        param.setCameraID(cameraId);
        if (!TextUtils.isEmpty(psk)) {
            param.setEncrypt(true);
            param.setPsk(psk);
        }
        try {
            // The handle is String.valueOf the SDK entity. A failed lookup is printed and leaves
            // the handle unset.
            param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The plain DPS camera carries direction, begin time and range or file list inside a
        // PlayBackInfo rather than on the parameter itself.
        PlayBackInfo info = new PlayBackInfo();
        info.setIsBack(controlsDisabled);
        if (playWindowController != null) {
            info.setNeedBeginTime((int) playWindowController.getWindowTime(windowIndex));
        }
        if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
            info.setPlayBackByTime(true);
            info.setBeginTime((int) recordStartTimeMap.get(windowIndex).longValue());
            info.setEndTime((int) recordEndTimeMap.get(windowIndex).longValue());
        } else {
            info.setPlayBackByTime(false);
            info.setRecordFileList(dpsRecordFileMap.get(windowIndex));
        }
        param.setPlayBackInfo(info);
        DPSPBCamera camera = new DPSPBCamera(param);
        camera.setEnableLargePicAdjustment(true);
        return camera;
    }

    /**
     * Same as resetPlayback, except that the timeline scale is reset for whichever window is
     * passed, not only the focused one. Labels, progress and controls update only for the focused
     * window.
     */
    private void resetWindow(int windowIndex, boolean resetTime) {
        if (playWindowController.isWindowOpened(windowIndex)) {
            playWindowController.stopWindow(windowIndex);
        }
        if (!resetTime) {
            return;
        }
        playWindowController.setWindowTime(windowIndex, 0L);
        timeController.resetWindowScale(windowIndex, windowIndex == playWindowController.getCurrentWindow());
        if (windowIndex != playWindowController.getCurrentWindow()) {
            return;
        }
        if (null != verTimeText) {
            verTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(windowIndex))));
        }
        if (null != horTimeText) {
            horTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(windowIndex))));
        }
        resetRecordProgress();
        updateControls();
    }

    /**
     * Binds the landscape controls. All these ids live in the layout returned by getLayoutId.
     */
    private void initHorControls(View view) {
        horShareSelectView = (RelativeLayout) view.findViewById(R.id.play_back_hor_video_share_select_view);
        horShareCancelView = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share_cancel);
        horShareOkView = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share_ok);
        horControlLayout = (LinearLayout) view.findViewById(R.id.play_back_hor_control_view);
        horShareView = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share);
        horPlayView = (ImageView) view.findViewById(R.id.play_back_hor_control_play);
        horBackPlayView = (ImageView) view.findViewById(R.id.play_back_hor_control_back_play);
        horMultipleView = (ImageView) view.findViewById(R.id.play_back_hor_control_mutiple);
        horDateText = (TextView) view.findViewById(R.id.play_back_hor_control_dateline_data);
        horTimeText = (TextView) view.findViewById(R.id.play_back_hor_control_time);
        horRecordModeLayout = (RelativeLayout) view.findViewById(R.id.play_back_hor_record_mode_view);
        horRecordStartText = (TextView) view.findViewById(R.id.play_back_hor_record_start_time);
        horRecordEndText = (TextView) view.findViewById(R.id.play_back_hor_record_end_time);
        horRecordSeekBar = (SeekBar) view.findViewById(R.id.play_back_hor_record_seek_bar);
    }

    private void initTagViews(View view) {
        tagSwitchText = (TextView) view.findViewById(R.id.play_module_tag_switch_text);
        tagSwitchDots = (LinearLayout) view.findViewById(R.id.play_module_tag_switch_dot);
    }

    /**
     * Binds the portrait views, the landscape interval buttons and the share layers that both
     * orientations use in share mode.
     */
    private void initVerControls(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.play_back_title_view);
        verToolLayout = (LinearLayout) view.findViewById(R.id.play_back_ver_control_tool_layout);
        verShareView = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share);
        verShareCancelView = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share_cancel);
        verShareOkView = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share_ok);
        verTimelineLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_control_timeline_data_layout);
        timelinePrevView = (ImageView) view.findViewById(R.id.play_back_ver_control_timeline_data_pre);
        timelineNextView = (ImageView) view.findViewById(R.id.play_back_ver_control_timeline_data_next);
        verCloseView = (ImageView) view.findViewById(R.id.play_back_ver_control_close);
        verPlayView = (ImageView) view.findViewById(R.id.play_back_ver_control_play);
        verBackPlayView = (ImageView) view.findViewById(R.id.play_back_ver_control_back_play);
        verMultipleView = (ImageView) view.findViewById(R.id.play_back_ver_control_multiple);
        verBackIntervalView = (ImageView) view.findViewById(R.id.play_back_ver_control_back_interval);
        horBackIntervalView = (ImageView) view.findViewById(R.id.play_back_hor_control_back_interval);
        verFrontIntervalView = (ImageView) view.findViewById(R.id.play_back_ver_control_front_interval);
        horFrontIntervalView = (ImageView) view.findViewById(R.id.play_back_hor_control_front_interval);
        centerRecordText = (TextView) view.findViewById(R.id.play_back_calendar_record_type_center);
        deviceRecordText = (TextView) view.findViewById(R.id.play_back_calendar_record_type_device);
        recordTypeLayout = (LinearLayout) view.findViewById(R.id.play_back_calendar_record_type_view);
        recordTypeBottomLayout = (LinearLayout) view.findViewById(R.id.play_back_calendar_record_type_bottom);
        centerRecordBottom = view.findViewById(R.id.play_back_calendar_record_type_center_bottom);
        deviceRecordBottom = view.findViewById(R.id.play_back_calendar_record_type_device_bottom);
        verRecordModeLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_record_mode_view);
        verRecordStartText = (TextView) view.findViewById(R.id.play_back_ver_record_start_time);
        verRecordEndText = (TextView) view.findViewById(R.id.play_back_ver_record_end_time);
        verRecordSeekBar = (SeekBar) view.findViewById(R.id.play_back_ver_record_seek_bar);
        verDateText = (TextView) view.findViewById(R.id.play_back_ver_control_dateline_data);
        verTimeText = (TextView) view.findViewById(R.id.play_back_ver_control_time);
        // timeController binds both orientations' timeline views to the same root here.
        if (timeController != null) {
            timeController.initVerticalView(view);
            timeController.initHorizontalView(view);
        }
        shareSelectTop = (RelativeLayout) view.findViewById(R.id.play_back_video_share_select_view_top);
        shareSelectWindow = (RelativeLayout) view.findViewById(R.id.play_back_video_share_select_view_window);
        verShareSelectTop = (RelativeLayout) view.findViewById(R.id.play_back_ver_video_share_select_view_top);
        verShareSelectBottom = (RelativeLayout) view.findViewById(R.id.play_back_ver_video_share_select_view_bottom);
    }

    /**
     * Highlights the tab of the window's current source with color C_T3 and an underline, and
     * shows the other tab plain.
     */
    private void updateRecordTypeView(int windowIndex) {
        if (centerRecordText != null) {
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Device) {
                centerRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T2));
                centerRecordText.setSelected(false);
                centerRecordBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                centerRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T3));
                centerRecordText.setSelected(true);
                centerRecordBottom.setBackgroundResource(R.color.C_T3);
            }
        }
        if (deviceRecordText != null) {
            if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Platform) {
                deviceRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T2));
                deviceRecordText.setSelected(false);
                deviceRecordBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                deviceRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T3));
                deviceRecordText.setSelected(true);
                deviceRecordBottom.setBackgroundResource(R.color.C_T3);
            }
        }
    }

    /**
     * Same tabs, decided from a channel's stored source instead of a window. The calendar handler
     * uses it, and here the center underline uses color C9.
     */
    private void refreshRecordTypeView(ChannelInfo channelInfo) {
        if (centerRecordText != null) {
            if (getRecordResource(channelInfo) == RecordInfo.RecordResource.Device) {
                centerRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T2));
                centerRecordText.setSelected(false);
                centerRecordBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                centerRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T3));
                centerRecordText.setSelected(true);
                centerRecordBottom.setBackgroundResource(R.color.C9);
            }
        }
        if (deviceRecordText != null) {
            if (getRecordResource(channelInfo) == RecordInfo.RecordResource.Platform) {
                deviceRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T2));
                deviceRecordText.setSelected(false);
                deviceRecordBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                deviceRecordText.setTextColor(getActivity().getResources().getColor(R.color.C_T3));
                deviceRecordText.setSelected(true);
                deviceRecordBottom.setBackgroundResource(R.color.C_T3);
            }
        }
    }

    /**
     * Counterpart of selectCenterRecord: acts only when the window is on the platform source,
     * stores 2 and queries the same day again. An offline channel then stops at the offline toast
     * in queryRecords.
     */
    private void selectDeviceRecord(int windowIndex) {
        if (getWindowRecordResource(windowIndex) == RecordInfo.RecordResource.Platform) {
            resetPlayback(playWindowController.getCurrentWindow(), true);
            saveCurrentRecordResource(2);
            updateRecordTypeView(windowIndex);
            updatePlayState(true);
            clearRecordCache(windowIndex, false);
            queryRecords(windowIndex);
        }
    }

    /**
     * Decides hasRecord from the focused window. It is true when a channel is on it, or in local
     * mode when it has a non-empty DPS list, where the title comes from the first record's camera.
     * Play, close, interval, capture, share, labels and seek bars follow hasRecord. Record, sound
     * and speed controls follow whether the window is open.
     */
    protected void updateControls() {
        if (playWindowController == null) {
            return;
        }
        boolean containsKey = indexChannelMap.containsKey(playWindowController.getCurrentWindow());
        boolean hasRecord = true;
        // With a channel on the window, the title is that channel's name.
        if (containsKey) {
            ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getCurrentWindow());
            if (commonTitle != null) {
                commonTitle.setTextValue(channelInfo.getName());
            }
        } else if (dpsRecordFileMap.containsKey(playWindowController.getCurrentWindow())
                && dpsRecordFileMap.get(playWindowController.getCurrentWindow()) != null
                && dpsRecordFileMap.get(playWindowController.getCurrentWindow()).size() > 0) {
            // A failed channel lookup leaves the title unchanged.
            List<RecordInfo> list = recordInfoMap.get(playWindowController.getCurrentWindow());
            if (list != null && list.size() > 0) {
                try {
                    ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(list.get(0).getCameraId());
                    if (commonTitle != null) {
                        commonTitle.setTextValue(channel.getName());
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            hasRecord = false;
        }
        // Call order matters: setMultipleEnabled runs after setPlayEnabled, and its play-state
        // refresh decides the final state of the reverse buttons.
        setPlayEnabled(hasRecord);
        setCloseEnabled(hasRecord);
        setIntervalEnabled(hasRecord);
        updateCaptureButtons(hasRecord);
        // Record, sound and speed controls depend only on whether the focused window is open, not
        // on hasRecord.
        updateRecordButtons(playWindowController.isWindowOpened(playWindowController.getCurrentWindow()));
        updateSoundButtons(playWindowController.isWindowOpened(playWindowController.getCurrentWindow()));
        setMultipleEnabled(playWindowController.isWindowOpened(playWindowController.getCurrentWindow()));
        updateShareButtons(hasRecord);
        clearTimeLabels(hasRecord);
        updatePlaybackControlsEnabled();
        setTimelineEnabled(hasRecord);
    }

    /**
     * Removes a window's channel and player, clears its range and file caches (including a range
     * passed in), resets labels to the day start and restores the screen title. The window's
     * calendar and speed entries stay.
     */
    private void removeChannel(int index) {
        if (playWindowController == null) {
            return;
        }
        ChannelInfo channelInfo = indexChannelMap.get(index);
        if (selectedChannels.contains(channelInfo)) {
            selectedChannels.remove(channelInfo);
        }

        if (indexChannelMap.containsKey(index)) {
            indexChannelMap.remove(index);
            playWindowController.removeWindow(index);
        }

        // clearRecordCache gets true, so a range passed in is dropped as well.
        clearRecordCache(index, true);

        if (null != verTimeText) {
            verTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(index))));
        }
        if (null != horTimeText) {
            horTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(index))));
        }
        // 删除通道同步刷新时间
        if (null != timeController) {
            timeController.resetWindowScale(index, index == playWindowController.getCurrentWindow());
        }

        if (null != commonTitle) {
            commonTitle.setTitle(getString(R.string.play_back_title));
        }

        resetRecordProgress();

        refreshTags(true);

        updatePlayState(false);
    }

    /**
     * Builds the fragment with the given arguments.
     */
    public static PlayBackFragment newInstance(Bundle args) {
        PlayBackFragment fragment = new PlayBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateTagDotSelection(int selectedIndex) {
        for (int i = 0; i < tagDots.size(); i++) {
            if (i == selectedIndex) {
                tagDots.get(i).setSelected(true);
            } else {
                tagDots.get(i).setSelected(false);
            }
        }
    }

    public void dismissSharePopup() {
        dismissPopups(calendarPopup, wheelPopup, speedPopup);
    }

    /**
     * Popups that are null or not showing are skipped.
     */
    private void dismissPopups(PopupWindow... windows) {
        for (PopupWindow popup : windows) {
            if(popup != null && popup.isShowing()) popup.dismiss();
        }
    }

    /**
     * Creates one DPS file per record, in list order. A null disk id becomes an empty string, and
     * times are narrowed to int seconds. recordInfoMap must hold the window.
     */
    private void buildDpsRecordFiles(int windowIndex) {
        List<DPSRecordFile> files = new ArrayList<DPSRecordFile>();
        for (RecordInfo recordInfo : recordInfoMap.get(windowIndex)) {
            DPSRecordFile file = new DPSRecordFile();
            file.setSsId(recordInfo.getSsId());
            file.setFileHandler(recordInfo.getFileHandle());
            file.setDiskId(recordInfo.getDiskId() == null ? "" : recordInfo.getDiskId());
            file.setFileName(recordInfo.getFileName());
            file.setRecordSource(3);
            file.setBeginTime((int) recordInfo.getStartTime());
            file.setEndTime((int) recordInfo.getEndTime());
            file.setFileLength(recordInfo.getFileLength());
            files.add(file);
        }
        dpsRecordFileMap.put(windowIndex, files);
    }

    /**
     * Writes 00:00:00 only when keep is false. updateControls passes hasRecord, so windows without
     * records show zero time.
     */
    private void clearTimeLabels(boolean keep) {
        if (verTimeText != null && !keep) {
            verTimeText.setText("00:00:00");
        }
        if (horTimeText != null && !keep) {
            horTimeText.setText("00:00:00");
        }
    }

    /**
     * Exact float matches for the seven speeds applySpeedIndex produces. Any other value, negative
     * reverse speeds included, leaves the icons unchanged.
     */
    private void updateSpeedIcon(float speed) {
        if (speed == 0.125F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_1_8x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_1_8x_hor_selector);
            }
        } else if (speed == 0.25F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_1_4x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_1_4x_hor_selector);
            }
        } else if (speed == 0.5F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_1_2x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_1_2x_hor_selector);
            }
        } else if (speed == 1.0F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_1x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_1x_hor_selector);
            }
        } else if (speed == 2.0F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_2x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_2x_hor_selector);
            }
        } else if (speed == 4.0F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_4x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_4x_hor_selector);
            }
        } else if (speed == 8.0F) {
            if (verMultipleView != null) {
                verMultipleView.setImageResource(R.drawable.play_back_multiple_8x_ver_selector);
            }
            if (horMultipleView != null) {
                horMultipleView.setImageResource(R.drawable.play_back_multiple_8x_hor_selector);
            }
        }
    }

    /**
     * Binds the drag-to-delete zone and the icon the gesture callbacks arm.
     */
    private void initChannelDeleteViews(View view) {
        channelDeleteLayout = (LinearLayout) view.findViewById(R.id.play_back_channel_delete);
        channelDeleteImage = (ImageView) view.findViewById(R.id.play_back_channel_delete_img);
    }

    /**
     * Always returns true, so showDatePicker can create the popup inside its condition. A picked
     * date rewinds the focused window, clears its caches and range, stores the day and queries it.
     */
    protected boolean initDatePopup() {
        calendarPopup = CalendarPopup.create(
                getActivity(), new CalendarPopup.DateSelectListener() {
                    @Override
                    public void onDateSelected(Calendar calendar, RecordInfo.RecordResource resource) {
                        resetPlayback(playWindowController.getCurrentWindow(), true);
                        clearRecordCache(playWindowController.getCurrentWindow(), true);
                        calendarMap.put(playWindowController.getCurrentWindow(), calendar);
                        updateDateText();
                        queryRecords(playWindowController.getCurrentWindow());
                    }
                });

        return true;
    }

    /**
     * Channel-based twin of getWindowRecordResource. A null channel, or one with nothing stored,
     * falls back to recordResourceFlag.
     */
    protected RecordInfo.RecordResource getRecordResource(ChannelInfo channelInfo) {
        RecordInfo.RecordResource type;
        PreferenceStore sp = PreferenceStore.getInstance(getActivity());
        if (null != channelInfo
                && sp.contains2(
                String.format("Key_record_resource_%s",
                        channelInfo.getChnSncode()))) {
            int value = sp.getInt(
                    String.format("Key_record_resource_%s",
                            channelInfo.getChnSncode()));
            if (value != 2) {
                type = RecordInfo.RecordResource.Platform;
            } else {
                type = RecordInfo.RecordResource.Device;
            }
        } else {// 默认中心
            if (recordResourceFlag != 2) {
                type = RecordInfo.RecordResource.Platform;
            } else {
                type = RecordInfo.RecordResource.Device;
            }
        }
        return type;
    }

    /**
     * Drops the window's device range and DPS files so loadPlaybackWindow cannot replay the old
     * day. recordInfoMap keeps its entry until a non-empty query replaces it. The timeline marks
     * cleared are always the focused window's.
     */
    protected void clearRecordCache(int windowIndex, boolean resetTimeRange) {
        if (resetTimeRange) {
            resetRecordTimeRange();
        }
        if (recordStartTimeMap.containsKey(windowIndex)) {
            recordStartTimeMap.remove(windowIndex);
        }
        if (recordEndTimeMap.containsKey(windowIndex)) {
            recordEndTimeMap.remove(windowIndex);
        }
        if (dpsRecordFileMap.containsKey(windowIndex)) {
            dpsRecordFileMap.remove(windowIndex);
        }
        if (timeController != null) {
            timeController.clearRecords(playWindowController.getCurrentWindow());
        }
    }

    /**
     * Requires a channel and an activity. With showTitle the dialog gets center and device tabs,
     * preselected from the channel's stored source. A tab click stores 1 or 2 for that channel and
     * redraws the month.
     */
    protected void showCalendarDialog(boolean showTitle, ChannelInfo channelInfo) {
        if (channelInfo == null || getActivity() == null) {
            return;
        }

        final CalendarDialog dialog = new CalendarDialog();
        dialog.setCalendar(calendarMap.get(playWindowController.getCurrentWindow()));
        // The tab views come from a title layout inflated without a parent, so explicit layout
        // params are set before the dialog takes them.
        if (showTitle) {
            View mTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.play_back_calendar_title_layout, null);
            mTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final TextView mTVCenter = (TextView) mTitleView.findViewById(R.id.tv_play_back_calendar_type_center_record);
            final TextView mTVDevice = (TextView) mTitleView.findViewById(R.id.tv_play_back_calendar_type_device_record);
            final View mVCenter = mTitleView.findViewById(R.id.v_play_back_calendar_type_center_record_bottom);
            final View mVDevice = mTitleView.findViewById(R.id.v_play_back_calendar_type_device_record_bottom);
            if (RecordInfo.RecordResource.Device.equals(getRecordResource(channelInfo))) {
                mTVCenter.setSelected(false);
                mVCenter.setSelected(false);
                mTVDevice.setSelected(true);
                mVDevice.setSelected(true);
                mTVCenter.setTextColor(getResources().getColor(R.color.C1));
                mTVDevice.setTextColor(getResources().getColor(R.color.C9));
            } else {
                mTVCenter.setSelected(true);
                mVCenter.setSelected(true);
                mTVDevice.setSelected(false);
                mVDevice.setSelected(false);
                mTVCenter.setTextColor(getResources().getColor(R.color.C9));
                mTVDevice.setTextColor(getResources().getColor(R.color.C1));
            }
            mTVCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTVCenter.setSelected(true);
                    mVCenter.setSelected(true);
                    mTVDevice.setSelected(false);
                    mVDevice.setSelected(false);
                    mTVCenter.setTextColor(getResources().getColor(R.color.C9));
                    mTVDevice.setTextColor(getResources().getColor(R.color.C1));
                    saveRecordResource(channelInfo, 1);
                    dialog.refresh();
                }
            });
            mTVDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTVCenter.setSelected(false);
                    mVCenter.setSelected(false);
                    mTVDevice.setSelected(true);
                    mVDevice.setSelected(true);
                    mTVCenter.setTextColor(getResources().getColor(R.color.C1));
                    mTVDevice.setTextColor(getResources().getColor(R.color.C9));
                    saveRecordResource(channelInfo, 2);
                    dialog.refresh();
                }
            });
            dialog.setTitleView(mTitleView);
        }
        // The dialog hears the handler as its listener: each month shown gets its record marks, and
        // a picked day puts the dialog's channel on the selected window and plays that day.
        dialog.setCallBack((CalendarDialog.CalendarDialogListener) new CalendarDialogHandler(this, channelInfo, dialog));
        dialog.show(getFragmentManager(), getClass().getName());
        // executePendingTransactions runs the show immediately, so the dialog is attached before
        // refresh is called.
        getFragmentManager().executePendingTransactions();
        dialog.refresh();
    }

    /**
     * Opens the bottom popup set up for the focused window's source, channel and day. It needs a
     * calendar entry for that window.
     */
    protected void showDatePicker(boolean initLoad, boolean isSelectChannel) {
        if (indexChannelMap.size() != 0 && getActivity() != null && playWindowController != null
                && (calendarPopup != null || initDatePopup())) {
            calendarPopup.setRecordQuery(getWindowRecordResource(playWindowController.getCurrentWindow()),
                    indexChannelMap.get(playWindowController.getCurrentWindow()),
                    calendarMap.get(playWindowController.getCurrentWindow()).getTimeInMillis());
            calendarPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Replaces all windows with the loaded channels. Channel i goes to window i only if
     * hasChannelRight passes with 2, so windows of denied channels stay empty. Example: [A, B, C]
     * with B denied gives window 0 to A and window 2 to C.
     */
    @Override
    protected void onChannelsLoaded(List<ChannelInfo> channels) {
        if (channels != null && channels.size() > 0) {
            resetRecordTimeRange();
            deviceChannelIndexMap.clear();
            indexChannelMap.clear();
            selectedChannels.clear();
            if (playWindowController != null) {
                playWindowController.clearWindows();
            }
            for (int i = 0; i < channels.size(); i++) {
                ChannelInfo channelInfo = channels.get(i);
                // Each channel that passes is saved to play history and counted as selected.
                if (hasChannelRight(channelInfo, 2)) {
                    savePlayHistory(channelInfo);
                    indexChannelMap.put(i, channelInfo);
                    selectedChannels.add(channelInfo);
                    if (i == playWindowController.getCurrentWindow()) {
                        // The date popup opens as soon as the focused window's channel is placed.
                        showDatePicker(false, false);
                    }
                    try {
                        DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
                        if (device != null) {
                            // Window indexes are grouped under the device's serial, and each index
                            // is appended to any existing list.
                            if (deviceChannelIndexMap.containsKey(device.getSnCode())) {
                                List<Integer> indexes = deviceChannelIndexMap.get(device.getSnCode());
                                indexes.add(i);
                                deviceChannelIndexMap.put(device.getSnCode(), indexes);
                            } else {
                                List<Integer> indexes = new ArrayList<Integer>();
                                indexes.add(i);
                                deviceChannelIndexMap.put(device.getSnCode(), indexes);
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            refreshTags(true);
            showNoRightTips();
        }
    }

    /**
     * Stops an open window and, with resetTime, zeroes its stored time. Labels, timeline scale,
     * progress and controls reset only when it is the focused window.
     */
    protected void resetPlayback(int windowIndex, boolean resetTime) {
        if (playWindowController == null) {
            return;
        }
        if (playWindowController.isWindowOpened(windowIndex)) {
            playWindowController.stopWindow(windowIndex);
        }
        if (!resetTime) {
            return;
        }
        playWindowController.setWindowTime(windowIndex, 0L);
        if (windowIndex != playWindowController.getCurrentWindow()) {
            return;
        }
        if (null != verTimeText) {
            verTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(windowIndex))));
        }
        if (null != horTimeText) {
            horTimeText.setText(DateUtil.formatTime(DateUtil.startOfDay(calendarMap.get(windowIndex))));
        }
        if (null != timeController) {
            timeController.resetWindowScale(windowIndex, windowIndex == playWindowController.getCurrentWindow());
        }
        resetRecordProgress();
        updateControls();
    }

    /**
     * Timeline release: seeks the focused window, whichever windowIndex is passed in, to time in
     * seconds, and stores that time for a later reload.
     */
    @Override
    public void onTimeSelected(int windowIndex, long time) {
        resetHideTimer();
        if (null != playWindowController && playWindowController.isWindowOpened(playWindowController.getCurrentWindow())) {
            playWindowController.seekWindow(playWindowController.getCurrentWindow(), time);
        }

        if (playWindowController != null) {
            playWindowController.setWindowTime(playWindowController.getCurrentWindow(), time);
        }
    }

    /**
     * Per-channel twin of saveCurrentRecordResource. A null channel stores into
     * recordResourceFlag.
     */
    private void saveRecordResource(ChannelInfo channelInfo, int recordResource) {
        if (null != channelInfo) {
            PreferenceStore.getInstance(getActivity()).putInt(
                    String.format("Key_record_resource_%s",
                            channelInfo.getChnSncode()), recordResource);
        } else {
            recordResourceFlag = recordResource;
        }
    }

    /**
     * Shows the timeline's formatted time in both labels without seeking.
     */
    @Override
    public void onDateSelected(int windowIndex, String time) {
        if (null != verTimeText) {
            verTimeText.setText(time);
        }
        if (null != horTimeText) {
            horTimeText.setText(time);
        }
        resetHideTimer();
    }

    /**
     * Opens the calendar with source tabs for a picked channel, only if it passes the same right
     * check as onChannelsLoaded.
     */
    @Override
    protected void onChannelSelected(ChannelInfo channelInfo) {
        if (null == playWindowController) {
            return;
        }
        if (hasChannelRight(channelInfo, 2)) {
            showCalendarDialog(true, channelInfo);
        }
    }

    /**
     * Clears the drag guard set by onStartTracking, so tick messages move the labels again.
     */
    @Override
    public void onProgress(int windowIndex, float time) {
        seekInProgress = false;
    }

    /**
     * Stores the share range for the confirm button.
     */
    @Override
    public void onRangeSelected(int windowIndex, long startTime, long endTime) {
        // 选择了分享区间
        refreshControls(0);
        shareStartTime = startTime;
        shareEndTime = endTime;
    }

    /**
     * Starts the drag guard, so progress ticks are dropped until the seek settles.
     */
    @Override
    public void onStartTracking(int windowIndex) {
        resetHideTimer();
        seekInProgress = true;
    }

    /**
     * While the share shader is shown, the window selector follows the orientation the same way
     * showShareControls sets it: hidden in landscape, shown in portrait.
     */
    @Override
    protected void onConfigChanged(Configuration configuration) {
        super.onConfigChanged(configuration);
        timeController.updateOrientation(configuration);
        if (timeController.isShaderShown()) {
            if (landscape) {
                if (shareSelectWindow != null) {
                    shareSelectWindow.setVisibility(View.GONE);
                }
            } else {
                if (shareSelectWindow != null) {
                    shareSelectWindow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 日历对话框处理器
     * Connects a calendar dialog for one channel to the playback fragment, whose fields it reads
     * and updates directly. Static and holding the fragment through a WeakReference, so a pending
     * dialog callback does not keep a destroyed fragment alive. showCalendarDialog hands it to the
     * dialog as its listener: onDaySelected puts the channel on the window, then runs the sequence
     * onDateSelected runs for the window's own channel.
     */
    private static final class CalendarDialogHandler implements CalendarDialog.CalendarCallBack,
            CalendarDialog.CalendarDialogListener {

        /**
         * Each handler callback returns early when this reference is cleared. mChannelInfo is the
         * channel the dialog was opened for, not necessarily the one on screen.
         */
        WeakReference<PlayBackFragment> mPlayBackFragment;
        ChannelInfo mChannelInfo;
        CalendarDialog mDialog;

        private CalendarDialogHandler(PlayBackFragment fragment, ChannelInfo channelInfo,
                                      CalendarDialog dialog) {
            mPlayBackFragment = new WeakReference<>(fragment);
            mChannelInfo = channelInfo;
            mDialog = dialog;
        }

        /**
         * With the device source on an offline channel, every day is marked unavailable and a
         * toast is shown, with no query. Otherwise the month's record days are queried in the
         * background and RecordDateCallback applies the result.
         */
        @Override
        public void onMonthChanged(int year, int month, List<CalendarDay> days) {
            PlayBackFragment playbackFragment = mPlayBackFragment.get();
            if (playbackFragment == null) {
                return;
            }
            // 先检查通道是否在线
            RecordInfo.RecordResource resource = 
                    playbackFragment.getRecordResource(mChannelInfo);
            // Only an explicit Offline state blocks the month query here.
            boolean isDeviceOffline = RecordInfo.RecordResource.Device.equals(resource) 
                    && ChannelInfo.ChannelState.Offline.equals(mChannelInfo.getState());
            
            if (isDeviceOffline) {
                FileLogger.debug(PlayBackFragment.TAG, 
                    "onMonthChanged : channelInfo Offline");
                
                for (CalendarDay day : days) {
                    day.setAvailable(false);
                }
                mDialog.refresh();
                
                TipToastHelper.showErrorRes(
                        playbackFragment.getActivity(), 
                        R.string.calendar_record_null_by_channel_offline, 
                        Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 显示加载动画并查询录像日期
            playbackFragment.baseUiProxy.showLoading();
            
            // The loading indicator shown here is hidden by RecordDateCallback in both its success
            // and error paths.
            AsyncBuilder.create(new RecordDateQueryTask(this, year, month))
                    .subscribe(playbackFragment, new RecordDateCallback(this, days));
        }
        
        /**
         * Works on the selected window: puts the dialog's channel there, then runs the same reset,
         * clear, date and query steps as for a day picked on the focused window. The dialog is
         * dismissed and a visible tree fragment is hidden.
         */
        @Override
        public void onDaySelected(CalendarDay selectedDay) {
            PlayBackFragment playbackFragment = mPlayBackFragment.get();
            if (playbackFragment == null) {
                return;
            }
            // 记录选择的通道
            playbackFragment.indexChannelMap.put(playbackFragment.playWindowController.getSelectedWindowIndex(), mChannelInfo);
            
            // Calendar.set takes the day's year, month and day as given. Hour and minutes keep the
            // current clock time.
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar = (Calendar) selectedCalendar.clone();
            selectedCalendar.set(selectedDay.getYear(), selectedDay.getMonth(), selectedDay.getDay());
            
            // 更新UI和状态
            playbackFragment.resetPlayback(playbackFragment.playWindowController.getSelectedWindowIndex(), true);
            playbackFragment.clearRecordCache(playbackFragment.playWindowController.getSelectedWindowIndex(), true);
            playbackFragment.calendarMap.put(playbackFragment.playWindowController.getSelectedWindowIndex(), selectedCalendar);
            playbackFragment.updateDateText();
            playbackFragment.queryRecords(playbackFragment.playWindowController.getSelectedWindowIndex());
            
            playbackFragment.refreshRecordTypeView(mChannelInfo);
            
            // 关闭弹窗
            mDialog.dismiss();
            
            // 隐藏树形视图
            if (playbackFragment.playbackTreeFragment != null && !playbackFragment.playbackTreeFragment.isHidden()) {
                // Hide failures are printed.
                try {
                    playbackFragment.getActivity().getSupportFragmentManager()
                            .beginTransaction().hide(playbackFragment.playbackTreeFragment)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Plays the chosen day on the focused window, then redraws the dialog.
         */
        @Override
        public void onDateSelected(long currentTime) {
            if (mPlayBackFragment != null) {
                PlayBackFragment playBackFragment = mPlayBackFragment.get();
                if (playBackFragment != null) {
                    playBackFragment.refreshRecordTypeView(mChannelInfo);
                    playBackFragment
                            .resetPlayback(playBackFragment.playWindowController.getCurrentWindow(), true);
                    playBackFragment
                            .clearRecordCache(playBackFragment.playWindowController.getCurrentWindow(), true);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTime);
                    playBackFragment.calendarMap
                            .put(playBackFragment.playWindowController.getCurrentWindow(), calendar);
                    playBackFragment.updateDateText();
                    playBackFragment
                            .queryRecords(playBackFragment.playWindowController.getCurrentWindow());
                }
            }
            if (mDialog != null) {
                mDialog.refresh();
            }
        }

        @Override
        public void onSetSelectedDay(long currentTime) {
        }

        @Override
        public void onSetCurrentMonth(long currentTime) {
        }
    }

    /**
     * 录像日期查询任务
     * Background query for the days with records in one month of the handler's channel.
     */
    private static final class RecordDateQueryTask implements AsyncBuilder.BackgroundTask<boolean[]> {
        
        /**
         * Reads the channel and fragment through the handler, so the source is taken when the task
         * runs.
         */
        private final CalendarDialogHandler handler;
        private final int year;
        private final int month;
        
        RecordDateQueryTask(CalendarDialogHandler handler, int year, int month) {
            this.handler = handler;
            this.year = year;
            this.month = month;
        }
        
        @Override
        public boolean[] doInBackground() throws Exception {
            RecordModuleInterface recordModule = RecordModuleImpl.getInstance();
            String channelSn = handler.mChannelInfo.getChnSncode();
            // The source is read at query time, so a tab switch made before the month loads is
            // used.
            RecordInfo.RecordResource resource = handler.mPlayBackFragment.get().getRecordResource(handler.mChannelInfo);
            return recordModule.queryRecordDate(
                    channelSn, resource, RecordInfo.RecordEventType.All, year, month);
        }
    }

    /**
     * 录像日期查询结果回调
     * Applies the month query result to the dialog's days, then refreshes the dialog.
     */
    private static final class RecordDateCallback implements AsyncBuilder.ResultCallback<boolean[]> {
        
        private final CalendarDialogHandler handler;
        private final List calendarDays;
        
        /**
         * days is the same list the dialog passed to onMonthChanged, and the dialog redraws it
         * after refresh.
         */
        RecordDateCallback(CalendarDialogHandler handler, List days) {
            this.handler = handler;
            this.calendarDays = days;
        }
        
        @Override
        public void onSuccess(boolean[] result) {
            // Loading is hidden before the isAdded check, so it ends even when the result is
            // dropped.
            PlayBackFragment playbackFragment = handler.mPlayBackFragment.get();
            playbackFragment.baseUiProxy.hideLoading();
            if (!playbackFragment.isAdded() || result == null) {
                return;
            }
            
            int arrayPos = 0;
            for (int day = 0; day < calendarDays.size(); day++) {
                CalendarDay calDay = (CalendarDay) calendarDays.get(day);
                // Only cells with a non-empty tag consume result entries, in order. Untagged
                // cells, and tagged cells past the array's end, are unavailable. Example: cells
                // [untagged, untagged, day1, day2] with result [true, false] make day1 available
                // and day2 not.
                boolean canBeClick = !TextUtils.isEmpty(calDay.getTag()) && arrayPos < result.length;
                
                if (canBeClick) {
                    calDay.setAvailable(result[arrayPos]);
                    arrayPos = arrayPos + 1;
                } else {
                    calDay.setAvailable(false);
                }
            }
            handler.mDialog.refresh();
        }
        
        @Override
        public void onError(BusinessException exception) {
            PlayBackFragment playbackFragment = handler.mPlayBackFragment.get();
            playbackFragment.baseUiProxy.hideLoading();
            
            // Error code 16 shows the no-right toast and any other code the no-records toast. Both
            // grey out every day.
            if (exception.errorCode == 16) {
                for (CalendarDay day : (List<CalendarDay>) calendarDays) {
                    day.setAvailable(false);
                }
                TipToastHelper.showErrorRes(playbackFragment.getActivity(), R.string.calendar_record_null_by_channel_no_right, Toast.LENGTH_SHORT).show();
            } else {
                for (CalendarDay day : (List<CalendarDay>) calendarDays) {
                    day.setAvailable(false);
                }
                TipToastHelper.showErrorRes(playbackFragment.getActivity(), R.string.calendar_record_is_null, Toast.LENGTH_SHORT).show();
            }
            handler.mDialog.refresh();
        }
    }
}
