/*
 * Shows one alarm group's messages in two pager tabs, not handled and handled, each drawn by a
 * child fragment that is handed one of this fragment's lists. Loading runs through
 * MessageModuleProxy requests whose BaseHandler callbacks go to handleMsgResult, which refills the
 * matching list and refreshes its tab. Group broadcasts trigger reloads, but while the current
 * child is selecting or scrolling the reload is held in mPendingFlag until edit mode ends or the
 * list reports a state change. Edit mode can be entered from the title bar (isEditMode plus
 * updateView) or from the bottom edit icon (setEditMode directly), and both paths share
 * setEditMode. initData uses views found in initView, so initView must run first.
 */
package com.talberel.videoalarmcomponent.fragments;

import app.alarm.adapter.AlarmPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.basic.anim.tab.PagerSwitchTab;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmClaimActivity;
import com.talberel.videoalarmcomponent.common.TabSwitchViewPager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from its own views and the title bar, page changes from the pager, and item,
 * list-state and claim callbacks from both child fragments.
 */
public class VideoAlarmPushFragment extends BaseFragment implements View.OnClickListener, VideoAlarmPushChildFragment.AlarmPushListener, ViewPager.OnPageChangeListener, CommonTitle.OnTitleClickListener {
    private String[] mPageTitles;
    private CommonTitle mTitleBackBar;
    private TabSwitchViewPager mPager;
    private PagerSwitchTab mTabView;
    private FrameLayout mControlLayout;
    private TextView tx_all_read;
    private ImageView img_edit;
    private ImageView my_claim;
    private TextView tx_edit_finish;
    private TextView tx_check_all;
    private FloatingActionButton mMyClaimTask;

    // 0: 待审核（未处理）
    // 1: 已审核（已处理）
    private List<AlarmMessageInfo> listNotHandled = new ArrayList<AlarmMessageInfo>();
    /**
     * handleMsgResult clears and refills these lists in place rather than replacing them, because
     * the same list objects were passed to the child fragments' constructors.
     */
    private List<AlarmMessageInfo> listHandled = new ArrayList<AlarmMessageInfo>();

    /**
     * Index 0 is the not-handled tab and index 1 the handled tab; handleMsgResult,
     * onCommonTitleClick and onPageSelected all depend on this order.
     */
    private List<VideoAlarmPushChildFragment> listFragment = new ArrayList<VideoAlarmPushChildFragment>();
    private AlarmPagerAdapter mPageAdapter;
    /**
     * Null until initData runs; after that it follows the pager through onPageSelected, and most
     * click handlers act on it without a null check.
     */
    private VideoAlarmPushChildFragment mCurrentFragment;
    private ViewGroup mContainer;
    /**
     * Set only on the title-bar path (onCommonTitleClick, resetAfterResult, the mark-read else
     * branch); the bottom edit icon calls setEditMode without changing it.
     */
    private boolean isEditMode;

    /**
     * Group id sent with every message request, compared with the msgGroupId extra of each
     * broadcast, and passed on to the claim screen.
     */
    private String mWaringType;

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected IntentFilter createBroadCast() {
        // These two actions are the only ones onReceive reacts to.
        IntentFilter filter = new IntentFilter();

        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");

        return filter;
    }

    /**
     * Reloads both lists using the cached new-message flags; only for request code 2 does it also
     * leave edit mode, and updateView then turns the title bar back to its normal look.
     */
    public void resetAfterResult(int requestCode) {
        //状态变更
        getUnDealedMsgList(true);
        getDealedMsgList(true);
        if (requestCode == 2) {
            isEditMode = false;
            updateView();
        }
    }

    @Override
    protected void initData() {
        // The same Bundle is later given to both child fragments as their arguments, so its keys
        // reach them unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("Key_Alarm_Name");
            mWaringType = bundle.getString("Key_Alarm_Group_Type");
            if (!TextUtils.isEmpty(title)) {
                mTitleBackBar.setTitle(title);
            }
        }
        mTitleBackBar.setVisibility(View.VISIBLE);

