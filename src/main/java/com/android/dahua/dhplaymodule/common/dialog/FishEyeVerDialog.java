/*
 * A bottom-anchored fisheye control panel with back, capture, record and sound buttons above three
 * tabbed pages, one per mount type: ceiling, floor and wall. Mount and calibration mode, record
 * and sound state, and window size are kept in fields, so callers can set them before the view
 * exists; onCreateView applies them through initViews. initViews builds the tabs and pages, then
 * initData selects the tab for the mount mode and pushes both modes to every page. A change
 * reported by any page moves the tab and pager to that mount, pushes the new values to all pages
 * and forwards them to the FishEyeListener. Button taps and dismissal are forwarded the same way.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.dahua.dhplaycomponent.FishEyeLayoutManager;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayFragmentPagerAdapter;
import com.android.dahua.dhplaymodule.common.PlayOnlineFishEyeSettingFragment;
import com.android.dahua.dhplaymodule.utils.PlayUtils;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FishEyeVerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Tab title strings in page order; the array index doubles as the page position and as the
     * install type handed to each page, so the order ceiling, floor, wall must match selectMount.
     */
    private static final int[] tabTitleIds = {R.string.play_online_fish_eye_install_type_ceil, R.string.play_online_fish_eye_install_type_floor, R.string.play_online_fish_eye_install_type_wall};

    /**   对话框视图      View   */
    private View rootView;
    /**   返回键      ImageView   */
    private ImageView backButton;
    /**   抓图键      ImageView   */
    private ImageView captureButton;
    /**   录像键      ImageView   */
    private ImageView recordButton;
    /**   录像状态开关      boolean   */
    private boolean recordOn = false;
    /**   声音开关      ImageView   */
    private ImageView soundButton;
    //  标签布局
    private TabLayout tabLayout;
    /**   声音有效标志      boolean   */
    private boolean soundEnabled = false;
    //  声音开关状态
    private boolean soundOn = false;

    /**
     * Holds the three setting pages; it is created in initTabs only when the tab layout is found,
     * and updateSettings reads the pages back from it.
     */
    private PlayFragmentPagerAdapter pagerAdapter;

    private ControlScrollViewPager viewPager;

    /**
     * Receives capture, record, sound, dismiss and mode-change events; it may be null, and every
     * send checks for that.
     */
    private FishEyeListener callback;

    /**   鱼眼尺寸公式制类对象      FishEyeLayoutManager   */
    private FishEyeLayoutManager previewSizer = new FishEyeLayoutManager();
    /**   安装模式      int   */
    private int mountMode = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    /**   矫正模式      int   */
    private int calibrateMode = FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);

    /**
     * Events sent out by the panel; record gives no value, while sound gives the new on/off state.
     */
    public interface FishEyeListener {

        void onCapture();

        void onRecordToggled();

        void onSoundToggled(boolean soundOn);

        void onDismissed();

        /**
         * Gets the same pair the page reported, after the tabs and all pages have already been
         * updated.
         */
        void onModeChanged(int position, int type);
    }

    /**
     * Only stores the values; they reach the tabs and pages when initData runs while the view is
     * built, so call this before showing the dialog.
     */
    public void setFisheyeMode(int mount, int type) {
        mountMode = mount;
        calibrateMode = type;
    }

    public void setCallback(FishEyeListener callback) {
        this.callback = callback;
    }

    /**
     * Sends the same pair to each of the three pages; it needs pagerAdapter, which exists only
     * after initTabs has found the tab layout.
     */
    private void updateSettings(int position, int type) {
        for (int i = 0; i < tabTitleIds.length; i++) {
            ((PlayOnlineFishEyeSettingFragment) pagerAdapter.getItem(i)).updateFishEyeParams(position, type);
        }
    }

    /**
     * Maps a mount value to a tab index: floor gives 1, wall gives 2, and ceiling or any
     * unrecognised value falls back to 0.
     */
    private void selectMount(int mount) {

        int position = 0;
        if (mount == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            position = 1;
        }
        if (mount == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            position = 2;
        }

        if (tabLayout != null) {
            // The tab indicator and the pager are moved separately, and each is null-checked
            // because either may be absent from the layout or not built yet.
            tabLayout.setScrollPosition(position, 0, true);
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Must run after initTabs, because selectMount needs the tabs and pager and updateSettings
     * needs the adapter.
     */
    private void initData() {
        selectMount(mountMode);
        updateSettings(mountMode, calibrateMode);
    }

    private void initViews() {
        //  获取返回键控件
        backButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_back_dialog);
        //  获取抓图按钮控件
        captureButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_capture_dialog);
        //  获取录像按钮控件
        recordButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_record_dialog);
        // Applies any record state stored by setRecordOn before the view existed.
        recordButton.setSelected(recordOn);
        //  声音按钮
        soundButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_sound_dialog);
        // Applies sound state stored by setSoundState; a disabled button still shows its selected
        // flag.
        soundButton.setSelected(soundOn);
        soundButton.setEnabled(soundEnabled);

        backButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        // The sound button gets a click handler only when sound is enabled; setSoundState can
        // attach it later once sound becomes enabled.
        if (soundEnabled) {
            soundButton.setOnClickListener(this);
        }

        initTabs();
        initData();
    }

    private void initTabs() {

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Builds one page per tab id; each page is marked vertical and given its index as install
        // type, so the pages line up with the tabs.
        for (int i = 0; i < tabTitleIds.length; i++) {
            titles.add(getContext().getString(tabTitleIds[i]));

            PlayOnlineFishEyeSettingFragment fragment = new PlayOnlineFishEyeSettingFragment();
            fragment.setVertical(true);
            fragment.setInstallType(i);
            // The first value a page reports is used by selectMount as a mount value, and both
            // values go unchanged to every page and to the callback.
            fragment.setSettingChangeListener(new PlayOnlineFishEyeSettingFragment.SettingChangeListener() {
                @Override
                public void onSettingChanged(int position, int type) {
                    selectMount(position);
                    updateSettings(position, type);

                    if (callback != null) {
                        callback.onModeChanged(position, type);
                    }
                }
            });
            fragments.add(fragment);
        }

        // 获取标签布局
        tabLayout = (TabLayout) rootView.findViewById(R.id.tb_play_online_fisheye_dialog);
        // 获取滑动控件
        viewPager = (ControlScrollViewPager) rootView.findViewById(R.id.csvp_play_online_fisheye_dialog);

        // The adapter, pager setup and tab listener are all created only when the tab layout is
        // found, so without it the pages are never attached.
        if (tabLayout != null) {
            //  标签布局宽度设为屏幕宽度的2/3
            RelativeLayout.LayoutParams tabLp = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            int screenWidth = PlayUtils.getScreenWidth(getContext());
            // Example: a 1080 px wide screen gives tabs 720 px wide.
            int width = screenWidth * 2 / 3;
            tabLp.width = width;
            tabLayout.setLayoutParams(tabLp);

            // 创建吸顶、地面、壁挂安装方式选项卡
            tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[0]), true);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[1]), false);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[2]), false);
            // The child fragment manager makes the pages owned by this dialog rather than by the
            // host activity.
            pagerAdapter = new PlayFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);

            //  滑动控件添加适配器
            viewPager.setAdapter(pagerAdapter);
            // Keeps all three pages attached instead of recreating the distant ones, so
            // updateSettings can reach every page.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            //  标签控件添加滚动控件
            tabLayout.setupWithViewPager(viewPager);

            // 获得屏幕的高
            int screenHeight = PlayUtils.getScreenHeight(getContext());
            int previewWidth = PlayUtils.getScreenWidth(getContext());
            // The preview is sized at 4:3 from the screen width; for example, 1080 px wide gives
            // 810 px high. The height is passed first.
            int previewHeight = previewWidth * 3 / 4;
            previewSizer.setDisplaySize(previewHeight, previewWidth, false);

            //  添加监听器
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();

                    int mount = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_CEIL);
                    if (position == 1) {
                        mount = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_FLOOR);
                    }
                    if (position == 2) {
                        mount = FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL);
                    }
                    selectMount(mount);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }


    /**
     * 对话框宽高
     */
    private int windowWidth = 0, windowHeight = 0;

    /**
     * Values are stored for onStart and also applied at once if the dialog window already exists,
     * so the size can change while the dialog is showing.
     */
    public void setWindowSize(int width, int height) {
        windowHeight = height;
        windowWidth = width;
        if (getDialog() != null && getDialog().getWindow() != null) {
            //  设置宽高
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = width;

            params.height = height;
            window.setAttributes(params);
        }
    }

    /**
     * 设置录像状态
     *
     * @param recording 是否正在录像
     */
    public void setRecordOn(boolean recording) {
        // Stored so that initViews can apply it if the button does not exist yet.
        recordOn = recording;
        if (recordButton != null) {
            recordButton.setSelected(recordOn);
        }
    }

    /**
     * 按键响应事件
     */
    @Override
    public void onClick(View v) {
        //  返回键
        if (v.getId() == R.id.iv_play_online_fisheye_back_dialog) {
            // Dismissing leads to onDismiss, which reports onDismissed to the callback.
            dismiss();
        }
        //  抓图键
        else if (v.getId() == R.id.iv_play_online_fisheye_capture_dialog) {
            if (callback != null) {
                callback.onCapture();
            }
        }
        //  录像键
        else if (v.getId() == R.id.iv_play_online_fisheye_record_dialog) {
            // Record state is flipped locally before the callback, which carries no value; a
            // caller whose real state differs can correct the button with setRecordOn.
            recordOn = !recordOn;
            recordButton.setSelected(recordOn);
            if (callback != null) {
                callback.onRecordToggled();
            }
        }
        //  声音键
        else if (v.getId() == R.id.iv_play_online_fisheye_sound_dialog) {
            // Sound state is flipped locally and the new value is sent to the callback.
            soundOn = !soundOn;
            soundButton.setSelected(soundOn);
            if (callback != null) {
                callback.onSoundToggled(soundOn);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //  获取屏幕的宽高分辨率
        DisplayMetrics dm = new DisplayMetrics();
        //  获取屏幕信息
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        //  屏幕密度
        float density = dm.density;
        //  屏幕宽度
        int screenWidth = dm.widthPixels;
        //  屏幕高度
        int screenHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Remove the title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Outside taps do not close the panel; with the not-touch-modal flag below, those touches
        // pass to the windows behind it while the panel stays open.
        getDialog().setCanceledOnTouchOutside(false);

        if (getDialog().getWindow() != null) {
            //  设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            //  接收对话框外部的触摸事件
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }

        // rootView must be assigned before initViews, which looks up every control inside it.
        rootView = inflater.inflate(R.layout.play_online_fisheye_ver_dialog, null);

        //  初始化视图
        initViews();

        return rootView;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path, including the back button, so the callback hears about
        // each close.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        //  设置宽高
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //  背景不变暗
        params.dimAmount = 0.0f;

        //  设置对话框的宽高
        if (windowWidth != 0 && windowHeight != 0) {
            // A custom size from setWindowSize is used only when both dimensions are nonzero;
            // otherwise the window is full width with content height.
            params.width = windowWidth;
            params.height = windowHeight;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    /**
     * 设置声音开关状态
     *
     * @param soundEnabled  声音可用标志
     * @param soundOn       声音开启标志
     */
    public void setSoundState(boolean soundEnabled, boolean soundOn) {
        this.soundEnabled = soundEnabled;
        // Sound counts as on only when it is also enabled; for example, enabled false and on true
        // store soundOn as false.
        this.soundOn = soundEnabled & soundOn;
        if (soundButton != null) {
            soundButton.setSelected(this.soundOn);
            soundButton.setEnabled(this.soundEnabled);
            // The click handler is attached only when sound is enabled; disabling leaves it
            // attached but turns the button off through setEnabled.
            if (this.soundEnabled) {
                soundButton.setOnClickListener(this);
            }
        }
    }
}
