/*
 * Plays one local video file, whose path comes from the launching intent, in a single player
 * window, and starts it automatically about one second after the screen is set up. The file is
 * wrapped in a FileCamera and handed to a PlayWindowController on window 0. The controller's
 * callbacks drive the seek bar, the time labels and the end-of-file reset. User actions cover
 * play/pause, seeking, speed choice (sound is kept only at 1x), snapshots, and export or deletion
 * of the file together with its .jpg thumbnail. Portrait and landscape layouts are switched by the
 * rotate button, the back key and the orientation sensor. The fields startTime,
 * mSeekTime/needSeekTo and mCurrentMutiple are shared between the callbacks and the UI handlers.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dahua.dhcommon.util.StorageUtils;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.android.dahua.dhcommon.util.FileCopy;
import com.android.dahua.dhplaycomponent.PlayWindowController;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.popup.SpeedPopup;
import com.android.dahua.dhplaymodule.utils.ScreenUtils2;
import com.bumptech.glide.Glide;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.BottomWheelDialog;
import com.velvara.ui.dialog.CommonDialog;
import com.talberel.uicommonlib.base.BaseActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single click listener for every control and as the seek bar listener. Each
 * UI-touching callback from the player is posted back to the main thread with runOnUiThread.
 */
public class PlayBackLocalActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = PlayBackLocalActivity.class.getSimpleName();

    /**
     * Used as values of mIsDeleteOrExport. Despite the HORIZONTAL prefix, both the horizontal and
     * the vertical export/delete buttons use them.
     */
    private static final int HORIZONTAL_EXPORT = 0;
    private static final int HORIZONTAL_DELETE = 1;

    // 是否是第一次获取播放流时间范围
    private boolean onlyOnceObtainRange = true;
    // 是否需要在流播放的时候seek进度
    private boolean needSeekTo = false;
    // 用户是否在手动seek进度条
    private boolean isUserSeeking = false;
    // 是否自动播放
    private boolean isAutoPlay;
    // 进度条seek的位置
    private int mSeekTime = 0;
    // 截图的数量
    private int mCaptureCounts = 0;

    /**
     * Created and acquired in onResume and released in onPause, so the screen stays bright only
     * while the activity is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;
    // 文件文件路径
    private String mPath;
    // 是否是全屏
    private boolean isFullScreen;
    // 弹出框窗口
    private CommonDialog mConfirmDialog;
    // 当前倍速窗口
    private BottomWheelDialog mVerSpeedChooseDialog;
    // 弹出框倍速窗口
    private SpeedPopup mHorSpeedPopupWindow;
    /**
     * Created in initListener. Its enabled state is refreshed from the system auto-rotate setting
     * in onResume, and it is disabled in onDestroy.
     */
    private OrientationEventListener mOrientationListener;

    // 按下时的触摸坐标
    private float x;
    private float y;

    /**
     * The view that renders the video. It is passed to the controller in initPlayControl and
     * resized in updateLayout.
     */
    private PlayWindow mPlayWindow;
    // 返回控制布局
    private FrameLayout mControlLayoutBack;
    private FrameLayout play_container;
    // 底部控制布局
    private LinearLayout mControlLayoutBottom;
    // 水平控制布局
    private LinearLayout mControlLayoutHorizontal;
    // 垂直控制布局
    private RelativeLayout mControlLayoutVertical;
    private View mViewTopEmpty;
    // 播放开始时间
    private TextView mTxStartTime;
    // 播放结束时间
    private TextView mTxEndTime;
    // 进度条
    private SeekBar mSeekBar;
    private ImageView mImgFileVideoBg;
    // 播放暂停按钮
    private ImageView mBtnPlay;
    private ImageView mBtnBack;

    // 水平控制布局
    // 声音
    private ImageView mIvSound;
    // 截图
    private ImageView mIvCapture;
    // 倍速
    private TextView mTxtMultiple;
    // 导出
    private ImageView mIvExport;
    // 删除
    private ImageView mIvDelete;

    // 垂直控制布局
    // 声音
    private ImageView mIvVerSound;
    // 截图
    private ImageView mIvVerCapture;
    // 倍速
    private TextView mTxtVerMultiple;
    // 导出
    private ImageView mIvVerExport;
    // 删除
    private ImageView mIvVerDelete;
    // 切换全屏按钮
    private ImageView mIvOrientationChange;

    /**
     * Set when the user asks for landscape with the button. While it is set, the sensor does not
     * force portrait again; handleScreenOritation clears it once the device reaches a landscape
     * band.
     */
    private boolean isSettingLandscape;
    /**
     * Set when the user or the back key asks for portrait. While it is set, the sensor does not
     * switch to landscape; it is cleared once the device reaches a portrait band.
     */
    private boolean isSettingPortrait;
    /**
     * Initialised with a single window, so every call here addresses window index 0, which is also
     * the value getSelectedWindowIndex is used for.
     */
    private PlayWindowController mPlay;
    /**
     * Built once in loadFileCamera from mPath and re-added to window 0 on every playLocalVideo
     * call.
     */
    private FileCamera mFileCamera;
    // 文件播放的开始时间
    private long startTime = 0;

    // 水平控制时候的倍速的列表
    private List<String> mutilpleList;
    /**
     * Index into mutilpleList. Index 3 is the 1x entry in onSelectItem, and updateSound enables
     * the sound buttons only at that index.
     */
    private int mCurrentMutiple = 3;
    // 倍速弹窗显示的坐标
    private int x_location;
    private int y_location;

    @Override
    public void initData() {
        // With split track off (API 21+), the seek bar draws its track continuously under the
        // thumb instead of leaving a gap around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSeekBar.setSplitTrack(false);
        }

        // May be null or empty. In that case initListener shows an error toast and leaves play,
        // seek and the bottom bar without listeners.
        mPath = getIntent().getStringExtra("Key_Local_Video_Path");

        mutilpleList = Arrays.asList(getResources().getStringArray(R.array.mutiple_list));
        // Puts the horizontal export and delete icons in their selected drawable state from the
        // start.
        mIvExport.setSelected(true);
        mIvDelete.setSelected(true);

        // 初始化布局
        updateLayout(getResources().getConfiguration());
        // Both layout steps run once with the current configuration at startup, and again from
        // onConfigurationChanged on every rotation.
        updateFullScreen(getResources().getConfiguration());

        //初始化播放控制
        initPlayControl();

        // 加载文件播放的相机，文件是否播放类型
        loadFileCamera();

        //启动自动播放延迟
        startAutoPlayDelayRun();
    }

    @Override
    public void initListener() {
        mBtnBack.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
        mIvCapture.setOnClickListener(this);
        mTxtMultiple.setOnClickListener(this);
        mIvVerSound.setOnClickListener(this);
        mIvVerCapture.setOnClickListener(this);
        mTxtVerMultiple.setOnClickListener(this);
        mIvExport.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mIvVerExport.setOnClickListener(this);
        mIvVerDelete.setOnClickListener(this);
        mIvOrientationChange.setOnClickListener(this);
        // Playback-related listeners are attached only when a path exists, so with no file the
        // play button, the bottom bar tap and the seek bar do nothing.
        if (!TextUtils.isEmpty(mPath)) {
            mBtnPlay.setOnClickListener(this);
            mControlLayoutBottom.setOnClickListener(this);
            mSeekBar.setOnSeekBarChangeListener(this);
        } else {
            baseUiProxy.showToast(R.string.play_local_file_error);
        }

        // 初始化屏幕方向监听
        intOrientationListener();
    }

    @Override
    public void initView() {
        mPlayWindow = findViewById(R.id.play_local_window);
        mControlLayoutBack = findViewById(R.id.layout_control_back);
        play_container = findViewById(R.id.play_container);
        mControlLayoutBottom = findViewById(R.id.layout_local_bottom_control);
        mControlLayoutHorizontal = findViewById(R.id.layout_local_horizontal_control);
        mControlLayoutVertical = findViewById(R.id.layout_local_vertical_control);
        mViewTopEmpty = findViewById(R.id.view_top_empty);

        mIvSound = findViewById(R.id.btn_horizontal_control_sound);
        mIvCapture = findViewById(R.id.btn_horizontal_control_capture);
        mTxtMultiple = findViewById(R.id.btn_horizontal_control_multiple);
        mIvExport = findViewById(R.id.btn_horizontal_control_export);
        mIvDelete = findViewById(R.id.btn_horizontal_control_delete);

        mIvVerSound = findViewById(R.id.btn_vertical_control_sound);
        mIvVerCapture = findViewById(R.id.btn_vertical_control_capture);
        mTxtVerMultiple = findViewById(R.id.btn_vertical_control_multiple);
        mIvVerExport = findViewById(R.id.btn_vertical_control_export);
        mIvVerDelete = findViewById(R.id.btn_vertical_control_delete);
        mIvOrientationChange = findViewById(R.id.img_orientation_change);

        mTxStartTime = findViewById(R.id.tx_start_time);
        mTxEndTime = findViewById(R.id.tx_end_time);
        mSeekBar = findViewById(R.id.seek_bar);

        mBtnPlay = findViewById(R.id.btn_play);
        mImgFileVideoBg = findViewById(R.id.img_file_video_bg);
        mBtnBack = findViewById(R.id.btn_local_back);

        // Both sound buttons start selected, which stands for sound on in both layouts.
        mIvVerSound.setSelected(true);
        mIvSound.setSelected(true);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_local_play_back);
    }

    // 自动播放是否仍在等待
    private boolean mAutoPlayPending;

    /**
     * Fires once after the delay. It clears the pending flag first, so onResume does not re-post
     * it after playback has already been triggered.
     */
    private final Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            mAutoPlayPending = false;
            isAutoPlay = true;
            playLocalVideo();
        }
    };

    // 启动自动播放延迟
    private void startAutoPlayDelayRun() {
        mAutoPlayPending = true;
        // Posting on a view lets onPause cancel the run with removeCallbacks. onResume re-posts it
        // while mAutoPlayPending is still true, so the one-second wait restarts after each resume.
        mImgFileVideoBg.postDelayed(mAutoPlayRunnable, 1000L);
    }

    @Override
    public void onBackPressed() {
        // handleKeyBack returns false on every path, so super.onBackPressed is not reached.
        // Leaving the screen happens inside stopAndFinishPlay via finish().
        boolean isFinish = handleKeyBack();
        if (isFinish) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Three states in order: not playing starts playback, paused resumes, and anything else
        // pauses. The paused branch is only reached when isPlaying(0) is true.
        if (v.getId() == R.id.btn_play) {
            if (!mPlay.isPlaying(0)) {
                playLocalVideo();
            } else if (mPlay.isPause(0)) {
                playAgain();
            } else {
                pauseThePlayer();
            }
        } else if (v.getId() == R.id.layout_local_bottom_control) {
            // Tapping the bottom bar toggles the controls only in full screen; in portrait the bar
            // stays visible.
            if (!isFullScreen) {
                return;
            }
            changeControlVisible();

        } else if (v.getId() == R.id.btn_local_back) {
            handleKeyBack();

        } else if (v.getId() == R.id.btn_horizontal_control_sound) {
            changeSound();

        } else if (v.getId() == R.id.btn_horizontal_control_capture) {
            pictureCapture();

        } else if (v.getId() == R.id.btn_horizontal_control_multiple) {
            // The speed picker opens only while playback is running and not paused; the same check
            // guards the vertical speed button below.
            if (!mPlay.isPlaying(0)) {
                return;
            }

            if (mPlay.isPause(0)) {
                return;
            }

            showSpeedPopup();

        } else if (v.getId() == R.id.btn_vertical_control_sound) {
            changeSound();

        } else if (v.getId() == R.id.btn_vertical_control_capture) {
            pictureCapture();

        } else if (v.getId() == R.id.btn_vertical_control_multiple) {
            if (!mPlay.isPlaying(0)) {
                return;
            }

            if (mPlay.isPause(0)) {
                return;
            }

            showSpeedDialog();

        } else if (v.getId() == R.id.btn_horizontal_control_export || v.getId() == R.id.btn_vertical_control_export) {
            // The chosen action is stored in a field because the shared confirm dialog reads it
            // later, when its positive button is pressed.
            mIsDeleteOrExport = HORIZONTAL_EXPORT;
            showDeleteOrExportDialog(mIsDeleteOrExport);

        } else if (v.getId() == R.id.btn_horizontal_control_delete || v.getId() == R.id.btn_vertical_control_delete) {
            mIsDeleteOrExport = HORIZONTAL_DELETE;
            showDeleteOrExportDialog(mIsDeleteOrExport);

        } else if (v.getId() == R.id.img_orientation_change) {
            //切换全屏
            if (mIvOrientationChange.isSelected()) {
                clickNormalScreen();
            } else {
                clickFullScreen();
            }
        }
    }

    // 当前操作：导出或者删除
    private int mIsDeleteOrExport;

    // 展示删除或者导出的窗口
    private void showDeleteOrExportDialog(int isDeleteOrExport) {
        String title = "";
        if (isDeleteOrExport == HORIZONTAL_EXPORT) {
            title = getString(R.string.file_export_title);
        } else if (isDeleteOrExport == HORIZONTAL_DELETE) {
            title = getString(R.string.file_delete_title);
        }

        // The dialog is built once and reused. Its confirm listener calls exportOrDeleteVideo,
        // which reads mIsDeleteOrExport at click time, so only the message needs changing on each
        // show.
        if (mConfirmDialog == null) {
            mConfirmDialog = new CommonDialog();
            mConfirmDialog
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exportOrDeleteVideo();
                        }
                    });
        }
        mConfirmDialog.setMessage(title);
        mConfirmDialog.show(getSupportFragmentManager(), PlayBackLocalActivity.class.getName());
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Stores the target in mSeekTime so updateProgress can ignore progress reports that do not
        // match it. If nothing is playing, playback starts first and the seek is deferred until
        // the eStreamPlayed callback sees needSeekTo.
        isUserSeeking = false;
        int seekTime = seekbar.getProgress();

        FileLogger.debug(TAG, "onProgressChangedonStopTrackingTouch--- " + "progress" + seekTime);

        mSeekTime = seekTime;
        if (!mPlay.isPlaying(0)) {
            playLocalVideo();
            needSeekTo = true;
        } else {
            fileSeek(seekTime);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        FileLogger.debug(TAG, "onProgressChangedonStartTrackingTouch--- ");
        isUserSeeking = true;
    }


    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs the same layout and full-screen updates as initData, because the activity handles
        // rotation itself instead of being recreated.
        super.onConfigurationChanged(newConfig);

        //更新布局
        updateLayout(newConfig);

        //设置全屏
        updateFullScreen(newConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        //关闭播放流
        mPlay.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check covers a pause that arrives without a lock having been created.
        if (null != mWakeLock) {
            mWakeLock.release();
        }
        // Cancels a pending auto-play so the video does not start while the activity is in the
        // background; mAutoPlayPending stays true so onResume can post it again.
        mImgFileVideoBg.removeCallbacks(mAutoPlayRunnable);
        //暂停播放
        pauseThePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new wake lock is made on every resume; ON_AFTER_RELEASE keeps the screen on for a
        // short time after onPause releases it.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();

        //重置屏幕
        resetScreen();

        // removeCallbacks before posting keeps at most one auto-play runnable queued.
        if (mAutoPlayPending) {
            mImgFileVideoBg.removeCallbacks(mAutoPlayRunnable);
            mImgFileVideoBg.postDelayed(mAutoPlayRunnable, 1000L);
        }
    }

    /**
     * 点击了全屏按钮
     */
    private void clickFullScreen() {
        // The flag is set before the request so that sensor readings arriving while the device is
        // still held upright do not turn the screen back to portrait.
        isSettingLandscape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 点击了竖屏按钮
     */
    private void clickNormalScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isSettingPortrait = true;
    }

    /**
     * 根据系统自动旋转设置开关方向监听
     */
    private void resetScreen() {
        if (isFinishing()) {
            return;
        }

        // A missing setting reads as 0, which is treated as auto-rotate off and disables the
        // sensor listener.
        int isRotate = Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);

        if (mOrientationListener != null) {
            if (isRotate == 1) {
                // The listener is enabled only when auto-rotate is on and the device has an
                // orientation sensor; otherwise it is disabled.
                if (mOrientationListener.canDetectOrientation()) {
                    mOrientationListener.enable();
                } else {
                    mOrientationListener.disable();
                }
            } else {
                mOrientationListener.disable();
            }
        }
    }

    /**
     * 初始化倍速弹窗
     */
    private void initSpeedPopupWindow() {
        // Created lazily on the first showSpeedPopup call. A pick goes through the same
        // onSelectItem path as the portrait wheel dialog.
        mHorSpeedPopupWindow = SpeedPopup.create(PlayBackLocalActivity.this, mutilpleList, new SpeedPopup.SpeedSelectListener() {
            @Override
            public void onSpeedSelected(int position) {
                onSelectItem(position);
            }
        });
    }

    /**
     * 初始化屏幕方向监听
     */
    private void intOrientationListener() {
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (isFinishing()) {
                    return;
                }

                // If the setting is missing, the exception is logged and isRotate stays 0, so the
                // sensor reading is ignored.
                int isRotate = 0;
                try {
                    isRotate = Settings.System.getInt(getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
                } catch (Settings.SettingNotFoundException e1) {
                    e1.printStackTrace();
                }

                if (isRotate == 1) {
                    handleScreenOritation(orientation);
                }
            }
        };
        // 设备是否支持方向检测
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * 根据设备方向设置全屏还是半屏
     *
     * @param orientation
     */
    private void handleScreenOritation(int orientation) {
        // Readings are degrees from 0 to 359; only 20-degree bands around 0, 90, 180 and 270 act,
        // so readings in between change nothing. For example, 45 matches no band.
        if (orientation < 10 || orientation > 350) {
            // 系统设置竖屏,恢复竖屏
            if (isFullScreen) {
                if (!isSettingLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            isSettingPortrait = false;
        } else if (orientation < 100 && orientation > 80) {
            // 系统设置横屏，恢复横屏
            if (!isFullScreen && !isSettingPortrait) {
                // The band just above 80 and below 100 requests reverse landscape, and the 260–280
                // band requests normal landscape. Both happen only in portrait and only when the
                // user has not forced portrait with the button or back key.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            // Reaching a landscape band ends the landscape lock set by clickFullScreen, so a later
            // turn back to upright can restore portrait.
            isSettingLandscape = false;
        } else if (orientation < 190 && orientation > 170) {
            if (isFullScreen) {
                if (!isSettingLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            isSettingPortrait = false;
        } else if (orientation < 280 && orientation > 260) {
            if (!isFullScreen && !isSettingPortrait) {
                // Example: the device is held upright after tapping the full-screen button.
                // isSettingLandscape stays true until a reading in 260–280 or 80–100 clears it;
                // only then does a reading near 0 or 180 request portrait again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isSettingLandscape = false;
        }
    }

    /**
     * 初始化播放控制的接口
     */
    private void initPlayControl() {
        // A toolbar height of 0 gives the play window no toolbar space. Window 0 is enabled right
        // after init so it can accept a camera.
        mPlay = new PlayWindowController();
        int margin = 0;
        mPlayWindow.setToolbarHeight(margin);
        mPlay.init(this, 1, 1, mPlayWindow);
        mPlay.setWindowEnabled(0, true);

        // 注册播放相关回调
        registerPlayCallback();
    }


    /**
     * 显示倍速
     */
    private void showSpeedPopup() {
        if (mHorSpeedPopupWindow == null) {
            initSpeedPopupWindow();
        }

        // The position is computed only while a coordinate is not positive, so it is normally
        // measured once and then reused.
        if (x_location <= 0 || y_location <= 0) {
            int[] location = new int[2];
            mControlLayoutHorizontal.getLocationOnScreen(location);
            // Places the popup to the left of the horizontal control column: the column's left
            // edge minus the popup's measured width minus 2 dp. It is dropped 20 dp below the
            // column's top.
            x_location = location[0] - mHorSpeedPopupWindow.getContentView().getMeasuredWidth() - DisplayUtils.dp2px(this, 2);
            y_location = location[1] + DisplayUtils.dp2px(this, 20);
        }
        // Highlights the current speed so the popup opens on the active entry.
        mHorSpeedPopupWindow.setSelectedIndex(mCurrentMutiple);
        // 设置动画。
        mHorSpeedPopupWindow.setAnimationStyle(R.style.play_pop_anim_speed);
        mHorSpeedPopupWindow.showAtLocation(mControlLayoutHorizontal, Gravity.NO_GRAVITY, x_location, y_location);
    }

    /**
     * 重置播放的进度条
     */
    private void resetSeekBar() {
        // Progress 0 is the file start, because setTimeRange sets the bar's max as a span measured
        // from startTime.
        mSeekBar.setProgress(0);
    }

    /**
     * 加载文件播放的相机，文件是否播放类型
     */
    private void loadFileCamera() {
        if (!TextUtils.isEmpty(mPath)) {
            // Shows a thumbnail stored next to the file, for example clip.dav loads clip.jpg.
            // Paths with other extensions are unchanged by the regex, so the file itself is
            // loaded.
            Glide.with(this).load(mPath.replaceAll("\\.dav$", ".jpg")).into(mImgFileVideoBg);
        }
        // The camera is built even when mPath is empty, so playLocalVideo always has a camera to
        // add.
        FileCameraParam param = new FileCameraParam();
        param.setFilePath(mPath);
        // File type 0 is used for a path ending in ".dav", and 1 for anything else.
        param.setFileType(mPath != null && mPath.endsWith(".dav") ? 0 : 1);
        mFileCamera = new FileCamera(param);
        mFileCamera.setEnableLargePicAdjustment(true);
    }

    /**
     * 初始化当前倍速弹窗
     */
    private void initVerSpeedDialog() {
        // 初始化播放倍速选择
        mVerSpeedChooseDialog = new BottomWheelDialog("", mutilpleList);
        // Only the positive button changes speed; the negative callback leaves the speed as it
        // was.
        mVerSpeedChooseDialog.setListener(new BottomWheelDialog.WheelSelectionListener() {
            @Override
            public void onItemClickPositive(int index) {
                // 点击确定倍速
                onSelectItem(index);
            }

            @Override
            public void onItemClickNegative(int index) {

            }
        });
    }


    /**
     * 恢复默认的播放布局
     */
    private void defaultPlayLayout() {
        // Restores the idle look after the file ends: the bar goes back to 0 and, since
        // changeCurrentTime subtracts startTime, passing startTime shows a zero elapsed time.
        resetSeekBar();
        changeCurrentTime(startTime);
        mImgFileVideoBg.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(mPath)) {
            Glide.with(this).load(mPath.replaceAll("\\.dav$", ".jpg")).into(mImgFileVideoBg);
        }

        // 配置播放按钮
        setBtnPlayBackground1();

        mIvVerSound.setSelected(true);
        mIvSound.setSelected(true);
        mTxtVerMultiple.setText(R.string.play_back_mutiple_1x);
        mTxtMultiple.setText(R.string.play_back_mutiple_1x);

        // 消失选择倍速的窗口
        if (mHorSpeedPopupWindow != null && mHorSpeedPopupWindow.isShowing()) {
            mHorSpeedPopupWindow.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only full screen taps are handled here; super is always called afterwards, so child
        // views still get every event.
        if (isFullScreen) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    x = ev.getX();
                    y = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float nowX = ev.getX();
                    float nowY = ev.getY();
                    // A gesture counts as a tap only if the finger moved less than the system
                    // touch slop between down and up. For example, down at (100,100) and up at
                    // (103,104) is 5 px, a tap when the slop is 8 px.
                    int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                    if ((float) Math.sqrt(Math.pow((nowX - x), 2) + Math.pow((nowY - y), 2)) < touchSlop) {
                        if (mControlLayoutBottom.getVisibility() == View.GONE) {
                            changeControlVisible();
                        } else {
                            // With controls visible, a tap hides them when it lands outside the
                            // horizontal column's x range and above the bottom bar, or when it is
                            // above the column's top. Taps on the controls themselves leave them
                            // showing.
                            if ((nowX < mControlLayoutHorizontal.getLeft() || nowX > mControlLayoutHorizontal.getRight())
                                    && (nowY < mControlLayoutBottom.getTop()) || nowY < mControlLayoutHorizontal.getTop()) {
                                changeControlVisible();
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理返回键，确定是否需要退出
     *
     * @return 始终返回 false
     */
    private boolean handleKeyBack() {
        // In full screen, back only returns to portrait: the portrait flag stops the sensor from
        // turning it back to landscape, and the activity stays open.
        if (isFullScreen) {
            isSettingPortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
            return false;
        }

        //结束页面
        stopAndFinishPlay();

        // Returns false on both paths, so onBackPressed never calls the base implementation.
        return false;
    }

    /**
     * 停止播放并结束页面
     */
    private void stopAndFinishPlay() {
        //停止播放
        stopThePlayer();

        //设置返回参数
        Intent intent = new Intent();
        // Reports the net snapshot count to the caller; a delete lowers it by one before
        // finishing.
        intent.putExtra("Intent_Key_New_Capture_Counts", mCaptureCounts);
        setResult(3, intent);
        finish();
    }


    /**
     * 抓拍图片，并更新媒体库
     */
    private void pictureCapture() {
        // Snapshots are taken only while the selected window is playing; otherwise nothing happens
        // and no toast is shown.
        if (mPlay.isPlaying(mPlay.getSelectedWindowIndex())) {
            int channelID = mPlay.getSelectedWindowIndex();
            String destPath = StorageUtils.getCapturePath(PlayBackLocalActivity.this);
            // A return value of 0 is treated as success. The count and the media scan are updated
            // only then, so the picture appears in the gallery.
            int ret = mPlay.snapShot(channelID, destPath, true);
            if (ret == 0) {
                mCaptureCounts++;
                baseUiProxy.showToast(R.string.play_module_image_capture_success);
                MediaScannerConnection.scanFile(PlayBackLocalActivity.this.getApplicationContext(), new String[]{destPath}, null, null);
            } else {
                baseUiProxy.showToast(R.string.play_module_image_capture_failed);
            }
        }
    }


    /**
     * 弹出当前倍速窗口
     */
    private void showSpeedDialog() {
        if (mVerSpeedChooseDialog == null) {
            initVerSpeedDialog();
        }
        // Opens the wheel on the current speed index; the dialog is created lazily on the first
        // call.
        mVerSpeedChooseDialog.setSelectedIndex(mCurrentMutiple);
        mVerSpeedChooseDialog.show(getSupportFragmentManager(), "mVerSpeedChooseDialog");
    }

    /**
     * 开始播放本地文件
     */
    private void playLocalVideo() {
        //准备播放参数
        mPlay.addCamera(0, mFileCamera);
        mPlay.setWindowEnabled(0, true);
        // The camera is re-added on every start because a stop at end of file leaves window 0
        // without an active stream.
        mPlay.play(0);

        setBtnPlayBackground();
        // Hides the thumbnail overlay; defaultPlayLayout shows it again when the file ends.
        mImgFileVideoBg.setVisibility(View.GONE);
    }


    /**
     * 暂停播放
     */
    private void pauseThePlayer() {
        // 暂停播放
        mPlay.pause(0);
        // Only the button state changes here; isPause(0) is what onClick uses to pick resume next
        // time.
        setBtnPlayBackground1();
    }


    /**
     * 继续播放
     */
    private void playAgain() {
        mPlay.resume(0);
        setBtnPlayBackground();
    }


    /**
     * 停止播放
     */
    private void stopThePlayer() {
        // Stops only a window that is playing or paused, so a call on an idle window does nothing.
        if (mPlay.isPlaying(0) || mPlay.isPause(0)) {
            //停止播放
            mPlay.stop(0);
        }
    }

    /**
     * 设置播放按钮为未选中状态
     */
    private void setBtnPlayBackground1() {
        mBtnPlay.setSelected(false);
    }

    /**
     * 设置播放按钮为选中状态
     */
    private void setBtnPlayBackground() {
        mBtnPlay.setSelected(true);
    }

    /**
     * 注册播放的回调
     */
    private void registerPlayCallback() {
        // Must run after mPlay is created in initPlayControl, since all progress, range and
        // end-of-file updates arrive through this adapter.
        mPlay.setPlayerEventListener(mPlayerCallback);
    }

    private void fileSeek(int progress) {
        // Progress is in the same units and offset as the seek bar, which setTimeRange based at
        // startTime. The button is set to playing because seeking resumes output.
        mPlay.seek(0, progress);
        setBtnPlayBackground();
    }

    /**
     * 选择播放速度
     *
     * @param position 倍数对应的下标
     */
    private void onSelectItem(int position) {
        //记录当前倍速
        mCurrentMutiple = position;

        float multiple;
        // Indices 0–6 map to 1/8x, 1/4x, 1/2x, 1x, 2x, 4x and 8x, matching the order of the
        // multiple list resource.
        switch (position) {
            case 0:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_1_8x);
                mTxtMultiple.setText(R.string.play_back_mutiple_1_8x);
                multiple = 1f / 8;
                break;
            case 1:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_1_4x);
                mTxtMultiple.setText(R.string.play_back_mutiple_1_4x);
                multiple = 1f / 4;
                break;
            case 2:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_1_2x);
                mTxtMultiple.setText(R.string.play_back_mutiple_1_2x);
                multiple = 1f / 2;
                break;
            // Case 3 has no break: after setting the 1x labels it falls through to default, which
            // sets the rate to 1. Any unknown index also gets rate 1 but keeps the old labels.
            case 3:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_1x);
                mTxtMultiple.setText(R.string.play_back_mutiple_1x);
            default:
                multiple = 1;
                break;
            case 4:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_2x);
                mTxtMultiple.setText(R.string.play_back_mutiple_2x);
                multiple = 2;
                break;
            case 5:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_4x);
                mTxtMultiple.setText(R.string.play_back_mutiple_4x);
                multiple = 4;
                break;
            case 6:
                mTxtVerMultiple.setText(R.string.play_back_mutiple_8x);
                mTxtMultiple.setText(R.string.play_back_mutiple_8x);
                multiple = 8;
                break;
        }

        // Any slow-play mode on the selected window is stopped before the new rate is applied.
        if (mPlay.isSlowPlay(mPlay.getSelectedWindowIndex())) {
            mPlay.stopSlowPlay(mPlay.getSelectedWindowIndex());
        }

        // For example, position 5 sets a rate of 4 and the labels to 4x. Because mCurrentMutiple
        // is no longer 3, the branch below deselects the sound buttons and updateSound disables
        // them.
        mPlay.setPlaySpeed(0, multiple);

        // 非1倍速下，关闭声音
        if (multiple != 1F) {
            mIvSound.setSelected(false);
            mIvVerSound.setSelected(false);
            updateSound();
        } else {
            // At 1x the sound buttons become enabled again. Their selected state follows whether
            // the controller reports audio open.
            openCloseSound(true);
        }
    }


    /**
     * 判断是否支持声音
     */
    public boolean isAudioAvailable(int channel) {
        // True when closeAudio on the channel returns 0. Each call also runs closeAudio itself, so
        // callers change the audio state by asking.
        return mPlay.closeAudio(channel) == 0;
    }


    /**
     * 判断是否支持截图
     */
    public boolean isSnapshotAvailable(int channel) {
        // True when openAudio on the channel returns 0. As with isAudioAvailable, the check itself
        // performs the openAudio call.
        return mPlay.openAudio(channel) == 0;
    }


    /**
     * 开关声音
     */
    private void changeSound() {
        // Sound can be toggled only during active, unpaused playback.
        if (!mPlay.isPlaying(0)) {
            return;
        }
        if (mPlay.isPause(0)) {
            return;
        }

        // If audio is open, closeAudio is tried; otherwise openAudio is tried. When the call
        // succeeds, openCloseSound(true) makes the buttons mirror the new isAudioOpened(0) value.
        if (mPlay.isAudioOpened(0) && isAudioAvailable(0)) {
            openCloseSound(true);
        } else if (isSnapshotAvailable(0)) {
            openCloseSound(true);
        }
    }


    /**
     * 开关声音
     *
     * @param enableSound
     */
    protected void openCloseSound(final boolean enableSound) {
        // The buttons show selected only if sound is wanted and the controller reports audio open
        // on window 0.
        mIvVerSound.setSelected(enableSound && mPlay.isAudioOpened(0));
        mIvSound.setSelected(enableSound && mPlay.isAudioOpened(0));
        updateSound();
    }

    /**
     * 播放的回调
     */
    private PlayerEventAdapter mPlayerCallback = new PlayerEventAdapter() {

        // The window enable call uses the callback's first argument as the window index. The UI
        // work is posted to the main thread.
        @Override
        public void onTypedEvent(final int width, final PlayStatus playStatus, int index) {
            mPlay.setWindowEnabled(width, true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At end of file, the speed index goes back to 3 (1x) and the sound buttons
                    // are re-enabled before the stream is stopped. The layout then returns to its
                    // idle state, so the next tap on play starts again from the beginning.
                    if (playStatus == PlayStatus.ePlayEnd) {
                        mCurrentMutiple = 3;
                        updateSound();
                        mPlay.stop(0);
                        defaultPlayLayout();

                        // 播放到文件结尾刷新窗口
                        baseUiProxy.showToast(R.string.play_local_file_end);

                    } else if (playStatus == PlayStatus.eStreamPlayed) {
                        // The first decoded frame clears the loading indicator.
                        mPlay.setLoading(0, false);

                        // If the sound button still shows sound on, audio is reopened through
                        // isSnapshotAvailable, which calls openAudio; the result is not used.
                        if (mIvVerSound.isEnabled() && mIvVerSound.isSelected()) {
                            isSnapshotAvailable(0);
                        }

                        // 需要seek时间
                        if (needSeekTo) {
                            // Applies a seek that was requested before the stream existed, then
                            // clears the flag so later stream events do not seek again.
                            fileSeek(mSeekTime);
                            needSeekTo = false;
                        }
                    }

                    FileLogger.debug(TAG, "playStatus" + "onPlayeStatusCallback" + playStatus);
                }
            });
        }

        @Override
        public void onLongRangeChanged(int playCode, long curOffTime, long length) {
            // For .dav files the reported offset is an absolute time, so startTime is subtracted
            // to get the bar position. For example, startTime 1000 and curOffTime 1030 give 30;
            // other files use the offset as it is.
            super.onLongRangeChanged(playCode, curOffTime, length);

            // dav文件需要减去开始时间
            int seek = isDavSource() ? (int) (curOffTime - startTime) : (int) curOffTime;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgress(seek);
                }
            });
        }

        @Override
        public void onLongRangeEvent(int width, final long startTime, final long endTime) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Inside this runnable, startTime and endTime are the callback parameters, not
                    // the startTime field.
                    long sTime = 0;
                    long eTime;
                    // mp4文件时间范围无效时，使用文件时长
                    if ((endTime - startTime) <= 0 && mPath.endsWith("mp4")) {
                        // An mp4 with an empty or reversed range falls back to the file's duration
                        // from MediaMetadataRetriever. It is reported in milliseconds and divided
                        // by 1000 here, with a start of 0.
                        eTime = getVideoDuration(mPath) / 1000;
                    } else {
                        sTime = startTime;
                        eTime = endTime;
                    }
                    // Only the first range reaches the seek bar, because setTimeRange ignores
                    // later calls.
                    setTimeRange(sTime, eTime);

                    FileLogger.debug(TAG, "playStatusonFileTime" + "startTime--  " + sTime + "EndTime--  " + eTime);
                }
            });
        }

        @Override
        public void onLongEvent(int width, long longTime) {

        }
    };


    /**
     * 横屏模式下切换操作界面
     */
    private void showHorControlLayout() {
        mControlLayoutHorizontal.setVisibility(View.VISIBLE);
        mControlLayoutVertical.setVisibility(View.GONE);
    }

    /**
     * 竖屏模式下操作界面的切换
     */
    private void showVerControlLayout() {
        mControlLayoutHorizontal.setVisibility(View.GONE);
        mControlLayoutVertical.setVisibility(View.VISIBLE);
    }

    /**
     * 更新进度条
     *
     * @param seek
     */
    private void updateProgress(int seek) {
        // A positive mSeekTime means a seek is in flight. A report that differs from it is dropped
        // and the marker is cleared, so the next report updates the bar. For example, a seek to
        // 120 followed by a report of 118 skips 118.
        if (mSeekTime > 0) {
            //与seek位置不一致就不更新
            if (Math.abs(mSeekTime - seek) > 0) {
                mSeekTime = 0;
                return;
            }
        }

        changeCurrentTime(seek + startTime);

        //用户手动移动进度条的时候，无须被UI刷新干扰
        if (!isUserSeeking) {
            // The time label still updates during a drag, but the bar is not moved under the
            // user's finger.
            mSeekBar.setProgress(seek);
        }
    }


    /**
     * The bottom bar and the horizontal column always hide or show together. The top back bar
     * follows them only in full screen, since it stays visible in portrait.
     */
    private void changeControlVisible() {
        if (mControlLayoutBottom.getVisibility() == View.VISIBLE) {
            mControlLayoutBottom.setVisibility(View.GONE);
            mControlLayoutHorizontal.setVisibility(View.GONE);
            mControlLayoutHorizontal.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_horizontal_control_gone));
            mControlLayoutBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_bottom_control_gone));
            if (isFullScreen) {
                mControlLayoutBack.setVisibility(View.GONE);
                mControlLayoutBack.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_top_control_gone));
            }
        } else {
            mControlLayoutBottom.setVisibility(View.VISIBLE);
            mControlLayoutHorizontal.setVisibility(View.VISIBLE);
            mControlLayoutHorizontal.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_horizontal_control_visible));
            mControlLayoutBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_bottom_control_visible));

            if (isFullScreen) {
                mControlLayoutBack.setVisibility(View.VISIBLE);
                mControlLayoutBack.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_top_control_visible));
            }
        }
    }


    /**
     * 更新布局
     *
     * @param newConfig
     */
    private void updateLayout(Configuration newConfig) {
        int screeenWidth = 0;
        int screenHeight = 0;

        // Landscape uses the full display size for the player and shows the horizontal control
        // column; portrait uses the vertical control set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewTopEmpty.setVisibility(View.GONE);
            mIvOrientationChange.setSelected(true);
            // The portrait wheel dialog is closed on entering landscape; the landscape popup is
            // closed on entering portrait below.
            if (mVerSpeedChooseDialog != null && mVerSpeedChooseDialog.isShowing()) {
                mVerSpeedChooseDialog.dismiss();
            }

            // Gives the bottom bar a half-transparent black background so it can sit over the
            // video in full screen.
            mControlLayoutBottom.setBackgroundColor(0x80000000);
            mTxStartTime.setTextColor(getResources().getColor(R.color.C0));
            mTxEndTime.setTextColor(getResources().getColor(R.color.C0));

            // 横屏下获取屏幕宽高
            DisplayMetrics display = new DisplayMetrics();
            mBtnPlay.setImageResource(R.drawable.play_full_screen_play_selector);
            getWindowManager().getDefaultDisplay().getMetrics(display);
            screeenWidth = display.widthPixels;
            screenHeight = display.heightPixels;

            showHorControlLayout();
            mBtnBack.setImageResource(R.drawable.common_back_white_selector);
            FileLogger.info(TAG, "Configuration changed" + "ORIENTATION_LANDSCAPE" + "——" + "width: " + screeenWidth + "  height: " + screenHeight);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewTopEmpty.setVisibility(View.VISIBLE);
            if (mHorSpeedPopupWindow != null && mHorSpeedPopupWindow.isShowing()) {
                mHorSpeedPopupWindow.dismiss();
            }

            mBtnBack.setImageResource(R.drawable.common_back_gray_selector);
            //更新播放按钮
            mBtnPlay.setImageResource(R.drawable.play_local_play_selector);
            mTxStartTime.setTextColor(getResources().getColor(R.color.C_T1));
            mTxEndTime.setTextColor(getResources().getColor(R.color.C_T1));

            // 竖屏下获取屏幕宽高
            DisplayMetrics display = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(display);
            screeenWidth = display.widthPixels;
            // Portrait height is a 16:9 box from the width. For example, a width of 1080 gives
            // 1080 * 9 / 16 = 607 px.
            screenHeight = screeenWidth * 9 / 16;

            showVerControlLayout();

            // The controls are forced visible in portrait, because they may have been hidden by a
            // tap in full screen.
            mControlLayoutBottom.setVisibility(View.VISIBLE);
            mIvOrientationChange.setSelected(false);
            mControlLayoutBottom.setBackgroundColor(getResources().getColor(R.color.C0));

            FileLogger.info(TAG, "Configuration changed" + "ORIENTATION_PORTRAIT" + "——" + "width: " + screeenWidth + "  height: " + screenHeight);

        }

        // Resizes the container that holds the play window, not the window itself.
        ViewGroup.LayoutParams mPlayWindowParams = play_container.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayWindowParams.height = screenHeight;
            play_container.setPadding(0, 0, 0, 0);
        } else {
            // Portrait adds 44 dp of bottom padding for the control bar. At density 3 that is 132
            // px, so a 607 px video gives a 739 px container.
            int padding = (int) (baseUiProxy.getDensity() * 44.0F);
            play_container.setPadding(0, 0, 0, padding);
            mPlayWindowParams.height = padding + screenHeight;
        }

        mPlayWindowParams.width = screeenWidth;
        play_container.setLayoutParams(mPlayWindowParams);

        // Tells the play window its video area size directly, without the padding.
        mPlayWindow.forceLayout(screeenWidth, screenHeight);
    }

    /**
     * 更新声音按钮是否可用，仅1倍速可用
     */
    private void updateSound() {
        // The sound buttons are enabled only at speed index 3 (1x); at any other speed they are
        // disabled.
        int enable = (mCurrentMutiple == 3) ? View.VISIBLE : View.GONE;
        mIvVerSound.setEnabled(enable == View.VISIBLE);
        mIvSound.setEnabled(enable == View.VISIBLE);
    }

    /**
     * 全屏模式下的窗口显示
     *
     * @param newConfig
     */
    private void updateFullScreen(Configuration newConfig) {

        if (isFinishing()) {
            return;
        }

        // The back bar copies the bottom bar's visibility on entering landscape, so hidden
        // controls stay hidden together across rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            //返回布局的显示状态与底部控制布局保持一致
            mControlLayoutBack.setVisibility(mControlLayoutBottom.getVisibility());
            // Calls ScreenUtils2 to enter or leave full screen, matching the new orientation.
            ScreenUtils2.enterFullScreen(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            mControlLayoutBack.setVisibility(View.VISIBLE);
            ScreenUtils2.exitFullScreen(this);
        }
    }

    /**
     * 导出或者删除文件
     */
    private void exportOrDeleteVideo() {
        // Runs from the confirm dialog, after the user has chosen export or delete.
        File file = new File(mPath);
        if (mIsDeleteOrExport == HORIZONTAL_EXPORT) {
            String dstPath = FileCopy.EXPORT_DIR;
            // Copies into the export directory under the same file name; the callback never
            // cancels the copy. The copy runs on the calling thread before the toast.
            FileCopy.copyFile(file, new File(dstPath + file.getName()), new FileCopy.CopyCallback() {
                @Override
                public boolean isCancelled() {
                    return false;
                }
            });
            baseUiProxy.showToast(R.string.local_export_finish);
            // Scans the exported copy so it shows up in the media store.
            MediaScannerConnection.scanFile(PlayBackLocalActivity.this.getApplicationContext(), new String[]{dstPath + file.getName()}, null, null);

        } else if (mIsDeleteOrExport == HORIZONTAL_DELETE) {
            // Deletion removes the video and its sibling thumbnail, then closes the screen.
            if (file.exists()) {
                file.delete();
            }
            // The index > 0 check skips paths with no dot or with only a leading dot.
            int index = mPath.lastIndexOf(".");
            if (index > 0 && index < mPath.length()) {
                // For example, /a/b/clip.dav gives /a/b/clip, so /a/b/clip.jpg is deleted.
                String num = mPath.substring(0, index);
                File jpegFile = new File(num + ".jpg");
                if (jpegFile.exists()) {
                    jpegFile.delete();
                }
            }
            mCaptureCounts--;
            // The file no longer exists, so playback is stopped and the screen finishes with the
            // updated count.
            stopAndFinishPlay();
        }
    }

    /**
     * 设置时间范围
     *
     * @param startTime
     * @param endTime
     */
    private void setTimeRange(long startTime, long endTime) {
        // Only the first range is applied; later range events leave startTime and the bar's scale
        // unchanged.
        if (onlyOnceObtainRange) {
            this.startTime = startTime;
            // The bar measures offsets from the start. For example, a start of 1000 and an end of
            // 1600 give a max of 600, shown as the total duration.
            int max = (int) (endTime - startTime);
            mSeekBar.setMax(max);
            onlyOnceObtainRange = false;

            //更新时间
            changeCurrentTime(startTime);
            // Passing startTime to changeCurrentTime shows zero elapsed time until progress
            // arrives.
            mTxEndTime.setText(DateUtil.formatDuration(max));
        }
    }


    /**
     * 播放回调回来时间
     *
     * @param times
     */
    private void changeCurrentTime(long times) {
        FileLogger.debug(TAG, "onProgressChangedchangeCurrentTime--- " + times);
        // Callers pass absolute times (position + startTime), so the label shows time since the
        // file start.
        mTxStartTime.setText(DateUtil.formatDuration(times - startTime));
    }

    /**
     * 判断是否是dav文件
     *
     * @return
     */
    private boolean isDavSource() {
        // Checks only the "dav" suffix without a dot; loadFileCamera's type check uses ".dav".
        return mPath.endsWith("dav");
    }

    /**
     * 获取视频时长，无法解析时返回0
     */
    public long getVideoDuration(String path) {
        // The value returned is in milliseconds as stored in the file's metadata; it is 0 on any
        // failure.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            retriever.setDataSource(path);

            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives null, so Long.valueOf throws. The catch swallows it, and 0
            // is returned.
            duration = Long.valueOf(time);
        } catch (Exception e) {
        } finally {
            try {
                // Release always runs, and any error it throws is ignored so the duration can
                // still be returned.
                retriever.release();
            } catch (Exception e) {
            }
        }
        return duration;
    }

}
