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

/**
 * Fragment for live playback that handles its own clicks and touches, as it implements both
 * listeners. It holds the portrait and landscape controls, popups and dialogs along with the play
 * state fields.
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * The tag is the digits "46085" joined to the simple class name, giving
     * "46085PlayOnlineFragment".
     */
    private static final String logTag = "46085" + PlayOnlineFragment.class.getSimpleName();

    /**
     * String resource ids in the order ceil, floor, wall, so any index into this array must be 0
     * to 2 and follow that order rather than the declaration order of the install icons above.
     */
    private final static int[] fishEyeInstallTypeNames = {R.string.play_online_fish_eye_install_type_ceil, R.string.play_online_fish_eye_install_type_floor, R.string.play_online_fish_eye_install_type_wall};
    private LinearLayout auxLayout;
    protected ImageView fisheyeExitIcon; // 鱼眼退出
    protected ImageView fisheyeCeilIcon; // 鱼眼顶装
    protected ImageView fisheyeWallIcon; // 鱼眼壁装
    protected ImageView fisheyeFloorIcon; // 鱼眼地装
    protected LinearLayout audioLayout; // 音量条布局
    private TextView tagSwitchText; // 标签切换文本
    protected LinearLayout brightnessLayout; // 亮度条布局
    private LinearLayout tagSwitchDot; // 标签切换小点
    protected ProgressBar audioProgressBar; // 音量条
    private LinearLayout bottomBarLayout; // 底部横向功能栏
    protected ProgressBar brightnessProgressBar; // 亮度条
    private ImageView channelDeleteIcon; // 通道删除图标
    private StreamModePopWindow previewController; // 预览
    private HorizontalScrollView thumbnailScroll; // 缩略图
    private FramePopup framePopup;
    private LinearLayout channelListLayout; // 显示通道布局
    private BasePopupWindow favoriteHorPopup; // 配置横屏预置点
    private TalkPromptDialog talkPromptDialog; // 对讲权限
    private ImageView portraitSoundButton; // 竖屏声音
    private PresetPopWindow2 favoriteController; // 竖屏预置点
    private ImageView portraitTalkButton; // 竖屏对讲
    private PresetPopWindow audioController; // 音量
    private ImageView landscapeSoundButton; // 横屏声音
    private WindowChangePopWindow fishEyeController; // 鱼眼
    private BaseFragment alarmBriefFragment; // 告警简要信息
    private TextView statusText; // 状态信息
    private WindowCountPopWindow cloudController; // 横屏云台
    private BaseFragment deviceFragment; // 设备
    private ImageView mirrorButton; // 镜像
    private TalkTypePopWindow fisheyeController; // 鱼眼
    private BaseFragment channelFragment; // 通道
    private TextView frameRateText; // 帧率
    private MorePopup presetController2; // 预置点更多
    private LinearLayout briefFragmentContainer; // 简要信息片段容器
    private VoiceChannelPopup cruiseController; // 横屏巡航
    private LinearLayout playbackLayout; // 回放
    private DialogFragment activeDialog; //激活对话框
    private ImageView flipButton; // 翻转
    private FishEyeVerDialog fishEyeDialog; // 鱼眼
    protected ImageView portraitSplitButton;  // 竖屏分屏
    private FrameVerDialog frameDialog; // 帧率
    protected ImageView captureButton; // 截图
    private PTZVerDialog ptzDialog; // PTZ
    protected ImageView landscapeCloudButton;  // 横屏云台
    private StreamModeVerDialog streamModeDialog; // 码流
    protected ImageView landscapeSplitButton;  // 横屏分屏
    private TalkModeVerDialog talkModeDialog; // 对讲选择
    private TextView resolutionText; // 分辨率
    private AudioChannelVerDialog audioChannelDialog; // 音频
    private LinearLayout controlBarLayout2; // 控制布局
    private RelativeLayout contentLayout; // 内容布局
    private ImageView portraitPtzZoom; // 竖屏PTZ变倍
    private RelativeLayout bottomPanel; // 底部面板
    private ImageView audioButton; // 音频
    private TabLayout horFisheyeTabLayout; // 横屏标签栏
    private ImageView captureButton2; // 截图
    private ControlScrollViewPager horFisheyeViewPager; // 横屏页
    private ImageView portraitPtzAperture; //  竖屏PTZ光圈
    private PlayFragmentPagerAdapter fishEyeAdapter; // 鱼眼 Fragment 适配器
    private ImageView landscapePtzExit; // PTZ退出
    private LinearLayout fishEyeLayout; // 鱼眼布局
    private LinearLayout controlLayout; // 控制布局
    private TextView bitrateText; // 码率
    private TabLayout streamTabLayout; // 码流标签栏
    private ImageView ptzSmallIcon; //  PTZ小图标
    private ControlScrollViewPager channelPager; // 通道页
    private ImageView auxImageView;
    private PlayFragmentPagerAdapter fishEyeSubAdapter; // 鱼眼子 Fragment 适配器
    protected RockerView leftRockerView; // 左摇杆视图
    private LinearLayout playbackButtonLayout; // 回放按钮布局
    private RelativeLayout overlayLayout; // 覆盖层布局
    private TextView timeText; // 时间
    private TextView dateText; // 日期
    private ImageView fishEyeToggleButton; // 鱼眼切换按钮
    private RelativeLayout horDeviceTalkLayout; // 设备对讲布局
    protected ImageView horStreamButton; // 横屏码流
    /**
     * Created with the fragment and starts empty, so it is never null.
     */
    private List<ImageView> imageViewList = new ArrayList<>(); // 图片列表
    private TextView horDeviceTalkText; // 设备对讲文本
    protected ImageView cruiseButton; // 巡航
    /**
     * Page counters start at 1 while the window fields start at 0.
     */
    private int selectedPage = 1; // 选定页面
    private ImageView horTalkButton; // 横屏对讲
    private ImageView horCloudIcon; // 横屏云台图标
    private String channelCode; // 通道号码
    protected ImageView gridButton; // 网格
    private boolean audioClosePending = false; // 音频关闭待定
    private ImageView alarmButton; // 告警
    private boolean dataReady = false; // 数据准备好
    private LinearLayout bottomPanelLayout; // 底部面板布局
    protected boolean isFullScreen; // 是否全屏
    protected ImageView horPtzExitIcon; // 横屏PTZ退出
    /**
     * Starts at -1, unlike selectedWindow and pendingWindow, which start at 0, so it can be told
     * apart from a real zero index.
     */
    private int activeWindow = -1; // 当前窗口
    protected ImageView horPtzZoomIcon; // 横屏变倍
    protected boolean fromMap; // 来自地图
    protected ImageView horPtzFocusIcon; // 横屏聚焦
    private int currentWindowIndex; // 当前窗口索引
    protected ImageView forwardButton; // 前进按钮
    private int playbackSpeed = 1; // 播放速度
    protected ImageView backwardButton; // 后退按钮
    protected boolean isTalking = false; // 是否对讲
    private ImageView horPtzSitPositionIcon; // 横屏PTZ座位图标
    /**
     * Created with the fragment, so it is non-null before any view is bound.
     */
    private FishEyeLayoutManager cameraStateHolder = new FishEyeLayoutManager(); // 鱼眼状态管理
    private int selectedWindow = 0; // 选定窗口
    private int pendingWindow = 0; // 待定窗口
    /**
     * Held as the int from toValue rather than the enum, and defaults to ceiling mount, which
     * matches entry 0 of fishEyeInstallTypeNames.
     */
    private int fisheyeMountMode = com.android.dahua.dhplaycomponent.j.FishEyeMountMode.toValue(com.android.dahua.dhplaycomponent.j.FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    /**
     * Also held as an int, and starts in original calibration mode.
     */
    private int fisheyeCalibrateMode = com.android.dahua.dhplaycomponent.j.FishEyeCalibrateMode.toValue(com.android.dahua.dhplaycomponent.j.FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL); // 鱼眼校准模式
    private float lastTouchX = 0.0F;
    private float focusLevel = 0.0F; // 聚焦级别
    protected int splitMode = 2; // 分屏模式
    private float gridSpacing = 0.0F; // 网格间距
    private boolean connectionQualityEnabled = false; // 连接信号质量是否可用
    protected int currentPage = 1; // 当前页
    protected boolean isAutoPlay = true; // 是否自动播放
    /**
     * Reading an absent key returns null, so unboxing that result straight into a long throws a
     * NullPointerException.
     */
    protected Map<Integer, Long> talkStartTimes = new HashMap<>(); // 对讲开始时间集合
    /**
     * Starts empty, and keys are boxed Integers, so int window values autobox on lookup.
     */
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews = new HashMap<>(); // 对讲视图集合

    /**
     * Not assigned here, so it stays null until set elsewhere, and posting to it before then
     * throws.
     */
    protected Handler uiHandler2;

    /**
     * These listeners and runnables default to null until assigned, so each needs a null check
     * before use.
     */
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
     * Defaults to false until a start is recorded as pending.
     */
    private boolean hasPendingStart;

}