        //标题栏逻辑
        img_edit.setVisibility(View.GONE);
        my_claim.setVisibility(View.GONE);
        mMyClaimTask.setVisibility(View.VISIBLE);

        //内容部分
        mPageTitles = new String[]{getString(R.string.event_list_has_not_handled_t), getString(R.string.event_list_has_handled_t)
        };
        // onPageSelected keeps mCurrentFragment and the title bar's right control in step with the
        // visible tab.
        mPager.addOnPageChangeListener(this);

        //报警内容部分
        VideoAlarmPushChildFragment tabFragment1 = new VideoAlarmPushChildFragment(listNotHandled);
        // Both tabs share one arguments Bundle; the list passed to the constructor is what
        // separates them.
        tabFragment1.setArguments(bundle);
        tabFragment1.setListener(this);

        VideoAlarmPushChildFragment tabFragment2 = new VideoAlarmPushChildFragment(listHandled);
        tabFragment2.setArguments(bundle);
        tabFragment2.setListener(this);

        listFragment.clear();
        listFragment.add(tabFragment1);
        listFragment.add(tabFragment2);

        // Each child gets the root view for animations and the claim button as a target view.
        for (VideoAlarmPushChildFragment fragment : listFragment) {
            fragment.setAnimContainer(mContainer);
            fragment.setClaimTargetView(mMyClaimTask);
        }

        //初始化适配器和tab部分
        mPageAdapter = new AlarmPagerAdapter(getChildFragmentManager(),
                listFragment, mPageTitles);
        mPager.setAdapter(mPageAdapter);
        // Taken from the pager's current item, because onPageSelected will not fire for the first
        // page shown.
        mCurrentFragment = listFragment.get(mPager.getCurrentItem());
        mTabView.setupWithViewPager(mPager);

