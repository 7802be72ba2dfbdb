/*
 * Drives a live-preview screen that puts the selected channels into paged play windows, builds a
 * real-time camera for each window and hosts PTZ, fisheye, talk, stream-switch and split-screen
 * controls in both portrait and landscape layouts. Listeners registered on playWindowController
 * turn player, gesture, PTZ, talk and record events into uiHandler2 messages or direct calls, so
 * the UI work runs on the handler's thread. Three base-class maps hold the shared state:
 * indexChannelMap (window to channel), indexWindowMap (window to a stream or audio-channel index)
 * and deviceChannelIndexMap (device code to window list). Which camera and talk classes get built
 * depends on platformAltMode first and platformMode second. Broadcast pushes about deleted,
 * changed or re-keyed devices and role changes stop, restart or re-key the affected windows.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.android.dahua.dhplaycomponent.ControlEventAdapter;
import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.GestureEventAdapter;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.RecordCallback;
import com.android.dahua.dhplaycomponent.RegionEventAdapter;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayFragmentPagerAdapter;
import com.android.dahua.dhplaymodule.common.PlayOnlineFishEyeSettingFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineTalkCustomView;
import com.android.dahua.dhplaymodule.common.popup.FramePopup;
import com.android.dahua.dhplaymodule.common.popup.MorePopup;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow;
import com.android.dahua.dhplaymodule.common.popup.PresetPopWindow2;
import com.android.dahua.dhplaymodule.common.popup.StreamModePopWindow;
import com.android.dahua.dhplaymodule.common.popup.TalkTypePopWindow;
import com.android.dahua.dhplaymodule.common.popup.VoiceChannelPopup;
import com.android.dahua.dhplaymodule.common.popup.WindowChangePopWindow;
import com.android.dahua.dhplaymodule.common.popup.WindowCountPopWindow;
import com.android.dahua.dhplaymodule.common.dialog.AudioChannelVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.FishEyeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.FrameVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.PTZVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkModeVerDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkPromptDialog;
import com.android.dahua.dhplaymodule.utils.RockerView;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BasePopupWindow;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.util.ArrayMap;
import android.view.MotionEvent;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhcommon.util.BrightnessUtil;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.PtzState;
import com.android.dahua.dhplaycomponent.entity.TalkStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityIndex;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;
import com.android.dahua.dhplaymodule.utils.bandwidth.BandwidthManager;
import com.velvara.logmodule.FileLogger;
import com.talberel.asyncbuilder.AsyncBuilder;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentTransaction;
import com.android.business.common.CommonModuleImpl;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.common.PlayDeviceBriefFragment;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.android.dahua.dhplaymodule.utils.bandwidth.BandwidthQuality;
import com.velvara.ui.widget.TipToastHelper;
import org.greenrobot.eventbus.EventBus;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;
import java.util.Collections;
import android.view.Gravity;
import androidx.fragment.app.Fragment;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.DeviceType;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.MicCheck;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaymodule.common.PadPlayBackActivity;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.EnvironmentInfo;
import com.android.dahua.dhplaycomponent.audiotalk.param.CloudBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.DPSTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import android.widget.PopupWindow;
import com.android.business.entity.LoginInfo;
import com.android.dahua.dhcommon.util.NetworkUtil;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;

/**
 * Fragment for live playback that handles its own clicks and touches, as it implements both
 * listeners. It holds the portrait and landscape controls, popups and dialogs along with the play
 * state fields.
 *
 * Live-view fragment. The constructor only builds the handler and listeners. Callbacks from the
 * play component are turned into handler messages so that all UI work runs on the handler's
 * thread.
 *
 * Live-preview screen. It plays one or more channels in paged windows, hosts the PTZ, fisheye,
 * talk and split controls, and reacts to device and role pushes by dropping or re-opening the
 * affected windows.
 *
 * 实时预览播放页面
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The tag is the digits "46085" joined to the simple class name, giving
     * "46085PlayOnlineFragment".
     * Tag passed to every FileLogger call in this class.
     */
    private static final String logTag = "46085" + PlayOnlineFragment.class.getSimpleName();
    /**
     * String resource ids in the order ceil, floor, wall, so any index into this array must be 0
     * to 2 and follow that order rather than the declaration order of the install icons above.
     * The array order fixes the install type index given to each setting fragment and the tab
     * order: 0 ceil, 1 floor, 2 wall.
     */
    private final static int[] fishEyeInstallTypeNames = {R.string.play_online_fish_eye_install_type_ceil, R.string.play_online_fish_eye_install_type_floor, R.string.play_online_fish_eye_install_type_wall};
    private LinearLayout auxLayout;
    /**
     * Made visible only by startStream's non-landscape branch, together with controlBarLayout2 and
     * contentLayout. closeWindowControls hides it again.
     */
    protected ImageView fisheyeExitIcon; // 鱼眼退出
    /**
     * The ceil, wall and floor icons act as a radio group. setMountModeUi clears all three and
     * then selects the one that matches the mount mode.
     */
    protected ImageView fisheyeCeilIcon; // 鱼眼顶装
    protected ImageView fisheyeWallIcon; // 鱼眼壁装
    protected ImageView fisheyeFloorIcon; // 鱼眼地装
    // 音量/亮度
    protected LinearLayout audioLayout; // 音量条布局
    // 码流
    private TextView tagSwitchText; // 标签切换文本
    /**
     * Shown by vertical flings on the left half of a maximised or single-split window.
     * hideBrightnessRunnable hides it again 5 s after the last step.
     */
    protected LinearLayout brightnessLayout; // 亮度条布局
    private LinearLayout tagSwitchDot; // 标签切换小点
    /**
     * initPlayWindow sets its maximum to the music stream's maximum volume, so its progress is the
     * raw stream volume read back after each adjustment.
     */
    protected ProgressBar audioProgressBar; // 音量条
    /**
     * initVerControls points this at channelDeleteLayout. It is shown while a window is being
     * dragged, and onFlingStart uses its screen position as the drop area for removal.
     */
    private LinearLayout bottomBarLayout; // 底部横向功能栏
    /**
     * initPlayWindow sets its maximum to 25, so the brightness steps 0 to 24 stored in the gesture
     * listener fit inside the bar.
     */
    protected ProgressBar brightnessProgressBar; // 亮度条
    /**
     * Its selected state records whether a dragged window is over the bottom bar. onTapConfirmed
     * removes the dragged channel only when it is selected.
     */
    private ImageView channelDeleteIcon; // 通道删除图标
    /**
     * StreamModePopWindow for the landscape layout, created on first use by showPreviewPopup.
     * Picking a mode calls switchToLandscape and then refreshControls(-1).
     */
    private StreamModePopWindow previewController; // 预览
    // 竖屏功能区
    private HorizontalScrollView thumbnailScroll; // 缩略图
    private FramePopup framePopup;
    /**
     * countVisibleChildren counts its visible children, and updateOverScrollMode enables
     * over-scroll on thumbnailScroll only when more than four are visible.
     */
    private LinearLayout channelListLayout; // 显示通道布局
    /**
     * Rebuilt through DHPlayModuleAbilityIndex on each landscape favourite request, so it always
     * refers to the selected window's channel at that time.
     */
    private BasePopupWindow favoriteHorPopup; // 配置横屏预置点
    /**
     * Created once by startTalk and reused afterwards. Its stored window index is the one that
     * fishEyeCallback puts into talk-success messages in place of the callback's own index.
     */
    private TalkPromptDialog talkPromptDialog; // 对讲权限
    private ImageView portraitSoundButton; // 竖屏声音
    /**
     * PresetPopWindow2 created on first use by showFavoritePopup and dropped below playbackLayout
     * for the selected channel.
     */
    private PresetPopWindow2 favoriteController; // 竖屏预置点
    private ImageView portraitTalkButton; // 竖屏对讲
    /**
     * Holds the PresetPopWindow that showPresetPopup builds on first use and anchors at the top
     * right of playerLayout.
     */
    private PresetPopWindow audioController; // 音量
    private ImageView landscapeSoundButton; // 横屏声音
    /**
     * WindowChangePopWindow shown below playbackLayout in portrait. A selection is passed to
     * playWindowController.setOption with key 16.
     */
    private WindowChangePopWindow fishEyeController; // 鱼眼
    private BaseFragment alarmBriefFragment; // 告警简要信息
    private TextView statusText; // 状态信息
    /**
     * WindowCountPopWindow shown at the top right in landscape. Like the portrait window-change
     * popup, it forwards the selection through setOption with key 16.
     */
    private WindowCountPopWindow cloudController; // 横屏云台
    private BaseFragment deviceFragment; // 设备
    /**
     * Bound to the portrait voice-mode view. Its icon shows audio channel one or two. A click
     * reaches showAudioChannelDialog through setTalkActive(true).
     */
    private ImageView mirrorButton; // 镜像
    /**
     * TalkTypePopWindow used by showMorePopup. The chosen type becomes currentPage and is passed
     * to startTalk.
     */
    private TalkTypePopWindow fisheyeController; // 鱼眼
    private BaseFragment channelFragment; // 通道
    private TextView frameRateText; // 帧率
    /**
     * Landscape more-menu, created on first use by showMoreMenu. Action 1 opens favourites, 2
     * shares, 3 opens in-window fisheye and 4 opens the voice-channel popup.
     */
    private MorePopup presetController2; // 预置点更多
    private LinearLayout briefFragmentContainer; // 简要信息片段容器
    /**
     * VoiceChannelPopup opened by showCruisePopup. A choice stores the audio channel index in
     * indexWindowMap for the selected window and switches the controller's audio channel.
     */
    private VoiceChannelPopup cruiseController; // 横屏巡航
    /**
     * Anchor view for the portrait drop-down popups. Favourites and the window-change menu are
     * shown only when it exists.
     */
    private LinearLayout playbackLayout; // 回放
    /**
     * Holds the portrait favourite dialog so that updateLayoutForOrientation can dismiss it when
     * the orientation changes.
     */
    private DialogFragment activeDialog; //激活对话框
    /**
     * Bound to the portrait replay view. updateRecordButtons2 shows it selected while the selected
     * window plays.
     */
    private ImageView flipButton; // 翻转
    private FishEyeVerDialog fishEyeDialog; // 鱼眼
    /**
     * Bound to the portrait stream-mode view. Its tag holds the current stream index, which
     * switchToLandscape compares against to skip a switch to the same stream.
     */
    protected ImageView portraitSplitButton;  // 竖屏分屏
    private FrameVerDialog frameDialog; // 帧率
    /**
     * Bound to the portrait split view. Its image shows the current split layout and is set by
     * updateFrameButtons and onOrientationChanged2.
     */
    protected ImageView captureButton; // 截图
    private PTZVerDialog ptzDialog; // PTZ
    /**
     * Bound to the portrait favourite view. It is hidden when playTypeMode is 1 and is enabled or
     * disabled by setCaptureEnabled.
     */
    protected ImageView landscapeCloudButton;  // 横屏云台
    private StreamModeVerDialog streamModeDialog; // 码流
    /**
     * Bound to the portrait window-change view. It is made visible only when windowChangeEnabled
     * is set.
     */
    protected ImageView landscapeSplitButton;  // 横屏分屏
    private TalkModeVerDialog talkModeDialog; // 对讲选择
    /**
     * Bound to the portrait share view. A click posts the selected channel's code on the default
     * EventBus.
     */
    private TextView resolutionText; // 分辨率
    private AudioChannelVerDialog audioChannelDialog; // 音频
    /**
     * Landscape right-hand fisheye panel. startStream shows it and closeWindowControls hides it.
     */
    private LinearLayout controlBarLayout2; // 控制布局
    // 横屏鱼眼区
    private RelativeLayout contentLayout; // 内容布局
    /**
     * Portrait zoom selector for the PTZ panel. While it is selected, the small and larger buttons
     * send zoom operations through onTouch.
     */
    private ImageView portraitPtzZoom; // 竖屏PTZ变倍
    private RelativeLayout bottomPanel; // 底部面板
    private ImageView audioButton; // 音频
    // 横屏鱼眼页签
    private TabLayout horFisheyeTabLayout; // 横屏标签栏
    /**
     * Bound to the portrait focus view. loadMenuAnimations and updatePtzControls set its selected
     * state, and onTouch reads that state to choose an operation.
     */
    private ImageView captureButton2; // 截图
    private ControlScrollViewPager horFisheyeViewPager; // 横屏页
    private ImageView portraitPtzAperture; //  竖屏PTZ光圈
    private PlayFragmentPagerAdapter fishEyeAdapter; // 鱼眼 Fragment 适配器
    /**
     * Its selected state follows playWindowController.isMirror for the selected window, as set by
     * updateMirrorButtons.
     */
    private ImageView landscapePtzExit; // PTZ退出
    /**
     * Bound to the portrait fish-eye view. updatePtzControls shows it when aperture is selected,
     * and the PTZ reset paths hide it.
     */
    private LinearLayout fishEyeLayout; // 鱼眼布局
    private LinearLayout controlLayout; // 控制布局
    /**
     * Label above the PTZ small and larger buttons. It is set to zoom, focus or aperture by the
     * method that selected that mode.
     */
    private TextView bitrateText; // 码率
    // 竖屏鱼眼页签
    private TabLayout streamTabLayout; // 码流标签栏
    /**
     * Press-and-hold button. onTouch keeps it selected while pressed and sends the reducing
     * operation for the mode that is selected.
     */
    private ImageView ptzSmallIcon; //  PTZ小图标
    private ControlScrollViewPager channelPager; // 通道页
    private ImageView auxImageView;
    private PlayFragmentPagerAdapter fishEyeSubAdapter; // 鱼眼子 Fragment 适配器
    // 横屏云台区
    protected RockerView leftRockerView; // 左摇杆视图
    // 回放
    private LinearLayout playbackButtonLayout; // 回放按钮布局
    // 竖屏设备端音频
    private RelativeLayout overlayLayout; // 覆盖层布局
    /**
     * Playback button label. updateOrientationListener colours it with C_T1 when a channel is
     * selected and with C_T2 otherwise.
     */
    private TextView timeText; // 时间
    /**
     * Portrait overlay text that message 23 fills with the elapsed talk time when isAutoPlay is
     * false.
     */
    private TextView dateText; // 日期
    private ImageView fishEyeToggleButton; // 鱼眼切换按钮
    /**
     * Landscape counterpart of the portrait talk overlay. It is shown and hidden together with
     * overlayLayout.
     */
    private RelativeLayout horDeviceTalkLayout; // 设备对讲布局
    /**
     * Its tag mirrors portraitSplitButton's stream index. initData sets both to 1, and
     * updateStreamButtons changes them.
     */
    protected ImageView horStreamButton; // 横屏码流
    /**
     * One dot per play window, built by updateTagDots and selected by switchTag for the current
     * page.
     */
    private List<ImageView> imageViewList = new ArrayList<>(); // 图片列表
    private TextView horDeviceTalkText; // 设备对讲文本
    protected ImageView cruiseButton; // 巡航
    /**
     * Last stream index requested through switchToLandscape, passed on to changeStreamType.
     */
    private int selectedPage = 1; // 选定页面
    private ImageView horTalkButton; // 横屏对讲
    private ImageView horCloudIcon; // 横屏云台图标
    /**
     * Server IP joined to the user id in initData. controlPtz uses it as the key for the PTZ step
     * configuration.
     */
    private String channelCode; // 通道号码
    protected ImageView gridButton; // 网格
    /**
     * Set by toggleTalk when the controller reports that audio must close for talk. The
     * talk-started or talk-failed message then wraps its toast in the close-audio text and clears
     * the flag.
     */
    private boolean audioClosePending = false; // 音频关闭待定
    private ImageView alarmButton; // 告警
    /**
     * Set by message 21 and cleared by message 22. While it is true, the talk-stopped toast is
     * suppressed in stopTalkWindow and onTalkStopped.
     */
    private boolean dataReady = false; // 数据准备好
    private LinearLayout bottomPanelLayout; // 底部面板布局
    /**
     * When true, onPause does not stop the windows and onResume does not replay them.
     */
    protected boolean isFullScreen; // 是否全屏
    protected ImageView horPtzExitIcon; // 横屏PTZ退出
    /**
     * Starts at -1, unlike selectedWindow and pendingWindow, which start at 0, so it can be told
     * apart from a real zero index.
     * Window whose audio should be reopened once its stream plays. -1 means no window is waiting.
     * -1 means no playing window has been recorded yet.
     * -1 means no window; it is reset on each new channel selection.
     */
    private int activeWindow = -1; // 当前窗口
    protected ImageView horPtzZoomIcon; // 横屏变倍
    /**
     * Read from KEY_PLAY_FROM_MAP in onCreate. When true, initView limits the layout to a single
     * window.
     */
    protected boolean fromMap; // 来自地图
    protected ImageView horPtzFocusIcon; // 横屏聚焦
    private int playTypeMode; // 播放类型模式 (KEY_PLAY_TYPE_MODE; 1 hides favourites)
    protected ImageView forwardButton; // 前进按钮
    /**
     * Caches the window count that updateTagDots last drew dots for, so a call with an unchanged
     * count does nothing.
     */
    private int playbackSpeed = 1; // 播放速度
    protected ImageView backwardButton; // 后退按钮
    /**
     * Set by onOrientationChanged2. The next stream-start message then refreshes the page dots and
     * clears it.
     */
    protected boolean isTalking = false; // 是否对讲
    private ImageView horPtzSitPositionIcon; // 横屏PTZ座位图标
    // 鱼眼参数
    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager(); // 鱼眼状态管理
    /**
     * Along with pendingWindow, holds the play window's on-screen x and y captured in onDragBegin.
     * The fisheye drag callbacks subtract them to get window-relative coordinates.
     */
    private int selectedWindow = 0; // 选定窗口
    /**
     * Screen y of the play window origin, paired with selectedWindow above.
     */
    private int pendingWindow = 0; // 待定窗口
    /**
     * Held as the int from toValue rather than the enum, and defaults to ceiling mount, which
     * matches entry 0 of fishEyeInstallTypeNames.
     * Fisheye starts with ceiling mount and original calibration until applyFisheyeMode replaces
     * them.
     * 鱼眼安装模式
     */
    private int fisheyeMountMode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    /**
     * Also held as an int, and starts in original calibration mode.
     * 鱼眼矫正模式
     */
    private int fisheyeCalibrateMode = FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL); // 鱼眼校准模式
    /**
     * Start x of a sit-position rotate gesture, stored by onRotate and reset to 0 after
     * onRotateEnd sends the request.
     */
    private float lastTouchX = 0.0F;
    /**
     * Start y of a sit-position rotate gesture, paired with lastTouchX.
     */
    private float focusLevel = 0.0F; // 聚焦级别
    /**
     * Split selection 1 to 5, which onOrientationChanged2 maps to 1, 4, 8, 9 and 16 windows per
     * page.
     */
    protected int splitMode = 2; // 分屏模式
    /**
     * Minimum vertical fling distance in pixels for one brightness or volume step. initData sets
     * it to 10 dp.
     */
    private float gridSpacing = 0.0F; // 网格间距
    /**
     * Gates bandwidth sampling and the frozen-video toast. When true and Wi-Fi is connected,
     * createCamera also forces stream type 1.
     */
    private boolean connectionQualityEnabled = false; // 连接信号质量是否可用
    /**
     * Talk type last chosen: 1 from handleTalkButton's direct path, or the index picked in the
     * talk popup or dialog. onOrientationChanged2 and the prompt dialog's retry reuse it for
     * startTalk.
     */
    protected int currentPage = 1; // 当前页
    /**
     * True when the talk view is drawn inside the play window; false when the portrait and
     * landscape overlays show the talk time. Talk type 2 and the direct path set it true.
     */
    protected boolean isAutoPlay = true; // 是否自动播放
    /**
     * Reading an absent key returns null, so unboxing that result straight into a long throws a
     * NullPointerException.
     * Talk start time in milliseconds per window index. Message 23 reads it to show the elapsed
     * talk time.
     */
    protected Map<Integer, Long> talkStartTimes = new HashMap<>(); // 对讲开始时间集合
    /**
     * Talk views keyed by window index. createTalkView adds to it and hideTalkView removes from
     * it, and message 23 writes the elapsed time into the entry for its window.
     */
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews = new HashMap<>(); // 对讲视图集合
    /**
     * Main message handler for this fragment. onDestroy sets it to null, so every sender checks it
     * first.
     */
    protected Handler uiHandler2;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private PlayOnlineFishEyeSettingFragment.SettingChangeListener fishEyeSettingListener;
    private PlayerEventAdapter channelListener;
    private GestureEventAdapter connectionListener;
    private Runnable hideControlsTask2;
    private Runnable hideBrightnessRunnable;
    private ControlEventAdapter ptzListener;
    private RegionEventAdapter fishEyeCallback;
    private RecordCallback alarmListener;
    /**
     * True after an accepted ACTION_DOWN on a PTZ size button. onTouch then acts on the matching
     * ACTION_UP only once.
     */
    private boolean hasPendingStart;
    private ImageView ptzAperture, ptzZoom;
    private ImageView fishEyeIcon;
    private boolean fishEyeLocating;
    private FramePopup presetController;
    private ImageView extraIcon;
    private LinearLayout ptzFunctionLayout;
    private ImageView moreIcon;
    /**
     * Shares the value 19 with the handler branch that resets the talk prompt and shows the
     * talk-timeout toast. The talk-started and talk-failed branches remove any pending 19 message.
     */
    private static final int HIDE_CONTROL = 19;
    private LinearLayout channelDeleteLayout;
    // 横屏 功能区
    private ImageView horReplayButton;
    protected ImageView horPtzApertureIcon;
    // 竖屏云台区
    private LinearLayout verCloudPanel;
    private ImageView portraitPtzSitPosition;
    // 云台控制
    private LinearLayout ptzControlLayout;
    private ImageView ptzLargerIcon;
    private LinearLayout controlBarLayout;

    /**
     * Builds the handler and all listener objects. Views are not bound yet, so these objects read
     * fields only when their callbacks fire.
     */
    public PlayOnlineFragment() {
        new ArrayMap<>();
        // The no-argument Handler constructor binds the handler to the looper of the thread that
        // constructs the fragment.
        uiHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Delayed messages such as the 23 talk-timer tick or the 19 timeout can arrive
                // after the fragment is detached; they are dropped here.
                if (!isAdded()) {
                    return;
                }
                // talk data ready / not ready messages keep the loading state
                if (msg.what != 21 && msg.what != 22) {
                    baseUiProxy.dismissProgressDialog();
                }
                // What 0 is sent on a stream-start request. It first consumes the isTalking flag
                // set by a split change, then refreshes the controls only for the selected window.
                if (msg.what == 0) {
                    // stream start requested
                    int winIndex = (Integer) msg.obj;
                    if (isTalking) {
                        refreshMainView(true);
                        isTalking = false;
                    }

                    if (winIndex != playWindowController.getSelectedWindowIndex()) {
                        return;
                    }
                    updateOrientationListener();
                } else if (msg.what == 1) {
                    // stream played
                    final int winIndex = (Integer) msg.obj;
                    if (indexChannelMap.get(winIndex) == null) {
                        FileLogger.debug(logTag, "PlayConstant.KEY_Handler_Stream_Played:channelInfoMap.get(winIndex) == null");
                        return;
                    }
                    try {
                        // The cover image path is derived from the channel code, and the cover
                        // update is posted to dbHandler rather than run here.
                        final String imagePath = DHPlayModuleAbilityIndex.getCameraCoverPath(indexChannelMap.get(winIndex).getChnSncode());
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
                    // A window that plays but is not selected only gets its audio back when it is
                    // the one recorded in activeWindow. The pending marker is then cleared and no
                    // control refresh follows.
                    if (winIndex != playWindowController.getSelectedWindowIndex()) {
                        if (activeWindow == winIndex) {
                            playWindowController.setAudioState(winIndex, true);
                            activeWindow = -1;
                        }
                        return;
                    }

                    // A lone channel is maximised as soon as it plays.
                    if (indexChannelMap != null && indexChannelMap.size() == 1) {
                        playWindowController.maximizeWindow(winIndex);
                    }
                    if (indexWindowMap != null) {
                        // The per-window index chooses which stream type is checked: 0 checks type
                        // 0 and unchecks type 1, 1 does the reverse, and a missing entry counts as
                        // 0. Any other value leaves both checks unchanged.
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

                    // Either open audio or a pending activeWindow match leads to canStartTalk,
                    // after which the pending marker is cleared.
                    if (playWindowController.isAudioOpened(winIndex) || activeWindow == winIndex) {
                        canStartTalk(winIndex);
                        activeWindow = -1;
                    }
                    updateOrientationListener();

                    // Bandwidth sampling runs only while the played window is maximised, so the
                    // frozen-video check in initData judges one full-size stream.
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

                    if (platformMode == 1) windowType += 1;
                    // Fallback by stream type: 1 resets the window, 2 toasts and replays with
                    // stream 1, and 3 toasts and replays with stream 2. For example, when
                    // platformMode is 1, a raw type 1 becomes 2 and the window is replayed with
                    // stream 1. Other values do nothing.
                    switch (windowType) {
                        case 1:
                            resetWindowState(winIndex);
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
                    resetWindowState(winIndex);
                } else if (msg.what == 16) {
                    // stream status timed out
                    int winIndex = (Integer) msg.obj;
                    int windowType = playWindowController.getStreamType(winIndex);
                    if (platformMode == 1) windowType += 1;
                    switch (windowType) {
                        case 1:
                            resetWindowState(winIndex);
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
                    // What 20 is sent when play is refused for lack of permission.
                    baseUiProxy.showToastRes(R.string.play_online_monitor_no_right);
                } else if (msg.what == 21) {
                    // Messages 21 and 22 skip the progress-dialog dismissal at the top of the
                    // handler. This branch marks the data ready and hides the talk view of the
                    // selected window.
                    dataReady = true;
                    hideTalkView(playWindowController.getSelectedWindowIndex());
                } else if (msg.what == 22) {
                    // Marks the data not ready and goes through handleTalkButton again for the
                    // selected window.
                    dataReady = false;
                    handleTalkButton(playWindowController.getSelectedWindowIndex(), true);
                } else if (msg.what == 7) {
                    // talk started
                    if (uiHandler2 != null) {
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
                    // The start time is stored per window. Message 23, queued by showTalkView,
                    // then computes the elapsed time from it once a second.
                    long talkTime = System.currentTimeMillis();
                    talkStartTimes.put(winIndex, talkTime);
                    showTalkView(winIndex);
                    baseUiProxy.dismissProgressDialog();
                    String message = getString(R.string.play_module_video_talk_start);
                    // When opening talk required closing audio, the success text is wrapped in the
                    // close-audio format string and the flag is cleared, so the wrap happens once.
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
                    if (talkStartTimes.containsKey(winIndex)) {
                        long startTime = talkStartTimes.get(winIndex);
                        String time = DateUtil.formatTimeGmt(System.currentTimeMillis() - startTime);
                        // With isAutoPlay the time goes into the window's own talk view. Otherwise
                        // both overlay texts get it, because either orientation's overlay may be
                        // visible.
                        if (isAutoPlay) {
                            if (talkViews.containsKey(winIndex))
                                talkViews.get(winIndex).setPlayTalkTime(time);
                        } else {
                            dateText.setText(time);
                            horDeviceTalkText.setText(time);
                        }

                        if (playWindowController.isTalking(winIndex)) {
                            Message messageRe = new Message();
                            messageRe.what = 23;
                            messageRe.obj = winIndex;

                            uiHandler2.sendMessageDelayed(messageRe, 1000);
                        }
                    }
                } else if (msg.what == 8) {
                    // talk failed
                    if (uiHandler2 != null) {
                        uiHandler2.removeMessages(19);
                    }
                    baseUiProxy.dismissProgressDialog();
                    if (talkPromptDialog != null && talkPromptDialog.isAdded()) {
                        try {
                            // State 1 is the same state the talk-stopped callback sets.
                            // updateState is called only while the dialog is added, and any
                            // exception from it is ignored.
                            talkPromptDialog.setTalkState(1);

                            talkPromptDialog.updateState();
                        } catch (Exception e) {
                        }
                    }
                    hideTalkView(playWindowController.getSelectedWindowIndex());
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
                    hideTalkView(playWindowController.getSelectedWindowIndex());
                    baseUiProxy.showToastRes(R.string.play_module_video_talk_timeout);
                    updateSoundButtons(true);
                    updateTalkButtons(true);
                }
            }
        };
        // Tab positions follow fishEyeInstallTypeNames: 0 ceil, 1 floor, 2 wall. Only the mount
        // mode changes; the current calibrate mode is kept.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                int mode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
                if (tabPosition == 1)
                    mode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR);
                if (tabPosition == 2)
                    mode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL);
                applyFisheyeMode(mode, fisheyeCalibrateMode);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Both the portrait and landscape setting fragments report through this listener, so a
        // change in either page goes through applyFisheyeMode.
        fishEyeSettingListener = new PlayOnlineFishEyeSettingFragment.SettingChangeListener() {
            @Override
            public void onSettingChanged(int mountMode, int viewMode) {
                applyFisheyeMode(mountMode, viewMode);
            }
        };
        // Maps player status to handler codes: start request 0, played 1, first frame 2, network
        // abort 3, play failed 4, timeout 16, no permission 20. Code 2 has no branch of its own,
        // so the handler only dismisses the progress dialog for it.
        channelListener = new PlayerEventAdapter() {
            @Override
            public void onTypedEvent(int winIndex, PlayStatus opType, int value) {
                FileLogger.debug(logTag, "onPlayeStatusCallback:" + opType + " winIndex: " + winIndex);
                // Message.obtain takes a recycled message, and the window index travels in obj
                // boxed as an Integer, which the handler unboxes.
                Message msg = Message.obtain();
                msg.obj = winIndex;
                if (opType == PlayStatus.eStreamStartRequest) {
                    msg.what = 0;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.eStreamPlayed) {
                    msg.what = 1;
                    if (uiHandler2 != null) uiHandler2.sendMessage(msg);

                } else if (opType == PlayStatus.ePlayFirstFrame) {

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

            // The callback delivers height before width, and the call below passes them to the
            // fisheye holder in width, height order.
            @Override
            public void onIntTripleEvent(int winIndex, int height, int width) {
                super.onIntTripleEvent(winIndex, height, width);
                if (cameraStateHolder != null)
                    cameraStateHolder.setSourceSize(width, height);
            }
        };

        connectionListener = new GestureEventAdapter() {
            // Origin and last consumed point of the current fling. A change of e1's position marks
            // a new gesture and resets them.
            float startY = -1f, lastY = -1f, startX = -1f, lastX = -1f;
            int count = 0;
            // Brightness step, 0 to 24, as the brightness bar shows it.
            int volumeLevel = 12;
            @Override
            public void onControlType(int winIndex, ControlType controlType) {
                FileLogger.debug(logTag, "onControlClick" + controlType);
                // Control_Open starts the channel picker only when selectChannelEnabled is set.
                // Control_Reflash rebuilds the window's camera and plays it again.
                if (controlType == ControlType.Control_Open) {

                    if (selectChannelEnabled) {

                        beginOrientationChange();
                    }
                } else if (controlType == ControlType.Control_Reflash) {
                    createCameraForWindow(winIndex);
                }
            }

            // Refreshes controls for the newly selected window. The selection border turns red
            // when the window's channel position is an alarm window, and colour C9 otherwise.
            @Override
            public void onDoubleTap(int winIndex) {
                FileLogger.debug(logTag, "onWindowSelected" + winIndex);
                updateOrientationListener();

                refreshControls(-1);
                if (playWindowController.isAlarmWindow(playWindowController.getChannelPosition(winIndex)))
                    playWindowController.setSelectedBorderColor(Color.RED);
                else
                    playWindowController.setSelectedBorderColor(getResources().getColor(R.color.C9));
            }

            // With p equal to 0 in window mode 1, window a is deactivated before i is activated,
            // so only the new page's window stays active.
            @Override
            public void onIntTripleGesture(int i, int a, int p) {
                FileLogger.debug(logTag, "onPageChange" + i + a + p);
                if (p == 0) {
                    if (playWindowController != null && playWindowController.getWindowMode() == 1) {
                        playWindowController.setWindowActive(a, false);
                        playWindowController.setWindowActive(i, true);
                    }
                    refreshMainView(true);
                    updateOrientationListener();
                } else {
                    refreshMainView(true);
                }
            }


            @Override
            public void onQuadGesture(int curCellNumber, int curPage, int preCellNumber, int prePage) {
                FileLogger.debug(logTag, "onSplitNumber" + curCellNumber);
                refreshMainView(true);
            }

            // Hands audio from window i1 to i2. Audio pending on i2 is opened, then i1's audio is
            // closed if it plays with audio open. Nothing happens while a window is being moved.
            @Override
            public void onIntGesture(int i1, int i2) {
                FileLogger.debug(logTag, "onSelectWinIndexChange:" + i1 + ":" + i2);
                if (playWindowController == null || playWindowController.isMovingWindow())
                    return;
                if (playWindowController.hasPendingAudio(i2)) {
                    playWindowController.openAudio(i2);
                    playWindowController.setAudioState(i2, true);
                }
                if (playWindowController.isPlaying(i1) && playWindowController.isAudioOpened(i1)) {
                    playWindowController.closeAudio(i1);
                }
            }

            // Bandwidth sampling is toggled on a double-click, but only for windows not in fisheye
            // or zoom mode, and only when connection quality is enabled.
            @Override
            public void onIntPairGesture(int winIndex, int index) {
                if (playWindowController == null) return;
                FileLogger.debug(logTag, "onWindowDBClick" + index + " winIndex:" + winIndex + " isWindowMax:" + playWindowController.isWindowMax(winIndex));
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

            // Shows the delete bar while a window is being moved, but only when the selected
            // window holds a channel. The icon starts deselected.
            @Override
            public void onLongPress(int winIndex) {
                FileLogger.debug(logTag, "onMoveWindowBegin");
                if (bottomBarLayout != null) {
                    if (playWindowController != null
                            && indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex()))
                        bottomBarLayout.setVisibility(View.VISIBLE);


                }
                if (channelDeleteIcon != null)
                    channelDeleteIcon.setSelected(false);
            }

            // The returned value tells the controller whether the drop was consumed: true only
            // when the delete icon was selected and the channel was removed.
            @Override
            public boolean onTapConfirmed(int index, float ex, float ey) {
                FileLogger.debug(logTag, "onMoveWindowEnd" + " x:" + ex + " y:" + ey);
                boolean ret = false;
                if (channelDeleteIcon != null) {
                    if (channelDeleteIcon.isSelected()) {
                        ret = true;
                        removeChannel(index);
                    }
                }
                if (bottomBarLayout != null) {
                    bottomBarLayout.setVisibility(View.INVISIBLE);


                }
                return ret;
            }

            // A drop counts as on the delete bar when y is above the bar's bottom edge. For
            // example, with the bar's top at 1800 px and a height of 120 px, any y below 1920
            // selects the icon.
            @Override
            public void onFlingStart(int index, float x, float y) {
                FileLogger.debug(logTag, "onMovingWindow" + " x:" + x + " y:" + y);
                int[] location = new int[2];
                if (bottomBarLayout != null) {
                    bottomBarLayout.getLocationOnScreen(location);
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

            // Only records the start point. onRotateEnd uses it and then resets it.
            @Override
            public void onRotate(int winIndex, float x, float y) {
                lastTouchX = x;
                focusLevel = y;
            }

            // An end point equal to the start is a tap and sends nothing.
            @Override
            public void onRotateEnd(int winIndex, float x, float y) {
                if (x == lastTouchX && y == focusLevel) {
                    return;
                }
                float beginX = lastTouchX;
                float beginY = focusLevel;
                final float finalEndX = x;
                final float finalEndY = y;
                // Center and zoom values are only logged. For example, on a 1080x1920 screen with
                // x going from 400 to 600: (400 + 600 - 1080) / 2 * 8192 / 540 = -606.8, which the
                // int cast truncates to -606.
                int centerPointX = (int) (((lastTouchX + x) - screenWidth) / 2 * 8192 / (screenWidth / 2));
                int centerPointY = (int) (((focusLevel + y) - screenHeight) / 2 * 8192 / (screenHeight / 2));
                int pointZ = (int) (Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight)
                        / Math.sqrt(Math.abs(x - lastTouchX) * Math.abs(x - lastTouchX) + Math.abs(y - focusLevel) * Math.abs(y - focusLevel)));
                FileLogger.debug(logTag, "onStopSitPosition centerPointX:" + centerPointX + " centerPointY:" + centerPointY + " pointZ:" + pointZ);
                // The PTZ call runs in the background with the raw begin and end points and the
                // screen size. Its result is not handled.
                AsyncBuilder.create(new AsyncBuilder.BackgroundTask<Object>() {
                    @Override
                    public String doInBackground() throws Exception {
                        ChannelModuleImpl.getInstance().operateSitPosition(indexChannelMap.get(winIndex).getUuid(), (int) beginX, (int) beginY, (int) finalEndX, (int) finalEndY, screenWidth, screenHeight, "1");
                        return null;
                    }
                }).subscribe((AsyncBuilder.ResultCallback) null);
                lastTouchX = 0;
                focusLevel = 0;
            }

            // Drag coordinates are shifted by the window origin captured in onDragBegin, so
            // onDragBegin must run before this callback for the offsets to be valid.
            @Override
            public void onDrag(int winIndex, float x, float y) {
                super.onDrag(winIndex, x, y);
                FileLogger.debug(logTag, "onFishEyeWindowUserMoveBegin x: " + (int) (x - selectedWindow) + " y: " + (int) (y - pendingWindow));
                cameraStateHolder.onTouchDown((int) (x - selectedWindow), (int) (y - pendingWindow));
            }

            // Captures the play window's screen origin into selectedWindow and pendingWindow,
            // which the other fisheye drag callbacks subtract.
            @Override
            public void onDragBegin(int winIndex, float x, float y) {
                super.onDragBegin(winIndex, x, y);
                int[] location = new int[2];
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
                // A new e1 position means a new fling, so the tracking points and step count
                // restart from it.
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
                // Horizontal flings are left to the controller's own handling; only vertical
                // movement adjusts brightness or volume.
                if ((Direction.Right == orientation || Direction.Left == orientation)) {
                    return;
                }

                float xDElta = lastX - e2.getX();
                float yDelta = lastY - e2.getY();

                FileLogger.debug(logTag, "yOffset = " + yDelta);
                int selectWin = playWindowController.getSelectedWindowIndex();
                Direction mDirection = null;
                // One step is taken per gridSpacing of vertical travel, and lastX and lastY
                // advance only on a step. For example, with a 30 px threshold, a 35 px move up
                // gives one Up step and the next step is measured from there.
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

                // Moves that are more horizontal than vertical, or shorter than the threshold, are
                // ignored.
                if (mDirection == null || (Math.abs(xDElta) > Math.abs(yDelta))) return;
                // Adjustments apply only to a maximised window or a single-window split, and never
                // in zoom or fisheye mode, where the fling belongs to the view.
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
                                // Brightness steps are capped at 24 going up and 0 going down. For
                                // example, from 12 an Up step gives 13, which is both applied to
                                // the activity and shown on the bar.
                                volumeLevel += volumeLevel >= 24 ? 0 : 1;
                                BrightnessUtil.setBrightness(getActivity(), volumeLevel);
                                FileLogger.debug(logTag, "onScrollMoving " + mDirection.name() + " " + volumeLevel);
                                audioLayout.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.VISIBLE);
                                brightnessLayout.removeCallbacks(hideBrightnessRunnable);
                                brightnessProgressBar.setProgress(volumeLevel);
                            } else {
                                // Volume is changed one system step at a time on the music stream,
                                // and the bar shows the volume read back afterwards.
                                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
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
                    // Both hide tasks are posted again 5 s out after every step, so the bars
                    // disappear 5 s after the last movement.
                    audioLayout.postDelayed(hideControlsTask2, 5000);
                    brightnessLayout.postDelayed(hideBrightnessRunnable, 5000);
                }
            }

            // Pinch scale is passed straight to the fisheye holder's zoom.
            @Override
            public void onScale(int winIndex, float scale) {
                super.onScale(winIndex, scale);
                FileLogger.debug(logTag, "onFishEyeZooming scale: " + scale);
                cameraStateHolder.onZoom(scale);
            }

            // Move events during a fisheye drag, shifted to window-relative coordinates like the
            // other drag callbacks.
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
            public void onScroll(int i, float x, float y) {
            }
        };
        // Posted on audioLayout 5 s after a volume step.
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
        // zooming and lastZoom track a pinch on a PTZ window. Commands are sent when the scale
        // crosses 1.0 or when the pinch begins or ends.
        ptzListener = new ControlEventAdapter() {
            private boolean zooming = false;
            private float lastZoom = 1.0f;

            @Override
            public void onSizeChanged(int winIndex, float scale, PtzDirection orientation, PtzState condition) {
                if (condition == PtzState.zoomBegin) {
                    zooming = true;
                    return;
                }
                if (condition == PtzState.zooming) {
                    // Crossing 1.0 sends a command and records the new scale. For example, with
                    // lastZoom 1.0 and scale 0.8, zoomAdd is sent with true, then the block below
                    // sends zoomReduce with false.
                    if ((scale < 1.0f && lastZoom >= 1.0f)) {
                        zooming = true;
                        lastZoom = scale;
                        controlPtz(ChannelInfo.PtzOperation.zoomAdd, true);
                    } else if (scale > 1.0f && lastZoom <= 1.0f) {
                        zooming = true;
                        lastZoom = scale;
                        controlPtz(ChannelInfo.PtzOperation.zoomReduce, true);
                    }
                    // Runs after a crossing or right after zoomBegin. A later event on the same
                    // side of 1.0, such as 0.7 after 0.8, sends nothing.
                    if (zooming) {
                        zooming = false;
                        ChannelInfo.PtzOperation operation = null;
                        if (scale > 1.0f)
                            operation = ChannelInfo.PtzOperation.zoomAdd;
                        else
                            operation = ChannelInfo.PtzOperation.zoomReduce;
                        controlPtz(operation, false);
                    }
                } else if (condition == PtzState.zoomEnd) {
                    // On pinch end, zoomout maps to zoomAdd and zoomin to zoomReduce, sent with
                    // true, and the scale baseline returns to 1.0. Any other direction leaves the
                    // operation null, which controlPtz ignores.
                    zooming = false;
                    ChannelInfo.PtzOperation operation = null;
                    if (orientation == PtzDirection.zoomout)
                        operation = ChannelInfo.PtzOperation.zoomAdd;
                    else if (orientation == PtzDirection.zoomin)
                        operation = ChannelInfo.PtzOperation.zoomReduce;
                    controlPtz(operation, true);
                    lastZoom = 1.0f;
                }
            }

            // The start flag is passed straight through as controlPtz's second argument after the
            // direction is converted by ScreenUtils2.
            @Override
            public void onStateChanged(int index, PtzDirection orientation, boolean start, boolean isFromUser) {
                FileLogger.debug(logTag, "onPTZControl oprType:" + orientation.toString());

                controlPtz(ScreenUtils2.toPtzOperation(orientation), start);
            }
        };

        // Talk status callback. Success carries the prompt dialog's window index when the dialog
        // exists, otherwise the callback's index. Failure sends a bare 8, and restart is ignored.
        fishEyeCallback = new RegionEventAdapter() {
            @Override
            public void onRegionChanged(int winIndex, TalkStatus status, String info, int code) {
                Message msg = Message.obtain();
                msg.obj = talkPromptDialog != null ? talkPromptDialog.getWindowIndex() : winIndex;
                if (status == TalkStatus.eTalkSuccess) {
                    if (uiHandler2 != null) {
                        msg.what = 7;
                        uiHandler2.sendMessage(msg);
                    }
                } else if (status == TalkStatus.eTalkFailed || status == TalkStatus.eSampleAudioFailed) {
                    if (uiHandler2 != null) {
                        uiHandler2.sendEmptyMessage(8);
                    }
                } else if (status == TalkStatus.eTalkReStart) {
                }
            }
        };
        // stopRecordWindow runs before the toast. A talk stop resets the prompt dialog to state 1,
        // then updates it if added or dismisses it if not.
        alarmListener = new RecordCallback() {
            @Override
            public void onRecordStopped(int i) {
                stopRecordWindow(i);
                baseUiProxy.showToastRes(R.string.play_module_video_record_stop);
            }

            @Override
            public void onTalkStopped(int i) {
                if (talkPromptDialog != null) {
                    talkPromptDialog.setTalkState(1);

                    if (talkPromptDialog.isAdded()) talkPromptDialog.updateState();
                    else talkPromptDialog.dismiss();
                }
                hideTalkView(i);
                if (!dataReady) baseUiProxy.showToastRes(R.string.play_module_video_talk_stop);
            }
        };
        fishEyeLocating = false;
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Each action here has a branch in onReceive except the group-message one, which reaches
        // only super.onReceive.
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
        if (this.connectionQualityEnabled) {
            // One quality reading per sampling run: the callback stops sampling, then warns only
            // when quality is below MODERATE and the selected window's play status is 1.
            BandwidthManager.getInstance().setCallback(new BandwidthManager.Callback() {
                @Override
                public void onQualityChanged(BandwidthQuality quality) {
                    FileLogger.debug(logTag, "onConnectionQualityGet " + quality.toString());
                    BandwidthManager.getInstance().stop();
                    if ((quality.compareTo(BandwidthQuality.MODERATE) < 0)) {
                        boolean isPlaying = PlayOnlineFragment.this.playWindowController.getPlayStatus(PlayOnlineFragment.this.playWindowController.getSelectedWindowIndex()) == 1;
                        if(isPlaying){
                            TipToastHelper.showErrorRes(PlayOnlineFragment.this.getActivity(), R.string.play_online_video_frozen, 0).show();
                        }
                    }
                }
            });
        }

        // 10 dp converted to pixels becomes the vertical fling step used for brightness and
        // volume.
        this.gridSpacing = DisplayUtils.dp2px(getContext(), 10);
        initChannels(1);
        flushNoRightMessage();
        // A single channel switches to split mode 1, so it fills the view.
        if(indexChannelMap.size() == 1) {
            this.onOrientationChanged2(1);
        }
        this.playWindow.setLongClickEnable(true);
        for(ChannelInfo channelInfo : selectedChannels){
            savePlayHistory(channelInfo);
        }

        // Both stream buttons start with tag 1, so switchToLandscape(1) does nothing until
        // updateStreamButtons retags them.
        if (portraitSplitButton != null) {
            portraitSplitButton.setTag(Integer.valueOf(1));
        }
        if (horStreamButton != null) {
            horStreamButton.setTag(Integer.valueOf(1));
        }
        updateFrameButtons();
        updateTagDots();

        // Cameras are built after the channel maps are filled above, since buildCameraList
        // iterates selectedChannels.
        loadCameras();
        refreshStatusView(false);
        try {
            // Any failure leaves channelCode null, and controlPtz still passes it to the PTZ step
            // lookup.
            channelCode = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + DHPlayModuleAbilityIndex.getUserInfo().getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateOrientationListener();

        try {
            boolean hasPlayback = DHPlayModuleAbilityIndex.hasMenuRight("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", "PlayBack");
            if (!hasPlayback){
                playbackButtonLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The fisheye holder reports its view changes back to the controller.
        this.cameraStateHolder.setCallback(playWindowController);

        // With no channel in the selected window, the brief fragments are created with a null
        // channel code.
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

        // The three fragments are added to the same container in one transaction. Each add is
        // skipped when its fragment is null.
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
        // Orientation handling is set up before any click can change it.
        initOrientationListener();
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

        // The five controller listeners are attached only when the controller exists. Without it,
        // no player or gesture event reaches this fragment.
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
        // Multi-window layouts read the per-user maximum from preferences under ip + user name +
        // "Key_ChannelMax", defaulting to 16. Map entry and single-play mode fix both counts at 1.
        if(!this.fromMap && multiPlayMode) {
            String number = PreferenceStore.getInstance(this.getActivity()).getString2(this.getUserChannelKey("Key_ChannelMax"));
            windowLayoutConfig.setMaxWindowCount(TextUtils.isEmpty(number) ? 16 : Integer.valueOf(number));
            windowLayoutConfig.setWindowCount(windowCountPerPage);
        } else {
            windowLayoutConfig.setMaxWindowCount(1);
            windowLayoutConfig.setWindowCount(1);
        }

        // initVerControls2 binds the base views through initViews and the portrait buttons, and
        // the fisheye pagers need the activity. initPlayWindow runs last and sets up the volume
        // and brightness bars.
        initVerControls(view);
        initTagSwitchViews(view);
        initVerControls2(view);
        initHorControls2(view);
        initCaptureViews(view);
        initHorControls(view);
        initVerFisheyeControls(view);
        initHorFisheyeControls(view);
        initPlayWindow(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // set by the clicks that are followed by onControlClicked()
        boolean controlClicked = false;
        // The portrait and landscape sound buttons only refresh the talk buttons' state here; the
        // base onClick above handles them first.
        if ((view.getId() == R.id.play_online_ver_control_sound) || (view.getId() == R.id.play_online_hor_control_sound)) {
            if (this.playWindowController == null) return;
            updateTalkButtons(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_ver_control_cloud)) {
            // The portrait PTZ button opens the portrait dialog, while the landscape one opens the
            // in-layout panel.
            toggleWindowPlay(true);
        }  else if ((view.getId() == R.id.play_online_hor_control_cloud)) {
            toggleWindowPlay(false);
        } else if ((view.getId() == R.id.play_online_ver_control_talk) || (view.getId() == R.id.play_online_hor_control_talk)) {

            // permissionPending keeps onPause from stopping playback while the permission prompt
            // covers the screen. Each callback clears it, and only a grant goes on to toggleTalk.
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
                    toggleTalk();
                }
            });
            helper.requestWithRationale(getActivity(), PermissionUtil.getPermissionConfig(),  PermissionGroups.microphonePermissions, getString(R.string.function_microphone));
            controlClicked = true;

        }   else if ((view.getId() == R.id.play_online_ver_control_stream_mode)) {
            // Portrait opens the stream dialog; landscape hides the bars and controls instead.
            refreshWindowState(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_stream_mode)) {
            refreshWindowState(false);
        }  else if ((view.getId() == R.id.play_online_ver_control_favorite)) {
            showFavoriteView(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_more)) {
            showMoreMenu();
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_ver_control_window_change)) {
            showMenuPopup(true);
            controlClicked = true;
        } else if ((view.getId() == R.id.play_online_hor_control_window_change)) {
            showMenuPopup(false);
        }  else if ((view.getId() == R.id.play_online_hor_control_ptz_exit)) {
            // The landscape PTZ exit button calls loadOrganizTreeFragments, which stops a
            // recording on the selected window.
            loadOrganizTreeFragments();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_zoom) ||(view.getId() == R.id.play_online_hor_control_ptz_zoom)) {
            // Zoom, focus and aperture buttons toggle which operation the small and larger buttons
            // send; no PTZ command is sent here.
            openLastCapture();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_focus) || (view.getId() == R.id.play_online_hor_control_ptz_focus)) {
            loadMenuAnimations();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_aperture) || (view.getId() == R.id.play_online_hor_control_ptz_aperture)) {
            updatePtzControls();
        }else if ((view.getId() == R.id.play_online_ver_control_ptz_locate)) {
            // The portrait locate button opens the PresetPopWindow2 popup, and the landscape
            // preset button opens the PresetPopWindow.
            refreshControlState(true);
        }else if ((view.getId() == R.id.play_online_hor_control_ptz_preset)) {
            refreshControlState(false);
        }else {
            if ((view.getId() == R.id.play_online_ver_control_ptz_sit_position) || (view.getId() == R.id.play_online_hor_control_ptz_sit_position)) {
                // The sit-position buttons toggle mirror on the selected window through
                // toggleMirror.
                toggleMirror();
            }else if ((view.getId() == R.id.play_online_ver_control_playback_layout)) {
                openPlayBack();
            }else if ((view.getId() == R.id.play_online_ver_control_replay) ||(view.getId() == R.id.play_online_hor_control_replay)) {
                // An opened window is re-selected with the replay flag raised around
                // onWindowSwitched. An unopened one gets a new camera instead.
                if(this.playWindowController != null && this.indexChannelMap.containsKey(this.playWindowController.getSelectedWindowIndex())) {
                    if(this.playWindowController.isWindowOpened(this.playWindowController.getSelectedWindowIndex())){
                        this.playWindowController.setReplayFlag(true);
                        onWindowSwitched(this.playWindowController.getSelectedWindowIndex());
                        this.playWindowController.setReplayFlag(false);
                    } else {
                        this.createCameraForWindow(this.playWindowController.getSelectedWindowIndex());
                    }
                }
            }else if ((view.getId() == R.id.play_online_ver_control_share)) {
                if(this.playWindowController != null) {
                    ChannelInfo shareChannel = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
                    if (shareChannel != null) {
                        EventBus.getDefault().post(shareChannel.getChnSncode());
                    }
                }
            }else if ((view.getId() == R.id.play_online_ver_control_fisheye)) {
                toggleFishEye(true);
            }else if ((view.getId() == R.id.play_online_hor_control_fisheye_exit)) {
                if (playWindowController.isFishEyeMode(this.playWindowController.getSelectedWindowIndex())) {
                    closeWindowControls(this.playWindowController.getSelectedWindowIndex());
                }
            }else if ((view.getId() == R.id.play_online_hor_control_fish_ceil)) {
                // Each mount button keeps the current calibrate mode and changes only the mount.
                applyFisheyeMode(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL), fisheyeCalibrateMode);
            }else if ((view.getId() == R.id.play_online_hor_control_fish_wall)) {
                applyFisheyeMode(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL), fisheyeCalibrateMode);
            }else if ((view.getId() == R.id.play_online_hor_control_fish_floor)) {
                applyFisheyeMode(FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR), fisheyeCalibrateMode);
            }else if ((view.getId() == R.id.play_online_ver_control_video_share)) {
                shareChannel();
            }else if ((view.getId() == R.id.play_online_ver_control_split)) {
                openFrameDialog();
            } else if ((view.getId() == R.id.play_online_hor_control_split)) {
                showFramePopup();
            } else if ((view.getId() == R.id.play_online_ver_control_voice_mode_type)) {
                setTalkActive(true);
            }
            controlClicked = true;
        }
        if (controlClicked) {
            resetHideTimer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        /**
         * 弹窗消失
         */
        super.onConfigurationChanged(newConfig);
        // Any open popup is dismissed on a configuration change, since popups are anchored to the
        // old layout.
        this.dismissPopups(this.previewController, this.favoriteHorPopup, this.favoriteController, this.audioController, this.fishEyeController, this.cloudController, this.presetController, this.fisheyeController, this.presetController2, this.cruiseController);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(this.getArguments() != null) {
            // Without arguments the fragment keeps the defaults: not from map, and type 0.
            this.fromMap = this.getArguments().getBoolean("KEY_PLAY_FROM_MAP");
            playTypeMode = getArguments().getInt("KEY_PLAY_TYPE_MODE");
        }

        // False selects the phone drawables and PlayBackActivity rather than the pad variants.
        captureSizeAdjust = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.connectionQualityEnabled) {
            BandwidthManager.getInstance().stop();
        }

        // Queued messages are not removed here. Senders check the field for null, and
        // handleMessage's isAdded check drops what is already queued once the fragment is
        // detached.
        if(null != this.uiHandler2) {
            uiHandler2 = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fullscreen and an open permission prompt both pause the fragment without ending the
        // preview, so the windows keep playing.
        if ( isFullScreen || permissionPending) {
            return;
        }
       stopCurrentWindow();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "GROUP_ACTION_PUSH_DEL_DEVICE")) {
            String deviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(logTag, "GROUP_ACTION_PUSH_DEL_DEVICE:" + deviceId);
            // The device's whole window list is removed from the map, then each window is dropped
            // through removeChannel.
            if (deviceChannelIndexMap.containsKey(deviceId)) {
                baseUiProxy.showToast(R.string.play_online_device_delete);
                List<Integer> channelIndexs = deviceChannelIndexMap.remove(deviceId);
                for (Integer channelIndex : channelIndexs) {
                    removeChannel(channelIndex);
                }
            }
        } else if (TextUtils.equals(action, "USER_ROLE_CHANGED")) {
            // After a role change, each mapped channel is looked up again. BusinessException code
            // 5 marks the channel for removal, and any other error keeps it.
            if (indexChannelMap.size() > 0) {
                baseUiProxy.showToast(R.string.play_online_channel_monitor_change);
                List<Integer> delList = new ArrayList();
                for (Map.Entry<Integer, ChannelInfo> entry : indexChannelMap.entrySet()) {
                    int channelIndex = entry.getKey();
                    ChannelInfo channel = indexChannelMap.get(channelIndex);
                    try {
                        ChannelModuleProxy.getInstance().getChannelBySn(channel.getChnSncode());
                    } catch (BusinessException e) {
                        if (e.errorCode == 5) {
                            delList.add(channelIndex);
                        }
                    }
                }
                // Marked windows are sorted and removed from the highest index down. The selected
                // one is stopped and reset before it is removed.
                Collections.sort(delList);
                for (int i = delList.size() - 1; i >= 0; i--) {
                    Integer delIndex = delList.get(i);

                    if (delIndex.intValue() == playWindowController.getSelectedWindowIndex()) {
                        playWindowController.stopWindow(playWindowController.getSelectedWindowIndex());
                        resetWindowState(playWindowController.getSelectedWindowIndex());
                    }

                    playWindowController.removeWindow(delIndex);
                    selectedChannels.remove(indexChannelMap.get(delIndex));
                    indexChannelMap.remove(delIndex);
                    indexWindowMap.remove(delIndex);
                    refreshSelectedWindow(true);
                    updateOrientationListener();

                }
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            // A channel whose uuid no longer resolves on the modified device is removed. Its index
            // is then pruned from the device's list, which is stored back.
            String deviceId = intent.getExtras().getString("deviceId");
            FileLogger.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_DEVICE:" + deviceId);
            if (deviceChannelIndexMap.containsKey(deviceId)) {
                List<Integer> channelIndexs = deviceChannelIndexMap.get(deviceId);
                List<Integer> delList = new ArrayList();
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
                    channelIndexs.remove(Integer.valueOf(indexItem));
                }
                deviceChannelIndexMap.put(deviceId, channelIndexs);
            }
        } else if (TextUtils.equals(action, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")) {
            // A new key is encoded and applied to each window of the device. Express cameras get
            // only the key, while CloudBase cameras also get the operate code and name shown.
            VictoryKey victoryKey = (VictoryKey) intent.getExtras().getSerializable("VICTORY_KEY");
            String deviceId = intent.getExtras().getString("deviceCode");
            FileLogger.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY:" + deviceId);
            if (victoryKey != null && deviceChannelIndexMap.containsKey(deviceId)) {
                List<Integer> channelIndexs = deviceChannelIndexMap.get(deviceId);
                if (channelIndexs != null && channelIndexs.size() > 0) {
                    for (Integer channelIndexItem : channelIndexs) {
                        int channelIndex = channelIndexItem;
                        if (PlayOnlineFragment.this.platformAltMode == 1) {
                            ((ExpressRTCamera) PlayOnlineFragment.this.playWindowController.getWindow(channelIndex).getCamera()).getCameraParam()
                                    .setPsk(PlayUtils.encodeKeyPair(victoryKey.getVkId(),
                                            victoryKey.getVkValue()));
                            playWindowController.setPsk(channelIndex, PlayUtils.encodeKeyPair(victoryKey.getVkId(), victoryKey.getVkValue()));
                            continue;
                        }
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
            // Only windows on the current page are checked. For example, page 1 with 4 windows per
            // page and 6 channels checks indexes 4 and 5.
            int playIndex = playWindowController.getCurrentPage();
            int windowSize = playWindowController.getPageSize();
            for (int i = playIndex * windowSize; i < Math.min((playIndex + 1) * windowSize, indexChannelMap.size()); i++) {
                if (indexChannelMap.get(i) != null) {
                    ChannelInfo info = null;
                    try {
                        info = ChannelModuleProxy.getInstance().getChannelBySn(indexChannelMap.get(i).getChnSncode());
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    // A missing channel or window, or a playing window whose channel went offline,
                    // is handled by onWindowSwitched. An idle, not-opening window whose channel is
                    // online gets a new camera.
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
                // Same page range as the update branch. Playing windows whose channel belongs to
                // the deleted device go through onWindowSwitched.
                int pressWindowIndex = playWindowController.getCurrentPage();
                int isPageEnable = playWindowController.getPageSize();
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

        // Fullscreen keeps the current players untouched, matching onPause.
        if ( isFullScreen) {
            return;
        }
        refreshPlayers();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The hook runs before any filtering, so an override sees every touch on the PTZ size
        // buttons.
        onViewTouched(view, event);

        boolean isUp = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isUp = true;
        }

        if (view.getId() == R.id.play_online_ptz_small) {
            ptzSmallIcon.setSelected(!isUp);
        }

        if (view.getId() == R.id.play_online_ptz_larger) {
            ptzLargerIcon.setSelected(!isUp);
        }

        // 如果快速点击，不处理
        if (!isUp && PlayUtils.isRapidClick()) {
            return true;
        }

        // An up with no accepted down is consumed without sending a stop. For example, after a
        // rapid-click rejection the following up is dropped here.
        if (isUp) {
            if(!hasPendingStart) {
                //已经处理过up
                return true;
            }
        }

        hasPendingStart = !isUp;

        // The operation comes from the first selected mode button in the fixed order zoom, focus,
        // aperture. With none selected it stays null, and controlPtz ignores it.
        if (view.getId() == R.id.play_online_ptz_small) {
            ChannelInfo.PtzOperation operation = null;

            if (portraitPtzZoom != null && portraitPtzZoom.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomReduce;
            } else if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomReduce;
            } else if (audioButton != null && audioButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusReduce;
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusReduce;
            } else if (captureButton2 != null && captureButton2.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureReduce;
            } else if (forwardButton != null && forwardButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureReduce;
            }

            controlPtz(operation, isUp);
            return true;
        }

        if (view.getId() == R.id.play_online_ptz_larger) {
            ChannelInfo.PtzOperation operation = null;

            if (portraitPtzZoom != null && portraitPtzZoom.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomAdd;
            } else if (horPtzZoomIcon != null && horPtzZoomIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.zoomAdd;
            } else if (audioButton != null && audioButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusAdd;
            } else if (horPtzFocusIcon != null && horPtzFocusIcon.isSelected()) {
                operation = ChannelInfo.PtzOperation.focusAdd;
            } else if (captureButton2 != null && captureButton2.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureAdd;
            } else if (forwardButton != null && forwardButton.isSelected()) {
                operation = ChannelInfo.PtzOperation.apertureAdd;
            }

            controlPtz(operation, isUp);
            return true;
        }

        return false;
    }

    @Override
    public void updateDate(Bundle bundle) {
        super.updateDate(bundle);
        if(bundle!=null && bundle.getBoolean("KEY_PLAY_ON_KEY_DOWN")){
            audioLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新全景安装模式的选中状态
     *
     * @param mountMode 安装模式
     */
    private void setMountModeUi(int mountMode) {
        // Maps the mount mode to the shared tab index: ceil 0, floor 1, wall 2, the same order as
        // fishEyeInstallTypeNames. Any other value falls back to 0.
        int mountValue = 0;
        if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            mountValue = 1;
        }

        if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            mountValue = 2;
        }

        // Both tab layouts and both pagers are moved, so portrait and landscape stay in step.
        if(streamTabLayout!=null)
            streamTabLayout.setScrollPosition(mountValue, 0, true);

        if (horFisheyeTabLayout != null) {
            horFisheyeTabLayout.setScrollPosition(mountValue, 0, true);
        }

        //联动
        if(channelPager!=null)
            channelPager.setCurrentItem(mountValue);
        if (horFisheyeViewPager != null) {
            horFisheyeViewPager.setCurrentItem(mountValue);
        }

        //设置默认选中图片
        fisheyeCeilIcon.setSelected(false);
        fisheyeWallIcon.setSelected(false);
        fisheyeFloorIcon.setSelected(false);

        if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL)) {
            fisheyeCeilIcon.setSelected(true);
        } else if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            fisheyeWallIcon.setSelected(true);
        } else if (mountMode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            fisheyeFloorIcon.setSelected(true);
        }

        // The landscape fisheye panel is animated into view, and the hide timer restarts after
        // each mount change.
        animateView(bottomPanel, bottomMenuShowAnim, bottomMenuHideAnim, 0);
        resetHideTimer();
    }

    /**
     * 切换标识点
     *
     * @param index 窗口点
     */
    private void switchTag(int index) {
        // Selects the dot at index and clears the others. An index past the list selects none.
        int size = imageViewList.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                imageViewList.get(i).setSelected(true);
            } else {
                imageViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * 隐藏全景的图标, 恢复默认状态
     */
    private void hideFisheyeButtons() {
        // Clears the zoom, focus and aperture selections and hides the fish-eye layout.
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, audioButton, captureButton2, forwardButton);

        if (fishEyeLayout != null) {
            fishEyeLayout.setVisibility(View.GONE);
        }
    }

    private void scheduleHideTimer() {
        // The timer is scheduled only while the selected window holds a channel and plays.
        if (indexChannelMap.containsKey(playWindowController.getSelectedIndex()) && playWindowController.isPlaying(playWindowController.getSelectedIndex())) {
            if (uiHandler2 != null) {
                if (uiHandler2.hasMessages(HIDE_CONTROL)) {
                    // Removing the pending message first keeps a single HIDE_CONTROL message queued, so each
                    // call restarts the full 20 000 ms (20 s) countdown.
                    uiHandler2.removeMessages(HIDE_CONTROL);
                }
                uiHandler2.sendEmptyMessageDelayed(HIDE_CONTROL, 20000L);
            }
        }
    }

    /**
     * Counts visible direct children only; hidden buttons don't count toward the scroll threshold.
     */
    private int countVisibleChildren() {
        int count = 0;
        int childCount = channelListLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (channelListLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private void createFramePopup() {
        // A frame choice goes straight to onOrientationChanged2.
        presetController = FramePopup.create(getActivity(), new FramePopup.FrameSelectListener() {
            @Override
            public void onFrameSelected(int splitMode) {
                onOrientationChanged2(splitMode);
            }
        });
    }

    private void showMoreMenu() {
        ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedIndex());

        // Fisheye is offered when the channel has the fisheye capability bit or its device is a
        // fisheye type, and the controller also supports it for the window. A device lookup
        // failure counts as not fisheye.
        boolean hasChannel = false;
        boolean isSupportFisheye = false;

        if (channelInfo != null) {
            hasChannel = true;
            boolean isFishEye = false;
            try {
                isFishEye = DeviceModuleProxy.getInstance()
                        .getDevice(channelInfo.getDeviceUuid()).getType().equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            boolean isSupportFisheyeFunc = (channelInfo.getCapability()
                    & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0;

            isSupportFisheye = (isSupportFisheyeFunc || isFishEye) && playWindowController.isFisheyeSupported(playWindowController.getSelectedIndex());
        }

        if (presetController2 == null) {
            presetController2 = MorePopup.create(getActivity(), new MorePopup.MoreActionListener() {
                @Override
                public void onMoreAction(int action) {
                    switch (action) {
                        case 3:
                            toggleFishEye(false);
                            break;
                        case 1:
                            showFavoriteView(false);
                            break;
                        case 2:
                            shareChannel();
                            break;
                        case 4:
                            setTalkActive(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        if (presetController2 != null) {
            // Sharing is offered only when share is not hidden, the video share module is
            // installed and this screen was not opened from video share.
            boolean canShare = !hideShare && videoShareInstalled && !fromVideoShare;
            presetController2.setMenuState(isSupportFisheye, canShare, hasChannel);
            presetController2.setVoiceIndex(indexWindowMap.get(playWindowController.getSelectedIndex()));
            presetController2.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            presetController2.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            // The on-screen controls are hidden while the popup covers the right side.
            hideControls(View.INVISIBLE);
        }
    }

    /**
     * 创建预置点窗口
     */
    private void createPresetPopWindow() {
        audioController = PresetPopWindow.create(getActivity());
    }

    /**
     * 创建预置点控制窗口2
     */
    private void createPresetPopWindow2() {
        favoriteController = PresetPopWindow2.create(getActivity());
    }

    private void createStreamModePopWindow() {
        // A stream choice switches the stream and then refreshes controls for no specific window.
        previewController = StreamModePopWindow.create(getActivity(), new StreamModePopWindow.StreamModeListener() {
            @Override
            public void onSelected(int mode) {
                switchToLandscape(mode);
                refreshControls(-1);
            }
        });
    }

    private void createTalkTypePopWindow() {
        fisheyeController = TalkTypePopWindow.create(getActivity(), new TalkTypePopWindow.TalkTypeListener() {
            @Override
            public void onSelected(int selectedType) {
                // Restarts the hide timer before starting talk, and sets isAutoPlay only for talk
                // type 2.
                scheduleHideTimer();
                currentPage = selectedType;
                isAutoPlay = (currentPage == 2);
                startTalk(selectedType);
            }
        });
    }

    private void updateTagDots() {
        // Without a controller the count is taken as 1, so no dots are drawn.
        int windowCount = playWindowController == null ? 1 : playWindowController.getWindowCount();
        if (playbackSpeed == windowCount) {
            return;
        }
        playbackSpeed = windowCount;
        imageViewList.clear();
        if (tagSwitchDot != null) {
            tagSwitchDot.removeAllViews();
        }

        // A single window shows no dots, but the cache above is still updated.
        if (windowCount == 1) {
            return;
        }

        // For example, a count of 4 builds four 16x16 dots with 6 px side margins and the first
        // one selected.
        for (int i = 0; i < windowCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(16, 16);
            imageView.setLayoutParams(layoutParams);

            //设置图片集
            imageView.setBackgroundResource(R.drawable.play_online_tag_selector);
            if (i == 0) { //默认选中第一个
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            imageViewList.add(imageView);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            mParams.leftMargin = 6;
            mParams.rightMargin = 6;
            if (tagSwitchDot != null) {
                tagSwitchDot.addView(imageView, mParams);
            }
        }
    }

    private void createVoiceChannelPopup() {
        cruiseController =  VoiceChannelPopup.create(getActivity(), new VoiceChannelPopup.VoiceChannelListener() {
            @Override
            public void onVoiceSelected(int voiceIndex) {
                if (playWindowController == null) {
                    return;
                }

                // The audio channel index is stored per selected window, then channel 0 or 1 is
                // enabled and the other disabled. The button icon and label change to match.
                int windowIndex = playWindowController.getSelectedIndex();
                indexWindowMap.put(windowIndex, voiceIndex);

                switch (voiceIndex) {
                    case 0:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_one);
                        playWindowController.setAudioChannel(windowIndex, 1, false);
                        playWindowController.setAudioChannel(windowIndex, 0, true);
                        break;
                    case 1:
                        mirrorButton.setImageResource(R.drawable.play_online_voice_two_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_two);
                        playWindowController.setAudioChannel(windowIndex, 0, false);
                        playWindowController.setAudioChannel(windowIndex, 1, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void createWindowCountPopWindow() {
        cloudController = WindowCountPopWindow.create(getActivity(), new WindowCountPopWindow.WindowCountListener() {
            @Override
            public void onSelected(int windowCount) {
                if (playWindowController != null) {
                    // The selection is forwarded as option key 16 on the controller.
                    playWindowController.setOption(16, windowCount);
                }
            }
        });
    }

    private void createWindowChangePopWindow() {
        fishEyeController = WindowChangePopWindow.create(getActivity(), new WindowChangePopWindow.WindowChangeListener() {
            @Override
            public void onSelected(int windowChange) {
                if (playWindowController != null) {
                    playWindowController.setOption(16, windowChange);
                }
            }
        });
    }

    /**
     * 弹出排窗口
     */
    private void showFramePopup() {
        // The guard returns when multiPlayMode is false, so configCount below is 5 here.
        if (playWindowController == null || !multiPlayMode) {
            return;
        }

        if (presetController == null) {
            createFramePopup();
        }

        if (presetController != null) {
            presetController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);

            int configCount = multiPlayMode ? 5 : 1;
            presetController.showFrames(configCount);
            // Highlights the current splitMode (1 to 5) among the offered frames.
            presetController.highlightFrame(splitMode);
            presetController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);

            System.out.println("显示窗口 = " + playerLayout.getWidth() + "  " + playerLayout.getHeight() + " " + presetController.getWidth());
            hideControls(View.INVISIBLE);
        }
    }

    private void openPlayBack() {
        if (playWindowController == null) {
            return;
        }

        ArrayList<ChannelInfo> channelList = new ArrayList<>();
        if (indexChannelMap.containsKey(playWindowController.getSelectedIndex())) {
            // Both tree fragments are removed from the activity before playback starts, so they
            // don't stay above the new screen.
            if (playbackTreeFragment != null && playbackTreeFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(playbackTreeFragment).commitAllowingStateLoss();
            }

            Fragment lastTree = previewTreeFragment;
            if (lastTree != null && lastTree.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(lastTree).commitAllowingStateLoss();
            }

            ChannelInfo channelInfo = indexChannelMap.get(playWindowController.getSelectedIndex());

            try {
                // A missing record-play right stops here with a toast. A failed right check is
                // only logged and lets playback open.
                if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(channelInfo.getUuid())) {
                    baseUiProxy.showToast(R.string.play_online_playback_no_right);
                    return;
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            channelList.add(channelInfo);

            // The selected channel alone is passed in the list.
            Intent intent = new Intent(getActivity(), captureSizeAdjust ? PadPlayBackActivity.class : PlayBackActivity.class);
            intent.putExtra("Key_device_info_list", channelList);
            startActivity(intent);
        }
    }

    private void toggleMirror() {
        // Clears the PTZ mode selections before flipping mirror, then mirrors the new state onto
        // both buttons.
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, horPtzFocusIcon, captureButton2, forwardButton);

        if (fishEyeLayout != null) {
            fishEyeLayout.setVisibility(View.GONE);
        }

        boolean currentMirror = playWindowController.isMirror(playWindowController.getSelectedIndex());
        if (currentMirror) {
            playWindowController.setMirror(playWindowController.getSelectedIndex(), false);
        } else {
            playWindowController.setMirror(playWindowController.getSelectedIndex(), true);
        }

        updateMirrorButtons();
    }

    private void toggleTalk() {
        if (playWindowController == null) {
            return;
        }

        int windowIndex = playWindowController.getSelectedIndex();
        // Talk needs a connected window. A disconnected one ignores the press.
        if (!playWindowController.isConnected(windowIndex)) {
            return;
        }

        if (playWindowController.isTalking(windowIndex)) {
            stopTalkWindow(windowIndex);
        } else {
            // Talk starts only when the controller reports an audio device or the microphone check
            // passes.
            if (!playWindowController.hasAudioDevice() && !MicCheck.isMicAvailable()) {
                baseUiProxy.showToast(R.string.play_module_video_mic_permission_failed);
                return;
            }

            if (playWindowController.needsAudioClose()) {
                audioClosePending = true;
            }
            // handleTalkButton reads the fragment's landscape field for the popup choice rather
            // than this argument.
            handleTalkButton(windowIndex, false);
        }
    }

    private void openFrameDialog() {
        if (playWindowController == null || !multiPlayMode) {
            return;
        }
        showFrameDialog();
    }

    private void shareChannel() {
        try {
            ChannelInfo channel = indexChannelMap.get(playWindowController.getSelectedIndex());
            if (channel != null) {
                // The two zero times are passed as the share's start and end.
                DHPlayModuleAbilityIndex.startVideoShareChooseSharedActivity(getActivity(), channel, 0L, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFishEyeSize() {
        int height = PlayUtils.getScreenHeight(getActivity());
        int width = PlayUtils.getScreenWidth(getActivity());
        // In portrait the fisheye area is a 4:3 box under the screen width; for example, a width
        // of 1080 gives a height of 810. Landscape uses the full screen height.
        if (!landscape) {
            height = width * 3 / 4;
        }
        // 横屏下的高度要满屏
        cameraStateHolder.setDisplaySize(height, width,true);
    }

    private void updateMirrorButtons() {
        if (landscapePtzExit != null && playWindowController != null) {
            landscapePtzExit.setSelected(playWindowController.isMirror(playWindowController.getSelectedIndex()));
        }

        if (horPtzSitPositionIcon != null && playWindowController != null) {
            horPtzSitPositionIcon.setSelected(playWindowController.isMirror(playWindowController.getSelectedIndex()));
        }
    }

    private void updateOverScrollMode() {
        int controlCount = countVisibleChildren();
        if (thumbnailScroll != null) {
            // Over-scroll is allowed only with more than four visible controls in the portrait
            // strip.
            thumbnailScroll.setOverScrollMode(controlCount > 4 ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

    private void updateFrameButtons() {
        // Any split count other than 1 shows the four-window icons and sets splitMode 2. A single
        // window also enables the split buttons only in multi-play mode.
        if (windowLayoutConfig.getSplitCount() != 1) {
            captureButton.setImageResource(R.drawable.play_online_ver_win_frame4_bg);
            cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_four_selector : R.drawable.play_online_full_win_frame4_bg);
            splitMode = 2;
        } else {
            captureButton.setImageResource(R.drawable.play_online_ver_win_frame1_bg);
            cruiseButton.setImageResource(captureSizeAdjust ? R.drawable.play_online_pad_full_splite_one_selector : R.drawable.play_online_full_win_frame1_bg);
            splitMode = 1;
            captureButton.setEnabled(multiPlayMode);
            cruiseButton.setEnabled(multiPlayMode);
        }
    }

    private void showFishEyeDialog() {
        if (indexChannelMap.size() == 0) {
            return;
        }

        if (playWindowController == null) {
            return;
        }

        ChannelInfo ch = indexChannelMap.get(playWindowController.getSelectedIndex());

        if (ch == null) {
            return;
        }

        // A new dialog is built for each request, with state taken from the selected window.
        fishEyeDialog = new FishEyeVerDialog();
        int[] coords = new int[2];
        playWindow.getLocationInWindow(coords);

        // The dialog height comes from the status and navigation bars minus the play window's top
        // and height, both in window coordinates.
        int heightDiff = DisplayUtils.getStatusBarHeight(getActivity()) + DisplayUtils.getNavigationBarHeight(getActivity()) - coords[1] - playWindow.getMeasuredHeight();
        fishEyeDialog.setWindowSize(-1, heightDiff);

        fishEyeDialog.setSoundState(!controlsDisabled, playWindowController.isSoundOn(playWindowController.getSelectedIndex()));
        fishEyeDialog.setRecordOn(playWindowController.isRecording(playWindowController.getSelectedIndex()));

        // The dialog opens on the stored mount and calibrate modes, and a change comes back
        // through applyFisheyeMode.
        fishEyeDialog.setFisheyeMode(fisheyeMountMode, fisheyeCalibrateMode);

        fishEyeDialog.setCallback(new FishEyeVerDialog.FishEyeListener() {
            @Override
            public void onCapture() {
                capturePicture();
            }

            @Override
            public void onRecordToggled() {
                onRecordOrCapture();
            }

            @Override
            public void onDismissed() {
                // Closing the dialog closes the window's fisheye controls too, if fisheye is still
                // active.
                if (playWindowController.isFisheyeActive(playWindowController.getSelectedIndex())) {
                    closeWindowControls(playWindowController.getSelectedIndex());
                }
            }

            @Override
            public void onSoundToggled(boolean toggled) {
                onClick(verSoundView);
            }

            @Override
            public void onModeChanged(int mountMode, int calibrateMode) {
                applyFisheyeMode(mountMode, calibrateMode);
            }
        });

        fishEyeDialog.show(getFragmentManager(), getClass().getName());
    }

    private void showFrameDialog() {
        frameDialog = new FrameVerDialog();

        frameDialog.setListener(new FrameVerDialog.OnFrameSelectListener() {
            @Override
            public void onFrameSelected(int frameMode) {
                onOrientationChanged2(frameMode);
            }
        });

        // Five frame choices are offered in multi-play mode and one otherwise. The current
        // splitMode is preselected.
        int configCount = multiPlayMode ? 5 : 1;
        frameDialog.updateEnabledFrames(configCount);
        frameDialog.selectFrame(splitMode);

        frameDialog.show(getFragmentManager(), getClass().getName());
    }

    private void flushNoRightMessage() {
        // Names collected for channels without rights are shown as one toast with the no-right
        // text appended, and the builder is cleared so they are not shown again.
        if (0 < noRightChannelNames.length()) {
            noRightChannelNames.append(getString(R.string.play_online_monitor_no_right));
            baseUiProxy.showToastText(noRightChannelNames.toString());
            noRightChannelNames.setLength(0);
        }
    }

    private void showPtzDialog() {
        if(indexChannelMap.size() == 0)// 当前无通道
        {
            return;
        }

        if(playWindowController == null)
        {
            return;
        }

        ChannelInfo mURLInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if(mURLInfo == null)
        {
            return;
        }

        // The dialog fills the height left below the play window. For example, with a 1920 px
        // screen, a 72 px status bar, the window's top at 200 and a height of 810, the dialog is
        // 982 px tall.
        int[] pos = new int[2];
        playWindow.getLocationInWindow(pos);
        ptzDialog = new PTZVerDialog();
        // 弹窗占用播放窗口下方的剩余高度
        ptzDialog.setDialogSize(-1, DisplayUtils.getScreenHeight(getActivity())+DisplayUtils.getStatusBarHeight(getActivity())-pos[1]-playWindow.getMeasuredHeight());
        // Sound controls are offered only when the controls are not disabled.
        ptzDialog.setSoundState(!controlsDisabled, playWindowController.isSoundOpen(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setRecording(playWindowController.isRecording(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setChannelInfo(indexChannelMap.get(playWindowController.getSelectedWindowIndex()));
        ptzDialog.setListener(new PTZVerDialog.PtzControlListener() {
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
                // Closing the dialog leaves PTZ mode and turns off PTZ locate for the selected
                // window.
                if (playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex())) {
                    stopWindowStream(playWindowController.getSelectedWindowIndex());
                }

                if (playWindowController.isPtzLocateOpen(playWindowController.getSelectedWindowIndex())) {
                    playWindowController.setPtzLocate(playWindowController.getSelectedWindowIndex(), false);
                }
            }

            @Override
            public void onSound(boolean isCurSoundOn) {
                onClick(verSoundView);
            }

            @Override
            public void onFocus(int index, boolean isScrollStart) {
                // Index 0 is the reducing direction and any other index the adding one. The scroll
                // flag is passed as controlPtz's second argument.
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
                toggleMirror();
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

        // The popup is created on first use and refilled with the selected channel each time it is
        // shown.
        if(audioController == null)
        {
            createPresetPopWindow();
        }

        ChannelInfo mURLInfo = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if (mURLInfo == null)
        {
            return;
        }

        audioController.showForChannel(mURLInfo);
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

        // The popup is anchored to playbackLayout, so nothing shows without that view.
        if( playbackLayout != null )
        {
            if(favoriteController == null)
            {
                createPresetPopWindow2();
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
            createStreamModePopWindow();
        }

        // The popup's stream numbering starts one higher on platformMode 1. A negative type from
        // the controller becomes 2.
        int target = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());

        if (platformMode == 1) {
            target++;
        }

        if (target < 0) {
            target = 2;
        }

        previewController.setSelfEnabled(false);
        // Which entries can be clicked follows the channel's own stream type value.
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

        // Same stream numbering as showPreviewPopup: plus one on platformMode 1, and 2 when
        // negative.
        int target = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());

        if (platformMode == 1) {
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
        // A chosen type is stored as currentPage, isAutoPlay is true only for type 2, and talk
        // starts right away.
        talkModeDialog.setListener(new TalkModeVerDialog.TalkModeListener() {
            @Override
            public void onTalkModeSelected(int index) {
                currentPage = index;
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
                createVoiceChannelPopup();
            }
            // The popup opens on the stored audio channel of the selected window, or 0 when none
            // is stored.
            int index = 0;
            if( indexWindowMap.containsKey(playWindowController.getSelectedWindowIndex()))
            {
                index = indexWindowMap.get(playWindowController.getSelectedWindowIndex());
            }
            cruiseController.onVoiceChanged(index);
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
            // The window is captured when the dialog opens, so a later selection change does not
            // redirect the choice.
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
                    indexWindowMap.put(windowId, channel);

                    if (channel == 0) {
                        mirrorButton.setImageResource(R.drawable.play_online_voice_one_ver_selector);
                        frameRateText.setText(R.string.play_online_control_voice_one);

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
        // PTZ needs support for the selected window and an opened window. An open fisheye view is
        // closed before PTZ mode toggles.
        if(playWindowController == null || !playWindowController.supportsPtz(playWindowController.getSelectedWindowIndex()))
        {
            return;
        }

        int windowId = playWindowController.getSelectedWindowIndex();

        if( !playWindowController.isOpened(windowId) ) {
            return;
        }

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
        // More than 8 pages shows a one-based counter text instead of dots. For example, page
        // index 2 of 10 shows "3/10".
        int page = playWindowController.getCurrentPage();
        int pageCount = playWindowController.getPageCount();
        // 页数超过8时以文字显示页码, 否则显示圆点
        if (pageCount > 8) {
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
            switchTag(page);
        }
    }

    private void toggleFishEye(boolean forceOpen) {
        int windowId = playWindowController.getSelectedWindowIndex();

        if( !playWindowController.isOpened(windowId) ) {
            return;
        }

        // PTZ mode is left before the fisheye toggle, so the two modes never run together on a
        // window.
        if (playWindowController.isPtzOpen(windowId)) {
            stopWindowStream(windowId);
        }

        if ( playWindowController.isFishEyeOpen(windowId) ) {
            closeWindowControls( windowId );
        } else {
            startStream( windowId, forceOpen );
        }
    }

    /**
     * The flag is ignored; only the page dots are refreshed.
     */
    private void refreshMainView(boolean isChange)
    {
        if (playWindowController == null) {
            return;
        }

        updateTagDots();
    }

    private void updateSelectionButtons(boolean flag) {
        // A false flag both clears the selection and disables the PTZ buttons; a true flag leaves
        // their enabled state to updateOrientationListener.
        if (portraitSoundButton != null) {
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

        updateFisheyeButton(flag);

        if (leftRockerView != null) {
            // The rocker is visible only while the selected window is in PTZ mode.
            leftRockerView.setVisibility(playWindowController.isPtzOpen(playWindowController.getSelectedWindowIndex()) ? View.VISIBLE : View.GONE);
        }
    }

    private void closeWindowControls(int windowId) {

        //关闭鱼眼弹窗
        if( fishEyeDialog != null && fishEyeDialog.isVisible() ) fishEyeDialog.dismiss();

        // Fisheye is closed in the controller before the panels hide, and the holder is reset so
        // the next open starts fresh.
        playWindowController.closeFishEye(windowId);

        if (controlLayout != null) {
            controlLayout.setVisibility(View.GONE);
        }
        controlBarLayout2.setVisibility(View.GONE);
        contentLayout.setVisibility(View.INVISIBLE);
        bottomPanel.setVisibility(View.INVISIBLE);
        fisheyeExitIcon.setVisibility(View.INVISIBLE);

        // The landscape control layout comes back only in landscape, matching startStream, which
        // hid it there.
        if( landscape ) {
            horControlLayout.setVisibility(View.VISIBLE);
        }
        fishEyeIcon.setSelected(false);
        cameraStateHolder.reset();

        // Electronic zoom is switched off and reset, and the freeze on the play window is lifted.
        if (playWindowController.isElectronicZoomOpen(windowId)) {
            playWindowController.setElectronicZoom(windowId, false);
            playWindowController.resetElectronicZoom( windowId );
        }

        playWindow.setFreezeMode(false);
    }

    private void stopWindowStream(int windowId) {
        // Leaving PTZ mode hides the panels only when the controller returns 0. A non-zero result
        // keeps the current UI.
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
        // The talk view and buttons are reset only when stop returns 0. The stop toast is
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
        dismissPopups(previewController, favoriteHorPopup, favoriteController, audioController, fishEyeController, cloudController, presetController, fisheyeController, presetController2, cruiseController);
    }

    protected void loadCameras() {
        // With platformAltMode 0, cameras are built without keys and start at once. Otherwise one
        // key is fetched per distinct device before any window plays.
        if (platformAltMode == 0) {
            if (playWindowController != null) {
                playWindowController.addCameras(buildCameraList(null));
                playWindowController.playAll();
            }
            return;
        }
        baseUiProxy.showProgressDialog();
        final List<String> deviceUuids = new ArrayList<>();
        // For example, three channels on two devices give two key lookups in the background.
        for (ChannelInfo info : selectedChannels) {
            if (!deviceUuids.contains(info.getDeviceUuid())) {
                deviceUuids.add(info.getDeviceUuid());
            }
        }
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<HashMap<String, VictoryKey>>() {
            @Override
            public HashMap<String, VictoryKey> doInBackground() throws Exception {
                HashMap<String, VictoryKey> keys = new HashMap<>();
                for (String deviceUuid : deviceUuids) {
                    DeviceInfo device = DeviceModuleImpl.getInstance().getDevice(deviceUuid);
                    // Keys are stored under the device uuid, the same key buildCameraList looks up
                    // per channel.
                    keys.put(deviceUuid, DeviceModuleImpl.getInstance().getCurrentMediaVK(device.getSnCode()));
                }
                return keys;
            }
        }).subscribe(this, new AsyncBuilder.ResultCallback<HashMap<String, VictoryKey>>() {
            @Override
            public void onSuccess(HashMap<String, VictoryKey> keys) {
                baseUiProxy.dismissProgressDialog();
                if (playWindowController != null) {
                    playWindowController.addCameras(buildCameraList(keys));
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

            @Override
            public void onError(BusinessException e) {
                // On failure the cameras are still built and played, only without keys.
                baseUiProxy.dismissProgressDialog();
                if (playWindowController != null) {
                    playWindowController.addCameras(buildCameraList(null));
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
        // The panel flag guards the teardown, so repeated calls after the first only dismiss the
        // PTZ dialog.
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
        // The right-hand layout is set invisible and then animated out with the hide animation.
        if (horRightLayout != null) {
            horRightLayout.setVisibility(View.INVISIBLE);
            horRightLayout.startAnimation(rightMenuHideAnim);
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
            hideFisheyeButtons();
        }
        // The PTZ mode selections are cleared even when the fish-eye layout was already hidden.
        hideFisheyeButtons();
        if (leftRockerView != null) {
            leftRockerView.setVisibility(View.GONE);
        }
    }

    protected void stopCurrentWindow() {
        if (playWindowController != null) {
            // A pending timeout or hide message is dropped, then fisheye and PTZ are closed on the
            // selected window before all windows stop.
            if ( uiHandler2 != null && uiHandler2.hasMessages( 19 ) ) {
                uiHandler2.removeMessages( 19 );
            }
            if (playWindowController.isFishEyeOpen(playWindowController.getSelectedWindowIndex())) {
                closeWindowControls(playWindowController.getSelectedWindowIndex());
            }

            stopWindowStream(playWindowController.getSelectedWindowIndex());

            playWindowController.stopAll();
        }
    }

    protected void refreshSelectedWindow(boolean isChange) {
        // True also redraws the split buttons; the page indicator is refreshed either way.
        if (isChange) {
            updateFrameButtons();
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
        // The shared showing flag prevents a second open. hideControlBars clears it.
        if (windowLayoutConfig.isShowing()) {
            return;
        }
        windowLayoutConfig.setShowing(true);
        // Portrait uses the PTZ dialog. Landscape swaps the right menu for the bottom PTZ panel
        // and shows the rocker.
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
            hideControls(View.INVISIBLE);
        }
    }

    protected void removeChannel(int windowId) {
        if (playWindowController == null) {
            return;
        }
        // Fisheye and PTZ are closed before the channel leaves the maps, while the window still
        // has a channel.
        if (playWindowController.isFishEyeOpen(windowId)) {
            closeWindowControls(windowId);
        }
        if (playWindowController.isPtzOpen(windowId)) {
            stopWindowStream(windowId);
        }
        ChannelInfo info = indexChannelMap.get(windowId);
        if ( uiHandler2 != null && uiHandler2.hasMessages( 19 ) ) {
            uiHandler2.removeMessages( 19 );
        }
        // deviceChannelIndexMap is not touched here. The delete-device branch removes the whole
        // entry and the modify branch prunes its own list.
        if (selectedChannels.contains(info)) {
            selectedChannels.remove(info);
        }
        if (indexChannelMap.containsKey(windowId)) {
            indexChannelMap.remove(windowId);
            playWindowController.removeCamera(windowId);
        }
        if (indexWindowMap.containsKey(windowId)) {
            indexWindowMap.remove(windowId);
        }
        refreshSelectedWindow(true);
        updateOrientationListener();
        updateOverScrollMode();
    }

    public int getLayoutId() {
        return R.layout.fragment_play_online;
    }

    protected void updatePtzControls() {
        // Aperture selection turns off PTZ locate and clears the zoom and focus selections first.
        if (playWindowController.isPtzLocateOpen(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setPtzLocate(playWindowController.getSelectedWindowIndex(), false);
        }

        deselectButtons(portraitPtzZoom, horPtzZoomIcon, audioButton, horPtzFocusIcon);

        hideFisheyeButtons();

        // Aperture becomes selected when either aperture button exists and is not yet selected, so
        // a second press deselects it.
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
        // The view is registered under its window index, so message 23 can write the talk time
        // into it.
        PlayOnlineTalkCustomView talkView = new PlayOnlineTalkCustomView(getActivity());
        talkViews.put(index, talkView);
        return talkView;
    }

    private void resetWindowState(int windowId) {
        if(playWindowController != null)
        {
            playWindowController.resetWindow(windowId);
        }
    }

    private void updateFisheyeButton(boolean isSelect) {
        // Enabled only for fisheye channels (device type or capability bit) whose window the
        // controller reports as fisheye-available.
        boolean isFisheyeEnable = false;
        ChannelInfo channel = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
        if (channel != null) {
            boolean isFisheye = false;
            try {
                isFisheye = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid()).getType().equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
            }


            if (isFisheye || ((channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0)) {
                isFisheyeEnable = playWindowController.isFishEyeAvailable(playWindowController.getSelectedWindowIndex());
            } else {
                isFisheyeEnable = false;
            }
        }
        if (landscapeSoundButton != null) {
            landscapeSoundButton.setSelected(isSelect && playWindowController.isFishEyeMode(playWindowController.getSelectedWindowIndex()));
            landscapeSoundButton.setClickable(isSelect && isFisheyeEnable);
            landscapeSoundButton.setEnabled(isSelect && isFisheyeEnable);
        }
    }

    @Override
    public boolean handleBackPress() {
        // In landscape, back first leaves PTZ mode, then fisheye mode, one press at a time, before
        // the base class handles it.
        if (landscape && playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            stopWindowStream(playWindowController.getSelectedWindowIndex());
            return true;
        }
        if (landscape && playWindowController.isFishEyeMode(playWindowController.getSelectedWindowIndex())) {
            closeWindowControls(playWindowController.getSelectedWindowIndex());
            return true;
        }
        boolean handled = super.handleBackPress();
        // When the base class does not consume back, all windows stop before the screen goes away.
        if (!handled) {
            playWindowController.stopAll();
        }
        return handled;
    }

    protected void refreshWindowState(boolean isShowTab) {
        if (playWindowController == null) return;

        // PTZ mode is left before the stream choice, and nothing more happens without a channel in
        // the window.
        if (playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            stopWindowStream(playWindowController.getSelectedWindowIndex());
        }
        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            if (isShowTab) {
                showStreamModeDialog();
            } else {
                hideControlBars();
                hideControls(4);
            }
        }
    }

    //region layout

    private void initPlayWindow(View root) {
        audioLayout = (LinearLayout) root.findViewById(R.id.lly_play_online_audio);
        brightnessLayout = (LinearLayout) root.findViewById(R.id.lly_play_online_brightness);
        audioProgressBar = (ProgressBar) root.findViewById(R.id.pb_play_online_audio);
        brightnessProgressBar = (ProgressBar) root.findViewById(R.id.pb_play_online_brightness);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(getContext().AUDIO_SERVICE);
        audioProgressBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // 25 is one more than the highest brightness step used by the fling handler.
        brightnessProgressBar.setMax(25);
    }

    private void initVerControls(View root) {
        channelDeleteLayout = (LinearLayout) root.findViewById(R.id.play_online_channel_delete);
        channelDeleteIcon = (ImageView) root.findViewById(R.id.play_online_channel_delete_img);
        // The delete layout doubles as the bottom bar that window drags are tested against.
        bottomBarLayout = channelDeleteLayout;

    }

    private void initHorFisheyeControls(View root) {
        // 横屏
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // One setting fragment per install type, each told its index and sharing
        // fishEyeSettingListener.
        for (int i = 0; i < fishEyeInstallTypeNames.length; i++) {
            titleList.add(getActivity().getString(fishEyeInstallTypeNames[i]));
            PlayOnlineFishEyeSettingFragment fragment = new PlayOnlineFishEyeSettingFragment();
            fragment.setVertical(false);
            fragment.setInstallType(i);
            fragment.setSettingChangeListener(fishEyeSettingListener);
            fragmentList.add(fragment);
        }
        horFisheyeTabLayout = root.findViewById(R.id.play_online_hor_control_fisheye_tablayout);
        horFisheyeViewPager = root.findViewById(R.id.play_online_hor_control_fisheye_viewpager);
        if (horFisheyeViewPager != null) {
            // The landscape tabs take half the screen width.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) horFisheyeTabLayout.getLayoutParams();
            relativeParams.width = PlayUtils.getScreenWidth(getActivity()) / 2;
            horFisheyeTabLayout.setLayoutParams(relativeParams);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[0]), true);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[1]), false);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fishEyeInstallTypeNames[2]), false);
            fishEyeAdapter = new PlayFragmentPagerAdapter(getFragmentManager(), fragmentList, titleList);
            horFisheyeViewPager.setAdapter(fishEyeAdapter);
            horFisheyeViewPager.setOffscreenPageLimit(fishEyeAdapter.getCount());
            // setupWithViewPager rebuilds the tabs from the adapter's titles and links tab
            // selection with paging.
            horFisheyeTabLayout.setupWithViewPager(horFisheyeViewPager);

            int displayHeight = PlayUtils.getScreenHeight(getActivity());
            int displayWidth = PlayUtils.getScreenWidth(getActivity());
            // Landscape sizing uses the full screen height and width.
            cameraStateHolder.setDisplaySize(displayHeight, displayWidth, false);

            horFisheyeTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    private void initVerFisheyeControls(View root) {
        // 竖屏
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < fishEyeInstallTypeNames.length; i++) {
            titleList.add(getActivity().getString(fishEyeInstallTypeNames[i]));
            PlayOnlineFishEyeSettingFragment fragment = new PlayOnlineFishEyeSettingFragment();
            fragment.setVertical(true);
            fragment.setInstallType(i);
            fragment.setSettingChangeListener(fishEyeSettingListener);
            fragmentList.add(fragment);
        }
        streamTabLayout = (TabLayout) root.findViewById(R.id.play_online_ver_control_fisheye_tablayout);
        channelPager = (ControlScrollViewPager) root.findViewById(R.id.play_online_ver_control_fisheye_viewpager);
        if (streamTabLayout != null) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) streamTabLayout.getLayoutParams();
            // The portrait tabs take two thirds of the screen width. In portrait the display
            // height is 3/4 of the width, as in applyFishEyeSize.
            relativeParams.width = PlayUtils.getScreenWidth(getActivity()) * 2 / 3;
            streamTabLayout.setLayoutParams(relativeParams);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[0]), true);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[1]), false);
            streamTabLayout.addTab(streamTabLayout.newTab().setText(fishEyeInstallTypeNames[2]), false);
            fishEyeSubAdapter = new PlayFragmentPagerAdapter(getFragmentManager(), fragmentList, titleList);
            channelPager.setAdapter(fishEyeSubAdapter);
            channelPager.setOffscreenPageLimit(fishEyeSubAdapter.getCount());
            streamTabLayout.setupWithViewPager(channelPager);

            int displayHeight = PlayUtils.getScreenHeight(getActivity());
            int displayWidth = PlayUtils.getScreenWidth(getActivity());
            if (!landscape) {
                displayHeight = displayWidth * 3 / 4;
            }
            cameraStateHolder.setDisplaySize(displayHeight, displayWidth, false);

            streamTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    private void initHorControls2(View root) {
        // 按钮区
        horReplayButton = (ImageView) root.findViewById(R.id.play_online_hor_control_replay);
        horStreamButton = (ImageView) root.findViewById(R.id.play_online_hor_control_stream_mode);
        cruiseButton = (ImageView) root.findViewById(R.id.play_online_hor_control_split);
        horTalkButton = (ImageView) root.findViewById(R.id.play_online_hor_control_talk);
        horCloudIcon = (ImageView) root.findViewById(R.id.play_online_hor_control_cloud);
        gridButton = (ImageView) root.findViewById(R.id.play_online_hor_control_more);
        alarmButton = (ImageView) root.findViewById(R.id.play_online_hor_control_window_change);

        // 云台区
        bottomPanelLayout = root.findViewById(R.id.play_online_hor_control_right_ptz_layout);
        horPtzExitIcon = root.findViewById(R.id.play_online_hor_control_ptz_exit);
        horPtzZoomIcon = root.findViewById(R.id.play_online_hor_control_ptz_zoom);
        horPtzFocusIcon = root.findViewById(R.id.play_online_hor_control_ptz_focus);
        horPtzApertureIcon = root.findViewById(R.id.play_online_hor_control_ptz_aperture);
        forwardButton = root.findViewById(R.id.play_online_hor_control_ptz_preset);

        horPtzSitPositionIcon = root.findViewById(R.id.play_online_hor_control_ptz_sit_position);

        // 鱼眼区
        contentLayout = root.findViewById(R.id.play_online_hor_fisheye_control_layout);
        bottomPanel = root.findViewById(R.id.play_online_hor_control_fisheye_layout);
        controlBarLayout2 = root.findViewById(R.id.play_online_hor_control_right_fish_layout);
        fisheyeExitIcon = root.findViewById(R.id.play_online_hor_control_fisheye_exit);
        fisheyeCeilIcon = root.findViewById(R.id.play_online_hor_control_fish_ceil);
        fisheyeWallIcon = root.findViewById(R.id.play_online_hor_control_fish_wall);
        fisheyeFloorIcon = root.findViewById(R.id.play_online_hor_control_fish_floor);

        // The landscape window-change button is shown only when windowChangeEnabled is set.
        if (windowChangeEnabled) {
            alarmButton.setVisibility(View.VISIBLE);
        }

        // 设备端音频
        horDeviceTalkLayout = (RelativeLayout) root.findViewById(R.id.play_online_hor_device_talk_layout);
        horDeviceTalkText = root.findViewById(R.id.play_online_hor_device_talk_tv);
    }

    private void initTagSwitchViews(View root) {
        tagSwitchText = root.findViewById(R.id.play_module_tag_switch_text);
        tagSwitchDot = root.findViewById(R.id.play_module_tag_switch_dot);
    }

    private void initVerControls2(View root) {
        // 层级一
        windowLayoutConfig.setTitle(getString(R.string.play_online_title));
        initViews(root);
        thumbnailScroll = (HorizontalScrollView) root.findViewById(R.id.play_online_ver_control_scroll_view);
        channelListLayout = (LinearLayout) root.findViewById(R.id.play_online_ver_control_logic_layout);

        // 层级二
        portraitSoundButton = root.findViewById(R.id.play_online_ver_control_cloud);
        portraitTalkButton = root.findViewById(R.id.play_online_ver_control_talk);
        verShareView = root.findViewById(R.id.play_online_ver_control_video_share);
        landscapeSoundButton = root.findViewById(R.id.play_online_ver_control_fisheye);
        TextView fisheyeText = root.findViewById(R.id.play_online_ver_control_fisheye_text);
        statusText = root.findViewById(R.id.play_online_ver_control_video_share_text);
        mirrorButton = root.findViewById(R.id.play_online_ver_control_voice_mode_type);
        frameRateText = root.findViewById(R.id.play_online_ver_control_voice_mode_type_text);

        // 层级三
        playbackLayout = root.findViewById(R.id.play_online_ver_control_tool_layout);
        // 回放
        flipButton = root.findViewById(R.id.play_online_ver_control_replay);
        portraitSplitButton = (ImageView) root.findViewById(R.id.play_online_ver_control_stream_mode);
        // 直播
        captureButton = (ImageView) root.findViewById(R.id.play_online_ver_control_split);
        landscapeCloudButton = (ImageView) root.findViewById(R.id.play_online_ver_control_favorite);
        landscapeSplitButton = (ImageView) root.findViewById(R.id.play_online_ver_control_window_change);

        // 层级4 云台区
        verCloudPanel = (LinearLayout) root.findViewById(R.id.play_online_ver_control_cloud_panel);
        portraitPtzZoom = root.findViewById(R.id.play_online_ver_control_ptz_zoom);
        captureButton2 = root.findViewById(R.id.play_online_ver_control_ptz_focus);
        portraitPtzAperture = root.findViewById(R.id.play_online_ver_control_ptz_aperture);
        fishEyeIcon = root.findViewById(R.id.play_online_ver_control_ptz_locate);
        portraitPtzSitPosition = root.findViewById(R.id.play_online_ver_control_ptz_sit_position);

        // 层级5 鱼眼区
        fishEyeLayout = root.findViewById(R.id.play_online_ver_control_fish_eye);

        // 层级3 回放区
        playbackButtonLayout = root.findViewById(R.id.play_online_ver_control_playback_layout);
        timeText = root.findViewById(R.id.play_online_ver_control_playback_text);
        resolutionText = root.findViewById(R.id.play_online_ver_control_share);

        if (windowChangeEnabled) {
            landscapeSplitButton.setVisibility(View.VISIBLE);
        }
        // playTypeMode 1 hides the favourite button; any other value shows it.
        landscapeCloudButton.setVisibility(playTypeMode == 1 ? View.GONE : View.VISIBLE);

        // 设备端音频
        overlayLayout = (RelativeLayout) root.findViewById(R.id.play_online_ver_device_talk_layout);
        dateText = (TextView) root.findViewById(R.id.play_online_ver_device_talk_tv);

        // 设备信息
        briefFragmentContainer = root.findViewById(R.id.ll_device_info);
    }

    protected void initCaptureViews(View root) {
        ptzControlLayout = root.findViewById(R.id.play_online_ptz_control);
        bitrateText = root.findViewById(R.id.play_online_ptz_type_text);
        ptzSmallIcon = root.findViewById(R.id.play_online_ptz_small);
        ptzLargerIcon = root.findViewById(R.id.play_online_ptz_larger);
        // Both size buttons route through onTouch for press-and-hold PTZ.
        if (ptzSmallIcon != null) {
            ptzSmallIcon.setOnTouchListener(this);
        }
        if (ptzLargerIcon != null) {
            ptzLargerIcon.setOnTouchListener(this);
        }
    }

    protected void initHorControls(View root) {
        leftRockerView = root.findViewById(R.id.rockerView_left);
        if (leftRockerView != null) {
            leftRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            // Eight-direction rocker. Each direction change sends the operation with false, and
            // release sends the last one with true and resets to stop.
            leftRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                ChannelInfo.PtzOperation ptzOperation = ChannelInfo.PtzOperation.stop;

                @Override
                public void onRockerDirection(RockerView.Direction direction) {
                    ptzOperation = PlayOnlineFragment.this.toPtzOperation(direction);
                    controlPtz(ptzOperation, false);
                }

                @Override
                public void onFinish() {
                    controlPtz(ptzOperation, true);
                    ptzOperation = ChannelInfo.PtzOperation.stop;
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * 码流切换
     *
     * @param position
     */
    protected void switchToLandscape(int position) {
        if (playWindowController == null) {
            return;
        }
        // A position equal to either stream button's tag is ignored. For example, with both tags
        // at 1, position 2 proceeds and retags them.
        if (portraitSplitButton != null && ((Integer) portraitSplitButton.getTag()).intValue() == position
                || horStreamButton != null && ((Integer) horStreamButton.getTag()).intValue() == position) {
            return;
        }
        // 如果此时在视频预览, 且当前窗口被选中, 一键切换
        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            selectedPage = position;
            updateStreamButtons(true, position);
            changeStreamType(selectedPage);
        }
    }

    /**
     * The argument is not used; the talk-type popup always opens at the top right.
     */
    private void showMorePopup(boolean isHideTalk) {
        if (playWindowController == null) {
            return;
        }
        if (fisheyeController == null) {
            createTalkTypePopWindow();
        }
        if (fisheyeController != null) {
            fisheyeController.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            fisheyeController.showAtLocation(playerLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            hideControls(4);
        }
    }

    private void prepareWindow(int windowId, boolean hideUI) {
        // PTZ mode must be accepted (0) before the panel shows. Audio is then opened if closed,
        // and the view is frozen so gestures drive PTZ.
        int result = playWindowController.setPtzMode(windowId, true);
        if (result == 0) {
            showPtzPanel(hideUI);
            if (!playWindowController.isAudioOpen(windowId)) {
                playWindowController.setAudioEnabled(windowId, true);
                playWindowController.openAudio(windowId);
            }
            playWindow.setFreezeMode(true);
        }
    }

    protected void openLastCapture() {
        // Selecting zoom first turns off digital zoom and clears the focus and aperture
        // selections.
        if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
        }
        deselectButtons(captureButton2, horPtzFocusIcon, portraitPtzAperture, horPtzApertureIcon);
        hideFisheyeButtons();
        // 只要有一个存在的调焦按钮未选中，就选中调焦
        boolean selected = (portraitPtzZoom != null && !portraitPtzZoom.isSelected())
                || (horPtzZoomIcon != null && !horPtzZoomIcon.isSelected());
        if (portraitPtzZoom != null) {
            portraitPtzZoom.setSelected(selected);
        }
        if (horPtzZoomIcon != null) {
            horPtzZoomIcon.setSelected(selected);
        }
        if (bitrateText != null) {
            bitrateText.setText(R.string.play_module_ptz_zoom);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region player actions

    private void applyFisheyeMode(int fisheyeMode, int calibrateMode) {
        // The modes are stored first, so startStream can restore them later. The UI, setting
        // pages, controller and holder are then updated in that order, and the holder is reset.
        fisheyeMountMode = fisheyeMode;
        fisheyeCalibrateMode = calibrateMode;
        setMountModeUi(fisheyeMode);
        setFishEyeParams(fisheyeMode, calibrateMode);
        playWindowController.setFishEyeMode(playWindowController.getSelectedWindowIndex(), fisheyeMode, calibrateMode);
        cameraStateHolder.setMode(fisheyeMode, calibrateMode);
        cameraStateHolder.reset();
    }

    /**
     * 竖屏云台区聚焦焦距功能操作按钮的选中状态
     */
    protected void loadMenuAnimations() {
        // Focus selection follows the same pattern as zoom: digital zoom off, the other selections
        // cleared, then a toggle.
        if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
            playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
        }
        deselectButtons(portraitPtzZoom, horPtzZoomIcon, portraitPtzAperture, horPtzApertureIcon);
        hideFisheyeButtons();
        // 只要有一个存在的对焦按钮未选中，就选中对焦
        boolean selected = (captureButton2 != null && !captureButton2.isSelected())
                || (horPtzFocusIcon != null && !horPtzFocusIcon.isSelected());
        if (captureButton2 != null) {
            captureButton2.setSelected(selected);
        }
        if (horPtzFocusIcon != null) {
            horPtzFocusIcon.setSelected(selected);
        }
        if (bitrateText != null) {
            bitrateText.setText(R.string.play_module_ptz_focus);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region android gesture

    private void onWindowSwitched(int windowId) {
        if (playWindowController == null) return;
        // A playing window is remembered in activeWindow, so its audio returns when message 1
        // arrives for it.
        if (playWindowController.isPlaying(windowId)) {
            activeWindow = windowId;
        }
        if (playWindowController.isFishEyeMode(windowId)) {
            closeWindowControls(windowId);
        }
        // PTZ mode is always left before the window is re-selected.
        stopWindowStream(windowId);
        if (uiHandler2 != null && uiHandler2.hasMessages(HIDE_CONTROL)) {
            uiHandler2.removeMessages(HIDE_CONTROL);
        }
        playWindowController.selectWindow(windowId);
        // Controls refresh only if the selection actually moved to this window.
        if (windowId != playWindowController.getSelectedWindowIndex()) return;
        updateOrientationListener();
    }

    //endregion

    protected void refreshControlState(boolean isPlaying) {
        if (playWindowController == null) return;

        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            // The flag picks the favourite popup (true) or the preset popup (false); digital zoom
            // is then switched off.
            if (isPlaying) {
                showFavoritePopup();
            } else {
                showPresetPopup();
            }
            updateSelectionButtons(true);
            if (playWindowController.isDigitalZoomOn(playWindowController.getSelectedWindowIndex())) {
                playWindowController.setDigitalZoom(playWindowController.getSelectedWindowIndex(), false);
            }
            hideFisheyeButtons();
        }
    }

    public static PlayOnlineFragment newInstance(Bundle bundle) {
        PlayOnlineFragment fragment = new PlayOnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void onOrientationChanged2(int splitMode) {

        // A recording or talk in progress is stopped before the split change and started again
        // afterwards with the same talk type.
        boolean isRecording = playWindowController.isRecording(playWindowController.getSelectedWindowIndex());
        boolean isVoice = playWindowController.isTalking(playWindowController.getSelectedWindowIndex());
        if (isRecording) {
            // 正在录像
            stopRecord();
        }

        if (isVoice) {
            stopTalkWindow(playWindowController.getSelectedWindowIndex());
        }

        this.splitMode = splitMode;
        // Makes the next stream-start message refresh the page dots.
        isTalking = true;
        switch (this.splitMode) {
            // Split modes map to windows per page: 1 to 1, 2 to 4, 3 to 8, 4 to 9, 5 to 16. Other
            // values only change splitMode.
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
                cruiseButton.setImageResource(R.drawable.play_online_pad_full_splite_eight_selector);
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
        if (isRecording) {
            onRecordOrCapture();
        }

        if (isVoice) {
            startTalk(currentPage);
        }
    }

    private void setFishEyeParams(int currentMount, int subWin) {

        // The portrait and landscape setting pages are both updated, so either one shows the
        // current modes.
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
        // A talk in progress is stopped on rotation; otherwise a recording is stopped. Every open
        // dialog is then dismissed.
        if (playWindowController.isTalking(playWindowController.getSelectedWindowIndex())) {
            // 正在对讲
            stopTalkWindow(playWindowController.getSelectedWindowIndex());
        } else if (playWindowController.isRecording(playWindowController.getSelectedWindowIndex())) {
            // 正在录像
            stopRecord();
        }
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

    private ChannelInfo.PtzOperation toPtzOperation(RockerView.Direction direction) {
        // Unknown directions, including the centre, map to stop.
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
        // Only windows that hold a channel are replayed with the new stream.
        if (indexChannelMap.containsKey(index)) {
            switchStream(index, streamType);
        }
    }

    private void changeStreamType(int streamType) {
        if (playWindowController == null) return;
        // 码流切换前，先停掉当前窗口正在进行的任务
        if (playWindowController.isRecording(playWindowController.getSelectedWindowIndex())) {
            stopRecord();
        }
        if (playWindowController.isTalking(playWindowController.getSelectedWindowIndex())) {
            stopTalkWindow(playWindowController.getSelectedWindowIndex());
        }

        int currentIndex = playWindowController.getSelectedWindowIndex();
        // An active window is remembered so that audio follows it to the new stream.
        if (playWindowController.isActive(currentIndex)) {
            activeWindow = currentIndex;
        }
        playWindowController.stopWindow(currentIndex);
        String cameraID = "";
        String vkId = "";
        // 3 is the media type used unless a DPS camera reports its own.
        int cameraType = 3;
        // The camera id, key and media type are taken from the window's current camera, whose
        // class depends on the platform flags.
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
        // With platformAltMode 0 the camera is built without a key and plays at once.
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
                                // A fetched key is applied to the camera. On failure the camera is
                                // still built, without a key.
                                Camera mVideoCamera = createCamera(channel, -1, result.getVkId(), result.getVkValue());
                                if (playWindowController != null) {
                                    playWindowController.setCamera(index, mVideoCamera);
                                    playWindowController.playWindow(index);
                                }
                                // The refresh is posted to the handler so it runs after the play
                                // call.
                                if (uiHandler2 != null)
                                    uiHandler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshSelectedWindow(true);
                                        }
                                    });
                            }

                            @Override
                            public void onError(BusinessException exception) {
                                baseUiProxy.hideLoading();
                                Camera mVideoCamera = createCamera(channel, -1, "", "");
                                if (playWindowController != null) {
                                    playWindowController.setCamera(index, mVideoCamera);
                                    playWindowController.playWindow(index);
                                }
                                if (uiHandler2 != null)
                                    uiHandler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshSelectedWindow(true);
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
        // Auto mode adds a talk view inside the window. Otherwise the portrait and landscape
        // overlays are shown.
        if (isAutoPlay) {
            // 添加对讲视图
            playWindowController.addCustomView(currentIndex, createTalkView(currentIndex), "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK", new int[0]);
            playWindowController.showCustomView(currentIndex, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK");
        } else {
            overlayLayout.setVisibility(View.VISIBLE);
            horDeviceTalkLayout.setVisibility(View.VISIBLE);
        }
        // Starts the once-a-second talk timer handled by message 23.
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
        // Both overlays are hidden and the window's talk view is removed whichever mode was used.
        overlayLayout.setVisibility(View.GONE);
        horDeviceTalkLayout.setVisibility(View.GONE);
        if (talkViews.containsKey(currentIndex)) {
            talkViews.remove(currentIndex);
        }
        // 设置窗口边框颜色(灰色)
        playWindowController.setSelectedBorderColor(getResources().getColor(R.color.C9));

    }

    @Override
    protected void onChannelSelected(ChannelInfo channelInfo) {

        if (channelInfo != null) {
            // 判断通道是否拥有权限
            if (hasChannelRight(channelInfo, 1)) {
                // 预览记录
                savePlayHistory(channelInfo);

                // The channel takes the selected window with per-window index 0, and a pending
                // activeWindow mark on that window is cleared.
                indexChannelMap.put(playWindowController.getSelectedWindowIndex(), channelInfo);
                indexWindowMap.put(playWindowController.getSelectedWindowIndex(), 0);
                selectedChannels.add(channelInfo);
                if (activeWindow == playWindowController.getSelectedWindowIndex()) {
                    activeWindow = -1;
                }
                try {
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
                    if (deviceInfo != null) {
                        // The window index is appended to the device's list, keyed by the device's
                        // serial code.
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
                refreshSelectedWindow(true);
                updateOrientationListener();
            }

            flushNoRightMessage();
        }
    }

    /**
     * 将通道id同步到各子页面
     *
     * @param channelId 通道id
     */
    private void openLocalPlayback(String channelId) {
        // An empty channel id sends a null bundle to the brief fragments.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(channelId)) {
            bundle = new Bundle();
            bundle.putString("KEY_CHANNEL_ID", channelId);
        }
        // Only fragments that are added receive the update.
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
        // Talk needs a valid selected window that holds a channel.
        if (!playWindowController.isWindowValid(playWindowController.getSelectedWindowIndex()))
            return;

        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            DeviceInfo deviceInfo = null;
            try {
                deviceInfo = DeviceModuleProxy.getInstance().getDevice(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // On platformAltMode 1 with an NVR-type device, the user picks the talk type: a popup
            // in landscape, a dialog in portrait. Other devices start type-1 talk directly.
            if (platformAltMode == 1 && deviceInfo != null && (DeviceType.DEV_TYPE_NVR.equals(deviceInfo.getType())
                    || DeviceType.DEV_TYPE_SMART_NVR.equals(deviceInfo.getType())
                    || DeviceType.DEV_TYPE_MNVR.equals(deviceInfo.getType()))) {
                if (this.landscape) {
                    // 弹出语音对讲选择弹框
                    showMorePopup(this.landscape);
                } else {
                    showTalkModeDialog();
                }
            } else {
                // 设备/通道对讲
                scheduleHideTimer();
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
        if (mirrorButton != null) {
            mirrorButton.setSelected(isTalk);
            mirrorButton.setClickable(isTalk);
            mirrorButton.setEnabled(isTalk);
            // While talking, the stored audio channel chooses the icon and label; a missing entry
            // counts as 0. Otherwise the channel-one look is shown.
            if (isTalk && playWindowController != null && indexWindowMap != null) {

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
        // True opens the portrait audio channel dialog; false opens the landscape voice popup.
        if (isTalk) {
            showAudioChannelDialog();
        } else {
            showCruisePopup();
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
            // The share status text is visible only with video share installed and this screen not
            // opened from share.
            statusText.setVisibility((videoShareInstalled && !fromVideoShare) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 当前窗口正在播放时停止其录像
     */
    protected void loadOrganizTreeFragments() {
        // Needs a valid, playing selected window. Only then is a recording stopped.
        if (playWindowController == null || !playWindowController.isWindowValid(playWindowController.getSelectedWindowIndex())) {
            return;
        }
        int windowIndex = playWindowController.getSelectedWindowIndex();
        if (!playWindowController.isPlaying(windowIndex))
            return;
        // 判断当前窗口正在录像,则停止
        if (playWindowController.isRecording(windowIndex)) {
            stopRecord();
        }
    }

    private void startTalk(int mTalkType) {
        int currentIndex = playWindowController.getSelectedWindowIndex();
        String tipMsg = "";
        // Express talk: type 1 targets the device uuid with the device name, type 2 the channel
        // code with the channel name, and any other type the device uuid with the channel name.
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
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();

                talkParam.setDpRestToken(environmentInfo.getRestToken());
                talkParam.setServerIp(environmentInfo.getServerIp());
                talkParam.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // All three platforms send 8000 Hz, 16-bit samples, encode type 14 and transfer mode
            // 1. DPS talk is always type 1.
            talkParam.setTalkType(mTalkType);
            talkParam.setTransMode(1);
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
            param.setTalkType(1);
            param.setTransMode(1);
            DPSTalk mTalk = new DPSTalk(param);
            playWindowController.startAudioTalk(currentIndex, mTalk);
        }

        baseUiProxy.updateLoadingState(false);
        // The prompt dialog is created once. A result of mode 1 retries talk with the stored talk
        // type.
        if (talkPromptDialog == null) {
            talkPromptDialog = new TalkPromptDialog();
            talkPromptDialog.setOnTalkResultListener(new TalkPromptDialog.OnTalkResultListener() {
                @Override
                public void onTalkResult(int mode) {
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
        // State 0 marks a talk in progress. The dialog is refreshed if already added, otherwise
        // shown.
        talkPromptDialog.setTalkState(0);
        talkPromptDialog.setTalkName(tipMsg);
        talkPromptDialog.setWindowIndex(playWindowController.getSelectedWindowIndex());
        if (talkPromptDialog.isAdded()) {
            talkPromptDialog.refreshTalkState();
        } else {
            talkPromptDialog.show(getFragmentManager(), getClass().getName());
        }
    }

    private List<Camera> buildCameraList(HashMap<String, VictoryKey> chnVks) {
        List<Camera> camList = new ArrayList<>();
        // A key is applied only when the map has a non-null entry for the channel's device.
        // Otherwise the camera gets empty key parts.
        for(ChannelInfo item : selectedChannels) {
            String vkId = "";
            String vkVal = "";
            if(chnVks != null && chnVks.containsKey(item.getDeviceUuid()) && chnVks.get(item.getDeviceUuid()) != null) {
                vkId = chnVks.get(item.getDeviceUuid()).getVkId();
            }
            if(chnVks != null && chnVks.containsKey(item.getDeviceUuid()) && chnVks.get(item.getDeviceUuid()) != null) {
                vkVal = chnVks.get(item.getDeviceUuid()).getVkValue();
            }
            camList.add(createCamera(item, -1, vkId, vkVal));
        }

        return camList;
    }

    private void showMenuPopup(boolean isPortrait) {
        if(playWindowController == null) {
            return;
        }
        // Portrait drops the window-change popup below playbackLayout. Landscape shows the
        // window-count popup at the top right.
        if(isPortrait) {
            if(playbackLayout != null) {
                if(fishEyeController == null) {
                    createWindowChangePopWindow();
                }
                fishEyeController.showAsDropDown(playbackLayout);
            }
        } else {
            if(cloudController == null) {
                createWindowCountPopWindow();
            }
            cloudController.showAtLocation(playerLayout, Gravity.TOP|Gravity.RIGHT , 0, 0);
        }
    }

    /**
     * 更新对讲按钮
     * @param isSelected
     */
    protected void updateTalkButtons(boolean isSelected) {
        // True when the selected channel's device reports manufacturer "2" or the channel lacks the
        // talk right. Talk is then disabled even though the window is selected. A lookup failure
        // counts as false.
        boolean jugdeMenci = false;
        // The lookup runs only for a selected window holding a channel.
        try {
            if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())
                    && indexChannelMap.get(playWindowController.getSelectedWindowIndex()) != null) {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getDeviceUuid());
                if (device != null) {
                    jugdeMenci = TextUtils.equals(device.getManufacturer(), "2");
                }
                jugdeMenci |= !PrivilegeModuleProxy.getInstance().hasTalkRight(indexChannelMap.get(playWindowController.getSelectedWindowIndex()).getUuid());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            jugdeMenci = false;
        }
        if (portraitTalkButton != null) {
            // Buttons show selected only while the window talks. They are clickable and enabled
            // only when selected and not blocked by jugdeMenci.
            portraitTalkButton.setSelected(isSelected && playWindowController.isTalking(playWindowController.getSelectedWindowIndex()));
            portraitTalkButton.setClickable(isSelected && !jugdeMenci);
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

        // A selected window with a channel updates the brief fragments and title, and enables PTZ
        // only for PTZ cameras with the PTZ right and talk only with the talk right.
        if (indexChannelMap.containsKey(playWindowController.getSelectedWindowIndex())) {
            ChannelInfo tempChannel = indexChannelMap.get(playWindowController.getSelectedWindowIndex());
            openLocalPlayback(tempChannel.getChnSncode());
            if (commonTitle != null) {
                commonTitle.setTextValue(tempChannel.getName());
            }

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
            openLocalPlayback(null);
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

        // The stream index is one higher on platformMode 1, matching the button numbering.
        if (platformMode == 1) {
            index = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex()) + 1;
        } else {
            index = playWindowController.getStreamType(playWindowController.getSelectedWindowIndex());
        }

        // Each button group is refreshed from the same selection state.
        updateStreamButtons(isSelected, index);
        updateRecordButtons2(isSelected);
        updateSoundButtons(isSelected);
        updateSelectionButtons(isSelected);
        updateTalkButtons(isSelected);
        updateVoiceButton(isSelected);
        setCaptureEnabled(isSelected);
        updateRecordButtons(isSelected);
        updateCaptureButtons(isSelected);
        updateFisheyeButton(isSelected);
        refreshStatusView(isSelected);
        updateOverScrollMode();
    }

    private Camera createCamera(ChannelInfo channelInfo, int streamType, String vkId, String vkValue) {
        // -1 means use the channel's own stream type, capped at 2. For example, a value of 3
        // becomes 2, and Wi-Fi with connection quality enabled forces 1.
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
        // On any failure the bare code is returned, so the key loses its user prefix.
        try {
            LoginInfo info = DHPlayModuleAbilityIndex.getUserLoginInfo();
            return info.getIp() + info.getUserName() + chnCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chnCode;
    }

    private Camera createRtCamera(String sncode, int streamType, int mediaType, String psk) {
        // Express passes the stream type unchanged, CloudBase passes it minus one, and DPS puts it
        // into RealInfo. For example, stream 2 becomes 1 on CloudBase.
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

            // Encryption is turned on only when a key string is present.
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
        // The DPS request always starts at channel index 0 with permission checking on.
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
        if (flipButton != null) {
            // The replay buttons are enabled whenever a channel is selected, and selected only
            // while the window plays.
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
        // Nothing shows without a channel. Portrait uses a dialog and landscape a popup, both
        // built by DHPlayModuleAbilityIndex.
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
        // Only message 4 animates the fisheye bottom panel.
        if(messageWhat == 4) {
            animateView(bottomPanel, bottomMenuShowAnim, bottomMenuHideAnim, messageWhat);
        }

    }

    /**
     * 弹框的消失
     * @param pops 弹框
     */
    private void dismissPopups(PopupWindow...pops){
        // Null or hidden popups are skipped.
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
        // Needs the controller's fisheye permission for the window. The fisheye stream is started
        // only once, then the view is frozen so gestures drive fisheye.
        if (playWindowController.canOpenFisheye(index)) {
            if (!playWindowController.isFisheyeStreamOn(index)) {
                playWindowController.setFisheyeStreamOn(index, true);
                playWindowController.startFisheyeStream(index);
            }
            playWindow.setFreezeMode(true);

            // 横屏
            if(isHor) {
                showFishEyeDialog();
            } else {
                controlBarLayout2.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                fisheyeExitIcon.setVisibility(View.VISIBLE);
                horControlLayout.setVisibility(View.INVISIBLE);
            }

            // The size is applied before the stored modes, so the holder maps the restored view to
            // the right area.
            applyFishEyeSize();

            // 恢复鱼眼配置
            applyFisheyeMode(fisheyeMountMode, fisheyeCalibrateMode);
        }
    }

    /**
     * 重置这些按钮
     * @param views 重置按钮的view list
     */
    private void deselectButtons(ImageView... views) {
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
            // Only a "zh" language selects the Chinese images; any failure falls back to English.
            isChinese = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (portraitSplitButton != null) {
            // Tags are set before the images, so switchToLandscape compares against the new
            // stream. Values outside 1 to 3 change the tags but not the images.
            portraitSplitButton.setTag(stream);
            portraitSplitButton.setEnabled(capable);
        }
        if (horStreamButton != null) {
            horStreamButton.setTag(stream);
            horStreamButton.setEnabled(capable);
        }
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
        // The window stops, a camera is rebuilt with the same id and key on the new stream, then
        // playback starts.
        playWindowController.stopWindow(windowIndex);
        ExpressRTCamera rtCamera = null;
        String cameraId = "";
        String psk = "";
        int mediaType = 3;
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


        Camera mainCamera = createRtCamera(cameraId, streamType, mediaType, psk);
        playWindowController.setCamera(windowIndex, mainCamera);
        playWindowController.startPlay(windowIndex);
    }

    protected void controlPtz(final ChannelInfo.PtzOperation ptzOperation, final boolean isPressed) {

        // A null operation, a window that is not playing or a window not in PTZ mode sends
        // nothing.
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
                        // The step configuration is looked up with channelCode. The boolean is
                        // false when a move starts and true when it ends, as the rocker shows.
                        return ChannelModuleImpl.getInstance().operatePTZ(ptzOperation,info.getUuid(), CommonModuleProxy.getInstance().getPtzStepConfig(channelCode), isPressed);
                    }
                }).subscribe(this, new AsyncBuilder.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                    }

                    @Override
                    public void onError(BusinessException e) {
                        // Error 3501 shows the locked toast and 16 the no-limit toast. Other
                        // errors are silent.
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
        // An empty or null list keeps the current channels. Otherwise all maps and the pending
        // activeWindow are cleared first.
        if (selList != null && selList.size() > 0) {
            deviceChannelIndexMap.clear();
            indexChannelMap.clear();
            indexWindowMap.clear();
            selectedChannels.clear();
            activeWindow = -1;

            // Open PTZ and fisheye views are closed and the fisheye stream stopped before all
            // windows stop and window 0 is selected.
            int ptzWindowIndex = playWindowController.getPtzWindowIndex();
            if(ptzWindowIndex >= 0) {
                stopWindowStream(ptzWindowIndex);
            }

            int fisheyeWindowIndex = playWindowController.getFisheyeWindowIndex();
            if(fisheyeWindowIndex >= 0) {
                closeWindowControls(fisheyeWindowIndex);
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
                    // Windows follow the position in selList, so a skipped channel leaves a gap.
                    // For example, with three channels and the second lacking rights, indexes 0
                    // and 2 are used.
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
            flushNoRightMessage();
            FileLogger.debug(logTag,"onChannelListSelectResult time end"+ System.currentTimeMillis() / 1000);
            if (uiHandler2 != null) {
                // Cameras are loaded and the controls refreshed 200 ms later, on the handler.
                uiHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCameras();
                        refreshSelectedWindow(true);
                        updateOrientationListener();
                        updateOverScrollMode();
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void onConfigChanged(Configuration newConfig) {
        super.onConfigChanged(newConfig);
        // Fisheye sizing is recomputed on a configuration change, but only while fisheye is
        // active.
        if (playWindowController.isFisheyeMode(playWindowController.getSelectedWindowIndex())) {
            applyFishEyeSize();
        }
    }

    @Override
    protected void switchFragment(Fragment fragment) {

        // PTZ and fisheye are closed before the base class swaps fragments.
        if (playWindowController.isPtzMode(playWindowController.getSelectedWindowIndex())) {
            stopWindowStream(playWindowController.getSelectedWindowIndex());
        }

        if (playWindowController.isFisheyeMode(playWindowController.getSelectedWindowIndex())) {
            closeWindowControls(playWindowController.getSelectedWindowIndex());
        }
        super.switchFragment(fragment);


    }

    /**
     * Empty hook with no caller in this class.
     */
    protected void onEmptyHook() {

    }

    /**
     * Empty hook called first by onTouch for every touch on the PTZ size buttons.
     */
    protected void onViewTouched(View view, MotionEvent event) {

    }
}
