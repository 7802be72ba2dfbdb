/*
 * Hosts a two-tab pager, with a user tree on tab 0 and a door tree on tab 1, and drives the edit
 * mode, door commands and global door state for the door tree. The edit flag, the current global
 * value (kept as a channel id) and the global channel list live in the static DoorGlobalState,
 * which this screen reads and writes. Global changes go through a password dialog:
 * showPasswordDialog caches the requested status, confirm checks the password and setGlobalStatus
 * sends it. Push messages either refresh the global state at once, when the door tab is showing,
 * or mark it for refresh on the next door-tab selection. initData and initListener use views
 * looked up in initView, so they need it to have run first.
 */
package com.mm.dss.accesscontrol.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.pec.PecModuleProxy;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.basic.anim.tab.SlidingTabLayout;
import com.velvara.logmodule.FileLogger;
import com.mm.android.commonlib.widget.ClearEditTextEX;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex;
import com.mm.dss.accesscontrol.dialog.DoorStatusChangeDialog;
import com.mm.dss.accesscontrol.fragments.UserFragment;
import com.mm.dss.accesscontrol.data.DoorGlobalState;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁权限树结构管理页面
 */
public class DoorTreeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Log tag passed to FileLogger for the start, end and error lines of each asynchronous
     * request.
     */
    private static final String TAG = DoorTreeActivity.class.getSimpleName();

    private ImageView leftBackImg;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView titleRightText;
    private TextView searchText;
    private LinearLayout searchLayout;      //搜索框(搜索图标和文本)
    private RelativeLayout bottomMenu;      //底部编辑菜单
    private TextView openDoorText;
    private TextView closeDoorText;
    private TextView settingText;

    /**
     * Built once in initPasswordDialog; its cancel and confirm buttons call back into onClick of
     * this activity.
     */
    private AlertDialog passwordDialog;
    /**
     * Created in initData and shown from the setting button only when it is not already showing;
     * refreshGlobalStatus and setGlobalStatus dismiss it.
     */
    private DoorStatusChangeDialog doorStatusDialog;
    private ClearEditTextEX passwordInput;

    /**
     * Always the first pager page; toggleEditMode and showUserPage touch it only after isAdded()
     * is true.
     */
    private UserFragment userFragment;
    /**
     * Stays null if the factory call in initData throws; the pager then holds just the user page,
     * and every AccessComponentAbilityIndex call that takes this fragment sits inside a try block.
     */
    private BaseFragment doorFragment;

    /**
     * Set only in showUserPage and showDoorPage; toggleEditMode, the push callback and the search
     * intent extra read it.
     */
    private int currentPage = 0;               //当前分页标识，0是用户，1是门。

    /**
     * Both titles are added even when the door fragment is missing, so getPageTitle never indexes
     * past the end for any page the adapter reports.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Status chosen by the caller of showPasswordDialog; setGlobalStatus sends it, and after a
     * success it is also stored as the global channel id.
     */
    private String pendingStatus;

    /**
     * Created in initListener with the no-argument constructor, so it posts to the thread that ran
     * initListener; the push callback posts through it and skips the post while it is still null.
     */
    private Handler handler;

    /**
     * Starts true so the first selection of the door tab fetches the global state; set again by
     * pushes that arrive while the user tab is showing.
     */
    private boolean needsRefresh = true;

    //推送监听
    private PushWatcher pushWatcher = new PushWatcher()   {
        // May run off the main thread, so any UI work is posted to handler instead of being done
        // here.
        @Override
        public void notify(Context context, Intent intent, int type,
                           String from, String content) throws BusinessException {
            // Unknown type codes map to null and are ignored.
            PushMessageCode code = PushMessageCode.valueOf(type);
            if (code == null) {
                return;
            }

            // Only the two global-control codes are handled; every other code leaves the switch
            // without action.
            switch (code) {
                case DPSDK_CMD_DOOR_GLOBAL_CONTROL_STATUS:   // 全局开门状态
                case DPSDK_CMD_UPDATE_GLOBAL_CONTROL_CONFIG:
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: a push arrives while the user tab is showing, so
                                // currentPage is 0 and only the flag is set; the next
                                // onPageSelected(1) clears the flag and refreshes once.
                                if (currentPage == 1) {
                                    refreshGlobalStatus();
                                } else {
                                    needsRefresh = true;
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // DoorGlobalState is static and outlives this activity, so the edit flag is cleared before
        // any page can read a leftover value.
        DoorGlobalState.setEnabled(false);

        //记录分页标题
        tabTitles.add(getString(R.string.access_tag_user));
        tabTitles.add(getString(R.string.access_tag_door));
        //分页fragment
        List<Fragment> fragmentList = new ArrayList<>();
        userFragment = new UserFragment();
        try {
            // The door tree comes from a factory keyed by the string shown; an exception leaves
            // doorFragment null rather than stopping setup.
            doorFragment = AccessComponentAbilityIndex.getOrganizTreeFrameFragment("ALARMDOOR", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragmentList.add(userFragment);
        // The door page is added only when the factory succeeded, which keeps the fragment list
        // and the tab count consistent.
        if (doorFragment != null) {
            fragmentList.add(doorFragment);
        }
        //初始化Pageradapter
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The adapter must be set on the pager before the tab strip is bound to it.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // Both dialogs are prepared up front so later clicks and pushes only show or dismiss them.
        initPasswordDialog();
        createStatusDialog();
    }

    @Override
    protected void initListener() {
        openDoorText.setOnClickListener(this);
        closeDoorText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        leftBackImg.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Page changes drive showUserPage and showDoorPage through onPageSelected.
        viewPager.addOnPageChangeListener(this);
        // Created before the watcher is registered, so a push delivered right after registration
        // already finds a handler to post to.
        handler = new Handler();
        //添加推送监听
        PushModuleProxy.getInstance().addEventWatcher(pushWatcher);

    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_access);
        viewPager = findViewById(R.id.access_fragment_viewpager);
        titleRightText = findViewById(R.id.tx_title_right);
        searchText = findViewById(R.id.tx_access_search);
        leftBackImg = (ImageView) findViewById(R.id.left_back_img);

        searchLayout = findViewById(R.id.access_search_rlt);
        bottomMenu = findViewById(R.id.rly_access_bottommenu);
        openDoorText = findViewById(R.id.txt_access_opendoor);
        closeDoorText = findViewById(R.id.txt_access_closedoor);
        settingText = findViewById(R.id.txt_access_setting);

    }

    @Override
    public void onClick(View view) {
        // Single dispatch for the activity buttons and for the password dialog buttons, whose
        // listeners were also set to this activity.
        if (view.getId() == R.id.tx_title_right) {
            toggleEditMode();
        } else if (view.getId() == R.id.left_back_img) {
            finish();
        } else if (view.getId() == R.id.access_search_rlt) {
            // Passes the current page, 0 for users and 1 for doors, so the search screen knows
            // which tree to search.
            startActivity(new Intent(this, AccessSearchActivity.class).putExtra("Key_Search_Type", currentPage));
        } else if (view.getId() == R.id.txt_access_opendoor) {
            // With no door channels selected, getSelectedChannelIds returns an empty list and
            // sendDoorCommand returns without a request.
            sendDoorCommand(getSelectedChannelIds(), 5);
        } else if (view.getId() == R.id.txt_access_closedoor) {
            sendDoorCommand(getSelectedChannelIds(), 6);
        } else if (view.getId() == R.id.txt_access_setting) {
            // The setting dialog opens only when at least one channel is selected and none of them
            // belongs to a device in the video-talk type range.
            List<String> selectedChannelIds = getSelectedChannelIds();
            if (selectedChannelIds != null && selectedChannelIds.size() > 0) {
                try {
                    boolean havVTOSelected = false;
                    for (String channelId : selectedChannelIds) {
                        // Looks up each channel's device type; the range test excludes both
                        // bounds, and the loop stops at the first match.
                        int deviceType = ChannelModuleProxy.getInstance().getDevicByChnlID(channelId).getType().getValue();
                        if (deviceType > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue()
                                && deviceType < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()) {
                            havVTOSelected = true;
                            break;
                        }
                    }
                    if (!havVTOSelected) {
                        if (doorStatusDialog != null && !doorStatusDialog.isShowing()) {
                            try {
                                List<DataInfo> dataInfos = AccessComponentAbilityIndex.getSelectedChannelsWithFragment(doorFragment);
                                if (dataInfos != null && dataInfos.size() > 0) {
                                    // The dialog reads the count from a static field, so it is set
                                    // before show; with an empty result the previous value
                                    // remains.
                                    DoorStatusChangeDialog.selectedCount = dataInfos.size();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            doorStatusDialog.show(getSupportFragmentManager(), "");
                        }
                    } else {
                        // Shown instead of the dialog when any selected channel falls in the
                        // video-talk range; an exception in the lookup shows neither.
                        baseUiProxy.showToast(R.string.access_dialog_message2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.txt_access_cancel) {
            passwordDialog.dismiss();
        } else if (view.getId() == R.id.txt_access_confirm) {
            // A correct password sends pendingStatus; a wrong one keeps the dialog open so the
            // user can retry.
            if (checkPassword()) {
                setGlobalStatus();
            } else {
                baseUiProxy.showToast(R.string.access_pssword_notcorrect);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the watcher stops pushes from posting work for this destroyed screen; the async
        // callbacks separately return early once isFinishing() is true.
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 match the fragment list order; with no door fragment, position 1 never
        // occurs.
        if (position == 0) {
            showUserPage();
        } else if (position == 1) {
            showDoorPage();
            // Refreshes at most once per flag set, so moving back and forth between tabs does not
            // refetch without a new push.
            if (needsRefresh) {
                needsRefresh = false;
                refreshGlobalStatus();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_access_main);
    }

    /**
     * Wraps the prepared fragment list; its size decides the tab count, and titles come from the
     * activity's tabTitles.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }


    /**
     * 设置搜索框的状态
     *
     * @param enable 搜索框要设置成的状态, true为可用，false为不可用。
     */
    private void setSearchEnabled(boolean enable) {
        // Disabling both blocks clicks on the search row and greys its text; edit mode keeps it
        // disabled so search cannot open while items are being selected.
        if (enable) {
            searchLayout.setClickable(true);
            searchText.setTextColor(getResources().getColor(R.color.C_T2));
        } else {
            searchLayout.setClickable(false);
            searchText.setTextColor(getResources().getColor(R.color.C_d5d5d5));
        }
    }

    /**
     * 检查用户输入的密码
     */
    private boolean checkPassword() {
        // Input is trimmed first, and an empty entry is rejected before the stored value is read.
        String pswdInput = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(pswdInput)) {
            return false;
        }
        //获取配置文件中保存的密码数据
        String savedPswd = PreferenceStore.getInstance(this).getString2("USER_PSW_HELP");
        if (pswdInput.equals(savedPswd)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取选中的通道id
     */
    private List<String> getSelectedChannelIds() {
        // Returns an empty list rather than null when the fragment is missing or the lookup
        // throws; only ChannelInfo entries are kept, each contributing its getChnSncode value.
        final List<String> ids = new ArrayList<>();
        try {
            List<DataInfo> list = AccessComponentAbilityIndex.getSelectedChannelsWithFragment(doorFragment);
            for (DataInfo dataInfo : list) {
                if (dataInfo instanceof ChannelInfo) {
                    ChannelInfo temp = (ChannelInfo) dataInfo;
                    ids.add(temp.getChnSncode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * 生成状态改变的Dialog
     */
    private void createStatusDialog() {
        // Only constructed here; the content and the selected count are supplied when it is shown.
        doorStatusDialog = new DoorStatusChangeDialog();
    }

    private void initPasswordDialog() {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_door_inputpassword, null);
        passwordInput = view.findViewById(R.id.et_inputpassword);
        TextView cancelTxt = view.findViewById(R.id.txt_access_cancel);
        TextView confirmTxt = view.findViewById(R.id.txt_access_confirm);
        cancelTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        // Touches on the password field are dropped while another window covers it.
        passwordInput.setFilterTouchesWhenObscured(true);
        passwordDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Neither outside touches nor the back key close the dialog, so only the cancel and
        // confirm buttons dismiss it.
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setCancelable(false);
    }

    /**
     * Shared progress counter for sendDoorCommand; it is reset at the start of each batch and
     * compared with the batch size in each callback.
     */
    private int completedCount = 0;

    /**
     * 设置全局开门状态(全开、全关)
     */
    private void setGlobalStatus() {
        List<String> list;
        //是否是进入编辑模式
        if(DoorGlobalState.isEnabled()) {
            // In edit mode the command applies to the user's selection; otherwise it applies to
            // the global channel list cached by the last fetch.
            list = getSelectedChannelIds();
        } else {
            list = DoorGlobalState.getGlobalDoorChannels();
        }
        //Dialog弹窗消失
        if (doorStatusDialog != null && doorStatusDialog.isShowing()) {
            doorStatusDialog.dismiss();
        }
        passwordDialog.dismiss();

        baseUiProxy.showLoading();

        FileLogger.info(TAG, "set global status start");
        // A two-step chain: set the global status, then fetch the global channel list. Loading
        // stays on until the second reply arrives or the first one fails.
        PecModuleProxy.instance().asyncSetGlobalOpen(list, pendingStatus, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if(isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    // The new global value is taken from the status that was sent, not read from
                    // the reply.
                    String channelId = pendingStatus;
                    if(!TextUtils.isEmpty(channelId)) {
                        DoorGlobalState.setChannelId(channelId);

                        //更新全局状态相关ui显示
                        if(channelId.equals("0") ) {
                            titleRightText.setVisibility(View.VISIBLE);
                        } else {
                            titleRightText.setVisibility(View.GONE);
                        }
                        try {
                            // Leaves edit mode after a change so the old selection cannot be sent
                            // again by mistake.
                            resetEditState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // Refetches the channel list so DoorGlobalState and the door tree match
                        // the new global value.
                        PecModuleProxy.instance().asyncGetGlobalChannels(new BaseHandler(){
                            @Override
                            public void handleBusiness(Message msg) {
                                if(isFinishing()) {
                                    return;
                                }
                                baseUiProxy.dismissLoading();
                                if (msg.what == 1) {
                                    FileLogger.info(TAG, "set global status end");
                                    try {
                                        // The reply object is cast to a list of channel ids; a
                                        // wrong type throws here and is caught below.
                                        List<String> globalDoorChannels = (List<String>) msg.obj;
                                        DoorGlobalState.setGlobalDoorChannels(globalDoorChannels);
                                        AccessComponentAbilityIndex.updateDoorViewWithFragment(doorFragment,
                                                DoorGlobalState.getChannelId());
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    FileLogger.info(TAG, "set global status error");
                                    String errorDesc = ErrorCodeParser.getErrorDesc(msg.arg1);
                                    baseUiProxy.showToast(errorDesc);
                                }
                            }
                        });
                    }
                } else {
                    // The set call failed, so the chain stops and the error code is turned into a
                    // readable toast.
                    FileLogger.info(TAG, "set global status error");
                    baseUiProxy.dismissLoading();
                    String errorDesc = ErrorCodeParser.getErrorDesc(msg.arg1);
                    baseUiProxy.showToast(errorDesc);
                }
            }
        });
    }

    /**
     * 切换编辑状态
     */
    private void toggleEditMode() {
        //设置编辑标识位
        titleRightText.setSelected(!titleRightText.isSelected());
        //更新titile右侧文本
        updateTitleRight();
        //设置搜索框状态
        setSearchEnabled(!titleRightText.isSelected());

        // The title button acts on the visible tab: on the user tab it switches the user tree's
        // select mode, and on the door tab it switches the door tree's edit state, the static edit
        // flag and the bottom menu together.
        if(currentPage == 0) {
            if (userFragment.isAdded()) {      //用户树是否添加页面
                userFragment.setSelectMode(titleRightText.isSelected());
            }
        } else if(currentPage == 1) {
            try {
                AccessComponentAbilityIndex.setDoorEditStatusWithFragment(doorFragment, titleRightText.isSelected());
                // Keeps the static flag equal to the button state so setGlobalStatus and
                // showDoorPage see the same mode.
                DoorGlobalState.setEnabled(titleRightText.isSelected());
                if(titleRightText.isSelected()) {
                    bottomMenu.setVisibility(View.VISIBLE);
                } else {
                    bottomMenu.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新开门状态(全开、全关)
     */
    private void refreshGlobalStatus() {
        //销毁Dialog弹窗
        if (doorStatusDialog != null && doorStatusDialog.isShowing()) {
            doorStatusDialog.dismiss();
        }
        // Both dialogs are closed because the state they were opened for may no longer hold.
        if(passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }

        // Edit mode is reset before fetching so no selection from the old state stays active.
        resetEditState();
        
        baseUiProxy.showLoading();

        FileLogger.info(TAG, "get global status start");
        // Same two-step fetch as in setGlobalStatus, but the global value comes from the server
        // reply instead of pendingStatus.
        PecModuleProxy.instance().asyncGetGlobalOpen(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if(isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    // The reply holds the current global value as a string.
                    String channelId = (String) msg.obj;  //返回的状态
                    if(!TextUtils.isEmpty(channelId)) {
                        //全局状态缓存
                        DoorGlobalState.setChannelId(channelId);

                        //更新标题右侧textview显示
                        if(channelId.equals("0") ) {
                            titleRightText.setVisibility(View.VISIBLE);
                        } else {
                            titleRightText.setVisibility(View.GONE);
                        }
                        PecModuleProxy.instance().asyncGetGlobalChannels(new BaseHandler(){
                            @Override
                            public void handleBusiness(Message msg) {
                                if(isFinishing()) {
                                    return;
                                }
                                baseUiProxy.dismissLoading();
                                if (msg.what == 1) {
                                    FileLogger.info(TAG, "get global status end");
                                    try {
                                        List<String> globalDoorChannels = (List<String>) msg.obj;
                                        DoorGlobalState.setGlobalDoorChannels(globalDoorChannels);
                                        AccessComponentAbilityIndex.updateDoorViewWithFragment(doorFragment,
                                                DoorGlobalState.getChannelId());
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    FileLogger.info(TAG, "get global status error");
                                    String errorDesc = ErrorCodeParser.getErrorDesc(msg.arg1);
                                    baseUiProxy.showToast(errorDesc);
                                }
                            }
                        });
                    } else {
                        // An empty value ends the chain here, so loading has to be dismissed in
                        // this branch.
                        baseUiProxy.dismissLoading();
                    }
                } else {
                    FileLogger.info(TAG, "get global status error");
                    baseUiProxy.dismissLoading();
                    String errorDesc = ErrorCodeParser.getErrorDesc(msg.arg1);
                    baseUiProxy.showToast(errorDesc);
                }
            }
        });
    }

    /**
     * 重置编辑状态
     * 1.重置编辑按钮  2.重置搜索框状态 3.重置门树节点展开状态 4.重置编辑菜单状态
     */
    private void resetEditState() {
        // Clears the static edit flag, the title button, the search row, the door tree edit state
        // and the bottom menu together; it does not change the user tree's select mode.
        try {
            //重置编辑标识
            DoorGlobalState.setEnabled(false);
            //设置编辑按钮为未编辑状态
            titleRightText.setSelected(false);
            setSearchEnabled(true);
            //更新titile右侧文本
            updateTitleRight();
            //1.重置门树展开状态
            AccessComponentAbilityIndex.setDoorEditStatusWithFragment(doorFragment, false);
            //2.重置编辑菜单
            bottomMenu.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前显示门禁树页面
     */
    private void showDoorPage() {
        // Tab-specific UI is restored from DoorGlobalState; when the fragment is null or not yet
        // added, only the title, search text and currentPage change.
        try {
            titleRightText.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1, true);
            searchText.setText(R.string.access_search_door);
            currentPage = 1;

            if (doorFragment.isAdded()) {      //门禁树是否添加页面

                // Edit mode restored: search disabled, title shown as selected, and the bottom
                // menu visible.
                if(DoorGlobalState.isEnabled()) {
                    setSearchEnabled(false);
                    titleRightText.setSelected(true);
                    titleRightText.setVisibility(View.VISIBLE);
                    updateTitleRight();
                    bottomMenu.setVisibility(View.VISIBLE);
                } else {
                    setSearchEnabled(true);
                    // Outside edit mode, the toggle appears only when the cached global value is
                    // "0", the same rule used after set and refresh.
                    if(!DoorGlobalState.getChannelId().equals("0")) {
                        titleRightText.setVisibility(View.GONE);
                    } else {
                        titleRightText.setSelected(false);
                        titleRightText.setVisibility(View.VISIBLE);
                        updateTitleRight();
                    }
                    bottomMenu.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当前显示用户树页面
     */
    private void showUserPage() {
        // Restores the title and search row from the user tree's own select mode, and always hides
        // the door-only bottom menu.
        try {
            titleRightText.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0, true);
            searchText.setText(R.string.access_search_user);
            currentPage = 0;

            if(userFragment.isAdded()) {
                if(userFragment.isSelectMode()) {
                    setSearchEnabled(false);
                    titleRightText.setSelected(true);
                } else {
                    setSearchEnabled(true);
                    titleRightText.setSelected(false);
                }
                //更新titile右侧文本
                updateTitleRight();
                bottomMenu.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selected shows the cancel text with no icon; unselected shows an empty text with the
     * select-all icon.
     */
    private void updateTitleRight() {
        titleRightText.setText(titleRightText.isSelected() ? getString(R.string.common_cancel) : "");
        Drawable leftDrawable = titleRightText.isSelected()
                ? null : ContextCompat.getDrawable(this, R.mipmap.icon_common_select_all);
        titleRightText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    /**
     * Public entry point for requesting a global change; a second call while the dialog is showing
     * is ignored and does not replace pendingStatus.
     */
    public void showPasswordDialog(String status) {
        if (passwordDialog != null && !passwordDialog.isShowing()) {
            //状态缓存
            this.pendingStatus = status;
            //Dialog弹窗显示
            passwordInput.setText("");
            passwordDialog.show();
        }
    }


    /**
     * 点击底部开门、关门按钮发送开门、关门命令
     * @param channels      选择的通道集合
     * @param status        开关门状态
     */
    private void sendDoorCommand(final List<String> channels, final int status) {
        // An empty or null selection sends nothing and shows no loading.
        if(null == channels || channels.size() <= 0) {
            return;
        }

        // Every channel gets its own request, and loading ends when the number of callbacks equals
        // the list size.
        completedCount = 0;
        baseUiProxy.showLoading();   // 显示loading
        for(final String channelId : channels) {
            FileLogger.info(TAG, "set door status");
            PecModuleProxy.instance().asyncSetDoorCmd(channelId,
                    status,
                    0L,
                    0L,
                    new BaseHandler() {
                        @Override
                        public void handleBusiness(Message message) {
                            if(isFinishing()) {
                                return;
                            }
                            // Failures are reported per channel: status 6 shows the close-failed
                            // toast, and any other status shows the open-failed toast.
                            if(message.what != 1) {
                                if (status == 6) {
                                    baseUiProxy.showToast(R.string.access_close_failed);
                                } else {
                                    baseUiProxy.showToast(R.string.access_open_failed);
                                }
                            }
                            // Example: with three channels and one failure, the third callback
                            // raises the count to 3 and dismisses loading after a single toast.
                            completedCount++;
                            if(completedCount == channels.size()) {
                                baseUiProxy.dismissLoading(); // 取消loading
                            }
                        }
                    });
        }
    }
}