        //获取数据:
        //注意，内部自动更新新消息标志.
        getUnDealedMsgList(true);
        // Both lists start loading with the cached new-message flags; the callbacks then reset
        // those flags.
        getDealedMsgList(true);
    }

    @Override
    protected void initListener() {
        tx_all_read.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        my_claim.setOnClickListener(this);
        tx_check_all.setOnClickListener(this);
        tx_edit_finish.setOnClickListener(this);
        mMyClaimTask.setOnClickListener(this);
        mTitleBackBar.setOnTitleClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater,  ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_video_alarm_push, null, false);
        mTitleBackBar = contentView.findViewById(R.id.title_channel_alarm_back);
        mPager = contentView.findViewById(R.id.pager_channel_alarm);
        mTabView = contentView.findViewById(R.id.tab_channel_alarm);
        mControlLayout = contentView.findViewById(R.id.layout_bottom_control);
        tx_all_read = contentView.findViewById(R.id.tx_all_read);
        img_edit = contentView.findViewById(R.id.img_edit);
        my_claim = contentView.findViewById(R.id.img_my_claim);
        tx_edit_finish = contentView.findViewById(R.id.tx_edit_finish);
        tx_check_all = contentView.findViewById(R.id.tx_check_all);
        mMyClaimTask = contentView.findViewById(R.id.fab_claim_tasks);
        mTitleBackBar.setLeftTextColor(getResources().getColor(R.color.C_T3));
        mTitleBackBar.setRightTextColor(getResources().getColor(R.color.C_T3));

        // The inflated root doubles as the animation container handed to the children in initData.
        mContainer = (ViewGroup) contentView;
        return contentView;
    }

    /**
     * <b>功能描述：</b> 组件返回。<br/>
     */
    public void finishWithResult() {
        // Clears the cache, then returns result code 5 to the host activity; getActivity() is not
        // null-checked, so call this only while attached.
        AlarmCacheManager.getInstance().clearAll();
        getActivity().setResult(5);
        getActivity().finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isHandled = false;
        // Only request codes 1 and 2 are handled; with null data or a false extra nothing reloads,
        // so for example code 1 with the extra set to true reloads both lists but keeps edit mode.
        if (requestCode == 1 || requestCode == 2) {
            if (data != null) {
                isHandled = data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            }
            if (isHandled) {
                //有状态变更,请求全量数据
                resetAfterResult(requestCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Marks the current tab's selected items read; whether the title bar is visible picks
        // which edit-mode path to close.
        if (v.getId() == R.id.tx_all_read) {
            //标为已读
            mCurrentFragment.markSelectedRead();
            //根据actionbar是否可见判断是编辑模式还是已读模式
            if (mTitleBackBar.getVisibility() != View.VISIBLE) {
                //恢复actionbar初始状态
                tx_edit_finish.setVisibility(View.GONE);
                img_edit.setVisibility(View.VISIBLE);
                tx_check_all.setVisibility(View.GONE);
                setEditMode(false);
            } else {
                // On this path edit mode is normally on, so flipping isEditMode and calling
                // updateView leaves it.
                isEditMode = !isEditMode;
                updateView();
            }
        } else if (v.getId() == R.id.img_edit) {
            // The bottom path leaves isEditMode unchanged; mark-read stays disabled until a
            // selection containing unread items exists.
            tx_edit_finish.setVisibility(View.VISIBLE);
            img_edit.setVisibility(View.GONE);
            tx_check_all.setVisibility(View.VISIBLE);
            setEditMode(true);
            tx_all_read.setEnabled(false);
        } else if (v.getId() == R.id.tx_check_all) {
            // 设置内容页为全选或者全不选
            tx_check_all.setSelected(!tx_check_all.isSelected());
            // After select all or select none, mark-read is enabled only if the selection holds at
            // least one unread item.
            setChildEditMode(tx_check_all.isSelected());
            tx_all_read.setEnabled(mCurrentFragment.hasSelectedUnread());
        } else if (v.getId() == R.id.tx_edit_finish) {
            tx_edit_finish.setVisibility(View.GONE);
            img_edit.setVisibility(View.VISIBLE);
            tx_check_all.setVisibility(View.GONE);
            setEditMode(false);
        } else if (v.getId() == R.id.fab_claim_tasks) {
            openClaimActivity();
        } else if (v.getId() == R.id.img_my_claim) {
            openClaimActivity();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // On tab 0 in edit mode the left control toggles select all; on the handled tab, or
        // outside edit mode, the same control closes the screen.
        if (id == 0) {

            //如果是编辑模式，则切换全选状态
            if (isEditMode && listFragment.indexOf(mCurrentFragment) != 1) {
                //全选或全不选
                if (mPageAdapter != null) {
                    mTitleBackBar.setLeftImgSelect(!mTitleBackBar.isLeftImgSelected());
                    setChildEditMode(mTitleBackBar.isLeftImgSelected());
                    tx_all_read.setEnabled(mCurrentFragment.hasSelectedUnread());
                }
            } else {
                //退出
                finishWithResult();
            }
        } else if (id == 1) {
            //切换编辑模式
            List<AlarmMessageInfo> listAlarm = mCurrentFragment.getAlarmList();
            // An empty tab ignores the toggle, so edit mode is never entered with nothing to
            // select.
            if (listAlarm.size() == 0) return;
            isEditMode = !isEditMode;
            updateView();
        }
    }

    /**
     * Entering locks swiping and tab clicks so mCurrentFragment cannot change mid-selection, and
     * starts with nothing selected; leaving runs any reload deferred while selecting.
     */
    private void setEditMode(boolean editMode) {
        if(editMode) {
            mPager.setScrollEnable(false);
            mTabView.setTabClickEnable(false);
            tx_check_all.setSelected(false);
            mControlLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_up_translate));
            mControlLayout.setVisibility(View.VISIBLE);
            mCurrentFragment.setSelectMode(true);
            mCurrentFragment.setAllSelected(false);
        } else {
            mPager.setScrollEnable(true);
            mTabView.setTabClickEnable(true);
            mControlLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_down_translate));
            mControlLayout.setVisibility(View.GONE);
            mCurrentFragment.setSelectMode(false);

            // Reloads held back by onNewAlarmComming or onAlarmChanged run here, once, with the
            // cached flags.
            if (mPendingFlag) {
                mPendingFlag = false;
                getUnDealedMsgList(true);
                getDealedMsgList(true);
            }
        }
    }

    // checkNewFlag为true时按缓存的新消息标志请求，否则不带新消息标志
    private void getDealedMsgList(boolean checkNewFlag) {
        // With checkNewFlag true the cached handled-side flag is sent, otherwise false; the
        // callback then resets that flag to false, so a second call passes false until something
        // sets it again.
        MessageModuleProxy.instance().getGroupDealedMsgs(mWaringType, checkNewFlag ? AlarmCacheManager.getInstance().isPairEnabled(mWaringType, false) : false, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                AlarmCacheManager.getInstance().setPairFlag(mWaringType, false, false);
                handleMsgResult(msg, true, listHandled);
            }
        });
    }

    private void getUnDealedMsgList(boolean checkNewFlag) {
        // Same as getDealedMsgList but for the not-handled side, whose cache entry is keyed with
        // true.
        MessageModuleProxy.instance().getGroupUndealMsgs(mWaringType, checkNewFlag ? AlarmCacheManager.getInstance().isPairEnabled(mWaringType, true) : false, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        AlarmCacheManager.getInstance().setPairFlag(mWaringType, true, false);
                        handleMsgResult(msg, false, listNotHandled);
                    }
                });
    }

    /**
     * The left icon becomes a check selector, shown unselected, while editing and a back icon
     * otherwise; the right side switches between an icon and the finish text. Mark-read is
     * disabled until the user selects something.
     */
    private void updateView() {
        mTitleBackBar.setLeftImgSelect(!isEditMode);
        mTitleBackBar.setRightVisible(isEditMode ? View.INVISIBLE : View.VISIBLE);
        mTitleBackBar.setRightTextVisible(isEditMode ? View.VISIBLE : View.INVISIBLE);
        mTitleBackBar.setRightText(isEditMode ? getString(R.string.alarm_finish) : "");
        mTitleBackBar.setLeftText(isEditMode ? getString(R.string.common_all) : "");
        mTitleBackBar.setLeftTextVisible(isEditMode ? View.VISIBLE : View.INVISIBLE);
        mTitleBackBar.setLeftIcon(isEditMode ? R.drawable.selector_common_check_status : R.mipmap.icon_common_back_h);
        setEditMode(isEditMode);
        tx_all_read.setEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The right title control is shown only on tab 0, so edit mode can only be toggled from
        // the not-handled tab's title bar.
        mCurrentFragment = listFragment.get(position);
        mTitleBackBar.setRightVisible(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Broadcasts for other groups are ignored; a matching handle broadcast reloads both lists.
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            if (TextUtils.equals(mWaringType, intent.getStringExtra("msgGroupId"))) {
                onAlarmChanged();
            }
        }
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            if (TextUtils.equals(mWaringType, intent.getStringExtra("msgGroupId"))) {
                onNewAlarmComming();
            }
        }
    }

    private void onNewAlarmComming() {
        // A reload while the user is selecting or scrolling is deferred so the list does not
        // change under them.
        if (mCurrentFragment != null && (mCurrentFragment.isSelectMode() || mCurrentFragment.isScrolling())) {
            mPendingFlag = true;
            return;
        }
        // A new message can only add to the not-handled list, so only that list reloads, without
        // the new-message flag.
        getUnDealedMsgList(false);
    }

    @Override
    public void onAlarmClaimed() {
        //去获取已处警信息
        MessageModuleProxy.instance()
                .getGroupDealedMsgs(mWaringType, AlarmCacheManager.getInstance().isPairEnabled(mWaringType, false), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        AlarmCacheManager.getInstance().setPairFlag(mWaringType, false, false);
                        handleMsgResult(msg, true, listHandled);
                    }
                });
    }

    private void handleMsgResult(Message msg, boolean checkList, List<AlarmMessageInfo> targetList) {
        // Callbacks can arrive after the fragment is detached; nothing is touched then.
        if (!isAdded()) return;

        // A result code of 1 means success with the list in obj; any other code shows the error
        // text for arg1.
        if (msg.what == 1) {
            List<AlarmMessageInfo> listTemp = (List<AlarmMessageInfo>) msg.obj;

            targetList.clear();
            targetList.addAll(listTemp);

            for (AlarmMessageInfo msgInfo : targetList) {
                AlarmUtils.fillAlarmName(msgInfo);
                // For person and face groups, items that have no face info yet each start their
                // own detail query.
                if (TextUtils.equals(mWaringType, AlarmGroupType.PERSON_TYPE) || TextUtils.equals(mWaringType, AlarmGroupType.FACE_RECOGNIZE)) {
                    if (msgInfo.getFaceInfo() == null) {
                        MessageModuleProxy.instance().queryFaceAlarmDetailInfo(msgInfo, new BaseHandler() {
                            @Override
                            public void handleBusiness(Message msg) {
                                // Per-item face detail queries finish independently, so each one
                                // refreshes the tab holding the item.
                                if (!isAdded()) {
                                    return;
                                }

                                if(msg.what == 1) {
                                    listFragment.get(checkList ? 1 : 0).refreshList();
                                }
                            }
                        });
                    }
                }
            }

            List<VideoAlarmPushChildFragment> tempFragment = listFragment;
            // checkList true means the handled list, so tab 1 refreshes; false refreshes tab 0.
            int pos = checkList ? 1 : 0;
            tempFragment.get(pos).refreshList();
        } else {
            baseUiProxy.toast(ErrorCodeParser.getErrorDesc(msg.arg1));
        }
    }

    /**
     * Changes selection only on the current child; the other tab keeps its own.
     */
    private void setChildEditMode(boolean selected) {
        //设置选中状态
        mCurrentFragment.setAllSelected(selected);
    }

    @Override
    public void onItemAction(int position, AlarmMessageInfo itemData) {
        // Keeps both select-all controls and the mark-read button in step with the child's
        // selection after each item tap.
        boolean isSelected = mCurrentFragment.isAllSelected();
        mTitleBackBar.setLeftImgSelect(isSelected);
        tx_check_all.setSelected(isSelected);
        tx_all_read.setEnabled(mCurrentFragment.hasSelectedUnread());
    }

    private void onAlarmChanged() {
        // Same deferral as onNewAlarmComming, but a handled change can move items between tabs, so
        // both lists reload.
        if (mCurrentFragment != null && (mCurrentFragment.isSelectMode() || mCurrentFragment.isScrolling())) {
            mPendingFlag = true;
            return;
        }

        getUnDealedMsgList(true);
        getDealedMsgList(true);
    }

    /**
     * Set when a broadcast reload is deferred; cleared by setEditMode(false) or
     * onListStateChanged, whichever runs the reload first.
     */
    private boolean mPendingFlag;
    @Override
    public void onListStateChanged(boolean stateUp) {
        if (mCurrentFragment == null) {
            return;
        }

        // Outside select mode a reload runs if one is pending or the child reports stateUp; in
        // select mode the flag waits for setEditMode(false).
        if (!mCurrentFragment.isSelectMode()) {
            if (mPendingFlag || stateUp) {
                mPendingFlag = false;
                getUnDealedMsgList(true);
                getDealedMsgList(true);
            }
        }
    }

    private void openClaimActivity() {
        // Started without a request code, so onActivityResult is not called for the claim screen.
        startActivity(new Intent(getActivity(), VideoAlarmClaimActivity.class)
                .putExtra("Key_Alarm_Group_Type", mWaringType));
    }
}
